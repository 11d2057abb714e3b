package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopMyOrderView;

/** The first button of an order: runs its first action; the list hears the result. */
public final class OrderFirstActionListener implements View.OnClickListener {

    final MyOrderAdapter adapter;
    final OrderGroup group;

    public OrderFirstActionListener(MyOrderAdapter adapter, OrderGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        ActionDispatcher.dispatch(adapter.activity, (ActionItem) group.actions.get(0),
                WeShopMyOrderView.getOrderCallback(adapter.view), null, null);
    }
}
