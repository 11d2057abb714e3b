/*
 * Adapter for the grid's tab strip, with one row for each action item in the list given at
 * construction. Rows keep a view holder in the view's tag so that the title and icon views can be
 * reused. Each bind colors the title by whether its position equals the grid's selected index and
 * sets the icon. It then attaches a click listener that selects the tab and reloads the grid.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.CListGridView;

import java.util.ArrayList;

public final class TabAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList tabs;
    final CListGridView gridView;

    public TabAdapter(CListGridView listGridView, ArrayList arraylist) {
    	gridView = listGridView;
        tabs = arraylist;
        inflater = (LayoutInflater)CListGridView.getActivity(gridView).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return tabs.size();
    }

    public final Object getItem(int i) {
        return tabs.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        ActionItem actionitem = (ActionItem)tabs.get(i);
        // A null item returns the passed view unchanged, or null when none was passed.
        if(actionitem != null) {
            TabViewHolder tabviewholder;
            // A reused view without a tag is inflated again, because the holder is kept only in
            // the tag.
            if(view == null || view.getTag() == null) {
                tabviewholder = new TabViewHolder(this);
                view = inflater.inflate(R.layout.clist_tab_item, null);
                tabviewholder.textView = (TextView)view.findViewById(R.id.item_title);
                tabviewholder.imageView = (ImageView)view.findViewById(R.id.tab_icon);
                view.setTag(tabviewholder);
            } else {
                tabviewholder = (TabViewHolder)view.getTag();
            }
            // The color is set on every bind, so a reused row never keeps the selected color from
            // another position.
            if(CListGridView.getSelectedIndex(gridView) == i) {
                tabviewholder.textView.setTextColor(gridView.getResources().getColor(R.color.tab_text_selected));
            } else {
                tabviewholder.textView.setTextColor(gridView.getResources().getColor(R.color.tab_text_normal));
            }
            // Only icon types 10 and 11 set an image; any other clears a recycled one.
            if(actionitem.iconType == 10) {
                tabviewholder.imageView.setImageResource(R.drawable.tab_icon_type10);
            } else if(actionitem.iconType == 11) {
                tabviewholder.imageView.setImageResource(R.drawable.tab_icon_type11);
            } else {
                tabviewholder.imageView.setImageDrawable(null);
            }
            tabviewholder.textView.setText(actionitem.title);
            // The listener goes on the title text view and is replaced on each bind to match the
            // current item.
            tabviewholder.textView.setOnClickListener(new GridTabClickListener(this, actionitem));
        }
        return view;
    }
}
