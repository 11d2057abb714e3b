package unnamed;

import cn.ralrotra.client161788.view.WeShopReceiverAddressAddView;

/**
 * Shows the message of a failed modifyReceiver response, or of a failed save request.
 */
final class ShowLocalErrorRunnable implements Runnable {
    private SaveAddressTask task;
    private ActionResponse response;

    ShowLocalErrorRunnable(SaveAddressTask task, ActionResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        // Posted through the handler by SaveAddressTask's modify path and its exception path.
        WeShopReceiverAddressAddView.showMessage(this.task.listener.view, WeShopReceiverAddressAddView.getActivity(this.task.listener.view), this.response.message);
    }
}
