/*
 * On click, dispatches the action of the second item, at index 1, in the order's first section, so
 * that section needs at least two items by then.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopUserInfoView;

public final class SecondOrderItemClickListener implements
		android.view.View.OnClickListener {
	private WeShopUserInfoView view;
	private OrderInfo detail;

	public SecondOrderItemClickListener(WeShopUserInfoView weshopuserinfoview,
			OrderInfo orderinfo) {
		super();
		view = weshopuserinfoview;
		detail = orderinfo;
	}

	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(view),
				((ShopItem) detail.firstSection.items.get(1)).action,
				null);
	}
}
