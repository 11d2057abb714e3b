/*
 * Opens BaseActivity to edit the receiver shown on the detail screen, under request code 60234. It
 * passes IsModify true, the current ReceiverInfo and an ActionItem of type 213.
 * AddressDetailResultCallback reads the reply, which SaveAddressTask's modify path sends as 10001
 * with the updated ReceiverInfo.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.view.WeShopReceiverAddressDetailView;

public final class AddressDetailEditListener implements View.OnClickListener {
    private WeShopReceiverAddressDetailView view;

    public AddressDetailEditListener(WeShopReceiverAddressDetailView v) {
        this.view = v;
    }

    @Override
    public final void onClick(View v) {
        WeShopReceiverAddressDetailView.getProgressDialog(this.view).show();
        Intent i = new Intent(WeShopReceiverAddressDetailView.getActivity(this.view), BaseActivity.class);
        i.putExtra("IsModify", true);
        i.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverInfo(this.view));
        ActionItem item = new ActionItem();
        item.type = 213;
        i.putExtra("ActionItem", item);
        WeShopReceiverAddressDetailView.getActivity(this.view).startActivityForResult(i, 60234);
        WeShopReceiverAddressDetailView.getProgressDialog(this.view).dismiss();
    }
}
