/*
 * Applies a freight reply on the cart view's handler thread. On success it writes each item's
 * freight label and value into the matching group row and refreshes the adapter. It then rebuilds
 * the freight part of the total and shows it to two decimals. On failure it shows the server's
 * message instead.
 */
package unnamed;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopOrderCartView;

import java.util.ArrayList;

final class CartFreightUpdateRunnable implements Runnable {

    private CartFreightTask parent;
    private FreightResult result;

    CartFreightUpdateRunnable(CartFreightTask parent, FreightResult freightResult) {
        this.parent = parent;
        this.result = freightResult;
    }

    @Override
    public final void run() {
        if (this.result.response.success) {
            // Put the freight of each item into the first entry of its cart group
            for (int i = 0; i < this.parent.parent.cartView.groups.size(); i++) {
                // Each group must hold at least one entry. Only that first entry, cast to
                // ItemHolder, is matched by itemId against every freight item.
                ItemHolder itemHolder = (ItemHolder) ((ArrayList) this.parent.parent.cartView.groups.get(i)).get(0);
                for (int j = 0; j < this.result.items.size(); j++) {
                    if (itemHolder.itemId == ((FreightItem) this.result.items.get(j)).itemId) {
                        switch (((FreightItem) this.result.items.get(j)).price.code) {
                            // Codes 0 and -1 use the calculate_freight_later text as the label and
                            // the server text as the value. Code 1 uses the server text and the
                            // formatted amount. Any other code leaves the row as it was.
                            case 0:
                            case -1:
                                itemHolder.label = WeShopOrderCartView.getContext(this.parent.parent.cartView).getResources().getString(
                                        R.string.calculate_freight_later);
                                itemHolder.value = ((FreightItem) this.result.items.get(j)).price.text;
                                break;
                            case 1:
                                itemHolder.label = (((FreightItem) this.result.items.get(j)).price.text);
                                itemHolder.value = (((FreightItem) this.result.items.get(j)).price.amount.format());
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            // The rows were changed in place, so the adapter must be told before the list redraws
            // them.
            this.parent.parent.callback.notifyDataSetChanged();
            WeShopOrderCartView.setGoodsList(this.parent.parent.cartView, WeShopOrderCartView.getGoodsList(this.parent.parent.cartView));
            // The freight of the receiver before is taken off before this one's is added.
            WeShopOrderCartView.clearFreight(this.parent.parent.cartView);
            // Only codes above 0 count toward the total. So code 1 and any higher code add their
            // amount, while 0 and -1 add nothing.
            for (int i = 0; i < this.result.items.size(); i++) {
                ItemPrice itemPrice = ((FreightItem) this.result.items.get(i)).price;
                if (itemPrice.code <= 0) {
                    continue;
                }
                // A null amount, a null value or an empty value is skipped. Any other value must
                // parse as a double.
                if ((itemPrice.amount != null) && (itemPrice.amount.value != null)
                        && (!itemPrice.amount.value.equals(""))) {
                    WeShopOrderCartView.addToTotal(this.parent.parent.cartView, Double.parseDouble(itemPrice.amount.value));
                }
            }
            // e.g. a total of 12.5 shows as the price prefix followed by "12.50".
            WeShopOrderCartView.getTotalPriceView(this.parent.parent.cartView).setText(
                    WeShopOrderCartView.getPricePrefix(this.parent.parent.cartView)
                            + String.format("%.2f", (WeShopOrderCartView.getTotal(this.parent.parent.cartView))));
        } else {
            WeShopOrderCartView.showMessage(this.parent.parent.cartView, WeShopOrderCartView.getContext(this.parent.parent.cartView), this.result.response.message);
        }
    }

}
