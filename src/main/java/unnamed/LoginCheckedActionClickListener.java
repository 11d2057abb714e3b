/*
 * A click first checks login on the page's activity. Only when that passes does it dispatch the
 * shop's infoAction from the page detail through the action dispatcher.
 */
package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import android.content.Context;
import android.view.View;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

/**
 *
 * 登录后打开店铺动作
 * 
 */
public final class LoginCheckedActionClickListener implements View.OnClickListener {
	private WeShopDetailPageView pageView;

	public LoginCheckedActionClickListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}

	@Override
	public final void onClick(View v) {
		if (DisplayUtil.checkLogin((Context) getActivity(pageView))) {
			ActionDispatcher.dispatch(getActivity(pageView), getDetail(pageView).shop.infoAction, null);
		}
	}
}
