/*
 * Closes the dialog its button belongs to; the order view passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client161788.view.WeShopMyOrderView;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public DialogDismissListener(WeShopMyOrderView view) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
