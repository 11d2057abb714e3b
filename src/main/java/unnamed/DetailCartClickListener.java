/*
 * Builds an action item of type 250 and starts a ShopCartTask for it with the page's activity; any
 * exception thrown while creating or starting the task is printed and swallowed.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

// 启动购物车任务
public final class DetailCartClickListener implements OnClickListener {
	private WeShopDetailPageView page;

	public DetailCartClickListener(WeShopDetailPageView page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		try {
			ActionItem actionItem = new ActionItem();
			actionItem.type = 250;
			ShopCartTask task = new ShopCartTask(page.activity,
					actionItem, 0, null, null, null);
			task.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
