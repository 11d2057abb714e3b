/*
 * Shows an item's comments and lets the user post one. bind builds a weighted ListView over the
 * result's items with an input bar and send button below it. send posts the text on a background
 * thread, then on the UI thread dismisses the progress dialog, puts the returned reply first on
 * success and toasts the server's message. The reply prefix, reply id and reply target are set
 * from outside through the static setters and are only read by send. The other static accessors
 * expose the views, list and handler to code outside the class.
 */
package cn.ralrotra.client161788.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CommentItem;
import unnamed.CommentListAdapter;
import unnamed.LoadCommentsResult;
import unnamed.LoadingDialog;
import unnamed.CommentAddResponse;

/**
 * The comments of an item (action type 220, or 222 for the special ones) with an input below them
 * that sends a reply to the comment whose star was tapped.
 */
public class WeShopCommentListView extends LinearLayout {

    private BaseActivity activity;
    private ActionItem shop;
    private ArrayList<CommentItem> items;
    private CommentListAdapter adapter;
    private ListView listView;
    private EditText inputView;
    private LoadingDialog progressDialog;
    private Handler handler;
    private String replyPrefix;
    private long replyId;
    private long replyTarget;

    public WeShopCommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void bind(BaseActivity activity, ActionItem item, LoadCommentsResult result) {
        this.activity = activity;
        this.shop = item;
        this.items = result.items;
        // Handler() binds to the looper of the thread calling bind, which must be the UI thread so
        // that send's posted results can touch the views.
        handler = new Handler();
        progressDialog = LoadingDialog.create(activity);
        listView = new ListView(activity);
        adapter = new CommentListAdapter(this, activity, null, items);
        listView.setAdapter(adapter);
        // Height 0 with weight 1 lets the list take all the height the input bar leaves.
        addView(listView, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout bar = new LinearLayout(activity);
        inputView = new EditText(activity);
        bar.addView(inputView, new LinearLayout.LayoutParams(0, -2, 1));
        Button send = new Button(activity);
        send.setText(R.string.comment_send);
        send.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                send();
            }
        });
        bar.addView(send);
        addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sends the input as a reply; once the "@name:" prefix is gone it is no longer one. Without a
     * reply target it comments on the list's item (ItemID of the action's parameter).
     */
    private void send() {
        final String text = inputView.getText().toString();
        // The reply id is sent only while the text still contains the prefix. With prefix "@Ann:",
        // the text "@Ann: yes" sends replyId, while "yes" sends 0.
        final long reply = replyPrefix != null && text.indexOf(replyPrefix) != -1 ? replyId : 0L;
        progressDialog.show();
        new Thread(new Runnable() {
            public void run() {
                CommentAddResponse response = null;
                try {
                    // Without a reply target the item id is taken from the action parameter, so
                    // "Type=1&ItemID=42" gives 42. A parameter without ItemID is left whole,
                    // parseLong throws, and the send counts as failed.
                    long target = replyTarget != 0 ? replyTarget : Long.parseLong(shop.actionParam.replaceAll(".*ItemID=(\\d+).*", "$1"));
                    response = ApiClient.postComment(activity, target, text, reply, 0L, 0L, "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final CommentAddResponse result = response;
                handler.post(new Runnable() {
                    public void run() {
                        progressDialog.dismiss();
                        // A null result means the request threw, so the generic
                        // comment_send_failed text is shown instead of a server message.
                        if (result == null) {
                            showResult(WeShopCommentListView.this, activity, activity.getString(R.string.comment_send_failed));
                            return;
                        }
                        // On success the input is cleared and the new reply goes to the top of the
                        // list. The server's message is toasted whether or not it succeeded.
                        if (result.status.success) {
                            inputView.setText("");
                            items.add(0, result.reply);
                            adapter.notifyDataSetChanged();
                        }
                        showResult(WeShopCommentListView.this, activity, result.status.message);
                    }
                });
            }
        }).start();
    }

    /** The action that opened the list (type 222: special comments). */
    public static ActionItem getShop(WeShopCommentListView v) {
        return v.shop;
    }

    public static EditText getInputView(WeShopCommentListView v) {
        return v.inputView;
    }

    public static void setReplyPrefix(WeShopCommentListView v, String prefix) {
        v.replyPrefix = prefix;
    }

    /** The text a reply starts with: the prefix. */
    public static String getReplyHint(WeShopCommentListView v) {
        return v.replyPrefix;
    }

    public static void setReplyId(WeShopCommentListView v, long replyId) {
        v.replyId = replyId;
    }

    /**
     * A nonzero target replaces the item id from the action parameter as what send posts on.
     */
    public static void setReplyTarget(WeShopCommentListView v, long commentId) {
        v.replyTarget = commentId;
    }

    public static LoadingDialog getProgressDialog(WeShopCommentListView v) {
        return v.progressDialog;
    }

    public static Handler getHandler(WeShopCommentListView v) {
        return v.handler;
    }

    public static List<CommentItem> getItems(WeShopCommentListView v) {
        return v.items;
    }

    public static BaseAdapter getAdapter(WeShopCommentListView v) {
        return v.adapter;
    }

    public static ListView getListView(WeShopCommentListView v) {
        return v.listView;
    }

    public static void showResult(WeShopCommentListView v, BaseActivity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
