/*
 * Opens BaseActivity to edit one row of the address list, passing that row's receiver and an
 * ActionItem of type 200004 under request code 60234. AddressListAdapter creates a new instance on
 * each bind, so the position refers to the row's current item.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class AddressEditClickListener implements View.OnClickListener {
    private AddressListAdapter adapter;
    private int position;

    AddressEditClickListener(AddressListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.view).show();
        Intent i = new Intent(this.adapter.activity, BaseActivity.class);
        // The element is read from the list at click time. The cast selects putExtra's
        // Serializable overload.
        i.putExtra("ReceiverInfo", (Serializable) WeShopReceiverAddressMgtView.getReceiverInfo(this.adapter.view).receivers.get(this.position));
        ActionItem item = new ActionItem();
        item.type = 200004;
        i.putExtra("ActionItem", item);
        this.adapter.activity.startActivityForResult(i, 60234);
        WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.view).dismiss();
    }
}
