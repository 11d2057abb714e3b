/*
 * Asks the server, from a worker thread, to send a verification code to the phone number in the
 * login view. The URL carries the URL-encoded number and the common parameters. The reply's
 * StatusInfo object is read as an action response. Only a refusal or an exception posts a result
 * runnable to the view's handler; success posts nothing, leaving the countdown started with this
 * request as the only feedback.
 */
package unnamed;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopLoginView;

import java.net.URLEncoder;

final class SendPhoneCodeTask implements Runnable {
	final LoginSendCodeClickListener clickListener;

	SendPhoneCodeTask(LoginSendCodeClickListener clickListener) {
		super();
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		try {
			// 唯一标识
			BaseActivity activity = WeShopLoginView.getActivity(clickListener.loginView);
			String uniquestring = "";

			// 用户手机号
			String mobile = WeShopLoginView.getPhoneEdit(clickListener.loginView).getText().toString();
			// 待发送URL
			String urlStr = ApiUrlHelper.getBaseUrl(activity, uniquestring);
			String url = urlStr + "/weshop/login/WsUserLoginSendPhoneCode." + ApiUrlHelper.extension + "?phone=" + URLEncoder.encode(mobile) + ApiUrlHelper.getCommonParams(activity);
			// optJSONObject gives null when StatusInfo is absent, so the response is then built
			// from null, as on the exception path.
			ActionResponse res = new ActionResponse(HttpClient.request(activity, url, 0, true, false).optJSONObject("StatusInfo"));
			if (!res.success) {
				WeShopLoginView.getHandler(clickListener.loginView).post(new SendPhoneCodeResultRunnable(this,res));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A request that failed is told like a refused one.
			ActionResponse res = new ActionResponse(null);
			res.message = WeShopLoginView.getActivity(clickListener.loginView).getString(R.string.server_error);
			WeShopLoginView.getHandler(clickListener.loginView).post(new SendPhoneCodeResultRunnable(this, res));
		}
	}
}
