/*
 * Binds the push token with the server and starts the background service chosen by the servise_mod
 * string. In socket mode, the token is sent to /apns/Bind unless prefs show it was already sent
 * for the same token, and then TuisongService is started. In http mode, CheckNewService is started
 * instead. A service that is already running is not started again. Any exception clears the saved
 * token state, so the next run sends the token again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client161788.CheckNewService;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.main;
import cn.ralrotra.push.TuisongService;

public final class ServiceStarterRunnable implements Runnable {

    private Context context;

    public ServiceStarterRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            // 把token发送给服务器。
            ApiClient.logDebug("ZhuiDebug", "mSPUtil.getBoolean(haveSend) = "
                    + main.getPrefs().getBoolean("haveSend"));
            ApiClient.logDebug("ZhuiDebug", "mSPUtil.getString(TSID) = "
                    + main.getPrefs().getString("TSID"));
            ApiClient.logDebug("ZhuiDebug", "TSID = " + main.token);
            // The condition reduces to: the mode is socket and not (haveSend and TSID equals
            // main.token). For example, a changed token with haveSend true is still sent.
            if (!(
                    (main.getPrefs().getBoolean("haveSend")
                            && main.getPrefs().getString("TSID").equals(main.token) )
                    || !context.getString(R.string.servise_mod).equals("socket")
            )) {
                ApiClient.logDebug("ZhuiDebug", "sendToken");
                String strUrl = ApiUrlHelper.getBaseUrl(context, "") + "/apns/Bind."
                        + ApiUrlHelper.extension + "?TOKEN=" + main.token
                        + ApiUrlHelper.getCommonParams(context);
                new ApiResponse(HttpClient.request(context, strUrl, 0, false, true));
                // TSID and haveSend are stored only after the request returns without an
                // exception.
                main.getPrefs().putString("TSID", main.token);
                main.getPrefs().putBoolean("haveSend", true);
                ApiClient.logDebug("ZhuiDebug", "saveToken");
            }
            ApiClient.logDebug("ZhuiDebug", "startService");
            if (context.getString(R.string.servise_mod).equals("http")
                    && !main.isServiceRunning(context, "cn.ralrotra.client161788.CheckNewService") ) {
                // 开启检查更新信息的服务
                context.startService(new Intent(context, CheckNewService.class));
            }
            if (context.getString(R.string.servise_mod).equals("socket")
                    && !main.isServiceRunning(context, "cn.ralrotra.push.TuisongService") ) {
                // 开启接收推送的服务
                context.startService(new Intent(context, TuisongService.class));
            }
            ApiClient.logDebug("ZhuiDebug", "startServiceOK");
        } catch (Exception e) {
            e.printStackTrace();
            main.getPrefs().putString("TSID", "");
            main.getPrefs().putBoolean("haveSend", false);
        }
    }
}
