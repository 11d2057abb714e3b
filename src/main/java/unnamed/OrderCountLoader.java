/*
 * Fetches order counts from the server: run builds the request URL, wraps the response in
 * OrderCountResult and, on success, posts an OrderCountUpdater through the view's UI handler. A
 * failed status shows its message instead, and an exception is only printed, leaving the counts as
 * they were.
 */
package unnamed;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.view.WeShopUserInfoView;

public final class OrderCountLoader implements Runnable {
	final WeShopUserInfoView view;

	public OrderCountLoader(WeShopUserInfoView weshopuserinfoview) {
		super();
		view = weshopuserinfoview;
	}

	@Override
	public final void run() {
		try {
			BaseActivity activity = WeShopUserInfoView.getActivity(view);
			// With base B, extension E and common params P, the URL is
			// B/weshop/order/wsordernumber.E?P.
			OrderCountResult ordercountresult = new OrderCountResult(
					HttpClient.request(
							activity,
							(new StringBuilder(String.valueOf(ApiUrlHelper.getBaseUrl(
									activity, "")))).append("/weshop/order/wsordernumber.")
									.append(ApiUrlHelper.extension).append('?').append(
											ApiUrlHelper.getCommonParams(activity))
									.toString(), 0, true, false));
			if (ordercountresult.status.success)
				WeShopUserInfoView.getUiHandler(view).post(new OrderCountUpdater(this, ordercountresult));
			else
				WeShopUserInfoView.showMessage(view, WeShopUserInfoView.getActivity(view), ordercountresult.status.message);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
