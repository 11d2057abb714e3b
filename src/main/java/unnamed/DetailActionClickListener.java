/*
 * Dispatches the page data's shop info through ActionDispatcher when the view is clicked, with no
 * extra argument; the clicked view itself is ignored.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

// 详情动作
public final class DetailActionClickListener implements OnClickListener {
	private WeShopDetailPageView page;

	public DetailActionClickListener(WeShopDetailPageView page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(page.activity, page.pageData.shopInfo, null);
	}
}
