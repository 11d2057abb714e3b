/*
 * Dialog button handler that opens the main activity in a new task, passing the alarm's AlarmInfo
 * fields as extras, and then finishes the alert.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client161788.AlarmAlert;
import cn.ralrotra.client161788.main;

/**
 * Callback that opens the main screen and closes the activity
 */
public final class AlarmToMainListener implements DialogInterface.OnClickListener {
    private AlarmAlert alert;
    
    private AlarmInfo zhuiInfo;

    public AlarmToMainListener(AlarmAlert alert, AlarmInfo zhuiInfo) {
        this.alert = alert;
        this.zhuiInfo = zhuiInfo;
    }

    public void onClick(DialogInterface dialog, int which) {
  	  	Intent intent = new Intent(alert, main.class);
  	  	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

	  	// The keys are case-sensitive strings that the receiving activity must read by the same
	  	// names; all six values are copied from zhuiInfo at click time.
	  	Bundle bundle = new Bundle();
	  	bundle.putInt("SCID", zhuiInfo.scId);
	  	bundle.putInt("SoftID", zhuiInfo.softId);
	  	bundle.putLong("NewLastID", zhuiInfo.newLastId);
	  	bundle.putString("NewContent", zhuiInfo.newContent);
	  	bundle.putInt("ZhuiType", zhuiInfo.zhuiType);
	  	bundle.putInt("ZhuiID", zhuiInfo.zhuiId);	  	
	  	intent.putExtras(bundle);
	  	// The activity is started before finish() is called, so the alert is still a live context
	  	// when startActivity runs.
	  	alert.startActivity(intent);
	  	
	  	// 退出该AlarmAlert
	    alert.finish();
    }
}
