/*
 * Runs on the page's handler after a favorite is removed. It resets the button icon and the
 * favorited flag and deletes the matching entry from the favorites list. It then rebuilds the
 * grid, or hides the favorites area when the list is empty.
 */
package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import android.view.View;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopDetailPageView;

/**
 * UI更新（取消收藏）
 */
final class FavoriteRemovedUiTask implements Runnable {
	private FavoriteToggleTask task;
	private ResponseWrapper result;

	FavoriteRemovedUiTask(FavoriteToggleTask task, ResponseWrapper result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		onFavoriteChanged(task.listener.pageView);
		getFavoriteButton(task.listener.pageView).setImageResource(R.drawable.ic_add_shopping_cart);
		getDetail(task.listener.pageView).item.favorited = false;
		// Scans from the end and removes only the first entry whose id equals the response item's
		// id. With no match the list is left unchanged.
		for (int i = getDetail(task.listener.pageView).item.favorites.size() - 1; i >= 0; i--) {
			if (getDetail(task.listener.pageView).item.favorites.get(i).id == result.item.id) {
				getDetail(task.listener.pageView).item.favorites.remove(i);
				break;
			}
		}
		// An emptied list hides the grid and the whole favorites layout rather than showing an
		// empty grid.
		if (getDetail(task.listener.pageView).item.favorites.size() > 0) {
			if (getDetail(task.listener.pageView).item.favoriteCount > 6) {
				getMoreFavoritesView(task.listener.pageView).setVisibility(View.VISIBLE);
			} else {
				getMoreFavoritesView(task.listener.pageView).setVisibility(View.GONE);
			}
			WeShopDetailPageView.setFavoriteAdapter(
					task.listener.pageView,
					new WeShopPicGridAdapter(task.listener.pageView, getDetail(task.listener.pageView).item.favorites));
			getFavoriteGrid(task.listener.pageView).setAdapter(getFavoriteAdapter(task.listener.pageView));
		} else {
			getFavoriteGrid(task.listener.pageView).setVisibility(View.INVISIBLE);
			getFavoriteLayout(task.listener.pageView).setVisibility(View.GONE);
		}
	}
}
