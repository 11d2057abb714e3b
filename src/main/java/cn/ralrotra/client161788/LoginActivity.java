package cn.ralrotra.client161788;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginFormView;

/** The passport login: user name and password; answers RESULT_OK once logged in. */
public class LoginActivity extends BaseActivity {

	private Handler handler = new Handler();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dispatcher.removeAllViews();
		dispatcher.addView(new LoginFormView(this, this));
	}

	public static Handler getHandler(LoginActivity activity) {
		return activity.handler;
	}
}
