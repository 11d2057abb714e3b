/*
 * A click dispatches a new action of type 200010 from the detail page's activity. Its parameter
 * carries the shop id, so shop 42 gives "&shopId=42".
 */
package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

/**
 *
 * 打开店铺
 * 
 */
public final class ShopDetailClickListener implements View.OnClickListener {
	private WeShopDetailPageView pageView;

	public ShopDetailClickListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}

	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.type = 200010;
		actionItem.actionParam = "&shopId=" + getDetail(pageView).shop.id;
		ActionDispatcher.dispatch(getActivity(pageView), actionItem, null);
	}
}
