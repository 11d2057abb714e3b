/*
 * Holds the state of one conversation screen and shares it with helper objects built in the
 * constructor, each given this view: a loader run on worker threads, an updater that fills the
 * list, an input panel for sending, and result callbacks. Paging state and the accumulated
 * messages and images live here and are read and written through the static accessors. Paging
 * state covers pageIndex (starting at 1), pageCount, the loading flag and the first and last
 * times. A loader thread calls postUpdate so that the updater runs through the handler, while the
 * first page, already loaded, goes through the updater directly at construction.
 */
package cn.ralrotra.client161788.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.ConfirmCallback;
import unnamed.EmptyHistoryClickListener;
import unnamed.FinishResultCallback;
import unnamed.HistoryDismissListener;
import unnamed.MessageHistoryAdapter;
import unnamed.MessageHistoryLoader;
import unnamed.MessageHistoryPanel;
import unnamed.MessageHistoryResponse;
import unnamed.MessageHistoryUpdater;
import unnamed.ResultCodeCallback;
import unnamed.SelectionCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * A conversation (type 240): its messages, 10 a page, received on the left and sent on the
 * right, older pages from the top row; the input bar sends a message, and an attached image opens
 * the preview panel. A sent message sets the result 60235 that reloads the latest messages.
 */
public class WeShopMessageHistroyListView extends RelativeLayout implements ActivityResultCallback {

    /**
     * Public and never assigned in this class; other classes set and read it directly.
     */
    public MessageHistoryAdapter adapter;
    /**
     * Set to a FinishResultCallback in the constructor; public, so other classes use it without an
     * accessor.
     */
    public ConfirmCallback confirmCallback;

    private BaseActivity activity;
    private ActionItem actionItem;
    private Handler handler = new Handler();
    private ListView listView;
    private ArrayList messages = new ArrayList();
    /**
     * Collects the images of every page passed to setResponse, in the order the pages arrive;
     * reload does not clear it.
     */
    private ArrayList images = new ArrayList();
    private boolean loading;
    /**
     * Starts at 1; nextPage moves it forward and reload puts it back to 1.
     */
    private int pageIndex = 1;
    private int pageCount;
    private String lastTime;
    private String firstTime;
    private MessageHistoryResponse response;
    private MessageHistoryLoader loader;
    private MessageHistoryPanel inputPanel;
    private SelectionCallback selectionCallback;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /** Shows the first page, which the opening task loaded. */
    public WeShopMessageHistroyListView(BaseActivity activity, ActionItem item, MessageHistoryResponse firstPage) {
        super(activity);
        this.activity = activity;
        this.actionItem = item;
        inflate(activity, R.layout.weshop_message_history, this);
        listView = (ListView) findViewById(R.id.msg_history_list);
        findViewById(R.id.msg_preview_panel).setOnClickListener(new EmptyHistoryClickListener(this));
        // The panel gets the message field and the conversation's actionParam, and it also serves
        // as the send button's click listener.
        inputPanel = new MessageHistoryPanel(this, (EditText) findViewById(R.id.msg_input), item.actionParam);
        findViewById(R.id.msg_send).setOnClickListener(inputPanel);
        loader = new MessageHistoryLoader(this);
        confirmCallback = new FinishResultCallback(this);
        selectionCallback = new ResultCodeCallback(this);
        // Replaces the activity's result callback, so results of screens opened from here reach
        // onActivityResult.
        activity.resultCallback = this;
        // setResponse comes before the updater runs, so the response and its images are in place
        // by then.
        setResponse(this, firstPage);
        // Runs synchronously on the constructing thread, not through the handler, so its work is
        // done when the constructor returns.
        new MessageHistoryUpdater(this).run();
    }

    /** A screen opened from the conversation came back: its result code may ask for a reload of the latest messages. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is passed on; requestCode and data are ignored.
        selectionCallback.onOptionSelected(resultCode);
    }

    /** Loads the conversation again from its newest page. */
    public static void reload(WeShopMessageHistroyListView v) {
        // Messages are cleared and the page reset before the loader starts, so the new thread
        // begins from page 1 with an empty list.
        v.messages.clear();
        v.pageIndex = 1;
        // Each reload starts a new thread with the same loader object.
        new Thread(v.loader).start();
    }

