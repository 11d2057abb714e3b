/*
 * On click, dispatches the action of the first item in the order's second section, read at click
 * time, so that section must then contain at least one item.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopUserInfoView;

public final class ReturnItemClickListener implements
		android.view.View.OnClickListener {
	private WeShopUserInfoView view;
	private OrderInfo detail;

	public ReturnItemClickListener(WeShopUserInfoView weshopuserinfoview,
			OrderInfo orderinfo) {
		super();
		view = weshopuserinfoview;
		detail = orderinfo;
	}

	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(view),
				((ShopItem) detail.secondSection.items.get(0)).action,
				null);
	}
}
