/*
 * Handles a click in the cart view by passing the cart data's receiverId field and the cart's host
 * context to ActionDispatcher.dispatch, with null as the last argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopOrderCartView;

public final class CartAddressClickListener implements View.OnClickListener {

    private WeShopOrderCartView cartView;

    public CartAddressClickListener(WeShopOrderCartView view) {
        cartView = view;
    }

    @Override
    public final void onClick(View view) {
        ActionDispatcher.dispatch(WeShopOrderCartView.getContext(cartView),
                WeShopOrderCartView.getCartData(cartView).receiverId, null);
    }

}
