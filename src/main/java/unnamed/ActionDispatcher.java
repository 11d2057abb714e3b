package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.ralrotra.client161788.LocalSettingsActivity;
import cn.ralrotra.client161788.OptionListActivity;
import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.LoginActivity;
import cn.ralrotra.client161788.ManageAccountActivity;
import cn.ralrotra.client161788.PaylistActivity;
import cn.ralrotra.client161788.RegActivity;
import cn.ralrotra.client161788.UserInfoActivity;
import cn.ralrotra.client161788.component.LayoutRelative;
import cn.ralrotra.client161788.view.WeShopLoginView;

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

    /**
     * Runs an action whose outcome the screen hears through callback: its screen opens for result
     * 60234; an action without a screen (type 0) calls its url on the server and shows the reply.
     */
    public static void dispatch(Activity activity, ActionItem item, ActivityResultCallback callback, ActionGroupInfo groupInfo, LayoutRelative container) {
        ((BaseActivity) activity).resultCallback = callback;
        if (item.type == 0) {
            new ActionRequestTask(activity, item).execute();
        } else {
            run(activity, item, groupInfo, 1, container);
        }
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
            case 19:
            case 21:
            case 22:
            case 23:
                openAccount(activity, item, mode);
                break;
            case 260:
                if (mode < 0) {
                    container.addView(new WeShopLoginView((BaseActivity) activity), params);
                } else {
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
                break;
            case 231:
                new PayLaunchTask(activity, item).execute();
                break;
            case 232:
                new PageLoadTask(activity, item, mode, groupInfo, container, params).execute();
                break;
            case 233:
                new LogisticInfoTask(activity, item, mode, groupInfo, container, params).execute();
                break;
            case 237: {
                Intent intent = new Intent(activity, PaylistActivity.class);
                intent.putExtra("ActionItem", item);
                activity.startActivityForResult(intent, 60234);
                break;
            }
            default:
                ApiClient.logDebug("ActionDispatcher", "no screen for type " + item.type);
                showError(activity, activity.getString(cn.ralrotra.client161788.R.string.unsupported_action), null);
                break;
        }
    }

    /**
     * The account screens (19 login, 21 register, 22 user info, 23 manage account) are activities
     * of their own, opened as their other callers open them (isExtends); they cannot be embedded.
     */
    private static void openAccount(Activity activity, ActionItem item, int mode) {
        Class target = item.type == 19 ? LoginActivity.class : item.type == 21 ? RegActivity.class
                : item.type == 22 ? UserInfoActivity.class : ManageAccountActivity.class;
        Intent intent = new Intent(activity, target);
        intent.putExtra("isExtends", true);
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
