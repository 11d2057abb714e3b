/*
 * A click dispatches a new action of type 200009 from the detail page's activity. Its parameter
 * carries the shop's ownerUid, so ownerUid 42 gives "&hpUid=42".
 */
package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

/**
 *
 * 打开店主主页
 * 
 */
public final class ContactSellerClickListener implements View.OnClickListener {
	private WeShopDetailPageView pageView;

	public ContactSellerClickListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}
	
	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.type = 200009;
		actionItem.actionParam = "&hpUid=" + getDetail(pageView).shop.ownerUid;
		ActionDispatcher.dispatch(getActivity(pageView), actionItem, null);
	}

}
