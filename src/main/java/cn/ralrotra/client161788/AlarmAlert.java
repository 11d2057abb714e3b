/*
 * Shows a push alert as a dialog. It rebuilds a ZhuiInfo from the intent extras and displays its
 * content. The show button hands the record to AlarmToMainListener, and the close button uses
 * AlarmDismissListener. The activity registers with MyApplication.activityManager on create and
 * opens and closes an analytics session around resume and pause.
 */
package cn.ralrotra.client161788;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.nd.analytics.NdAnalytics;

import unnamed.ApiClient;
import unnamed.AlarmDismissListener;
import unnamed.AlarmToMainListener;
import unnamed.ZhuiInfo;

public class AlarmAlert extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.activityManager.track(this);
        // Expects the launching intent to carry extras under the same keys BootReceiver writes. An
        // absent key reads as 0, 0L or null.
        Bundle extras=getIntent().getExtras();
        ZhuiInfo zhuiInfo = new ZhuiInfo();
        zhuiInfo.scId=extras.getInt("SCID");
        zhuiInfo.softId=extras.getInt("SoftID");
        zhuiInfo.newLastId=extras.getLong("NewLastID");
        zhuiInfo.newContent=extras.getString("NewContent");
        zhuiInfo.zhuiType=extras.getInt("ZhuiType");
        zhuiInfo.zhuiId=extras.getInt("ZhuiID");
        ApiClient.logDebug("ZhuiDebug", "Alam:PushType:" +0+ 
	                ":PushID" +0);
		new AlertDialog.Builder(this)
		.setIcon(R.drawable.icon)
		.setTitle(R.string.zhui_push)
		.setMessage(zhuiInfo.newContent)
		.setPositiveButton(R.string.btn_show, new AlarmToMainListener(this,zhuiInfo))
		.setNegativeButton(R.string.btn_close,new AlarmDismissListener(this)).show();	
	}
    protected void onResume() {
		super.onResume();
		// Target "1" uses an NdAnalytics session and "2" the ApiClient stat session; any other
		// value records nothing.
		if(getString(R.string.analytics_target).equals("1"))
		{
	    	NdAnalytics.onStartSession(this);
		}else if(getString(R.string.analytics_target).equals("2"))
		{
			ApiClient.startStatSession(this);
		}
	}
	protected void onPause() {
		super.onPause();
		// Closes whichever session onResume opened, making the same target choice.
		if(getString(R.string.analytics_target).equals("1"))
		{
			NdAnalytics.onStopSession(this);		
		}else if(getString(R.string.analytics_target).equals("2"))
		{
			ApiClient.stopStatSession(this);
		}
	}
}
