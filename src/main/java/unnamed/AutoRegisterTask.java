/*
 * Registers an account automatically in the background. doInBackground calls the passport
 * UserRegAuto endpoint and parses a RegResponse. onPostExecute then stores the login string, user
 * name and password, marks main as registered and releases main's latch. The success flag and the
 * response pass between the two phases through fields. On failure, a RegisterFailedRunnable is
 * posted to main's handler instead.
 */
package unnamed;

import org.json.JSONObject;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.main;

public final class AutoRegisterTask extends AsyncTask {

    Context context;

    RegResponse response;

    private String message;

    private boolean success = false;

    public AutoRegisterTask(Context context) {
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        // On an exception success stays false, and response holds the failure message to show.
        try {
            // The URL uses the base URL with an empty host argument and the devname string
            // resource as DevName, with the common parameters appended last.
            String strUrl = ApiUrlHelper.getBaseUrl(this.context, "")
                    + "/passport/UserRegAuto."
                    + ApiUrlHelper.extension + "?DevName="
                    + this.context
                    .getString(R.string.devname)
                    + ApiUrlHelper.getCommonParams(this.context);

            // Called with cache time 0, caching off and the last flag true, in the argument order
            // CatalogSpinnerListener names as cacheTime, isUseCache and isRefresh.
            JSONObject responseStr = HttpClient.request(this.context, strUrl, 0, false, true);
            response = new RegResponse(responseStr);
            success = response.status.success;
            message = response.status.message;

        } catch (Exception e) {
            // 输出异常信息
            e.printStackTrace();
            // An empty RegResponse is built so onPostExecute still finds a response, one that
            // carries the server_error text as its message.
            response = new RegResponse(new JSONObject());
            response.status.message = this.context.getString(R.string.server_error);
        }
        return success;
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (success) {
            ApiUrlHelper.loginString = response.loginStr;
            String password = response.password;
            // The credentials dialog appears only when def_loginpage is empty. The credentials are
            // saved below either way.
            if (this.context.getString(R.string.def_loginpage).equals("")) {
                new AlertDialog.Builder(this.context)
                        .setIcon(R.drawable.icon)
                        .setTitle(
                                this.message)
                        .setMessage(
                                this.context
                                        .getString(R.string.hint_reg_msg)
                                        + "：\n\n"
                                        + this.context
                                        .getString(R.string.username) + "："
                                        + response.userName
                                        + this.context
                                        .getString(R.string.password) + "："
                                        + password + "\n\n"
                                        + this.context.getString(R.string.PasswordNotify))
                        .show();
            }
            // 保存注册好的用户名和密码。
            SharedPreferences.Editor editor = this.context.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
            // commit writes the login prefs synchronously, so they are stored before isRegistered
            // is set and the latch is released.
            editor.putString("loginstr", response.loginStr);
            editor.putString("username", response.userName);
            editor.putString("password", password);
            editor.commit();
            // isRegistered is set before onRegistered runs and before the latch is counted down.
            main.isRegistered = true;
            ApiClient.logDebug("ZhuiDebug", "reg success");
            main.onRegistered(this.context);
            main.getLatch().countDown();// 通知等待注册完成的线程。
            ApiClient.logDebug("ZhuiDebug", "latch.countDown()");
        } else {// 自动注册失败则提示。
            // The failure message is the server's, or server_error when the request failed.
            if (this.response != null) {
                main.getHandler().post(
                        new RegisterFailedRunnable(this));
            }
        }
        super.onPostExecute(result);
    }
}
