/*
 * Returns the tapped receiver to the activity that started the address list. It puts the row's
 * item as ReceiverInfo into an Intent, sets result 10002 and finishes. The position is fixed when
 * AddressListAdapter binds the row.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client161788.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class AddressSelectClickListener implements View.OnClickListener {
    private AddressListAdapter adapter;
    private int position;

    AddressSelectClickListener(AddressListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.view).show();
        Intent i = new Intent();
        i.putExtra("ReceiverInfo", (Serializable) WeShopReceiverAddressMgtView.getReceiverInfo(this.adapter.view).receivers.get(this.position));
        this.adapter.activity.setResult(10002, i);
        this.adapter.activity.finish();
        WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.view).dismiss();
    }
}
