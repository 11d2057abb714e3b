/*
 * Binds ListItem objects to rows of a list. getView reuses a recycled row through the
 * ListItemHolder stored as its tag, then fills the title, description and icon from the item at
 * that position. The list passed in is held by reference, so its current size and order are what
 * getCount and getView report.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;

import java.util.ArrayList;

/** Rows of a content list: icon, title and description of each ListItem. */
public final class ListItemAdapter extends BaseAdapter {

    private BaseActivity activity;
    private ArrayList items;
    private int imageSize;

    public ListItemAdapter(BaseActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
        // Icon edge in pixels, computed once; it sizes both the image URL requested and the bitmap
        // loaded.
        this.imageSize = DisplayUtil.dipToPx(activity, 48.0f);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ListItemHolder holder;
        // Inflate and look up the child views only for a new row; a recycled row already carries
        // its holder.
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(R.layout.module_list_item, null);
            holder = new ListItemHolder(this);
            holder.title = (TextView) view.findViewById(R.id.item_title);
            holder.description = (TextView) view.findViewById(R.id.item_description);
            holder.image = (ImageView) view.findViewById(R.id.item_icon);
            view.setTag(holder);
        } else {
            holder = (ListItemHolder) view.getTag();
        }
        ListItem item = (ListItem) this.items.get(position);
        holder.title.setText(item.title);
        holder.description.setText(item.description);
        // An item without an image hides the icon, and the else branch shows it again, so a reused
        // row never keeps the previous item's visibility.
        if (item.imageUrl.equals("")) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, item.imageUrl,
                    this.imageSize, this.imageSize), holder.image, this.activity.defaultImage, this.imageSize, this.imageSize, null, 0);
        }
        return view;
    }
}
