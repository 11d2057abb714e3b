/*
 * Background job that sends the current password and a new username to the passport name-edit
 * endpoint. It parses the reply as a LoginResult, because a success returns a fresh login string.
 * The server message is always posted to the activity's handler. On success the new credentials
 * are saved and the activity is closed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client161788.ChangeUsernameActivity;

import java.net.URLEncoder;

 final class ChangeUsernameTask
    implements Runnable
{
    
	final ChangeUsernameClickListener listener;

    ChangeUsernameTask(ChangeUsernameClickListener clickListener)
    {
        listener = clickListener;
    }

    @Override
    public final void run()
    {
        try
        {
            String password = listener.passwordInput.getText().toString();
            String username = listener.usernameInput.getText().toString();
            ChangeUsernameActivity changeusernameactivity = listener.parent.activity;
            String baseUrl = ApiUrlHelper.getBaseUrl(changeusernameactivity, "");
            // Both values are URL-encoded, so spaces or ampersands in them cannot break the query
            // string.
            String path = (new StringBuilder("/passport/UserNameEdit.")).append(ApiUrlHelper.extension).append("?PassWord=").append(URLEncoder.encode(password)).append("&NewUserName=").append(URLEncoder.encode(username)).toString();
            LoginResult loginresult = new LoginResult(HttpClient.request(changeusernameactivity, (new StringBuilder(String.valueOf(baseUrl))).append(path).append(ApiUrlHelper.getCommonParams(changeusernameactivity)).toString(), 0, false, true));
            String message = loginresult.status.message;
            // The message is posted before success is checked, so the user sees it in both
            // outcomes.
            ChangeUsernameActivity.getHandler(listener.parent.activity).post(new UsernameResultRunnable(this, message));
            if(loginresult.status.success)
            {
                // The static ApiUrlHelper.loginString is replaced with the returned one. That
                // login string and the new username are then committed to the login preferences.
                ApiUrlHelper.loginString = loginresult.loginString;
                SharedPreferences sharedpreferences = listener.parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
                android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
                String loginString = loginresult.loginString;
                editor.putString("loginstr", loginString);
                editor.putString("username", username);
                editor.commit();
                listener.parent.activity.finish();
            }
        }
        catch(Exception exception)
        {
            // Any exception from reading, requesting or parsing is posted to the UI thread as a
            // UsernameErrorRunnable.
            ChangeUsernameActivity.getHandler(listener.parent.activity).post(new UsernameErrorRunnable(this, exception));
        }
    }
}
