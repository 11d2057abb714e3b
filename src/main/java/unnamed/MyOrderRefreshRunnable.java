/*
 * Merges a fetched order page into the list view. It hides the progress view and appends the
 * result's orders to the view's order list. For page 1 it builds and installs a new
 * MyOrderAdapter, while later pages point the existing adapter at the list and notify it. An empty
 * page adds no rows, and the loading flag is cleared in every case.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopMyOrderView;

import java.util.Iterator;

public final class MyOrderRefreshRunnable implements Runnable {
    private WeShopMyOrderView orderView;

    public MyOrderRefreshRunnable(WeShopMyOrderView view) {
        orderView = view;
    }

    @Override
    public final void run() {
        WeShopMyOrderView.getProgressView(orderView).setVisibility(View.GONE);
        if (WeShopMyOrderView.getResult(orderView).orders.size() > 0) {
            Iterator<OrderGroup> iterator = WeShopMyOrderView.getResult(orderView).orders.iterator();
            while (iterator.hasNext()) {
                WeShopMyOrderView.getOrderList(orderView).add(iterator.next());
            }
            // Later pages reuse the existing adapter
            if (WeShopMyOrderView.getPage(orderView) > 1) {
                // e.g. on page 2 the list already holds page 1's rows with the new ones after
                // them. So the same adapter only needs its list field set and a refresh.
                WeShopMyOrderView.getAdapter(orderView).orders = WeShopMyOrderView.getOrderList(orderView);
                WeShopMyOrderView.getAdapter(orderView).notifyDataSetChanged();
            } else {
                // On a reload from MyOrderActivityResultListener the list was cleared just before,
                // so page 1 gets a fresh adapter bound to the list view.
                WeShopMyOrderView.setAdapter(orderView, new MyOrderAdapter(orderView,
                        WeShopMyOrderView.getActivity(orderView),
                        WeShopMyOrderView.getItemCallback(orderView),
                        WeShopMyOrderView.getOrderList(orderView)));
                WeShopMyOrderView.getListView(orderView).setAdapter(WeShopMyOrderView.getAdapter(orderView));
            }
        }
        WeShopMyOrderView.setLoading(orderView, false);
    }

}
