/*
 * Lists the entries of one of a post's lists and lets the user page through them. The items are
 * DetailSection entries followed by a LoadMoreItem. A tap on that row reads the list mode,
 * ActionItem and next page from the page view and fetches on a new thread. The result goes back on
 * the UI thread to showMore, which puts the new page in front of the load-more row and stores the
 * next page in the page view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeiboDetailPageView;

import java.util.ArrayList;

/**
 * The rows of one of a post's lists: an entry's author, text and time, and a last "load more"
 * row (LoadMoreItem) that loads the page view's next page of the list shown.
 */
public final class WeiboListAdapter extends BaseAdapter implements View.OnClickListener {

    private WeiboDetailPageView pageView;
    private BaseActivity activity;
    ArrayList items;

    public WeiboListAdapter(WeiboDetailPageView pageView, BaseActivity activity, ArrayList items) {
        this.pageView = pageView;
        this.activity = activity;
        // a copy: the binder adds its load-more row to this list each time it binds
        this.items = new ArrayList(items);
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

    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Two view types keep recycling apart. A load-more row is only handed a TextView made by
     * getView, and an entry row only a view inflated from weibo_list_item, so the casts in getView
     * hold.
     */
    public int getItemViewType(int position) {
        return this.items.get(position) instanceof LoadMoreItem ? 1 : 0;
    }

    public View getView(int position, View view, ViewGroup parent) {
        Object item = this.items.get(position);
        if (item instanceof LoadMoreItem) {
            TextView more = view != null ? (TextView) view : new TextView(this.activity);
            more.setPadding(0, 20, 0, 20);
            more.setText(((LoadMoreItem) item).label);
            more.setOnClickListener(this);
            return more;
        }
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(R.layout.weibo_list_item, null);
        }
        DetailSection entry = (DetailSection) item;
        ((TextView) view.findViewById(R.id.weibo_item_author)).setText(entry.author != null ? entry.author.name : "");
        WeiboDetailPageView.showContents(this.pageView, entry.contents, (TextView) view.findViewById(R.id.weibo_item_text));
        ((TextView) view.findViewById(R.id.weibo_item_time)).setText(entry.timeText);
        return view;
    }

    /** The load-more row: fetches the next page of the list shown. */
    public void onClick(View v) {
        // All three values are read on the UI thread before the worker starts, so the request
        // keeps the list and page it was made for.
        final int mode = WeiboDetailPageView.getListMode(this.pageView);
        final ActionItem action = WeiboDetailPageView.getActionItem(this.pageView);
        // The next page value is appended to actionParam as it is, with no separator added.
        final String params = action.actionParam + WeiboDetailPageView.getNextPage(this.pageView);
        new Thread(new Runnable() {
            public void run() {
                DetailData data = null;
                try {
                    data = ApiClient.fetchPost(activity, action.url, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A fetch that throws leaves data null, which showMore reports with the
                // load_failed message.
                final DetailData result = data;
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        showMore(result, mode);
                    }
                });
            }
        }).start();
    }

    private void showMore(DetailData data, int mode) {
        if (data == null) {
            ActionDispatcher.showError(this.activity, this.activity.getString(R.string.load_failed), null);
            return;
        }
        if (!data.status.success) {
            ActionDispatcher.showError(this.activity, data.status.message, data.status);
            return;
        }
        DetailData.DetailList list = mode == 1 ? data.firstList : data.secondList;
        // The last item is removed as the load-more row, since only that row's click leads here.
        // The new entries go after the old ones. The row comes back only when the server named a
        // further page, so the last page ends without it.
        Object more = this.items.remove(this.items.size() - 1);
        this.items.addAll(list.items);
        if (list.nextPage != null) {
            this.items.add(more);
        }
        WeiboDetailPageView.setNextPage(this.pageView, list.nextPage);
        notifyDataSetChanged();
        // This runs after notifyDataSetChanged, so the list's height is set against the new rows.
        this.pageView.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.pageView));
    }
}
