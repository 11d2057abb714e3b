/*
 * Feeds the receiver address list. Count and items are read from the view's current ReceiverInfo
 * on every call, so after the view stores new info and refreshes the list, the rows follow without
 * any copying. Each row shows the full address, the receiver name and a default marker. It also
 * gets a select and an edit click listener bound to its position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopReceiverAddressMgtView;

public final class AddressListAdapter extends BaseAdapter {
    final WeShopReceiverAddressMgtView view;
    BaseActivity activity;
    private LayoutInflater layoutInflater;

    public AddressListAdapter(WeShopReceiverAddressMgtView view, BaseActivity context) {
        this.view = view;
        this.activity = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return WeShopReceiverAddressMgtView.getReceiverInfo(this.view).receivers.size();
    }

    @Override
    public final Object getItem(int position) {
        return WeShopReceiverAddressMgtView.getReceiverInfo(this.view).receivers.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        AddressViewHolder holder;
        // A row is inflated only when no recycled view is given. The holder stored as its tag
        // saves the five findViewById calls on later binds.
        if (convertView == null) {
            holder = new AddressViewHolder(this.view);
            vi = this.layoutInflater.inflate(R.layout.address_list_item, null);
            holder.nameView = (TextView) vi.findViewById(R.id.address_select);
            holder.phoneView = (TextView) vi.findViewById(R.id.address_edit);
            holder.addressView = (TextView) vi.findViewById(R.id.address_full);
            holder.receiverView = (TextView) vi.findViewById(R.id.address_receiver);
            holder.defaultView = (TextView) vi.findViewById(R.id.address_default);
            vi.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        ReceiverInfoData data = (ReceiverInfoData) WeShopReceiverAddressMgtView.getReceiverInfo(this.view).receivers.get(position);
        // Both branches are needed, because a recycled row may still show the marker of the
        // receiver it held before.
        if (data.isDefault) {
            holder.defaultView.setVisibility(View.VISIBLE);
        } else {
            holder.defaultView.setVisibility(View.GONE);
        }
        holder.addressView.setText(data.fullAddress);
        holder.receiverView.setText(data.receiverName);
        // Listeners are replaced on each bind, so a recycled row never keeps the position of its
        // earlier item.
        holder.nameView.setOnClickListener(new AddressSelectClickListener(this, position));
        holder.phoneView.setOnClickListener(new AddressEditClickListener(this, position));
        return vi;
    }
}
