/*
 * Hosts a full-size web view that is set up in bind and not in the constructor, so bind has to run
 * before any load, or before any accessor whose field it sets. bind builds the handler, the
 * loading dialog, the load task and both callbacks, then starts the first load on a new thread.
 * setUI and showResponseError are the two results a load can reach. Content goes into the web view
 * on the handler's thread, followed by the refresh callback; a refusal shows the server's message
 * with a choice to retry or close.
 */
package cn.ralrotra.client161788.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.ActionResponse;
import unnamed.CommodityDetail;
import unnamed.CommodityLoadTask;
import unnamed.CommodityRefreshListener;
import unnamed.CommodityRetryListener;
import unnamed.LoadingDialog;
import unnamed.RetryCallback;

/**
 * A commodity page (action type 201): its content, loaded from the server on a thread, in a web
 * view. A failed load offers to load again or to close the screen.
 */
public class CommodityDetailPageView extends RelativeLayout {

    private BaseActivity activity;
    private ActionItem actionItem;
    private WebView webView;
    private Handler uiHandler;
    private LoadingDialog loadingDialog;
    private CommodityLoadTask loadTask;
    private RetryCallback retryCallback;
    private ActionCallback refreshCallback;
    /**
     * Read and written only through the static accessors.
     */
    private CommodityDetail detailResult;
    private boolean loading;

    public CommodityDetailPageView(Context context) {
        super(context);
    }

    public void bind(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        this.actionItem = item;
        webView = new WebView(activity);
        addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Bound to the thread that calls bind, so setUI's posts run on that thread.
        uiHandler = new Handler();
        loadingDialog = LoadingDialog.create(activity);
        loadTask = new CommodityLoadTask(this);
        retryCallback = new CommodityRetryListener(this);
        refreshCallback = new CommodityRefreshListener(this);
        // Started only after the dialog and task exist, because loadDetail uses both.
        loadDetail(this, activity);
    }

    public static void loadDetail(CommodityDetailPageView v, BaseActivity activity) {
        // The task clears the flag only after an exception; a new load starts from a clear flag.
        v.loading = false;
        // The dialog is shown before the thread starts.
        v.loadingDialog.show();
        // Each call starts a new thread that runs the same task object.
        new Thread(v.loadTask).start();
    }

    /** Called on the load thread: shows the content on the UI thread. */
    public void setUI(BaseActivity activity, final String content) {
        uiHandler.post(new Runnable() {
            public void run() {
                // Loaded with a null base URL as HTML in UTF-8.
                webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                // Runs after the content has been handed to the web view, on the same thread.
                refreshCallback.onAction();
            }
        });
    }

    /** The server refused the load: its message, with retry or close. */
    public void showResponseError(final BaseActivity activity, ActionResponse response) {
        // The loading dialog is dismissed before the error dialog appears.
        loadingDialog.dismiss();
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.dialog_title)
                .setMessage(response.message)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        retryCallback.retry();
                    }
                })
                .setNegativeButton(R.string.notice_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel closes the whole activity; activity is final so the listener can
                        // use it.
                        activity.finish();
                    }
                }).show();
    }

    public static BaseActivity getActivity(CommodityDetailPageView v) {
        return v.activity;
    }

    public static ActionItem getActionItem(CommodityDetailPageView v) {
        return v.actionItem;
    }

    public static CommodityDetail getDetailResult(CommodityDetailPageView v) {
        return v.detailResult;
    }

    public static void setDetailResult(CommodityDetailPageView v, CommodityDetail result) {
        v.detailResult = result;
    }

    public static CommodityLoadTask getLoadTask(CommodityDetailPageView v) {
        return v.loadTask;
    }

    public static LoadingDialog getLoadingDialog(CommodityDetailPageView v) {
        return v.loadingDialog;
    }

    public static Handler getUiHandler(CommodityDetailPageView v) {
        return v.uiHandler;
    }

    public static boolean isLoading(CommodityDetailPageView v) {
        return v.loading;
    }

    public static void setLoading(CommodityDetailPageView v, boolean loading) {
        v.loading = loading;
    }
}
