package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client161788.view.CListGridView;

import java.util.ArrayList;

/**
 * Binds the tab strip. Each row shows an action's title and optional icon, and the selected tab
 * gets its own text colour.
 */
public final class TabAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList tabs;
    final CListGridView gridView;

    public TabAdapter(CListGridView listGridView, ArrayList arraylist) {
    	gridView = listGridView;
        tabs = arraylist;
        inflater = (LayoutInflater)CListGridView.getActivity(gridView).getSystemService("layout_inflater");
    }

    public final int getCount() {
        return tabs.size();
    }

    public final Object getItem(int i) {
        return tabs.get(i);
    }

    public final long getItemId(int i) {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        ActionItem actionitem = (ActionItem)tabs.get(i);
        // A null action leaves the passed view untouched, and that view may be null.
        if(actionitem != null) {
            TabViewHolder tabviewholder;
            // A recycled view without a holder tag is inflated afresh.
            if(view == null || view.getTag() == null) {
                tabviewholder = new TabViewHolder(this);
                view = inflater.inflate(0x7f03002c, null);
                tabviewholder.textView = (TextView)view.findViewById(0x7f090055);
                tabviewholder.imageView = (ImageView)view.findViewById(0x7f0900d9);
                view.setTag(tabviewholder);
            } else {
                tabviewholder = (TabViewHolder)view.getTag();
            }
            if(CListGridView.getSelectedIndex(gridView) == i) {
                tabviewholder.textView.setTextColor(gridView.getResources().getColor(0x7f080061));
            } else {
                tabviewholder.textView.setTextColor(gridView.getResources().getColor(0x7f080060));
            }
            // Only icon types 10 and 11 set an image; any other clears a recycled one.
            if(actionitem.iconType == 10) {
                tabviewholder.imageView.setImageResource(0x7f02000a);
            } else if(actionitem.iconType == 11) {
                tabviewholder.imageView.setImageResource(0x7f020009);
            } else {
                tabviewholder.imageView.setImageDrawable(null);
            }
            tabviewholder.textView.setText(((CharSequence) (actionitem.title)));
            // The listener is recreated on each bind so it always refers to this position's
            // action.
            tabviewholder.textView.setOnClickListener(new TabClickListener2(this, actionitem));
        }
        return view;
    }
}
