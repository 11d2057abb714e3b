/*
 * Builds a vertical layout of a list over a footer and starts loading the first page on a worker
 * thread at construction. The loader, scroll listener, result handler and updater all receive this
 * view and use its static accessors for the message list, adapter, paging state and loading flag.
 * A loader thread hands its page back through postUpdate, which runs a MessageLastUpdater via the
 * handler. Two date formats are kept: one for full timestamps to the second, and one for month,
 * day, hour and minute only.
 */
package cn.ralrotra.client161788.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.ActionItem;
import unnamed.MessageLastResultHandler;
import unnamed.ItemCallback;
import unnamed.LoadMoreScrollListener;
import unnamed.MessageItem;
import unnamed.MessageLastAdapter;
import unnamed.MessageLastDismissListener;
import unnamed.MessageLastLoader;
import unnamed.MessageLastResponse;
import unnamed.MessageLastUpdater;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * The latest messages (type 241): the user's conversations, 20 a page, loaded on a worker thread;
 * scrolling to the end loads the next page, a tap opens the conversation, and its result 60235
 * reloads the list.
 */
public class WeShopMessageLastListView extends LinearLayout implements AbsListView.OnScrollListener {

    private BaseActivity activity;
    private Handler handler = new Handler();
    private ListView listView;
    private View footer;
    private MessageLastAdapter adapter;
    /**
     * Holds the entries of every loaded page; the adapter is kept separately and is null until
     * setAdapter.
     */
    private ArrayList<MessageItem> messages = new ArrayList<MessageItem>();
    private boolean loading;
    /**
     * Starts at 1; nextPage increments it and setPageIndex overwrites it.
     */
    private int pageIndex = 1;
    private int pageCount;
    private MessageLastResponse response;
    private MessageLastLoader loader;
    private LoadMoreScrollListener scrollListener;
    private DateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Keeps only month, day, hour and minute, dropping the year and seconds that parseFormat
     * reads.
     */
    private DateFormat displayFormat = new SimpleDateFormat("MM-dd HH:mm");

    public WeShopMessageLastListView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        listView = new ListView(activity);
        // Height 0 with weight 1 lets the list take all the space the footer leaves.
        addView(listView, new LayoutParams(-1, 0, 1));
        // Inflated with no parent, so it is added below the list as a child of this layout rather
        // than as a list footer.
        footer = inflate(activity, R.layout.fnx_ui_view_footer, null);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        loader = new MessageLastLoader(this);
        scrollListener = new LoadMoreScrollListener(this);
        // The view itself is the scroll listener and forwards the counts to the
        // LoadMoreScrollListener.
        listView.setOnScrollListener(this);
        // Results from screens opened here go to this handler, not to this view.
        activity.resultCallback = new MessageLastResultHandler(this);
        // The first page is requested at construction, on a new thread, before any adapter is set.
        new Thread(loader).start();
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only the three position counts are passed on; the AbsListView argument is dropped.
        scrollListener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
    }

    /**
     * Required by the interface; scroll state changes are not used.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public static BaseActivity getActivity(WeShopMessageLastListView v) {
        return v.activity;
    }

    /** The list gives its adapter no item callback. */
    public static ItemCallback getItemCallback(WeShopMessageLastListView v) {
        // Always null, so any caller must cope with a missing callback.
        return null;
    }

    public static MessageLastAdapter getAdapter(WeShopMessageLastListView v) {
        return v.adapter;
    }

    public static void setAdapter(WeShopMessageLastListView v, MessageLastAdapter adapter) {
        v.adapter = adapter;
    }

    public static View getFooter(WeShopMessageLastListView v) {
        return v.footer;
    }

    public static Handler getHandler(WeShopMessageLastListView v) {
        return v.handler;
    }

    public static boolean isLoading(WeShopMessageLastListView v) {
        return v.loading;
    }

    public static void setLoading(WeShopMessageLastListView v, boolean loading) {
        v.loading = loading;
    }

    public static ListView getListView(WeShopMessageLastListView v) {
        return v.listView;
    }

    public static Runnable getLoader(WeShopMessageLastListView v) {
        return v.loader;
    }

    public static ArrayList<MessageItem> getMessages(WeShopMessageLastListView v) {
        return v.messages;
    }

    public static void nextPage(WeShopMessageLastListView v) {
        v.pageIndex++;
    }

    public static int getPageIndex(WeShopMessageLastListView v) {
        return v.pageIndex;
    }

    public static void setPageIndex(WeShopMessageLastListView v, int pageIndex) {
        v.pageIndex = pageIndex;
    }

    public static int getPageCount(WeShopMessageLastListView v) {
        return v.pageCount;
    }

    public static void setPageCount(WeShopMessageLastListView v, int pageCount) {
        v.pageCount = pageCount;
    }

    public static MessageLastResponse getResponse(WeShopMessageLastListView v) {
        return v.response;
    }

    public static void setResponse(WeShopMessageLastListView v, MessageLastResponse response) {
        v.response = response;
    }

    /** Called on the loading thread: the page goes into the list on the UI thread. */
    public static void postUpdate(WeShopMessageLastListView v) {
        // A new updater is posted per call and runs on the handler's thread, since the loader
        // thread must not touch the list's views.
        v.handler.post(new MessageLastUpdater(v));
    }

    public static void showError(WeShopMessageLastListView v, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
                .setPositiveButton(R.string.dialog_ok, new MessageLastDismissListener(v)).show();
    }

    public static DateFormat getDisplayFormat(WeShopMessageLastListView v) {
        return v.displayFormat;
    }

    public static DateFormat getParseFormat(WeShopMessageLastListView v) {
        return v.parseFormat;
    }
}
