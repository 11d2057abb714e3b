/*
 * Starts order submission from the cart. With a receiver id above 0 it shows the loading dialog
 * and posts a CartSubmitRunnable to the view's handler. With 0 or less it shows a fixed prompt and
 * submits nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopOrderCartView;

public final class CartSubmitClickListener implements View.OnClickListener {

    /**
     * CartSubmitTask and CartSubmitErrorRunnable reach the cart view through CartSubmitRunnable's
     * owner field, which leads here.
     */
    final WeShopOrderCartView cartView;

    public CartSubmitClickListener(WeShopOrderCartView view) {
        cartView = view;
    }

    @Override
    public final void onClick(View view) {
        if (WeShopOrderCartView.getReceiverId(cartView) > 0) {
            WeShopOrderCartView.getLoadingDialog(cartView).show();
            WeShopOrderCartView.getHandler(cartView).post(new CartSubmitRunnable(this));
        } else {
            WeShopOrderCartView.showMessage(cartView, WeShopOrderCartView.getContext(cartView), "请填写收货地址！");
        }
    }

}
