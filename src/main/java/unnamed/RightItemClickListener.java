package unnamed;

import android.view.View;

/** The right cell of a goods row: opens its item. */
final class RightItemClickListener implements View.OnClickListener {
    private ShopGridAdapter adapter;
    private ShopItem item;

    RightItemClickListener(ShopGridAdapter adapter, ShopItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ActionDispatcher.dispatch(adapter.activity, item.action, null);
    }
}
