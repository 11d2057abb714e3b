/*
 * Builds the order-evaluation screen from a layout, resets it and fetches the order's evaluation
 * data on a worker thread, then hands the result back to the UI thread through its Handler. The
 * watcher, listeners and result handler built in the constructor each receive this view and reach
 * its widgets and lists only through the static getters and setters. Picture state lives in
 * selectedPics, whose entries carry a type and an upload progress, and in uploadResults, keyed by
 * picture id. isUploadFinished reads selectedPics to decide whether every real picture has reached
 * 100.
 */
package cn.ralrotra.client161788.view;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.ActionItem;
import unnamed.AddPicClickListener;
import unnamed.ApiUrlHelper;
import unnamed.CharCountWatcher;
import unnamed.EvaluationDismissListener;
import unnamed.EvaluationInfo;
import unnamed.EvaluationRefreshCallback;
import unnamed.HttpClient;
import unnamed.PicsResultHandler;
import unnamed.SelectedPic;
import unnamed.SubmitClickListener;
import unnamed.WeShopPicListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Evaluates an order (type 235, the order in the item's actionParam): a text of up to 140
 * characters with its count, pictures from the picture picker, each uploaded to the picture
 * server with its progress, and submit, which finishes the order with the text and the pictures.
 */
public class WeShopEvaluationView extends RelativeLayout {

    private BaseActivity activity;
    private ActionItem loadParams;
    /**
     * Created during construction, so it posts to the thread that built the view, normally the UI
     * thread; the worker in load uses it to get back there before touching widgets or showing
     * dialogs.
     */
    private Handler handler = new Handler();
    private EditText commentEdit;
    private TextView countText;
    private View addPicView;
    private GridView picGridView;
    private View contentLayout;
    /**
     * Filled only from a successful evaluation response and emptied at the start of each load, so
     * it holds the entries of the latest response alone.
     */
    private List coverInfos = new ArrayList();
    /**
     * Holds SelectedPic entries; load swaps in a new list rather than clearing this one.
     */
    private ArrayList selectedPics = new ArrayList();
    /** Upload results by the picture's id (SelectedPic.id). */
    private HashMap uploadResults = new HashMap();
    /**
     * Null until a helper calls setPicAdapter.
     */
    private WeShopPicListAdapter picAdapter;

    public WeShopEvaluationView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.loadParams = item;
        inflate(activity, R.layout.weshop_evaluation, this);
        commentEdit = (EditText) findViewById(R.id.eval_comment);
        countText = (TextView) findViewById(R.id.eval_count);
        addPicView = findViewById(R.id.eval_add_pic);
        picGridView = (GridView) findViewById(R.id.grid_upview);
        contentLayout = findViewById(R.id.eval_content);
        commentEdit.addTextChangedListener(new CharCountWatcher(this));
        addPicView.setOnClickListener(new AddPicClickListener(this));
        findViewById(R.id.eval_submit).setOnClickListener(new SubmitClickListener(this, item));
        // Replaces any result callback the activity held, so picker results come back to this
        // view's handler.
        activity.resultCallback = new PicsResultHandler(this);
        // Runs once, at the end of construction, after every widget and listener is in place.
        new EvaluationRefreshCallback(this).onAction();
    }

    /** Starts the screen afresh and asks the server whether the order can be evaluated, and with what pictures. */
    public static void load(final WeShopEvaluationView v, final ActionItem item) {
        v.commentEdit.setText("");
        // A new list is assigned rather than the old one cleared, so a list fetched earlier
        // through getSelectedPics is left as it was and no longer belongs to this view.
        v.selectedPics = new ArrayList();
        // The list never starts empty: it holds one SelectedPic built from 0 and 3 before any
        // picture is picked.
        v.selectedPics.add(new SelectedPic(0, 3));
        v.uploadResults.clear();
        v.coverInfos.clear();
        // The add-picture view shows and the picture grid hides until pictures are picked.
        v.addPicView.setVisibility(View.VISIBLE);
        v.picGridView.setVisibility(View.GONE);
        // The request runs off the UI thread because Android forbids network access on it; every
        // view change from this thread goes through the handler.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // actionParam is placed raw as the first query text, and the common parameters
                    // follow with no separator added here, so actionParam must already be
                    // query-encoded.
                    String url = ApiUrlHelper.getBaseUrl(v.activity, "") + "/weshop/order/WsOrderEvaluation."
                            + ApiUrlHelper.extension + "?" + item.actionParam + ApiUrlHelper.getCommonParams(v.activity);
                    final EvaluationInfo info = new EvaluationInfo(HttpClient.request(v.activity, url, 0, true, false));
                    v.handler.post(new Runnable() {
                        public void run() {
                            // On failure only the server's message is shown, and coverInfos stays
                            // empty.
                            if (info.status.success) {
                                v.coverInfos.addAll(info.coverInfos);
                            } else {
                                showMessageDialog(v, v.activity, info.status.message);
                            }
                        }
                    });
                } catch (final Exception e) {
                    // Any exception, from the request or from parsing the response into
                    // EvaluationInfo, ends here, and its message, which may be null, is shown in
                    // the dialog.
                    e.printStackTrace();
                    v.handler.post(new Runnable() {
                        public void run() {
                            showMessageDialog(v, v.activity, e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    public static ActionItem getLoadParams(WeShopEvaluationView v) {
        return v.loadParams;
    }

    /** The order, as query text of the finish request. */
    public static String getOrderParams(WeShopEvaluationView v) {
        return v.loadParams.actionParam;
    }

    public static BaseActivity getActivity(WeShopEvaluationView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopEvaluationView v) {
        return v.handler;
    }

    public static EditText getCommentEdit(WeShopEvaluationView v) {
        return v.commentEdit;
    }

    public static TextView getCountTextView(WeShopEvaluationView v) {
        return v.countText;
    }

    public static View getAddPicView(WeShopEvaluationView v) {
        return v.addPicView;
    }

    public static GridView getPicGridView(WeShopEvaluationView v) {
        return v.picGridView;
    }

    public static View getContentLayout(WeShopEvaluationView v) {
        return v.contentLayout;
    }

    public static List getCoverInfos(WeShopEvaluationView v) {
        return v.coverInfos;
    }

    public static InputMethodManager getInputManager(WeShopEvaluationView v) {
        // Looked up from the activity on each call rather than cached.
        return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static ArrayList getSelectedPics(WeShopEvaluationView v) {
        return v.selectedPics;
    }

    public static void setSelectedPics(WeShopEvaluationView v, ArrayList pics) {
        v.selectedPics = pics;
    }

    public static WeShopPicListAdapter getPicAdapter(WeShopEvaluationView v) {
        return v.picAdapter;
    }

    public static void setPicAdapter(WeShopEvaluationView v, WeShopPicListAdapter adapter) {
        v.picAdapter = adapter;
    }

    public static HashMap getUploadResults(WeShopEvaluationView v) {
        return v.uploadResults;
    }

    /** True when every picture (not the picker tile) is uploaded. */
    public static boolean isUploadFinished(WeShopEvaluationView v) {
        // Example: a picture at progress 100 plus an entry of type 3 gives true, while a picture
        // at 40 returns false at that entry. An empty list also gives true.
        for (int i = 0; i < v.selectedPics.size(); i++) {
            SelectedPic pic = (SelectedPic) v.selectedPics.get(i);
            if (pic.type != 3 && pic.progress != 100) {
                return false;
            }
        }
        return true;
    }

    /** The file of the device picture with that media id, or null. */
    public static String getPicPath(WeShopEvaluationView v, long id) {
        // Asks the external images table for the DATA column of the row whose _ID equals the id,
        // which is passed as a string selection argument.
        Cursor cursor = v.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media._ID + "=?",
                new String[]{"" + id}, null);
        String path = null;
        if (cursor != null) {
            // When no row matches, path stays null.
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            // The cursor is closed whenever one was returned, whether or not a row was found.
            cursor.close();
        }
        return path;
    }

    /**
     * The dialog is built on the activity passed in, not on v's own, and its OK button is wired to
     * an EvaluationDismissListener for v.
     */
    public static void showMessageDialog(WeShopEvaluationView v, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
                .setPositiveButton(R.string.dialog_ok, new EvaluationDismissListener(v)).show();
    }
}
