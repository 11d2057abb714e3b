/*
 * Polls the server for pushes newer than the stored NewLastID, sends each one as a broadcast
 * limited to this app's package, and saves the highest id seen. The shared static retryCount is
 * reset after a full pass and increased on any failure.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.ralrotra.client161788.CheckAlarmReceiver;
import cn.ralrotra.client161788.R;

/**
 * Asks the server for the pushes newer than the last one seen and hands each on as the push
 * broadcast, which BootReceiver turns into a notification.
 */
public class AlarmCheckTask extends Thread {

    private CheckAlarmReceiver receiver;
    private Context context;

    public AlarmCheckTask(CheckAlarmReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    /** The push broadcast of one pushed record. */
    public static Intent toBroadcast(Context context, JSONObject push) {
        Intent intent = new Intent("android.cn.zhui.push" + context.getString(R.string.zhui_addr));
        intent.setPackage(context.getPackageName());
        intent.putExtra("SCID", push.optInt("SCID"));
        intent.putExtra("SoftID", push.optInt("SoftID"));
        intent.putExtra("NewLastID", push.optLong("NewLastID"));
        intent.putExtra("NewContent", push.optString("NewContent"));
        intent.putExtra("ZhuiType", push.optInt("ZhuiType"));
        intent.putExtra("ZhuiID", push.optInt("ZhuiID"));
        return intent;
    }

    @Override
    public void run() {
        SharedPreferences prefs = this.context.getSharedPreferences("cn.ralrotra.client161788_preferences", Context.MODE_PRIVATE);
        try {
            // With no stored id, LastID=0 is sent.
            String url = ApiUrlHelper.getBaseUrl(this.context, "") + "/apns/CheckNew." + ApiUrlHelper.extension
                    + "?LastID=" + prefs.getLong("NewLastID", 0) + ApiUrlHelper.getCommonParams(this.context);
            JSONObject json = HttpClient.request(this.context, url, 0, false, true);
            JSONArray pushes = json.optJSONArray("Pushes");
            for (int i = 0; pushes != null && i < pushes.length(); i++) {
                JSONObject push = pushes.getJSONObject(i);
                this.context.sendBroadcast(toBroadcast(this.context, push));
                // The stored id never goes back: with 120 stored, a push carrying 115 leaves 120.
                // Committing inside the loop keeps the progress of earlier pushes if a later one
                // throws.
                prefs.edit().putLong("NewLastID", Math.max(prefs.getLong("NewLastID", 0), push.optLong("NewLastID"))).commit();
            }
            // Reached only when every push was sent; an entry that is not an object makes
            // getJSONObject throw and goes to the catch.
            CheckAlarmReceiver.retryCount = 0;
        } catch (Exception e) {
            CheckAlarmReceiver.retryCount++;
            e.printStackTrace();
        }
    }
}
