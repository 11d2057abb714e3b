/*
 * Reloads the order list when a returning screen reports result code 60235, whatever the request
 * code. The old rows are cleared and the page is reset to 1 before the refresh task runs on a new
 * thread. Clearing comes first because MyOrderRefreshRunnable appends fetched orders to that list.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client161788.view.WeShopMyOrderView;

public final class MyOrderActivityResultListener implements ActivityResultCallback {
    private WeShopMyOrderView orderView;

    public MyOrderActivityResultListener(WeShopMyOrderView view) {
        orderView = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reload the order list from the first page
        if (resultCode == 60235) {
            WeShopMyOrderView.getOrderList(orderView).clear();
            WeShopMyOrderView.setPage(orderView, 1);
            new Thread(WeShopMyOrderView.getRefreshTask(orderView)).start();
        }
    }

}
