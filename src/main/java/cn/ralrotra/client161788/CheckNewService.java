/*
 * Schedules the repeating wake-up alarm that delivers CheckAlarmReceiver broadcasts tagged with
 * this package's AppID, and cancels it when the service is destroyed. Scheduling happens once, in
 * onCreate. It is skipped when bgnotification is off, which leaves both alarm fields null.
 */
package cn.ralrotra.client161788;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import unnamed.ApiClient;
import unnamed.CheckNewBinder;

public class CheckNewService extends Service{

	/**
	 * Default period is 21600000 ms, which is 6 hours. Because the field is static, a value read
	 * from preferences carries over to later instances in the same process.
	 */
	private static long intervalMillis = 21600000;
	private AlarmManager alarmManager = null;
	private PendingIntent pendingIntent = null;
	private final IBinder binder = new CheckNewBinder(this);
	
	@Override
	public IBinder onBind(Intent intent) {
		ApiClient.logDebug("CheckNewService", "service onBind");
		return binder;
	}
	
	@Override
	public void onCreate() {
		ApiClient.logDebug("CheckNewService", "service create");
		SharedPreferences preferences = getSharedPreferences("cn.ralrotra.client161788_preferences", Context.MODE_PRIVATE);
    	if (!preferences.getBoolean("bgnotification", getString(R.string.bgnotification_default).equals("1"))) {
    		ApiClient.logDebug("CheckNewService", "service:bgnotification false");
			return;
		}
    	ApiClient.logDebug("CheckNewService", "startING");
    	// The interval preference holds milliseconds as a string; a non-numeric value makes
    	// parseLong throw during creation.
    	String interval_string = preferences.getString("interval", String.valueOf(intervalMillis));
		intervalMillis = Long.parseLong(interval_string);
		ApiClient.logDebug("CheckNewService", "interval:"+intervalMillis);
		Intent intent = new Intent(this,CheckAlarmReceiver.class);
		intent.putExtra("AppID","cn.ralrotra.client161788");
		alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
		pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// The first broadcast is due right away, and later ones follow every intervalMillis,
		// waking the device. Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so
		// a new call replaces the alarm instead of adding a second one.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,SystemClock.elapsedRealtime(),intervalMillis, pendingIntent);
		
	}
	public void onDestroy()
	{
		ApiClient.logDebug("CheckNewService", "onDestroy");
		// Both fields stay null when onCreate returned early, and then there is nothing to cancel.
		if(alarmManager != null && pendingIntent != null){
		alarmManager.cancel(pendingIntent);}
		super.onDestroy();
	}
}
