/*
 * Sends the detail screen's receiver to ApiClient.modifyReceiver off the UI thread, after marking
 * it as the default. On success it sets result 10003 and finishes the activity. On a refusal it
 * posts ShowSubmitErrorRunnable to the view's handler. The progress dialog is dismissed on each
 * path, including an exception.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client161788.view.WeShopReceiverAddressDetailView;

final class AddressDetailSubmitTask implements Runnable {
    final AddressDetailSubmitListener listener;

    AddressDetailSubmitTask(AddressDetailSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The flag is set on the ReceiverInfo object held by the view, so it stays true there even
        // when the request fails.
        WeShopReceiverAddressDetailView.getReceiverInfo(this.listener.view).isDefault = true;
        try {
            ActionResponse resp = ApiClient.modifyReceiver(WeShopReceiverAddressDetailView.getActivity(this.listener.view), WeShopReceiverAddressDetailView.getReceiverInfo(this.listener.view));
            if (resp.success) {
                Intent i = new Intent();
                WeShopReceiverAddressDetailView.getActivity(this.listener.view).setResult(10003, i);
                WeShopReceiverAddressDetailView.getActivity(this.listener.view).finish();
            } else {
                WeShopReceiverAddressDetailView.getHandler(this.listener.view).post(new ShowSubmitErrorRunnable(this, resp));
            }
            WeShopReceiverAddressDetailView.getProgressDialog(this.listener.view).dismiss();
        } catch (Exception e) {
            WeShopReceiverAddressDetailView.getProgressDialog(this.listener.view).dismiss();
            e.printStackTrace();
        }
    }
}
