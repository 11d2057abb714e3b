/*
 * Shows a user's feed as a list. bind shows a loading dialog and fetches the feed on a worker
 * thread. Back on the UI thread, it either reports an error or sets the title bar and the list
 * adapter.
 */
package cn.ralrotra.client161788.view;

import android.content.Context;
import android.os.Handler;
import android.widget.ListView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.DynamicListAdapter;
import unnamed.DynamicListResult;
import unnamed.LoadingDialog;

/** A user's home page (action type 200009, the user as hpUid): the user's feed, titled by the name. */
public class WeShopFriendDynamicView extends ListView {

    public WeShopFriendDynamicView(Context context) {
        super(context);
    }

    public void bind(final BaseActivity activity, final ActionItem item) {
        // Created inside bind, so bind must be called on the UI thread for the posted result to
        // run there.
        final Handler handler = new Handler();
        final LoadingDialog loadingDialog = LoadingDialog.create(activity);
        loadingDialog.show();
        new Thread(new Runnable() {
            public void run() {
                DynamicListResult response = null;
                try {
                    response = ApiClient.getUserDynamics(activity, item.actionParam);
                } catch (Exception e) {
                    // A failed request leaves response null, which the UI step reports as the
                    // generic load-failed message.
                    e.printStackTrace();
                }
                final DynamicListResult result = response;
                handler.post(new Runnable() {
                    public void run() {
                        // The dialog is dismissed on every outcome before the result is checked.
                        loadingDialog.dismiss();
                        if (result == null) {
                            ActionDispatcher.showError(activity, activity.getString(R.string.load_failed), null);
                        } else if (!result.status.success) {
                            ActionDispatcher.showError(activity, result.status.message, result.status);
                        } else {
                            activity.setTitleBar(result.userName, null);
                            setAdapter(new DynamicListAdapter(WeShopFriendDynamicView.this, activity, result.items));
                        }
                    }
                });
            }
        }).start();
    }
}
