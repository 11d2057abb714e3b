/*
 * A dialog button listener that does nothing on click and ignores the view passed to its
 * constructor.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client161788.view.WeShopReceiverAddressAddView;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener(WeShopReceiverAddressAddView v) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
