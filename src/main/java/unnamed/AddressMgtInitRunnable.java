/*
 * Sets up the address list screen. The add button gets an AddNewAddressClickListener holding this
 * runnable, and the list view gets an AddressListAdapter over the view and its activity.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopReceiverAddressMgtView;

public final class AddressMgtInitRunnable implements Runnable {
    final WeShopReceiverAddressMgtView view;

    public AddressMgtInitRunnable(WeShopReceiverAddressMgtView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressMgtView.getAddButton(this.view).setOnClickListener(new AddNewAddressClickListener(this));
        WeShopReceiverAddressMgtView.getListView(this.view).setAdapter(new AddressListAdapter(this.view, WeShopReceiverAddressMgtView.getActivity(this.view)));
    }
}
