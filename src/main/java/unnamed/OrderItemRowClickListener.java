package unnamed;

import android.view.View;

/** Opens the goods that an order row shows (the group's first item). */
public final class OrderItemRowClickListener implements View.OnClickListener {

    private MyOrderAdapter adapter;
    private OrderGroup group;

    public OrderItemRowClickListener(MyOrderAdapter adapter, OrderGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        ActionItem action = ((OrderItem) group.items.get(0)).action;
        if (action != null) {
            ActionDispatcher.dispatch(adapter.activity, action, null);
        }
    }
}
