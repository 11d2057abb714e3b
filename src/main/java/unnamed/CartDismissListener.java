/*
 * Closes whichever dialog its button belongs to; the cart view given to the constructor is neither
 * kept nor used.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client161788.view.WeShopOrderCartView;

public final class CartDismissListener implements DialogInterface.OnClickListener {


    public CartDismissListener(WeShopOrderCartView view) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
