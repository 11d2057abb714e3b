/*
 * Shows the status message of a refused WsReceiverAdd reply through the add view's showMessage.
 * SaveAddressTask posts it to the view's handler when the add request is refused.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopReceiverAddressAddView;

final class ShowServerErrorRunnable implements Runnable {
    private SaveAddressTask task;
    private ReceiverAddResult httpResponse;

    ShowServerErrorRunnable(SaveAddressTask task, ReceiverAddResult httpResponse) {
        this.task = task;
        this.httpResponse = httpResponse;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.showMessage(this.task.listener.view, WeShopReceiverAddressAddView.getActivity(this.task.listener.view), this.httpResponse.status.message);
    }
}
