/*
 * On click, sets the type of the first section's more-action to 200010 and dispatches it; the
 * change is made on the shared object, so later readers of moreAction see the new type too.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopUserInfoView;

public final class ReturnOrderClickListener implements
		android.view.View.OnClickListener {
	private WeShopUserInfoView view;
	private OrderInfo detail;

	public ReturnOrderClickListener(WeShopUserInfoView weshopuserinfoview,
			OrderInfo orderinfo) {
		super();
		view = weshopuserinfoview;
		detail = orderinfo;
	}

	@Override
	public final void onClick(View v) {
		detail.firstSection.moreAction.type = 200010;
		ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(view), detail.firstSection.moreAction,
				null);
	}
}
