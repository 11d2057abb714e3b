/*
 * A click opens ShareActivity with four extras: the item's title, its first image URL when one
 * exists, a fixed description string, and the page's action item.
 */
package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client161788.ShareActivity;
import cn.ralrotra.client161788.view.WeShopDetailPageView;

/**
 *
 * 分享 点击监听器
 * 
 */
public final class ShareClickListener implements View.OnClickListener {
	private WeShopDetailPageView pageView;

	public ShareClickListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(getActivity(pageView), ShareActivity.class);
		intent.putExtra("Title", getDetail(pageView).item.title);
		// When imageUrls is empty, ImageURL is left out, so ShareActivity gets no extra under that
		// key instead of the code failing on index 0.
		if (getDetail(pageView).item.imageUrls.size() > 0) {
			intent.putExtra("ImageURL", getDetail(pageView).item.imageUrls.get(0));
		}
		intent.putExtra("Description", "description");
		intent.putExtra("ActionItem", getActionItem(pageView));
		getActivity(pageView).startActivity(intent);
	}

}
