/*
 * Binds the order list. Each row shows one order group's title, shop, price and item count, the
 * first item's image and name, and up to two action buttons, all with click listeners that carry
 * the group. The orders list is also handed to the base adapter. For later pages
 * MyOrderRefreshRunnable replaces this field and calls notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class MyOrderAdapter extends BaseListAdapter {

    final WeShopMyOrderView view;
    /**
     * Positions index straight into this list, so getCount, getItem and getItemView always read
     * the same list.
     */
    ArrayList orders = new ArrayList();
    BaseActivity activity;
    private LayoutInflater inflater;

    public MyOrderAdapter(WeShopMyOrderView view, BaseActivity activity, ItemCallback itemCallback,
                          ArrayList orders) {
        super(activity, itemCallback, orders);
        this.view = view;
        this.activity = activity;
        // Context.LAYOUT_INFLATER_SERVICE is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.orders = orders;
    }

    @Override
    public final int getCount() {
        return this.orders.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.orders.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place in the list, not the
        // order it shows.
        return position;
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        OrderGroup group = (OrderGroup) this.orders.get(position);
        // Groups that are null, have status at or below 0, or have no items are not bound. They
        // get an empty row, which carries no holder and so is never reused for an order.
        if (group == null) {
            return new View(this.activity);
        }
        if ((group.status <= 0) || (group.items == null) || (group.items.size() <= 0)) {
            return new View(this.activity);
        }
        OrderItemViewHolder holder;
        // A reused row is rebound in full below, so every text, visibility and listener must be
        // set on each call.
        if ((convertView != null) && (convertView.getTag() != null)) {
            holder = (OrderItemViewHolder) convertView.getTag();
        } else {
            holder = new OrderItemViewHolder(view);
            convertView = this.inflater.inflate(R.layout.template_order_item, null);
            holder.titleView = ((TextView) convertView.findViewById(R.id.order_time));
            holder.imageView = ((ImageView) convertView.findViewById(R.id.good_image));
            holder.nameView = ((TextView) convertView.findViewById(R.id.shop_name));
            holder.subtitleView = ((TextView) convertView.findViewById(R.id.good_name));
            holder.infoView = ((TextView) convertView.findViewById(R.id.price));
            holder.countView = ((TextView) convertView.findViewById(R.id.count));
            holder.actionView1 = ((TextView) convertView.findViewById(R.id.action1));
            holder.actionView2 = ((TextView) convertView.findViewById(R.id.action2));
            convertView.setTag(holder);
        }
        holder.titleView.setText(group.title);
        // Only the first item's image and name are shown, however many items the group holds.
        this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity,
                ((OrderItem) group.items.get(0)).imageId, 0, 0), holder.imageView, 0, 0,
                null, 0);
        holder.nameView.setText(group.shopName);
        holder.subtitleView.setText(((OrderItem) group.items.get(0)).name);
        holder.infoView.setText(group.price.format());
        // Each "#" in the order_item_count string is replaced by the item count, e.g. a group of 3
        // items puts "3" there.
        holder.countView.setText(this.activity.getString(
                R.string.order_item_count).replace("#", String.valueOf(group.items.size())));
        // With one action only the first button shows. With two or more both show, and actions
        // beyond the second are not shown.
        if ((group.actions != null) && (group.actions.size() > 0)) {
            holder.actionView1.setVisibility(View.VISIBLE);
            holder.actionView1.setText(((ActionItem) group.actions.get(0)).title);
            // The button and row listeners are replaced on every bind, so a recycled row never
            // acts on the group it showed before.
            holder.actionView1.setOnClickListener(new OrderFirstActionListener(this, group));
        } else {
            holder.actionView1.setVisibility(View.GONE);
        }
        if ((group.actions != null) && (group.actions.size() >= 2)) {
            holder.actionView2.setVisibility(View.VISIBLE);
            holder.actionView2.setText(((ActionItem) group.actions.get(1)).title);
            holder.actionView2.setOnClickListener(new OrderSecondActionListener(this, group));
        } else {
            holder.actionView2.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new OrderItemRowClickListener(this, group));
        return convertView;
    }

}
