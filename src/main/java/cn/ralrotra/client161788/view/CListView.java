package cn.ralrotra.client161788.view;

import android.content.Context;
import android.widget.ListView;

import cn.ralrotra.client161788.BaseActivity;
import unnamed.ActionItem;
import unnamed.ListItemAdapter;
import unnamed.ListItemClickListener;
import unnamed.ListResponse;

/** A list loaded in one go (the favourites): a row for each item, a tap opens the item. */
public class CListView extends ListView {

    public CListView(Context context) {
        super(context);
    }

    public void init(BaseActivity activity, ActionItem item, ListResponse response) {
        setAdapter(new ListItemAdapter(activity, response.items));
        setOnItemClickListener(new ListItemClickListener(activity, response.items, 0));
    }
}
