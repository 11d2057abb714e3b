/*
 * Runs as an AsyncTask. The constructor shows the loading dialog at once, so the task must be
 * created on the UI thread. doInBackground fetches the history off the UI thread, and
 * onPostExecute closes the dialog and handles the result back on the UI thread. Any exception
 * during the fetch becomes a null result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.LayoutRelative;
import cn.ralrotra.client161788.view.WeShopMessageHistroyListView;

/**
 * Opens a conversation (type 240, toUID in the item's actionParam): loads its newest page behind a
 * loading dialog, then starts the screen with it (mode 0, or 1 for result 60234) or builds it into
 * the container (a negative mode).
 */
public final class ConversationLoadTask extends AsyncTask {
    private Activity activity;
    private ActionItem item;
    /**
     * Below zero the view is built into container, 1 starts the screen for result 60234, and any
     * other non-negative value starts it with startActivity.
     */
    private int mode;
    private ActionGroupInfo groupInfo;
    /**
     * container and params are read only when mode is negative.
     */
    private LayoutRelative container;
    private RelativeLayout.LayoutParams params;
    private LoadingDialog dialog;

    public ConversationLoadTask(Activity activity, ActionItem item, int mode, ActionGroupInfo groupInfo,
            LayoutRelative container, RelativeLayout.LayoutParams params) {
        this.activity = activity;
        this.item = item;
        this.mode = mode;
        this.groupInfo = groupInfo;
        this.container = container;
        this.params = params;
        this.dialog = LoadingDialog.create(activity);
        this.dialog.show();
    }

    protected final Object doInBackground(Object[] args) {
        try {
            // The item's actionParam is passed to the API unchanged.
            return ApiClient.getMessageHistory(this.activity, this.item.actionParam, 10, 1);
        } catch (Exception e) {
            e.printStackTrace();
            // Returning null instead of throwing hands the failure to onPostExecute, which shows
            // the load_failed message.
            return null;
        }
    }

    protected final void onPostExecute(Object result) {
        // Dismissing first closes the dialog on every branch, success or failure.
        this.dialog.dismiss();
        MessageHistoryResponse response = (MessageHistoryResponse) result;
        if (response == null) {
            ActionDispatcher.showError(this.activity, this.activity.getString(R.string.load_failed), null);
        } else if (!response.status.success) {
            ActionDispatcher.showError(this.activity, response.status.message, response.status);
        } else if (this.mode < 0) {
            // The activity is cast to BaseActivity here, so a negative mode needs a BaseActivity.
            this.container.addView(new WeShopMessageHistroyListView((BaseActivity) this.activity, this.item, response), this.params);
        } else {
            Intent intent = new Intent(this.activity, BaseActivity.class);
            intent.putExtra("ActionItem", this.item);
            intent.putExtra("InnerItem", this.groupInfo);
            intent.putExtra("MessageHistory", response);
            // Without keepHistory, FLAG_ACTIVITY_NO_HISTORY keeps the started screen out of the
            // back stack once the user leaves it.
            if (!this.item.keepHistory) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }
            if (this.mode == 1) {
                this.activity.startActivityForResult(intent, 60234);
            } else {
                this.activity.startActivity(intent);
            }
        }
    }
}
