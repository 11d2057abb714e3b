/*
 * Shows three share targets in a list and keeps the shared item's data in private fields that
 * listener and helper classes read and write through static accessors. onCreate reads the extras,
 * fills shareItems, then binds ShareAdapter and ShareItemClickListener to the share list. The
 * progress dialog, the submitting flag and shareResult start unset and change only through their
 * setters. The activity registers with MyApplication's tracker, so onBack and clear there include
 * it.
 */
package cn.ralrotra.client161788;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.ShareAdapter;
import unnamed.ShareItem;
import unnamed.ShareItemClickListener;
import unnamed.ShareNoopListener;
import unnamed.ShareResult;

/**
 * The share targets for the item of extras "ActionItem", "Title", "ImageURL" and "Description".
 * A target posts the share to the server (ShareItemClickListener); share types 1 (a WeChat chat)
 * and 2 (the WeChat timeline) send the link through WeChat.
 */
public class ShareActivity extends Activity {

    private List shareItems;
    private LoadingDialog progressDialog;
    /**
     * False until a caller uses setSubmitting.
     */
    private boolean submitting;
    private ActionItem actionItem;
    private String shareTitle;
    private String imageUrl;
    private String description;
    private ShareResult shareResult;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tracker holds only a weak reference, so tracking does not keep a finished screen
        // alive.
        MyApplication.activityManager.track(this);
        setContentView(R.layout.share);
        // Made on the UI thread in onCreate, so runnables posted to it run on the UI thread.
        handler = new Handler();
        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        shareTitle = getIntent().getStringExtra("Title");
        imageUrl = getIntent().getStringExtra("ImageURL");
        description = getIntent().getStringExtra("Description");
        // Missing text extras become empty strings, so readers of the title, image address and
        // description never get null; actionItem has no such default and is null when absent.
        if (shareTitle == null) {
            shareTitle = "";
        }
        if (imageUrl == null) {
            imageUrl = "";
        }
        if (description == null) {
            description = "";
        }
        shareItems = new ArrayList();
        // The numbers 1 to 3, in display order, are the share types given with each target.
        shareItems.add(new ShareItem(this, Integer.valueOf(R.drawable.share_wechat), getString(R.string.share_wechat), 1));
        shareItems.add(new ShareItem(this, Integer.valueOf(R.drawable.share_timeline), getString(R.string.share_timeline), 2));
        shareItems.add(new ShareItem(this, Integer.valueOf(R.drawable.share_weibo), getString(R.string.share_weibo), 3));
        ListView list = (ListView) findViewById(R.id.share_list);
        list.setAdapter(new ShareAdapter(this, this, shareItems));
        // The listener gets the activity and reaches its data through the static getters.
        list.setOnItemClickListener(new ShareItemClickListener(this));
    }

    public static List getShareItems(ShareActivity activity) {
        return activity.shareItems;
    }

    public static LoadingDialog getProgressDialog(ShareActivity activity) {
        return activity.progressDialog;
    }

    public static void setProgressDialog(ShareActivity activity, LoadingDialog dialog) {
        activity.progressDialog = dialog;
    }

    public static boolean isSubmitting(ShareActivity activity) {
        return activity.submitting;
    }

    public static void setSubmitting(ShareActivity activity, boolean submitting) {
        activity.submitting = submitting;
    }

    public static ActionItem getActionItem(ShareActivity activity) {
        return activity.actionItem;
    }

    public static String getShareTitle(ShareActivity activity) {
        return activity.shareTitle;
    }

    public static String getImageUrl(ShareActivity activity) {
        return activity.imageUrl;
    }

    public static String getDescription(ShareActivity activity) {
        return activity.description;
    }

    public static ShareResult getShareResult(ShareActivity activity) {
        return activity.shareResult;
    }

    public static void setShareResult(ShareActivity activity, ShareResult result) {
        activity.shareResult = result;
    }

    public static Handler getHandler(ShareActivity activity) {
        return activity.handler;
    }

    /**
     * Takes the listener's activity and the dialog's context separately; the message shows under
     * the common dialog title with a single OK button.
     */
    public static void showMessage(ShareActivity activity, ShareActivity context, String message) {
        new AlertDialog.Builder(context).setTitle(R.string.dialog_title).setMessage(message)
                .setPositiveButton(R.string.dialog_ok, new ShareNoopListener(activity)).show();
    }
}
