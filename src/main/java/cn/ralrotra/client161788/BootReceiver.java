/*
 * Handles two kinds of broadcast. The app's push action has its extras turned into a status-bar
 * notification that opens AlarmAlert. Any other action restarts the background checker if the user
 * is logged in. Both branches first consult the bgnotification preference, and the push branch
 * also applies the quiet-hours and vibrate settings. The push_provider resource chooses between
 * CheckNewService and TuisongService, and a service that is already running is not started again.
 */
package cn.ralrotra.client161788;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiClient;
import unnamed.ApiUrlHelper;
import unnamed.ZhuiInfo;

public class BootReceiver extends BroadcastReceiver {

	/**
	 * Fetched on the first push and kept for the lifetime of this receiver instance.
	 */
	private NotificationManager notificationManager;
	
	@Override
	public void onReceive(Context context, Intent intent) {

		ApiClient.logDebug("TuisongService", "in BootReceivce");
		ApiClient.logDebug("TuisongService", "android.cn.zhui.push"+context.getString(R.string.zhui_addr));
		ApiClient.logDebug("TuisongService", "intent.getAction() = "+intent.getAction());
		// The push action is a fixed prefix plus the zhui_addr resource, so only broadcasts for
		// this app's address take this branch.
		if (intent.getAction().equals("android.cn.zhui.push"+context.getString(R.string.zhui_addr))) {
			if (notificationManager == null) {
				notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			}
			SharedPreferences preferences = context.getSharedPreferences("cn.ralrotra.client161788_preferences", Context.MODE_PRIVATE);
	        // The window bounds are stored as strings, with defaults 7 and 20; a non-numeric
	        // stored value makes parseInt throw.
	        int starttime = Integer.parseInt(preferences.getString("starttime", "7"));
	        int endtime = Integer.parseInt(preferences.getString("endtime","20"));
	        boolean vibrate = preferences.getBoolean("vibrate", false);
	    	SimpleDateFormat sdf = new SimpleDateFormat("HH");
	        // Current hour, 0 to 23, from the "HH" pattern in the device's default time zone.
	        int hour = Integer.parseInt(sdf.format(new Date()));
	        
	        // The window is inclusive at both ends. With the defaults, a push at 20:59 is shown,
	        // but one at 21:00 or 6:59 is dropped. If starttime is above endtime, every push is
	        // dropped.
	        if(!(hour >= starttime && hour <= endtime))
	        	return;
	        
			// When the preference is unset, the default is true only if the bgnotification_default
			// resource is "1".
			if (!preferences.getBoolean("bgnotification", context.getString(R.string.bgnotification_default).equals("1"))){
				return;
			}
			
			Bundle bundle = intent.getExtras();
			if (bundle == null) {
				return;
			}
			ZhuiInfo zhuiInfo = new ZhuiInfo();
			zhuiInfo.scId = bundle.getInt("SCID");
			zhuiInfo.softId = bundle.getInt("SoftID");
			zhuiInfo.newLastId = bundle.getLong("NewLastID");
			zhuiInfo.newContent = bundle.getString("NewContent");
			zhuiInfo.zhuiType = bundle.getInt("ZhuiType");
			zhuiInfo.zhuiId = bundle.getInt("ZhuiID");
			
			// Uses the legacy constructor together with setLatestEventInfo. DEFAULT_ALL adds
			// vibration and lights to the sound.
			Notification notification = new Notification(R.drawable.icon,context.getString(R.string.zhui_newnote),System.currentTimeMillis());
			if(vibrate)
				notification.defaults = Notification.DEFAULT_ALL;
			else
				notification.defaults = Notification.DEFAULT_SOUND;
			
			// The notification clears itself once the user taps it.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			
			Intent activityIntent = new Intent(context, AlarmAlert.class);
			Bundle zhuiInfoBundle = new Bundle();
			zhuiInfoBundle.putInt("SCID", zhuiInfo.scId);
			zhuiInfoBundle.putInt("SoftID", zhuiInfo.softId);
			zhuiInfoBundle.putLong("NewLastID", zhuiInfo.newLastId);
			zhuiInfoBundle.putString("NewContent", zhuiInfo.newContent);
			zhuiInfoBundle.putInt("ZhuiType", zhuiInfo.zhuiType);
			zhuiInfoBundle.putInt("ZhuiID",zhuiInfo.zhuiId);
			activityIntent.putExtras(zhuiInfoBundle);
			// NEW_TASK is needed to start an activity from a receiver context; CLEAR_TOP removes
			// activities stacked above an existing AlarmAlert.
			activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);		
			// newLastId cast to int is both the request code and, below, the notification id. A
			// repeated id replaces the earlier notification, and FLAG_UPDATE_CURRENT swaps in the
			// new extras. The cast keeps only the low 32 bits, so 4294967297 becomes 1.
			PendingIntent contentIntent = PendingIntent.getActivity(context, (int)zhuiInfo.newLastId, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			notification.setLatestEventInfo(context, context.getString(R.string.app_name), zhuiInfo.newContent, contentIntent);
			
			notificationManager.notify((int)zhuiInfo.newLastId, notification);
			
		} 
		else {
			ApiClient.logDebug("CheckNewService","program start");
			SharedPreferences preferences = context.getSharedPreferences("cn.ralrotra.client161788_preferences", Context.MODE_PRIVATE);
			SharedPreferences loginpre = context.getSharedPreferences("login", Context.MODE_PRIVATE);
			// For any action other than the push, background checking restarts only when
			// notifications are enabled.
			if(preferences.getBoolean("bgnotification", context.getString(R.string.bgnotification_default).equals("1")))
			{
				// A non-empty saved login string counts as logged in and is copied into
				// ApiUrlHelper.loginString before any service starts.
				String loginstr = loginpre.getString("loginstr","");
				if(!"".equals(loginstr))
				{
					ApiClient.logDebug("CheckNewService","user has login");
					ApiUrlHelper.loginString = loginstr;
					// push_provider "http" selects CheckNewService and "socket" selects
					// TuisongService; any other value starts neither. setPackage keeps the action
					// intent inside this app.
					if (context.getString(R.string.push_provider).equals("http")&&!main.isServiceRunning(context, "cn.ralrotra.client161788.CheckNewService")) {
						Intent in = new Intent("cn.ralrotra.client161788.CheckNewService");
						in.setPackage(context.getPackageName());
						context.startService(in);
					}
					if (context.getString(R.string.push_provider).equals("socket")&&!main.isServiceRunning(context, "cn.ralrotra.push.TuisongService")) {
						Intent in = new Intent("cn.ralrotra.push.TuisongService");
						in.setPackage(context.getPackageName());
						context.startService(in);
					}
				}
				else
				{
					ApiClient.logDebug("CheckNewService","user has no login");
					// With no saved login, the tracked activities are cleared instead; the
					// bgnotification-off branch below does the same.
					MyApplication.activityManager.clear();
				}
			}
			else
			{
				ApiClient.logDebug("CheckNewService","bgnotification is false");
				MyApplication.activityManager.clear();
			}
		}
	}

}
