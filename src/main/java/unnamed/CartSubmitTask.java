/*
 * Submits the cart to the server off the main thread and routes the outcome. It first appends the
 * seller comments to the view's extra params and builds the submit URL. After the request it
 * dismisses the loading dialog. It then opens payment or the success screen, or posts a
 * CartSubmitErrorRunnable carrying the server's message or a fallback message.
 */
package unnamed;

import android.content.Intent;

import org.json.JSONObject;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.WeShopPayActivity;
import cn.ralrotra.client161788.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class CartSubmitTask implements Runnable {

    /**
     * CartSubmitErrorRunnable gets its path back to the cart view through this field.
     */
    final CartSubmitRunnable parent;

    CartSubmitTask(CartSubmitRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            // Collect the non-empty seller comments
            for (int i = 0; i < this.parent.owner.cartView.notes.size(); i++) {
                // Empty notes are skipped. Each other note adds one param to the view, e.g. note
                // "fast" on item 12 adds "&sellerComment_12=fast". This must happen before the URL
                // below reads the params back through getParams.
                if (!((CartNote) this.parent.owner.cartView.notes.get(i)).note.equals("")) {
                    WeShopOrderCartView.appendParam(this.parent.owner.cartView, "&sellerComment_"
                            + ((CartNote) this.parent.owner.cartView.notes.get(Integer.valueOf(i))).itemId + "="
                            + URLEncoder.encode(((CartNote) this.parent.owner.cartView.notes.get(Integer.valueOf(i))).note));
                }
            }

            BaseActivity context = WeShopOrderCartView.getContext(this.parent.owner.cartView);
            String cartID = WeShopOrderCartView.getCartId(this.parent.owner.cartView);
            String deliveryNote = WeShopOrderCartView.getDeliveryNote(this.parent.owner.cartView);
            String paymentType = WeShopOrderCartView.getPaymentType(this.parent.owner.cartView);
            long receiverId = WeShopOrderCartView.getReceiverId(this.parent.owner.cartView);
            String orderIdentity = WeShopOrderCartView.getCartData(this.parent.owner.cartView).orderIdentity;
            // Delivery and PayType are URL-encoded, while CartID and OrderIdentity go in as they
            // are. The seller comments follow OrderIdentity, and the common params come last.
            String url = ApiUrlHelper.getBaseUrl(context, "") + "/weshop/order/WsOrderCartSubmit." +
                    ApiUrlHelper.extension + "?CartID=" + cartID + "&Delivery=" + URLEncoder.encode(deliveryNote) + "&PayType=" + URLEncoder.encode(paymentType) +
                    "&ReceiverId=" + receiverId + "&OrderIdentity=" + orderIdentity + WeShopOrderCartView.getParams(this.parent.owner.cartView) + ApiUrlHelper.getCommonParams(context);

            CartSubmitResult cartSubmitResult = new CartSubmitResult(HttpClient.request(context, url, 0, true, false));
            // Dismissed before the branch, so every outcome that doesn't throw leaves the dialog
            // closed. The catch dismisses it too.
            WeShopOrderCartView.getLoadingDialog(this.parent.owner.cartView).dismiss();
            if (cartSubmitResult.response.success) {
                Intent intent = new Intent();
                // The host's result 10009 is set first, with an empty intent. Reusing the variable
                // below does not change the intent already passed to setResult.
                WeShopOrderCartView.getContext(this.parent.owner.cartView).setResult(10009, intent);
                // needPay opens WeShopPayActivity with the TIDs. Otherwise ActionItem type 200003
                // with buyok true opens the host screen. Both use request code 60234.
                if (cartSubmitResult.needPay) {
                    intent = new Intent(WeShopOrderCartView.getContext(this.parent.owner.cartView),
                            WeShopPayActivity.class);
                    intent.putExtra("TIDs", cartSubmitResult.tids);
                    WeShopOrderCartView.getContext(this.parent.owner.cartView).startActivityForResult(intent, 60234);
                } else {
                    intent = new Intent(WeShopOrderCartView.getContext(this.parent.owner.cartView),
                            BaseActivity.class);
                    ActionItem actionItem = new ActionItem();
                    actionItem.type = 200003;
                    intent.putExtra("buyok", true);
                    intent.putExtra("ActionItem", actionItem);
                    WeShopOrderCartView.getContext(this.parent.owner.cartView).startActivityForResult(intent, 60234);
                }
            } else {
                // The server message is shown through the handler. An exception dismisses the
                // dialog and shows server_error the same way.
                WeShopOrderCartView.getHandler(this.parent.owner.cartView).post(
                        new CartSubmitErrorRunnable(this, cartSubmitResult));
            }
        } catch (Exception e) {
            WeShopOrderCartView.getLoadingDialog(this.parent.owner.cartView).dismiss();
            e.printStackTrace();
            // An empty JSON object gives a result whose message is then replaced, so
            // CartSubmitErrorRunnable has the server_error text to show.
            CartSubmitResult cartSubmitResult = new CartSubmitResult(new JSONObject());
            cartSubmitResult.response.message = WeShopOrderCartView.getContext(this.parent.owner.cartView).getString(R.string.server_error);
            WeShopOrderCartView.getHandler(this.parent.owner.cartView).post(new CartSubmitErrorRunnable(this, cartSubmitResult));
        }
    }

}
