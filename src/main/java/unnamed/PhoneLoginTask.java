/*
 * Logs in from a worker thread with the phone number and verification code typed in the login
 * view. It builds the login URL with both values URL-encoded plus the common parameters, then
 * reads the reply as a login response. On success it stores the returned user and a logged-in flag
 * in the shared application state, then posts the success runnable to the view's handler; a
 * refusal posts the fail runnable. An exception is reported like a refusal, with a server-error
 * message.
 */
package unnamed;

import org.json.JSONObject;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.MyApplication;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopLoginView;

import java.net.URLEncoder;

final class PhoneLoginTask implements Runnable {
	final PhoneLoginClickListener listener;

	PhoneLoginTask(PhoneLoginClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			// 唯一标识
			BaseActivity activity = WeShopLoginView.getActivity(listener.loginView);
			String uniquestring = "";

			// 用户手机号
			String mobile = WeShopLoginView.getPhoneEdit(listener.loginView).getText().toString();
			String code = WeShopLoginView.getCodeEdit(listener.loginView).getText().toString();

			// 待发送URL
			String urlStr = ApiUrlHelper.getBaseUrl(activity, uniquestring);
			String url = urlStr + "/weshop/login/WsUserLoginByPhone." + ApiUrlHelper.extension + "?phone=" + URLEncoder.encode(mobile) + "&code=" + URLEncoder.encode(code) + ApiUrlHelper.getCommonParams(activity);
			LoginResponse res = new LoginResponse(HttpClient.request(activity, url, 0, true, false));

			if (res.status.success) {
				// The shared user and flag are set on this worker thread before the success
				// runnable, which closes the login activity, is posted.
				MyApplication.currentUser=res.user;
				MyApplication.weshopLoggedIn = true;
				WeShopLoginView.getHandler(listener.loginView).post(new LoginSuccessRunnable(this,res));
			} else {
				WeShopLoginView.getHandler(listener.loginView).post(new LoginFailRunnable(this,res));
			}

		} catch (Exception e) {
			e.printStackTrace();
			// A request that failed is told like a refused login.
			LoginResponse res = new LoginResponse(new JSONObject());
			res.status.message = WeShopLoginView.getActivity(listener.loginView).getString(R.string.server_error);
			WeShopLoginView.getHandler(listener.loginView).post(new LoginFailRunnable(this, res));
		}
	}
	


}
