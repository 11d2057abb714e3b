/*
 * On a tap, dispatches the allAction of the comments in the detail that the page view holds,
 * passing the page's activity and a null third argument.
 */
package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

public final class AllCommentsClickListener implements View.OnClickListener {
	private WeShopDetailPageView pageView;
	
	public AllCommentsClickListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}
	
	/**
	 * Opens the comments' allAction directly, with no login check.
	 */
	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(getActivity(pageView), getDetail(pageView).comments.allAction, null);
	}
}
