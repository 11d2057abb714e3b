/*
 * A click dispatches the action of the hot item at index 0 in the page detail. The index is read
 * directly, so hotItems needs at least one entry by the time of the click.
 */
package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

/**
 *
 * 第一项点击事件
 * 
 */
public final class FirstItemClickListener implements View.OnClickListener {
	private WeShopDetailPageView pageView;

	public FirstItemClickListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}
	
	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(getActivity(pageView), getDetail(pageView).hotItems.get(0).action, null);
	}

}
