/*
 * Receives the repeating alarm that CheckNewService schedules and, when every gate passes, starts
 * an AlarmCheckTask with itself and the context. The gates run in order: the bgnotification
 * preference, an AppID extra equal to this package, a usable network, and the quiet-hours window.
 * The context and a NotificationManager are stored in fields before any gate runs.
 */
package cn.ralrotra.client161788;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiClient;
import unnamed.AlarmCheckTask;

public class CheckAlarmReceiver extends BroadcastReceiver {

	public NotificationManager notificationManager;
	public static int retryCount=0;
	private Context context;
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context=context;
		ApiClient.logDebug("CheckNewService", "CheckAlarmReceiver:onReceive");
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		SharedPreferences preferences = context.getSharedPreferences("cn.ralrotra.client161788_preferences", Context.MODE_PRIVATE);
		if (!preferences.getBoolean("bgnotification",
					context.getString(R.string.bgnotification_default).equals("1"))){
			return;
		}

		String appid=null;
       	try {
			// If the extras bundle is missing, getExtras returns null and the resulting exception
			// falls into the catch. The broadcast is then ignored, just as a wrong AppID would be.
			appid=intent.getExtras().getString("AppID");
			if(appid==null)
			{
				ApiClient.logDebug("CheckNewService", "CheckAlarmReceiver:Extras:AppID:null");
				return;
			}
			else if(appid!=null&&!appid.equals("cn.ralrotra.client161788"))
			{
				ApiClient.logDebug("CheckNewService", "CheckAlarmReceiver:Extras:AppID:"+appid);
				return;
			}
		} catch (Exception e1) {
			return;
		}
		

        // Same string-stored window as BootReceiver, defaulting to 7 and 20. A non-numeric value
        // makes parseInt throw.
        int starttime = Integer.parseInt(preferences.getString("starttime", "7"));
        int endtime = Integer.parseInt(preferences.getString("endtime","20"));
        ApiClient.logDebug("CheckNewService", "starttime:"+starttime+",endtime"+endtime);
        
    	SimpleDateFormat sdf = new SimpleDateFormat("HH");
        int hour = Integer.parseInt(sdf.format(new Date()));

        boolean networkAvailable = false;
        ConnectivityManager cMgr = (ConnectivityManager) this.context.getSystemService(this.context.CONNECTIVITY_SERVICE);
        TelephonyManager tMgr = (TelephonyManager) this.context.getSystemService(this.context.TELEPHONY_SERVICE);
        NetworkInfo info = cMgr.getActiveNetworkInfo();
		// No active network, or background data switched off, means no check.
		if (info == null || !cMgr.getBackgroundDataSetting()) {
			networkAvailable = false;
		} else {
			int netType = info.getType();
			int netSubtype = info.getSubtype();

			// Wi-Fi counts only when connected. Mobile counts only when connected, with a known
			// subtype, and not roaming. Any other connection type is refused.
			if (netType == ConnectivityManager.TYPE_WIFI) {
				networkAvailable = info.isConnected();
			} else if (netType == ConnectivityManager.TYPE_MOBILE
					&& netSubtype > TelephonyManager.NETWORK_TYPE_UNKNOWN
					&& !tMgr.isNetworkRoaming()) {
				networkAvailable = info.isConnected();
			} else {
				networkAvailable = false;
			}
		}
		if (!networkAvailable) {
			ApiClient.logDebug("CheckNewService", "Network not connect");
			return;
		}
        
        // Inclusive at both ends: the defaults allow hours 7 through 20, so 21:00 is rejected.
        if(!(hour >= starttime && hour <= endtime))
        {
        	ApiClient.logDebug("CheckNewService", "Time error");
        	return;
        }
		
		// Reached only after all four gates pass. This receiver and the context are handed to the
		// task.
		new AlarmCheckTask(this,context).start();
	}

}
