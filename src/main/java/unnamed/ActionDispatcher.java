package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.ralrotra.client161788.LocalSettingsActivity;
import cn.ralrotra.client161788.OptionListActivity;
import cn.ralrotra.client161788.component.LayoutRelative;

/**
 * Runs an action by its type: a load task that fetches the screen's data, the host BaseActivity
 * with the item, or another activity. Mode 0 opens the screen, 1 opens it for result 60234, and a
 * negative mode embeds it in the given container.
 */
public final class ActionDispatcher {

    private ActionDispatcher() {
    }

    public static void dispatch(Activity activity, ActionItem item, ActionGroupInfo groupInfo) {
        run(activity, item, groupInfo, 0, null);
    }

    public static void run(Activity activity, ActionItem item, ActionGroupInfo groupInfo, int mode, LayoutRelative container) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        switch (item.type) {
            case 4:
                new ModuleLoadTask(activity, item, "", mode, groupInfo, container, params).execute();
                break;
            case 17:
                activity.startActivityForResult(new Intent(activity, OptionListActivity.class), 60234);
                break;
            case 18:
                activity.startActivity(new Intent(activity, LocalSettingsActivity.class));
                break;
            default:
                ApiClient.logDebug("ActionDispatcher", "no screen for type " + item.type);
                showError(activity, activity.getString(cn.ralrotra.client161788.R.string.unsupported_action), null);
                break;
        }
    }

    public static void showError(Activity activity, String message, ActionResponse status) {
        activity.runOnUiThread(new ResultDialogTask(status, activity, message));
    }
}
