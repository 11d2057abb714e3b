/*
 * A click dispatches the action of the hot item at index 1 in the page detail. The list needs at
 * least two entries by the time of the click.
 */
package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

/**
 *
 * 第二项点击事件
 * 
 */
public final class SecondItemClickListener implements View.OnClickListener {
	private WeShopDetailPageView pageView;

	public SecondItemClickListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}
	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(getActivity(pageView), getDetail(pageView).hotItems.get(1).action, null);
	}
}
