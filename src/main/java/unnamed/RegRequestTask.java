/*
 * Background registration request. It builds the UserReg URL from the form values and sends it. On
 * success it saves the returned login string and the username, then closes RegActivity with
 * RESULT_OK. Any exception shows a server-error toast on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Toast;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.RegActivity;

import java.net.URLEncoder;

final class RegRequestTask implements Runnable {
	private RegSubmitListener listener;
	private String userName;
	private String password;
	private String phone;
	private String email;

	RegRequestTask(RegSubmitListener regsubmitlistener, String username,
			String password, String phone, String email) {
		this.listener = regsubmitlistener;
		this.userName = username;
		this.password = password;
		this.phone = phone;
		this.email = email;
	}

	@Override
	public final void run() {
		try {
			RegActivity activity = this.listener.view.activity;
			String userName = this.userName;
			String password = this.password;
			String phone = this.phone;
			String email = this.email;
			// Username and password are always sent; phone and email are appended below only when
			// non-empty, each URL-encoded.
			String regUrl = new StringBuilder(
					ApiUrlHelper.getBaseUrl(activity, "")).append(
					"/passport/UserReg.").append(ApiUrlHelper.extension)
					.append("?UserName=").append(URLEncoder.encode(userName))
					.append("&PassWord=")
					.append(URLEncoder.encode(password))
					.append(ApiUrlHelper.getCommonParams(activity))
					.toString();
			if (phone != null && !phone.equals("")) {
				regUrl = new StringBuilder(regUrl).append("&UserPhone=")
						.append(URLEncoder.encode(phone)).toString();
			}
			if (email != null && !email.equals("")) {
				regUrl = new StringBuilder(regUrl).append("&UserEmail=")
						.append(URLEncoder.encode(email)).toString();
			}
			// A reply whose status is not success leaves the form open and shows no message.
			LoginResult regResult = new LoginResult(HttpClient.request(activity, regUrl, 0, false,
					true));
			if (regResult.status.success) {
				// The login string goes into the shared ApiUrlHelper field at once, and into the
				// login preferences for later launches.
				ApiUrlHelper.loginString = regResult.loginString;
				SharedPreferences.Editor editor = this.listener.view.activity
						.getSharedPreferences("login", Activity.MODE_PRIVATE)
						.edit();
				editor.putString("loginstr", regResult.loginString);
				editor.putString("username", this.userName);
				// An empty password is stored, so UserInfoView later shows the password as not
				// set.
				editor.putString("password", "");
				editor.commit();
				this.listener.view.activity.setResult(Activity.RESULT_OK);
				this.listener.view.activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// This code runs on a worker thread, so the toast is posted through runOnUiThread.
			final RegActivity activity = this.listener.view.activity;
			activity.runOnUiThread(new Runnable() {
				public final void run() {
					Toast.makeText(activity, activity.getString(R.string.server_error), Toast.LENGTH_LONG).show();
				}
			});
		}
	}
}
