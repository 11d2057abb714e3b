/*
 * Opens the receiver step when the cart's address area is clicked, with the loading dialog shown
 * meanwhile. With no saved address it starts the first-address form directly. Otherwise a
 * background CartReceiverInfoTask fetches the saved receivers first. Both paths use request code
 * 60234, which CartReceiverResultListener checks.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.view.WeShopOrderCartView;

public final class CartReceiverClickListener implements View.OnClickListener {

    final WeShopOrderCartView cartView;

    public CartReceiverClickListener(WeShopOrderCartView view) {
        cartView = view;
    }

    @Override
    public final void onClick(View view) {
        // Shown before the branch. The direct path dismisses it at once, and the fetch path leaves
        // that to CartReceiverInfoTask.
        WeShopOrderCartView.getLoadingDialog(cartView).show();
        // Without a saved address, open the form for a first address
        if (!WeShopOrderCartView.getCartData(cartView).hasAddress) {
            Intent intent = new Intent(WeShopOrderCartView.getContext(cartView), BaseActivity.class);
            intent.putExtra("IsModify", false);
            intent.putExtra("IsFirst", true);
            ActionItem actionItem = new ActionItem();
            actionItem.type = 211;
            intent.putExtra("ActionItem", actionItem);
            WeShopOrderCartView.getContext(cartView).startActivityForResult(intent, 60234);
            WeShopOrderCartView.getLoadingDialog(cartView).dismiss();
        } else {
            new Thread(new CartReceiverInfoTask(this)).start();
        }
    }
}
