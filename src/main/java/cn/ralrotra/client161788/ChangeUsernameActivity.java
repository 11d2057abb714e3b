/*
 * Shows the username form in the BaseActivity dispatcher and, through getHandler, lends the form a
 * Handler bound to the thread that built the activity.
 */
package cn.ralrotra.client161788;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangeUsernameFormView;

public class ChangeUsernameActivity extends BaseActivity {

	private Handler handler = new Handler();
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dispatcher.removeAllViews();
		dispatcher.addView(new ChangeUsernameFormView(this,this));
	}

	public static Handler getHandler(ChangeUsernameActivity c){
		return c.handler;
	}
}
