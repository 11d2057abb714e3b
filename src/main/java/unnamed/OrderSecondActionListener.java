/*
 * Opens a yes/no dialog that names the order's second action; yes hands over to
 * OrderLinkConfirmListener, built with this listener so it can reach the adapter and group, and no
 * only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client161788.R;

/** The second button of an order: asks first, then OrderLinkConfirmListener runs the second action. */
public final class OrderSecondActionListener implements View.OnClickListener {

    final MyOrderAdapter adapter;
    final OrderGroup group;

    public OrderSecondActionListener(MyOrderAdapter adapter, OrderGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        // The group must hold at least two actions; the title of the one at index 1 fills the
        // order_action_confirm text.
        new AlertDialog.Builder(adapter.activity).setTitle(R.string.dialog_title)
                .setMessage(adapter.activity.getString(R.string.order_action_confirm, ((ActionItem) group.actions.get(1)).title))
                .setPositiveButton(R.string.alert_yes, new OrderLinkConfirmListener(this))
                .setNegativeButton(R.string.alert_no, null).show();
    }
}
