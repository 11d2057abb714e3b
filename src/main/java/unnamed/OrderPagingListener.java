/*
 * Loads the next page of orders when the list is scrolled to its end. This happens only when the
 * list is longer than the screen and the first visible index differs from the last one stored on
 * the order view. Then, if pages remain and no load is running, the page index is advanced, the
 * progress view is shown and the view's load runnable starts on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopMyOrderView;

public final class OrderPagingListener implements ScrollListener {
	private WeShopMyOrderView orderView;
	
	public OrderPagingListener(WeShopMyOrderView orderView) {
		super();
		this.orderView = orderView;
	}	

	@Override
	public final void onScroll(int firstVisible, int visibleCount, int totalCount) {	
		// With 20 rows and 8 visible from index 12: 12 + 8 = 20, so this fires. Storing 12 stops
		// later scroll events at the same spot from loading again.
		if(visibleCount < totalCount && firstVisible + visibleCount == totalCount && firstVisible != WeShopMyOrderView.getLastFirstIndex(orderView)){
			//Reset last first index
			WeShopMyOrderView.setLastFirstIndex(orderView, firstVisible);
			if(WeShopMyOrderView.getPageIndex(orderView) < WeShopMyOrderView.getPageCount(orderView)  && !WeShopMyOrderView.isLoading(orderView)) {
				WeShopMyOrderView.incrementPageIndex(orderView);
				WeShopMyOrderView.getProgressView(orderView).setVisibility(View.VISIBLE);
				new Thread(WeShopMyOrderView.getLoadRunnable(orderView)).start();
			}
		}		
	}

	
}
