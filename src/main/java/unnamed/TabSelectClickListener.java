/*
 * Switches the detail page to its first tab, index 0, on any click of the attached view.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

// 切换到第一个标签页
public final class TabSelectClickListener implements OnClickListener {
	private WeShopDetailPageView page;

	public TabSelectClickListener(WeShopDetailPageView page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		page.setTab(0);
	}
}
