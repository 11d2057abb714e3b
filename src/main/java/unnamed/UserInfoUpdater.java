/*
 * Applies fetched user info when posted from the UI handler. The shop info is stored on the page
 * even when null, replacing the old one. The order block is shown and filled through showOrder
 * only when that shop info has an order; otherwise it is hidden.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopUserInfoView;

final class UserInfoUpdater implements Runnable {

	private UserInfoFetcher fetcher;

	UserInfoUpdater(UserInfoFetcher userinfofetcher, UserInfoResult userinforesult) {
		super();
		fetcher = userinfofetcher;
		info = userinforesult;
	}

	private UserInfoResult info;

	@Override
	public final void run() {
		WeShopUserInfoView.setShopInfo(fetcher.owner.view, info.shopInfo);
		if (WeShopUserInfoView.getShopInfo(fetcher.owner.view) != null && WeShopUserInfoView.getShopInfo(fetcher.owner.view).order != null) {
			WeShopUserInfoView.getOrderLayout(fetcher.owner.view).setVisibility(View.VISIBLE);
			fetcher.owner.view.showOrder(WeShopUserInfoView.getShopInfo(fetcher.owner.view).order, WeShopUserInfoView.getShopInfo(fetcher.owner.view).order.detail);
		} else {
			WeShopUserInfoView.getOrderLayout(fetcher.owner.view).setVisibility(View.GONE);
		}
	}
}
