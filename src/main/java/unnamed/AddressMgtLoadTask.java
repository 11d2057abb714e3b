/*
 * Fetches the receiver list through ApiClient.getReceivers and puts it on the address list screen.
 * A refused status shows an alert with the server's message. A success with receivers stores the
 * info in the view and refreshes the list. A success without receivers changes nothing, so any
 * earlier list stays as it was.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopReceiverAddressMgtView;

public final class AddressMgtLoadTask implements Runnable {
    private WeShopReceiverAddressMgtView view;

    public AddressMgtLoadTask(WeShopReceiverAddressMgtView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            ReceiverInfo info = ApiClient.getReceivers((Context) WeShopReceiverAddressMgtView.getActivity(this.view));
            if (!info.status.success) {
                new AlertDialog.Builder(WeShopReceiverAddressMgtView.getActivity(this.view)).setIcon(R.drawable.icon).setTitle(R.string.dialog_title).setMessage(info.status.message).setNeutralButton(R.string.dialog_ok, new AddressMgtErrorDismissListener(this)).show();
            } else if (info.hasReceivers) {
                WeShopReceiverAddressMgtView.setReceiverInfo(this.view, info);
                WeShopReceiverAddressMgtView.refreshList(this.view);
            }
        } catch (Exception e) {
            // An exception is printed and shown in the same alert as a refusal.
            e.printStackTrace();
            // Here the message is the app's server_error string, not text from a response.
            new AlertDialog.Builder(WeShopReceiverAddressMgtView.getActivity(this.view)).setIcon(R.drawable.icon).setTitle(R.string.dialog_title).setMessage(WeShopReceiverAddressMgtView.getActivity(this.view).getString(R.string.server_error)).setNeutralButton(R.string.dialog_ok, new AddressMgtErrorDismissListener(this)).show();
        }
    }
}
