/*
 * Starts the screen for entering a new receiver address when the add button of the address list is
 * pressed. AddressMgtInitRunnable attaches it, and this listener reaches the list view through
 * that runnable's view field. BaseActivity is opened with IsModify and IsFirst both false and an
 * ActionItem of type 211. The reply returns under request code 60234, which
 * AddressMgtResultCallback checks before it reloads.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.view.WeShopReceiverAddressMgtView;

final class AddNewAddressClickListener implements View.OnClickListener {
    private AddressMgtInitRunnable initRunnable;

    AddNewAddressClickListener(AddressMgtInitRunnable initRunnable) {
        this.initRunnable = initRunnable;
    }

    @Override
    public final void onClick(View v) {
        WeShopReceiverAddressMgtView.getProgressDialog(this.initRunnable.view).show();
        Intent i = new Intent(WeShopReceiverAddressMgtView.getActivity(this.initRunnable.view), BaseActivity.class);
        ActionItem item = new ActionItem();
        item.type = 211;
        i.putExtra("IsModify", false);
        i.putExtra("IsFirst", false);
        i.putExtra("ActionItem", item);
        WeShopReceiverAddressMgtView.getActivity(this.initRunnable.view).startActivityForResult(i, 60234);
        WeShopReceiverAddressMgtView.getProgressDialog(this.initRunnable.view).dismiss();
    }
}
