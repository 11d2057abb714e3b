package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client161788.view.WeShopReceiverAddressDetailView;

/**
 * Alert for a failed submit, built on the handler's thread.
 */
final class ShowSubmitErrorRunnable implements Runnable {
    private AddressDetailSubmitTask task;
    private ActionResponse response;

    ShowSubmitErrorRunnable(AddressDetailSubmitTask task, ActionResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        // The neutral button's handler receives this runnable.
        new AlertDialog.Builder(WeShopReceiverAddressDetailView.getActivity(this.task.listener.view)).setIcon(2130837662).setTitle(2131165224).setMessage(this.response.message).setNeutralButton(2131165225, new SubmitErrorDismissListener(this)).show();
    }
}
