package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopOrderCartView;

/**
 * Applies the receiver returned by the address form and triggers a freight recalculation when the
 * receiver changes.
 */
public final class CartReceiverResultListener implements ActivityResultCallback {

    final WeShopOrderCartView cartView;
    final ReceiverHolder callback;

    public CartReceiverResultListener(WeShopOrderCartView view, ReceiverHolder receiverHolder) {
        this.cartView = view;
        this.callback = receiverHolder;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 60234 with result 10002 or 10003 is handled. Other results leave the cart
        // as it is.
        if ((requestCode == 60234) && ((resultCode == 10002) || (resultCode == 10003))) {
            ReceiverInfoData receiverInfoData = (ReceiverInfoData) data.getSerializableExtra("ReceiverInfo");
            if (receiverInfoData != null) {
                WeShopOrderCartView.getReceiverNameView(this.cartView).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getReceiverAddressView(this.cartView).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getPlaceholderView(this.cartView).setVisibility(View.GONE);
                String str = WeShopOrderCartView.getContext(this.cartView).getResources().getString(R.string.shou_huo);
                // The mobile number is preferred over the telephone. When both are empty, the name
                // line keeps its previous text. Both fields must be non-null for equals.
                if (!receiverInfoData.mobile.equals("")) {
                    WeShopOrderCartView.getReceiverNameView(this.cartView).setText(
                            str + " " + receiverInfoData.name + "  " + receiverInfoData.mobile);
                } else if (!receiverInfoData.telephone.equals("")) {
                    WeShopOrderCartView.getReceiverNameView(this.cartView).setText(
                            str + " " + receiverInfoData.name + "  " + receiverInfoData.telephone);
                }
                WeShopOrderCartView.getReceiverAddressView(this.cartView).setText(receiverInfoData.address);
                // Set before the freight thread starts, so the task reads this receiver's id.
                WeShopOrderCartView.setReceiverId(this.cartView, receiverInfoData.id);
                // Recalculate the freight only when the receiver changed
                if (WeShopOrderCartView.getSavedReceiverId(this.cartView) != receiverInfoData.id) {
                    WeShopOrderCartView.setSavedReceiverId(this.cartView, receiverInfoData.id);
                    new Thread(new CartFreightTask(this, receiverInfoData)).start();
                }
            }
        }
    }

}
