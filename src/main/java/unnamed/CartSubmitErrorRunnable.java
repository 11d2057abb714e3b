/*
 * Shows a failed submission's message on the cart view's handler thread. It reaches the view
 * through CartSubmitTask, that task's CartSubmitRunnable and the runnable's owner listener, and
 * reads the text from the result it was given.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopOrderCartView;

final class CartSubmitErrorRunnable implements Runnable {

    private CartSubmitTask parent;
    private CartSubmitResult result;

    CartSubmitErrorRunnable(CartSubmitTask parent, CartSubmitResult cartSubmitResult) {
        this.parent = parent;
        this.result = cartSubmitResult;
    }

    @Override
    public final void run() {
        WeShopOrderCartView
                .showMessage(this.parent.parent.owner.cartView, WeShopOrderCartView.getContext(this.parent.parent.owner.cartView),
                        this.result.response.message);
    }

}