    public static BaseActivity getActivity(WeShopMessageHistroyListView v) {
        return v.activity;
    }

    public static ActionItem getActionItem(WeShopMessageHistroyListView v) {
        return v.actionItem;
    }

    public static Handler getHandler(WeShopMessageHistroyListView v) {
        return v.handler;
    }

    public static void showError(WeShopMessageHistroyListView v, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
                .setPositiveButton(R.string.dialog_ok, new HistoryDismissListener(v)).show();
    }

    public static DateFormat getDateFormat(WeShopMessageHistroyListView v) {
        return v.dateFormat;
    }

    public static ArrayList getImages(WeShopMessageHistroyListView v) {
        return v.images;
    }

    public static boolean isLoading(WeShopMessageHistroyListView v) {
        return v.loading;
    }

    public static void setLoading(WeShopMessageHistroyListView v, boolean loading) {
        v.loading = loading;
    }

    public static String getLastTime(WeShopMessageHistroyListView v) {
        return v.lastTime;
    }

    public static void setLastTime(WeShopMessageHistroyListView v, String time) {
        v.lastTime = time;
    }

    public static void setFirstTime(WeShopMessageHistroyListView v, String time) {
        v.firstTime = time;
    }

    public static ListView getListView(WeShopMessageHistroyListView v) {
        return v.listView;
    }

    public static Runnable getLoader(WeShopMessageHistroyListView v) {
        return v.loader;
    }

    public static ArrayList getMessages(WeShopMessageHistroyListView v) {
        return v.messages;
    }

    public static void nextPage(WeShopMessageHistroyListView v) {
        v.pageIndex++;
    }

    public static int getPageIndex(WeShopMessageHistroyListView v) {
        return v.pageIndex;
    }

    public static void setPageIndex(WeShopMessageHistroyListView v, int pageIndex) {
        v.pageIndex = pageIndex;
    }

    public static void setPageCount(WeShopMessageHistroyListView v, int pageCount) {
        v.pageCount = pageCount;
    }

    public static MessageHistoryResponse getResponse(WeShopMessageHistroyListView v) {
        return v.response;
    }

    /** Keeps the page, and the images its messages attach for the preview. */
    public static void setResponse(WeShopMessageHistroyListView v, MessageHistoryResponse response) {
        v.response = response;
        // addAll appends: after pages with 3 and 2 images, the list holds 5, in the order the
        // pages arrived.
        v.images.addAll(response.images);
    }

    /** Called on the loading thread: the page goes into the list on the UI thread. */
    public static void postUpdate(WeShopMessageHistroyListView v) {
        // A new updater is posted on each call, so it runs on the handler's thread after any work
        // already queued there.
        v.handler.post(new MessageHistoryUpdater(v));
    }

    public static View getPreviewPanel(WeShopMessageHistroyListView v) {
        // The preview views are looked up by id on each call, not cached.
        return v.findViewById(R.id.msg_preview_panel);
    }

    public static ImageView getPreviewImage(WeShopMessageHistroyListView v) {
        return (ImageView) v.findViewById(R.id.msg_preview_img);
    }

    public static TextView getPreviewTitle(WeShopMessageHistroyListView v) {
        return (TextView) v.findViewById(R.id.msg_preview_title);
    }

    public static TextView getPreviewText(WeShopMessageHistroyListView v) {
        return (TextView) v.findViewById(R.id.msg_preview_text);
    }

    public static View getPreviewClose(WeShopMessageHistroyListView v) {
        return v.findViewById(R.id.msg_preview_close);
    }

    public static View getPreviewArrow(WeShopMessageHistroyListView v) {
        return v.findViewById(R.id.msg_preview_arrow);
    }

    /** The input bar: the text typed and the conversation it goes to. */
    public static MessageHistoryPanel getInputBox(WeShopMessageHistroyListView v) {
        return v.inputPanel;
    }
}
