/*
 * Background login job that sends the encoded username and password to the passport login endpoint
 * and parses the reply as a LoginResult. On success it stores the returned login string and closes
 * the activity with RESULT_OK. On failure or an exception it posts a result or error runnable to
 * the activity's handler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client161788.LoginActivity;

import java.net.URLEncoder;

final class LoginTask implements Runnable
{
    final LoginClickListener listener;
    private String username;
    private String password;

    LoginTask(LoginClickListener loginclicklistener, String username, String password)
    {
        listener = loginclicklistener;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void run()
    {
        try
        {
            LoginActivity loginactivity = listener.parent.activity;
            String user = username;
            String pass = password;
            String baseUrl = ApiUrlHelper.getBaseUrl(loginactivity, "");
            // The query uses the short parameter names u and p, and the common params are appended
            // after this path.
            String path = (new StringBuilder("/passport/UserLogin.")).append(ApiUrlHelper.extension).append("?u=").append(URLEncoder.encode(user)).append("&p=").append(URLEncoder.encode(pass)).toString();
            LoginResult loginresult = new LoginResult(HttpClient.request(loginactivity, (new StringBuilder(String.valueOf(baseUrl))).append(path).append(ApiUrlHelper.getCommonParams(loginactivity)).toString(), 0, false, true));
            if(loginresult.status.success)
            {
                // The static ApiUrlHelper.loginString takes the new value before the preferences
                // are written.
                ApiUrlHelper.loginString = loginresult.loginString;
                SharedPreferences sharedpreferences = listener.parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
                android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
                String loginString = loginresult.loginString;
                editor.putString("loginstr", loginString);
                editor.putString("username", username);
                // The password is saved as an empty string; only the login string and username are
                // kept.
                editor.putString("password", "");
                editor.commit();
                // RESULT_OK (-1) is set before finish() so the activity that started the login
                // receives a success result.
                listener.parent.activity.setResult(-1);
                listener.parent.activity.finish();
            }
            else
            {
                // On a rejected login the whole LoginResult is passed to the UI thread, not only
                // its message.
                LoginActivity.getHandler(listener.parent.activity).post(new LoginResultRunnable(this, loginresult));
            }
        }
        catch(Exception exception)
        {
            // Any exception from encoding, the request or parsing is posted to the UI thread as a
            // LoginErrorRunnable.
            LoginActivity.getHandler(listener.parent.activity).post(new LoginErrorRunnable(this, exception));
        }
    }
}
