package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.WeShopArgueActivity;
import cn.ralrotra.client161788.component.LayoutRelative;
import cn.ralrotra.client161788.view.CommodityDetailPageView;
import cn.ralrotra.client161788.view.WeShopFinishView;
import cn.ralrotra.client161788.view.WeShopFriendDynamicView;
import cn.ralrotra.client161788.view.WeShopShopHomeView;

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
            case 201:
            case 200010:
            case 20:
            case 200009:
            case 200003:
                if (mode < 0) {
                    container.addView(shopView((BaseActivity) activity, item), params);
                } else {
                    open(activity, item, groupInfo, mode, BaseActivity.class);
                }
                break;
            case 220:
            case 222:
                new LoadCommentsTask(activity, item, mode, groupInfo, container, params).execute();
                break;
            case 234:
                open(activity, item, groupInfo, mode, WeShopArgueActivity.class);
                break;
            default:
                ApiClient.logDebug("ActionDispatcher", "no screen for type " + item.type);
                showError(activity, activity.getString(cn.ralrotra.client161788.R.string.unsupported_action), null);
                break;
        }
    }

    /** Opens the item in the activity: mode 1 for result 60234, any other opens it. */
    private static void open(Activity activity, ActionItem item, ActionGroupInfo groupInfo, int mode, Class target) {
        Intent intent = new Intent(activity, target);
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

    /** The view of a shop page that needs only its action (types 201, 200010, 20, 200009, 200003), or null. */
    public static View shopView(BaseActivity activity, ActionItem item) {
        if (item.type == 201) {
            CommodityDetailPageView view = new CommodityDetailPageView(activity);
            view.bind(activity, item);
            return view;
        }
        if (item.type == 200010 || item.type == 20) {
            WeShopShopHomeView view = new WeShopShopHomeView(activity);
            view.bind(activity, item);
            return view;
        }
        if (item.type == 200009) {
            WeShopFriendDynamicView view = new WeShopFriendDynamicView(activity);
            view.bind(activity, item);
            return view;
        }
        if (item.type == 200003) {
            WeShopFinishView view = new WeShopFinishView(activity);
            view.bind(activity, item);
            return view;
        }
        return null;
    }

    public static void showError(Activity activity, String message, ActionResponse status) {
        activity.runOnUiThread(new ResultDialogTask(status, activity, message));
    }
}
