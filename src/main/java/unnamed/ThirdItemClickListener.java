/*
 * A click dispatches the action of the hot item at index 2 in the page detail. The list needs at
 * least three entries by the time of the click.
 */
package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

/**
 *
 * 第三项点击事件
 * 
 */
public final class ThirdItemClickListener implements View.OnClickListener {
	private WeShopDetailPageView pageView;

	public ThirdItemClickListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}
	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(getActivity(pageView), getDetail(pageView).hotItems.get(2).action, null);
	}
}
