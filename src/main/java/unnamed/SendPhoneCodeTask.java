package unnamed;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.view.WeShopLoginView;

/**
 * Sends the code request off the main thread, because the network call blocks.
 */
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
			String url = urlStr + "/weshop/login/WsUserLoginSendPhoneCode." + ApiUrlHelper.extension + "?phone=" + mobile + ApiUrlHelper.getCommonParams(activity);
			ActionResponse res = new ActionResponse(HttpClient.request(activity, url, 0, true, false).optJSONObject("StatusInfo"));
			// Only a failure is posted to the UI. A success shows nothing, since the countdown
			// already gives feedback.
			if (!res.success) {
				WeShopLoginView.getHandler(clickListener.loginView).post(new SendPhoneCodeResultRunnable(this,res));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
