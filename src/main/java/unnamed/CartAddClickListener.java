/*
 * Handles add-to-cart: a collapsed detail panel is expanded first, just as the buy button does;
 * otherwise the loading dialog is shown and a CartAddTask runs on a new thread, which reads the
 * page's item, SKU and count and reports back through the page handler.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.View.OnClickListener;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

// 先显示详情面板，否则加入购物车
public final class CartAddClickListener implements OnClickListener {
	final WeShopDetailPageView page;

	public CartAddClickListener(WeShopDetailPageView page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		if (WeShopDetailPageView.isCollapsed(page).booleanValue()) {
			// 显示详情面板
			WeShopDetailPageView.getSlideLayout(page).setVisibility(View.VISIBLE);
			if (Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getArrowView(page).setRotation(180f);
			}
			new ExpandAnimTask(page)
					.execute(new Integer[] {Math.abs(WeShopDetailPageView.getSlideLayout(page).getHeight()), 15});
		} else {
			page.loadingDialog.show();
			// 加入购物车
			new Thread(new CartAddTask(this)).start();
		}
	}
}
