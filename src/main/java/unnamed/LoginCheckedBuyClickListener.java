/*
 * A click checks login first and, only if that passes, dispatches the item's buyAction from the
 * page detail. Buying therefore always goes through the login check.
 */
package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import android.content.Context;
import android.view.View;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

/**
 *
 * 购买点击监听器
 * 
 */
public final class LoginCheckedBuyClickListener implements View.OnClickListener {
	private WeShopDetailPageView pageView;

	public LoginCheckedBuyClickListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}

	@Override
	public final void onClick(View v) {
		if (DisplayUtil.checkLogin((Context) getActivity(pageView))) {
			ActionDispatcher.dispatch(getActivity(pageView), getDetail(pageView).item.buyAction, null);
		}
	}

}
