/*
 * Shows the message of a refused modifyReceiver response from the detail screen's submit. The
 * alert carries the app icon, the dialog title and an OK button handled by
 * SubmitErrorDismissListener. AddressDetailSubmitTask posts it to the view's handler.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopReceiverAddressDetailView;

final class ShowSubmitErrorRunnable implements Runnable {
    private AddressDetailSubmitTask task;
    private ActionResponse response;

    ShowSubmitErrorRunnable(AddressDetailSubmitTask task, ActionResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(WeShopReceiverAddressDetailView.getActivity(this.task.listener.view)).setIcon(R.drawable.icon).setTitle(R.string.dialog_title).setMessage(this.response.message).setNeutralButton(R.string.dialog_ok, new SubmitErrorDismissListener(this)).show();
    }
}
