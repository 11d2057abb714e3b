/*
 * Handles the submit button of the receiver detail screen. It shows the view's progress dialog and
 * runs AddressDetailSubmitTask on a new thread, which reads the view through this listener's
 * field.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopReceiverAddressDetailView;

public final class AddressDetailSubmitListener implements View.OnClickListener {
    final WeShopReceiverAddressDetailView view;

    public AddressDetailSubmitListener(WeShopReceiverAddressDetailView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        WeShopReceiverAddressDetailView.getProgressDialog(this.view).show();
        new Thread(new AddressDetailSubmitTask(this)).start();
    }
}
