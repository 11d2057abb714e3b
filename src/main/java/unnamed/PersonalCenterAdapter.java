/*
 * Backs the personal centre's order rows. Each row is inflated once and its four views cached in a
 * holder set as the row's tag, so recycled rows skip the lookups. getView then fills them from the
 * OrderItem at that position. The items list is the one passed in and is public, so callers append
 * later pages to it and call notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopPersonalCenterView;

import java.util.ArrayList;

/** The rows of a personal centre order list: goods image, name, goods and state of each order. */
public class PersonalCenterAdapter extends BaseAdapter {
    /**
     * Raw list of OrderItem objects; getView casts each element, so anything else fails there.
     */
    public ArrayList items;
    private WeShopPersonalCenterView view;
    private Context context;

    public PersonalCenterAdapter(WeShopPersonalCenterView view, Context context, ArrayList orders) {
        this.view = view;
        this.context = context;
        this.items = orders;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PersonalCenterHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the row takes no layout params from the list when it
            // is inflated.
            convertView = LayoutInflater.from(context).inflate(R.layout.personal_center_order_item, null);
            holder = new PersonalCenterHolder(view);
            holder.iconLeft = (ImageView) convertView.findViewById(R.id.center_order_image);
            holder.textName = (TextView) convertView.findViewById(R.id.center_order_name);
            holder.textAddress = (TextView) convertView.findViewById(R.id.center_order_goods);
            holder.textStatus = (TextView) convertView.findViewById(R.id.center_order_status);
            convertView.setTag(holder);
        } else {
            // A recycled row must carry a PersonalCenterHolder tag, which only the branch above
            // sets.
            holder = (PersonalCenterHolder) convertView.getTag();
        }
        OrderItem order = (OrderItem) items.get(position);
        ((BaseActivity) context).imageLoader.loadImage(context, order.goods.imageUrl, holder.iconLeft, 100, 100, null, 0);
        holder.textName.setText(order.name);
        holder.textAddress.setText(order.goods.detail);
        holder.textStatus.setText(order.status);
        return convertView;
    }
}
