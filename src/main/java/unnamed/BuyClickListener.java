/*
 * Handles the buy button in two stages: while the page's detail panel is collapsed, a click only
 * reveals it and runs ExpandAnimTask with the panel height; once expanded, and only with network
 * available, a click dispatches an action carrying the item id, SKU id and count.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.View.OnClickListener;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

// 立即购买
public final class BuyClickListener implements OnClickListener {
	private WeShopDetailPageView page;

	public BuyClickListener(WeShopDetailPageView page) {
		this.page = page;
	}

	/**
	 * 立即购买
	 */
	@Override
	public final void onClick(View v) {
		if (WeShopDetailPageView.isCollapsed(page).booleanValue()) {
			// 显示详情面板
			WeShopDetailPageView.getSlideLayout(page).setVisibility(View.VISIBLE);
			// setRotation exists only from API level 11, so older devices keep the arrow
			// unrotated.
			if (Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getArrowView(page).setRotation(180f);
			}
			new ExpandAnimTask(page)
					.execute(new Integer[] {Math.abs(WeShopDetailPageView.getSlideLayout(page).getHeight()), 15});
		} else {
			if (DisplayUtil.isNetworkAvailable(page.activity)) {
				// 直接购买
				String params = "?ItemID=" + page.getItemId() + "&SkuID="
						+ page.skuId + "&BuyCount="
						+ page.countPicker.getCount();
				ActionItem actionItem = new ActionItem();
				actionItem.type = 230;
				actionItem.actionParam = params;
				ActionDispatcher.dispatch(page.activity, actionItem,
						null);
			}
		}
	}
}
