/*
 * User-info screen built from the login preferences. It shows the saved username, the password
 * either masked or marked not set, and a logout view. The label and click dialog of that view
 * depend on whether a login string is saved.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.UserInfoActivity;

public final class UserInfoView extends RelativeLayout {
	final UserInfoActivity activity;

	public UserInfoView(UserInfoActivity context, Context context2) {
		super(context2);

		this.activity = context;

		// The layout is inflated before the findViewById lookups below.
		inflate(context2, R.layout.userinfoview, this);

		context.setTitleBar(getResources().getString(R.string.userinfo_title), null);

		SharedPreferences preferences = context.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		String username = preferences.getString("username", "");
		String password = preferences.getString("password", ""); // 登陆用的密码
		TextView usernameView = (TextView) findViewById(R.id.loginnameview);
		usernameView
				.setText(new StringBuilder(context.getString(R.string.userinfo_username)).append("：").append(
						username).toString());

		TextView passwordView = (TextView) findViewById(R.id.passwordview);
		if ("".equals(password)) {
			password = context.getString(R.string.prefs_notset);
		} else {
			// The password is only shown as set, one star a character, never in clear.
			password = password.replaceAll(".", "*");
		}
		// Example: a saved password of abcd shows as four stars.
		passwordView.setText(new StringBuilder(context.getString(R.string.userinfo_password)).append("：").append(password)
				.toString());

		TextView logoutView = (TextView) findViewById(R.id.logoutview);
		String loginStr = context.getSharedPreferences("login",
				Context.MODE_PRIVATE).getString("loginstr", "");
		// With no login string the view reads login instead of logout, and LogoutClickListener
		// gets the same empty string, so it offers the login dialog.
		if (loginStr.equals("")) {
			logoutView.setText(getResources().getString(R.string.login));
		}
		logoutView.setOnClickListener(new LogoutClickListener(this, context,
				loginStr));
	}
}
