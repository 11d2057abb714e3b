/*
 * Shows the password form in the BaseActivity dispatcher and, through getHandler, lends the form a
 * Handler bound to the thread that built the activity.
 */
package cn.ralrotra.client161788;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordFormView;

public class ChangePasswordActivity extends BaseActivity {

	private Handler handler = new Handler();
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dispatcher.removeAllViews();
		dispatcher.addView(new ChangePasswordFormView(this,this));
	}
	public static Handler getHandler(ChangePasswordActivity cpa)
	{
		return cpa.handler;
	}
}
