/*
 * Takes the result of the receiver screens started with request code 60234 and shows the chosen
 * receiver in the cart header. When the receiver has changed, it starts a CartFreightTask on a new
 * thread to recalculate the freight. CartFreightTask and CartFreightUpdateRunnable read its cart
 * view and adapter fields.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopOrderCartView;

public final class CartReceiverResultListener implements ActivityResultCallback {

    final WeShopOrderCartView cartView;
    final OrderCartShopAdapter callback;

    public CartReceiverResultListener(WeShopOrderCartView view, OrderCartShopAdapter shopAdapter) {
        this.cartView = view;
        this.callback = shopAdapter;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result codes 10002 and 10003 are handled. For those codes data must be non-null,
        // and a null ReceiverInfo extra is ignored.
        if ((requestCode == 60234) && ((resultCode == 10002) || (resultCode == 10003))) {
            ReceiverInfoData receiverInfoData = (ReceiverInfoData) data.getSerializableExtra("ReceiverInfo");
            if (receiverInfoData != null) {
                WeShopOrderCartView.getReceiverNameView(this.cartView).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getReceiverAddressView(this.cartView).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getPlaceholderView(this.cartView).setVisibility(View.GONE);
                String str = WeShopOrderCartView.getContext(this.cartView).getResources().getString(R.string.shou_huo);
                // The mobile number wins over the phone number. Both must be non-null, and if both
                // are empty the name line keeps its earlier text.
                if (!receiverInfoData.mobileNumber.equals("")) {
                    WeShopOrderCartView.getReceiverNameView(this.cartView).setText(
                            str + " " + receiverInfoData.receiverName + "  " + receiverInfoData.mobileNumber);
                } else if (!receiverInfoData.phoneNumber.equals("")) {
                    WeShopOrderCartView.getReceiverNameView(this.cartView).setText(
                            str + " " + receiverInfoData.receiverName + "  " + receiverInfoData.phoneNumber);
                }
                WeShopOrderCartView.getReceiverAddressView(this.cartView).setText(receiverInfoData.fullAddress);
                // Set before the freight thread starts, because CartFreightTask reads the receiver
                // id from the view.
                WeShopOrderCartView.setReceiverId(this.cartView, receiverInfoData.receiverId);
                // Recalculate the freight only when the receiver changed
                if (WeShopOrderCartView.getSavedReceiverId(this.cartView) != receiverInfoData.receiverId) {
                    // e.g. with saved id 7, picking 7 again does nothing. Picking 9 stores 9
                    // before the task starts, so another result for 9 while it runs starts no
                    // second request.
                    WeShopOrderCartView.setSavedReceiverId(this.cartView, receiverInfoData.receiverId);
                    new Thread(new CartFreightTask(this, receiverInfoData)).start();
                }
            }
        }
    }

}
