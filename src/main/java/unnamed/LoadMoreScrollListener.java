/*
 * Pages the latest-message list forward when the user scrolls to its end.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopMessageLastListView;

public final class LoadMoreScrollListener implements ScrollListener {
	private WeShopMessageLastListView listView;

	public LoadMoreScrollListener(WeShopMessageLastListView weShopMessageLastListView) {
		this.listView = weShopMessageLastListView;
	}

	@Override
	public final void onScroll(int first, int curr, int total) {
		// Fires only when all of these hold: the rows overflow the screen, the last row is
		// visible, more pages remain and no load is running. For example, first 15 plus 5 visible
		// equals a total of 20.
		if (curr < total && first + curr == total
				&& WeShopMessageLastListView.getPageIndex(this.listView) < WeShopMessageLastListView.getPageCount(this.listView)
				&& !WeShopMessageLastListView.isLoading(this.listView)) {
			WeShopMessageLastListView.nextPage(this.listView);
			WeShopMessageLastListView.getFooter(this.listView).setVisibility(View.VISIBLE);
			new Thread(WeShopMessageLastListView.getLoader(this.listView)).start();
		}
	}
}
