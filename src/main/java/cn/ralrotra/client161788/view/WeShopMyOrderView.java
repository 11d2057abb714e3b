/*
 * Shows the user's orders as a list that loads pages on a background thread and puts them on
 * screen on the UI thread. The constructor inflates the layout, wires the empty-view and home
 * clicks, installs its result listener as the activity's resultCallback, and starts the load task
 * on a new thread. Scroll events are passed on to the paging listener. The helper classes read and
 * change the page counter, loading flag and list through the static accessors, which take the view
 * as their first argument. A finished page stores the page count and posts a refresh runnable; a
 * refused page moves the counter back.
 */
package cn.ralrotra.client161788.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.ActivityResultCallback;
import unnamed.DialogDismissListener;
import unnamed.ItemCallback;
import unnamed.MyOrderActivityResultListener;
import unnamed.MyOrderAdapter;
import unnamed.MyOrderHomeButtonListener;
import unnamed.MyOrderHomeClickListener;
import unnamed.MyOrderLoadTask;
import unnamed.MyOrderRefreshRunnable;
import unnamed.OrderGroup;
import unnamed.OrderPagingListener;
import unnamed.WeShopOrder;
import unnamed.WeShopOrderHolder;

/**
 * My orders (type 232): the user's orders of the screen's filter, a page of 20 at a time, the next
 * page when the list is scrolled to its end; the list loads again when a screen that an order's
 * action opened comes back with 60235.
 */
public class WeShopMyOrderView extends LinearLayout implements AbsListView.OnScrollListener, ItemCallback {

    private BaseActivity activity;
    /**
     * Created while the view is built, so its posts run on the thread that built the view.
     */
    private Handler handler = new Handler();
    private ListView listView;
    private View progressView;
    private MyOrderAdapter adapter;
    /**
     * The list object itself is shared with the helpers through getOrderList; it is never replaced
     * here.
     */
    private ArrayList<OrderGroup> orderList = new ArrayList<OrderGroup>();
    /**
     * The last loaded page; setOrder is its only writer here.
     */
    private WeShopOrder result;
    private MyOrderLoadTask loadTask;
    private OrderPagingListener pagingListener;
    private MyOrderActivityResultListener resultListener;
    private WeShopOrderHolder orderHolder = new WeShopOrderHolder(this);
    private boolean loading;
    /**
     * Pages count from 1; pageRefused never lowers it below 1.
     */
    private int page = 1;
    private int pageCount;
    /**
     * -1 until a helper stores an index; a refused page puts it back to -1.
     */
    private int lastFirstIndex = -1;

    public WeShopMyOrderView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        inflate(activity, R.layout.weshop_my_order, this);
        listView = (ListView) findViewById(R.id.my_order_list);
        // ListView shows this view instead of the list while there is no adapter or the adapter is
        // empty.
        listView.setEmptyView(findViewById(R.id.my_order_empty));
        progressView = findViewById(R.id.my_order_progress);
        findViewById(R.id.my_order_empty).setOnClickListener(new MyOrderHomeClickListener(this));
        findViewById(R.id.my_order_home).setOnClickListener(new MyOrderHomeButtonListener(this));
        loadTask = new MyOrderLoadTask(this);
        pagingListener = new OrderPagingListener(this);
        listView.setOnScrollListener(this);
        resultListener = new MyOrderActivityResultListener(this);
        // This replaces whatever callback the activity had, so results the activity receives go to
        // this view's listener.
        activity.resultCallback = resultListener;
        // The first page starts loading as soon as the view exists, off the UI thread.
        new Thread(loadTask).start();
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only forwards the counts; the paging listener decides whether another page is due.
        pagingListener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public static BaseActivity getActivity(WeShopMyOrderView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopMyOrderView v) {
        return v.handler;
    }

    public static WeShopOrder getResult(WeShopMyOrderView v) {
        return v.result;
    }

    /** A loaded page, set through the view's order holder. */
    public static void setResult(WeShopMyOrderView v, WeShopOrder result) {
        // result is not assigned here; the page goes to the holder, which was built with this
        // view.
        v.orderHolder.setOrders(result);
    }

    public void setOrder(WeShopOrder order) {
        this.result = order;
    }

    /** After a page came: how many pages there are, and the page onto the list (on the UI thread). */
    public static void onLoadFinished(WeShopMyOrderView v) {
        // Reads result, so a page must already be stored; with no result this throws.
        v.pageCount = v.result.pageCount;
        // The list is only touched inside the posted runnable, which runs on the handler's thread.
        v.handler.post(new MyOrderRefreshRunnable(v));
    }

    /** After a refused page: not loading, and the same page is asked again at the next scroll to the end. */
    public static void pageRefused(WeShopMyOrderView v) {
        v.loading = false;
        // Example: a refused page 3 makes page 2, so the next scroll to the end asks for 3 again;
        // a refused page 1 stays 1.
        if (v.page > 1) {
            v.page--;
        }
        v.lastFirstIndex = -1;
    }

    public static boolean isLoading(WeShopMyOrderView v) {
        return v.loading;
    }

    public static void setLoading(WeShopMyOrderView v, boolean loading) {
        v.loading = loading;
    }

    public static int getPage(WeShopMyOrderView v) {
        return v.page;
    }

    public static void setPage(WeShopMyOrderView v, int page) {
        v.page = page;
    }

    /**
     * Returns the same counter as getPage.
     */
    public static int getPageIndex(WeShopMyOrderView v) {
        return v.page;
    }

    public static void incrementPageIndex(WeShopMyOrderView v) {
        v.page++;
    }

    public static int getPageCount(WeShopMyOrderView v) {
        return v.pageCount;
    }

    public static int getLastFirstIndex(WeShopMyOrderView v) {
        return v.lastFirstIndex;
    }

    public static void setLastFirstIndex(WeShopMyOrderView v, int index) {
        v.lastFirstIndex = index;
    }

    /** "Loading…" below the list, while a page loads. */
    public static View getProgressView(WeShopMyOrderView v) {
        return v.progressView;
    }

    public static Runnable getLoadRunnable(WeShopMyOrderView v) {
        return v.loadTask;
    }

    /**
     * Returns the same task as getLoadRunnable, so a refresh reruns the load task.
     */
    public static Runnable getRefreshTask(WeShopMyOrderView v) {
        return v.loadTask;
    }

    public static ArrayList<OrderGroup> getOrderList(WeShopMyOrderView v) {
        return v.orderList;
    }

    public static MyOrderAdapter getAdapter(WeShopMyOrderView v) {
        return v.adapter;
    }

    public static void setAdapter(WeShopMyOrderView v, MyOrderAdapter adapter) {
        v.adapter = adapter;
    }

    public static ListView getListView(WeShopMyOrderView v) {
        return v.listView;
    }

    public static ItemCallback getItemCallback(WeShopMyOrderView v) {
        return v;
    }

    /** Hears what an order's action returns. */
    public static ActivityResultCallback getOrderCallback(WeShopMyOrderView v) {
        return v.resultListener;
    }

    public static void showMessage(WeShopMyOrderView v, BaseActivity activity, String message) {
        // The loading row is hidden before the dialog, so it does not stay visible behind the
        // message.
        v.progressView.setVisibility(View.GONE);
        new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
                .setPositiveButton(R.string.dialog_ok, new DialogDismissListener(v)).show();
    }
}
