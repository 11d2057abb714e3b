package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.ralrotra.client161788.BaseActivity;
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
            case 261:
            case 262:
                new UserInfoLoadTask(activity, item, mode, groupInfo, container, params).execute();
                break;
            case 210:
            case 211:
            case 213:
            case 200004:
            case 200005:
                openScreen(activity, item, groupInfo, mode, container);
                break;
            default:
                ApiClient.logDebug("ActionDispatcher", "no screen for type " + item.type);
                showError(activity, activity.getString(cn.ralrotra.client161788.R.string.unsupported_action), null);
                break;
        }
    }

    /** A screen that BaseActivity builds from its extras: started, or for a negative mode rebuilt in the container. */
    private static void openScreen(Activity activity, ActionItem item, ActionGroupInfo groupInfo, int mode, LayoutRelative container) {
        if (mode < 0) {
            container.addView(((BaseActivity) activity).createView(activity.getIntent()));
            return;
        }
        Intent intent = new Intent(activity, BaseActivity.class);
        intent.putExtra("ActionItem", item);
        intent.putExtra("InnerItem", groupInfo);
        if (!item.keepHistory) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        if (mode == 1) {
            activity.startActivityForResult(intent, 60234);
        } else {
            activity.startActivity(intent);
        }
    }

    public static void showError(Activity activity, String message, ActionResponse status) {
        activity.runOnUiThread(new ResultDialogTask(status, activity, message));
    }
}
