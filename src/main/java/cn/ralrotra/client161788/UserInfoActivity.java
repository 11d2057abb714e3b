package cn.ralrotra.client161788;

import android.os.Bundle;

import unnamed.UserInfoView;

/** The saved user name and password, and log out (or log in / register); answers 1 after a logout. */
public class UserInfoActivity extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dispatcher.removeAllViews();
		dispatcher.addView(new UserInfoView(this, this));
	}
}
