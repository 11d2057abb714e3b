package unnamed;

import android.view.View;

/** A cell of a goods row (left or right): opens its item. */
final class ShopGridItemClickListener implements View.OnClickListener {
    private ShopGridAdapter adapter;
    private ShopItem item;

    ShopGridItemClickListener(ShopGridAdapter adapter, ShopItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ActionDispatcher.dispatch(adapter.activity, item.action, null);
    }
}
