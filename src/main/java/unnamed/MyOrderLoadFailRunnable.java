/*
 * Shows the server's message for a refused order page. The result is read from the view when this
 * runs, not when it was posted.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopMyOrderView;

final class MyOrderLoadFailRunnable implements Runnable {

    private MyOrderLoadTask task;

    MyOrderLoadFailRunnable(MyOrderLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        WeShopMyOrderView.showMessage(task.orderView, WeShopMyOrderView.getActivity(task.orderView),
                WeShopMyOrderView.getResult(task.orderView).response.message);
    }

}
