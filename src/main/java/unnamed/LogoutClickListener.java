/*
 * Click handler on the user-info logout view that picks a dialog from the saved login string. When
 * the user is logged in it shows a relogin confirmation; otherwise it shows a login prompt with
 * login, register and cancel buttons. Each button's listener is handed this object so it can reach
 * the view and its activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.UserInfoActivity;

final class LogoutClickListener implements OnClickListener {
	final UserInfoView view;
	/**
	 * An empty value means no login is saved; UserInfoView reads it from the login preferences
	 * with an empty default.
	 */
	private String loginStr;

	LogoutClickListener(UserInfoView userinfoview, UserInfoActivity activity,
			String str) {
		this.view = userinfoview;
		this.loginStr = str;
	}

	@Override
	public final void onClick(View v) {
		if (!loginStr.equals("")) {
			new AlertDialog.Builder(this.view.activity)
					.setIcon(R.drawable.alert_dialog_icon)
					.setTitle(R.string.alert_dialog_title)
					.setMessage(R.string.userinfo_relogin)
					.setPositiveButton(R.string.alert_dialog_ok,
							new UserInfoLogoutClickListener(this))
					.setNegativeButton(R.string.alert_dialog_cancel,
							new LogoutCancelClickListener(this)).show();
		} else {
			new AlertDialog.Builder(this.view.activity)
					.setIcon(R.drawable.alert_dialog_icon)
					.setTitle(R.string.alert_dialog_title)
					.setMessage(
							this.view.activity
									.getString(R.string.alert_logintip))
					.setPositiveButton(R.string.alert_dialog_positivebtn,
							new UserInfoLoginClickListener(this))
					.setNeutralButton(R.string.alert_dialog_neutralbtn,
							new RegisterClickListener(this))
					.setNegativeButton(R.string.alert_dialog_negativebtn,
							new LoginCancelClickListener(this)).show();
		}
	}
}
