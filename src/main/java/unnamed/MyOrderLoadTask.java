/*
 * Loads one page of orders on a background thread. It marks the view as loading, fetches 20 orders
 * for the configured url and current page, and stores the result in the view. A refused result
 * calls pageRefused and posts MyOrderLoadFailRunnable. Success calls onLoadFinished. An exception
 * clears the loading flag and posts MyOrderLoadErrorRunnable.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopMyOrderView;

public final class MyOrderLoadTask implements Runnable {

    final WeShopMyOrderView orderView;

    public MyOrderLoadTask(WeShopMyOrderView view) {
        orderView = view;
    }

    @Override
    public final void run() {
        WeShopMyOrderView.setLoading(orderView, true);
        try {
            // Stored before the success check, because MyOrderLoadFailRunnable reads the message
            // back from the view.
            WeShopMyOrderView.setResult(orderView, ApiClient.fetchOrders(WeShopMyOrderView.getActivity(orderView),
                    WeShopMyOrderView.getActivity(orderView).config.url, 20, WeShopMyOrderView.getPage(orderView)));
            if (!WeShopMyOrderView.getResult(orderView).response.success) {
                WeShopMyOrderView.pageRefused(orderView);
                WeShopMyOrderView.getHandler(orderView).post(new MyOrderLoadFailRunnable(this));
                return;
            } else {
                WeShopMyOrderView.onLoadFinished(orderView);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeShopMyOrderView.setLoading(orderView, false);
            WeShopMyOrderView.getHandler(orderView).post(new MyOrderLoadErrorRunnable(this, e));
        }
    }

}
