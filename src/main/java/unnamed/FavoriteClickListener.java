/*
 * A click first checks login on the page's activity. It then shows the loading dialog and starts a
 * worker thread running FavoriteToggleTask, which reaches the page through this listener's
 * pageView field.
 */
package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import android.content.Context;
import android.view.View;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

/**
 *
 * 收藏/取消收藏 点击监听器
 * 
 */
public final class FavoriteClickListener implements View.OnClickListener {
	final WeShopDetailPageView pageView;

	public FavoriteClickListener(WeShopDetailPageView view) {
		pageView = view;
	}

	@Override
	public final void onClick(View v) {
		if (DisplayUtil.checkLogin((Context) getActivity(pageView))) {
			pageView.loadingDialog.show();
			new Thread(new FavoriteToggleTask(this)).start();
		}
	}

}
