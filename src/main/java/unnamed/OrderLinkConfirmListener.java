/*
 * Completes the URLs of an order group's actions, then dispatches the second action with the order
 * view's callback. Parameters are added only when missing: itemid and OID, taken from the group's
 * first item, go on the second action's URL, and toUID goes on the first action's URL.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client161788.view.WeShopMyOrderView;

final class OrderLinkConfirmListener implements DialogInterface.OnClickListener {

    private OrderSecondActionListener holder;

    OrderLinkConfirmListener(OrderSecondActionListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Add the missing query parameters before starting the action
        if (((ActionItem) holder.group.actions.get(1)).url.indexOf("itemid") < 0) {
            ActionItem actionItem = (ActionItem) holder.group.actions.get(1);
            actionItem.url = (actionItem.url + "&itemid="
                    + ((OrderItem) holder.group.items.get(0)).itemId);
        }
        if (((ActionItem) holder.group.actions.get(1)).url.indexOf("OID") < 0) {
            ActionItem actionItem = (ActionItem) holder.group.actions.get(1);
            actionItem.url = (actionItem.url + "&OID="
                    + ((OrderItem) holder.group.items.get(0)).orderId);
        }
        // The first action's URL is edited in place too, so a later dispatch of that action also
        // carries toUID.
        if (((ActionItem) holder.group.actions.get(0)).url.indexOf("toUID") < 0) {
            ActionItem actionItem = (ActionItem) holder.group.actions.get(0);
            actionItem.url = (actionItem.url + "&toUID=" + holder.group.toUid);
        }
        ((ActionItem) holder.group.actions.get(1)).clicked = true;
        // The URLs are changed on the group itself, so the added params stay there for later taps
        // and are not appended twice.
        ActionDispatcher.dispatch(holder.adapter.activity, (ActionItem) holder.group.actions.get(1),
                WeShopMyOrderView.getOrderCallback(holder.adapter.view), null, null);
    }

}
