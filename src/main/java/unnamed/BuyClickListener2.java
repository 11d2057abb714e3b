package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

public final class BuyClickListener2 implements View.OnClickListener {
	private WeShopDetailPageView pageView;
	
	public BuyClickListener2(WeShopDetailPageView pageView) {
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
