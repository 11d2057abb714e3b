/*
 * Backs a list with one row per shop group of the checkout view: getCount and getItem read the
 * view's groups list, and each row is built new from the group and the shop name at the same
 * position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client161788.view.WeShopOrderCartView;

/** The shop groups of the checkout: the shop's name, its goods and its freight line. */
public final class OrderCartShopAdapter extends BaseAdapter {

    private WeShopOrderCartView view;

    public OrderCartShopAdapter(WeShopOrderCartView view) {
        this.view = view;
    }

    @Override
    public int getCount() {
        // groups and shopNames are read by the same position, so the two lists must keep the same
        // length and order.
        return view.groups.size();
    }

    @Override
    public Object getItem(int position) {
        return view.groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArrayList group = (ArrayList) view.groups.get(position);
        // convertView is never reused; every call builds a new vertical layout.
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView shop = new TextView(parent.getContext());
        shop.setText((String) view.shopNames.get(position));
        layout.addView(shop);
        // The loop starts at 1 and wraps with the modulo, so the group's first line is shown last:
        // for three lines the order is 1, 2, 0. An empty group shows only the shop name, because
        // the loop does not run.
        for (int i = 1; i <= group.size(); i++) {
            // Every element of a group must be an ItemHolder, or the cast throws.
            ItemHolder line = (ItemHolder) group.get(i % group.size());
            TextView text = new TextView(parent.getContext());
            text.setText(line.label + "  " + line.value);
            layout.addView(text);
        }
        return layout;
    }
}
