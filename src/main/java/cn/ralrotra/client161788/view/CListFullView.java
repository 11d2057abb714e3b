/*
 * Shows a paged list: the constructor builds the list with a footer, makes itself the activity's
 * result callback and starts the first fetch on a new thread. A single runnable reads pageIndex
 * and refresh only when it runs, calls the API and passes the reply to showPage on the UI thread.
 * showPage either replaces or appends the rows and adopts the reply's paging numbers, or offers a
 * retry. Scroll events go to a separate listener built with this view. The static accessors expose
 * the paging state, the footer and the runnable to code outside the class; reload and requery
 * start that same runnable again.
 */
package cn.ralrotra.client161788.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.ApiClient;
import unnamed.CListRefreshRetryCallback;
import unnamed.CListLoadMoreRetryCallback;
import unnamed.CListRefreshCallback;
import unnamed.CListScrollListener;
import unnamed.DisplayUtil;
import unnamed.ListItemAdapter;
import unnamed.ListItemClickListener;
import unnamed.ListResponse;
import unnamed.LoadingFooterView;
import unnamed.RetryCallback;
import unnamed.RetryDialogListener;

import java.util.ArrayList;

/**
 * A content list read page by page: the next page loads under a footer when the list is scrolled
 * to its end; a failed page offers a retry; coming back from an opened row loads it anew.
 */
public class CListFullView extends LinearLayout implements AbsListView.OnScrollListener, ActivityResultCallback {

    private BaseActivity activity;
    private ActionItem item;
    private ListView listView;
    private LoadingFooterView footerView;
    /**
     * The same list object is handed to the adapter and to the click listener, and showPage
     * changes it in place before notifying the adapter.
     */
    private ArrayList items = new ArrayList();
    private ListItemAdapter adapter;
    private CListScrollListener scrollListener;
    private CListRefreshCallback refreshCallback;
    private Runnable queryRunnable;
    /**
     * Starts at 1; after each successful reply it holds the page number the server sent, and
     * pageCount holds the server's total.
     */
    private int pageIndex = 1;
    private int pageCount;
    /**
     * -1 means no position is recorded; reload sets it back to -1.
     */
    private int lastItem = -1;
    private boolean querying;
    /**
     * True means the next successful reply replaces the rows and false means it is appended. It
     * also decides which retry callback a failure offers, and it is passed on to fetchList.
     */
    private boolean refresh = true;

    public CListFullView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        listView = new ListView(activity);
        footerView = new LoadingFooterView(activity, activity);
        // The footer is added as not selectable, so tapping it gives no item click.
        listView.addFooterView(footerView, null, false);
        adapter = new ListItemAdapter(activity, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ListItemClickListener(activity, items, 1));
        scrollListener = new CListScrollListener(this);
        listView.setOnScrollListener(this);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshCallback = new CListRefreshCallback(this);
        // Stores this view in a field of the activity; a later view that does the same replaces
        // it.
        activity.resultCallback = this;
        queryRunnable = new Runnable() {
            public void run() {
                // Set on the worker thread when the fetch begins and cleared in showPage on the UI
                // thread.
                querying = true;
                ListResponse response = null;
                try {
                    // pageIndex and refresh are read at this point, so callers must set them
                    // before starting the thread; a 48 dp size is converted to pixels for the
                    // request.
                    response = ApiClient.fetchList(CListFullView.this.activity, CListFullView.this.item.url,
                            CListFullView.this.item.actionParam, pageIndex,
                            DisplayUtil.dipToPx(CListFullView.this.activity, 48.0f), refresh);
                } catch (Exception e) {
                    // After an exception the response stays null, and showPage treats it as a
                    // failure with the generic load_failed text.
                    e.printStackTrace();
                }
                final ListResponse result = response;
                CListFullView.this.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        showPage(result);
                    }
                });
            }
        };
        new Thread(queryRunnable).start();
    }

    private void showPage(ListResponse response) {
        querying = false;
        // The footer is hidden on success and on failure alike.
        footerView.setVisibility(View.GONE);
        if (response != null && response.status.success) {
            if (refresh) {
                // For example, if pages 1 and 2 are shown, reload sets page 1 and refresh, so the
                // new rows replace all of them instead of following them.
                items.clear();
            }
            items.addAll(response.items);
            // The reply's page number overwrites the local one, so nextPage's increment only
            // chooses which page is asked for.
            pageIndex = response.pageIndex;
            pageCount = response.pageCount;
            adapter.notifyDataSetChanged();
            return;
        }
        // the first page retries through one callback, a later page through the other
        new AlertDialog.Builder(activity).setTitle(R.string.dialog_title)
                .setMessage(response != null ? response.status.message : activity.getString(R.string.load_failed))
                .setPositiveButton(R.string.retry, new RetryDialogListener(refresh
                        ? (RetryCallback) new CListRefreshRetryCallback(this) : new CListLoadMoreRetryCallback(this)))
                .setNegativeButton(R.string.notice_cancel, null).show();
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        scrollListener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /** Back from an opened row (request 60234). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code is ignored.
        if (requestCode == 60234) {
            refreshCallback.onAction();
        }
    }

    public static View getFooterView(CListFullView v) {
        return v.footerView;
    }

    public static int getLastItem(CListFullView v) {
        return v.lastItem;
    }

    public static void setLastItem(CListFullView v, int lastItem) {
        v.lastItem = lastItem;
    }

    public static int getPageIndex(CListFullView v) {
        return v.pageIndex;
    }

    public static int getPageCount(CListFullView v) {
        return v.pageCount;
    }

    public static boolean isQuerying(CListFullView v) {
        return v.querying;
    }

    public static void setRefresh(CListFullView v, boolean refresh) {
        v.refresh = refresh;
    }

    /**
     * Only moves the counter; nothing is fetched until the runnable is started again.
     */
    public static void nextPage(CListFullView v) {
        v.pageIndex++;
    }

    public static Runnable getQueryRunnable(CListFullView v) {
        return v.queryRunnable;
    }

    /** Runs the last query again. */
    public static void requery(CListFullView v) {
        // The footer is shown before the thread starts and stays visible until showPage hides it.
        v.footerView.setVisibility(View.VISIBLE);
        new Thread(v.queryRunnable).start();
    }

    /** Loads the list from its first page. */
    public static void reload(CListFullView v) {
        v.pageIndex = 1;
        v.lastItem = -1;
        v.refresh = true;
        requery(v);
    }
}
