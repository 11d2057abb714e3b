/*
 * Runs off the main thread and asks the server for the cart's freight after a receiver is picked.
 * It then posts the parsed reply to the cart view's handler, so CartFreightUpdateRunnable applies
 * it on that handler's thread.
 */
package unnamed;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.view.WeShopOrderCartView;

final class CartFreightTask implements Runnable {

    /**
     * CartFreightUpdateRunnable reads this to reach the cart view and the adapter it refreshes.
     */
    final CartReceiverResultListener parent;
    private ReceiverInfoData receiver;

    CartFreightTask(CartReceiverResultListener parent, ReceiverInfoData receiver) {
        this.parent = parent;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        try {
            BaseActivity context = WeShopOrderCartView.getContext(this.parent.cartView);
            String cartID = WeShopOrderCartView.getCartId(this.parent.cartView);
            // The city comes from the newly picked receiver. The receiverId is read back from the
            // view, which CartReceiverResultListener sets before it starts this task.
            int cityId = this.receiver.cityId;
            long receiverId = WeShopOrderCartView.getReceiverId(this.parent.cartView);

            // e.g. cart C1, city 5 and receiver 9 give base +
            // "/weshop/order/WsOrderCartYunfeiCalculator.<ext>?&cartId=C1&cityId=5&receiverId=9",
            // followed by the common params.
            String url = ApiUrlHelper.getBaseUrl(context, "") +
                    "/weshop/order/WsOrderCartYunfeiCalculator." + ApiUrlHelper.extension +
                    "?&cartId=" + cartID + "&cityId=" + cityId + "&receiverId=" +
                    receiverId + ApiUrlHelper.getCommonParams(context);
            FreightResult freightResult = new FreightResult(HttpClient.request(context, url, 0, true, false));
            WeShopOrderCartView.getHandler(this.parent.cartView).post(new CartFreightUpdateRunnable(this,
                    freightResult));
        } catch (Exception e) {
            // A failed request or parse posts nothing, so the freight rows and the total stay as
            // they were.
            e.printStackTrace();
        }
    }

}
