/*
 * Shows the message of an exception caught by MyOrderLoadTask. It runs through the order view's
 * handler, so the message appears on that handler's thread and not on the loader thread.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopMyOrderView;

final class MyOrderLoadErrorRunnable implements Runnable {

    private MyOrderLoadTask task;
    private Exception exception;

    MyOrderLoadErrorRunnable(MyOrderLoadTask task, Exception e) {
        this.task = task;
        this.exception = e;
    }

    @Override
    public final void run() {
        WeShopMyOrderView.showMessage(task.orderView, WeShopMyOrderView.getActivity(task.orderView),
                exception.getMessage());
    }

}
