/*
 * Runs on the page's handler after adding a favorite succeeds. It shows the favorites area, marks
 * the item favorited with the cart icon and puts the returned entry first in the favorites list.
 * It then rebuilds the grid adapter over that list.
 */
package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import android.view.View;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopDetailPageView;

/**
 * UI更新（添加收藏）
 */
final class FavoriteAddedUiTask implements Runnable {
	private FavoriteToggleTask task;
	private ResponseWrapper result;

	FavoriteAddedUiTask(FavoriteToggleTask task, ResponseWrapper result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		getFavoriteLayout(task.listener.pageView).setVisibility(View.VISIBLE);
		getFavoriteGrid(task.listener.pageView).setVisibility(View.VISIBLE);
		onFavoriteChanged(task.listener.pageView);
		getFavoriteButton(task.listener.pageView).setImageResource(R.drawable.ic_shopping_cart);
		getDetail(task.listener.pageView).item.favorited = true;
		getDetail(task.listener.pageView).item.favorites.add(0, result.item);
		// The toggle task raised favoriteCount before posting, so this check counts the new
		// favorite: 7 shows the more link and 6 hides it.
		if (getDetail(task.listener.pageView).item.favoriteCount > 6) {
			getMoreFavoritesView(task.listener.pageView).setVisibility(View.VISIBLE);
		} else {
			getMoreFavoritesView(task.listener.pageView).setVisibility(View.GONE);
		}
		// 最多显示6个
		if (getDetail(task.listener.pageView).item.favorites.size() > 6) {
			// The list just grew by one at the front, so removing the last entry trims 7 back to
			// 6.
			getDetail(task.listener.pageView).item.favorites
					.remove(getDetail(task.listener.pageView).item.favorites.size() - 1);
		}
		WeShopDetailPageView.setFavoriteAdapter(task.listener.pageView,
				new WeShopPicGridAdapter(task.listener.pageView, getDetail(task.listener.pageView).item.favorites));
		getFavoriteGrid(task.listener.pageView).setAdapter(getFavoriteAdapter(task.listener.pageView));
	}
}
