/*
 * Fetches the user's receivers on a background thread. It then starts the host screen with
 * ActionItem type 210 and the fetched list as the ReceiverInfo extra, under request code 60234, so
 * CartReceiverResultListener handles the pick.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.view.WeShopOrderCartView;

final class CartReceiverInfoTask implements Runnable {

    private CartReceiverClickListener parent;

    CartReceiverInfoTask(CartReceiverClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            ReceiverInfo receiverInfo = ApiClient.getReceivers(WeShopOrderCartView.getContext(this.parent.cartView));
            Intent intent = new Intent(WeShopOrderCartView.getContext(this.parent.cartView), BaseActivity.class);
            ActionItem actionItem = new ActionItem();
            actionItem.type = 210;
            intent.putExtra("ReceiverInfo", receiverInfo);
            intent.putExtra("ActionItem", actionItem);
            WeShopOrderCartView.getContext(this.parent.cartView).startActivityForResult(intent, 60234);
            // The loading dialog from CartReceiverClickListener is dismissed on success and again
            // in the catch, so a failed fetch never leaves it showing. A failure starts no screen.
            WeShopOrderCartView.getLoadingDialog(this.parent.cartView).dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            WeShopOrderCartView.getLoadingDialog(this.parent.cartView).dismiss();
        }
    }
}
