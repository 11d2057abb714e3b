/*
 * Starts a PageLoadTask for an action of type 232 with the parameter FilterType=3, using the
 * page's activity; the clicked view and the page's own state are not read.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

// 按筛选类型加载列表
public final class FilterTypeClickListener implements OnClickListener {
	private WeShopDetailPageView page;

	public FilterTypeClickListener(WeShopDetailPageView page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
		action.type = 232;
		action.actionParam = "FilterType=3";
		PageLoadTask task = new PageLoadTask(page.activity, action, 1, null,
				null, null);
		task.execute();
	}

}
