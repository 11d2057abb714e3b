/*
 * Fetches the shop user's info off the UI thread through ApiClient, turning any exception into
 * null. Back on the UI thread the loading dialog closes; a null result or a refused status shows
 * an error, a mode of zero or above starts BaseActivity with the info, item and group as extras,
 * and a negative mode builds a view from the info and adds it to the given layout.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.LayoutRelative;
import cn.ralrotra.client161788.view.WeShopPersonalCenterView;
import cn.ralrotra.client161788.view.WeShopUserInfoView;

/**
 * Loads the shop user's info behind a loading dialog, then opens the user centre (261) or the
 * personal centre (262) with it as extra "UserInfo", or embeds that screen for a negative mode.
 */
public final class UserInfoLoadTask extends AsyncTask {
    private Activity activity;
    private ActionItem item;
    private int mode;
    private ActionGroupInfo groupInfo;
    private LayoutRelative layout;
    private RelativeLayout.LayoutParams params;
    private LoadingDialog dialog;

    public UserInfoLoadTask(Activity activity, ActionItem item, int mode, ActionGroupInfo groupInfo,
            LayoutRelative layout, RelativeLayout.LayoutParams params) {
        this.activity = activity;
        this.item = item;
        this.mode = mode;
        this.groupInfo = groupInfo;
        this.layout = layout;
        this.params = params;
        // The dialog is shown in the constructor, so the task must be built on the UI thread and
        // then executed, since only onPostExecute dismisses it.
        dialog = LoadingDialog.create(activity);
        dialog.show();
    }

    protected Object doInBackground(Object aobj[]) {
        try {
            return ApiClient.fetchUserInfo(activity);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected void onPostExecute(Object obj) {
        dialog.dismiss();
        UserInfoResult info = (UserInfoResult) obj;
        if (info == null) {
            ActionDispatcher.showError(activity, activity.getString(R.string.load_failed), null);
        } else if (!info.status.success) {
            ActionDispatcher.showError(activity, info.status.message, info.status);
        } else if (mode >= 0) {
            Intent intent = new Intent(activity, BaseActivity.class);
            intent.putExtra("UserInfo", info);
            intent.putExtra("ActionItem", item);
            intent.putExtra("InnerItem", groupInfo);
            // Without keepHistory, the started screen is kept out of the back stack once the user
            // leaves it.
            if (!item.keepHistory)
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // Mode 1 waits for a result under request code 60234, the code UserInfoResultHandler
            // checks; other non-negative modes start the screen without waiting for a result.
            if (mode == 1)
                activity.startActivityForResult(intent, 60234);
            else
                activity.startActivity(intent);
        } else if (item.type == 262) {
            WeShopPersonalCenterView view = new WeShopPersonalCenterView(activity);
            view.setLayoutParams(params);
            view.bind((BaseActivity) activity, info);
            layout.addView(view);
        } else {
            WeShopUserInfoView view = new WeShopUserInfoView(activity);
            view.setLayoutParams(params);
            view.bind((BaseActivity) activity, info);
            layout.addView(view);
        }
    }
}
