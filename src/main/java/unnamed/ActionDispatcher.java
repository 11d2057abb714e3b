/*
 * Sends an ActionItem to the screen for its type. The first dispatch overload runs the action with
 * mode 0, which starts it. The second stores the caller's result callback on the BaseActivity and
 * runs it with mode 1, which starts it for result 60234, or sends a type 0 action's request
 * straight to the server. run switches on the type. Some types go to a load task that gets the
 * mode, container and layout params. Others start an activity through startScreen, open or
 * openHosted, or, for a negative mode, build their view into the container. Unknown types are
 * logged and shown an unsupported-action error.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralrotra.client161788.AlbumActivity;
import cn.ralrotra.client161788.FileListActivity;
import cn.ralrotra.client161788.ImageViewerActivity;
import cn.ralrotra.client161788.ShareActivity;
import cn.ralrotra.client161788.view.ActionView;
import cn.ralrotra.client161788.LocalSettingsActivity;
import cn.ralrotra.client161788.OptionListActivity;
import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.LoginActivity;
import cn.ralrotra.client161788.ManageAccountActivity;
import cn.ralrotra.client161788.PaylistActivity;
import cn.ralrotra.client161788.RegActivity;
import cn.ralrotra.client161788.UserInfoActivity;
import org.json.JSONObject;

import cn.ralrotra.client161788.HtmlModeActivity;
import cn.ralrotra.client161788.PhoneGap;
import android.widget.RelativeLayout;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.component.LayoutRelative;
import cn.ralrotra.client161788.view.CListFullView;
import cn.ralrotra.client161788.view.CListGridView;
import cn.ralrotra.client161788.view.CListMapView;
import cn.ralrotra.client161788.view.ContentShowView;
import cn.ralrotra.client161788.view.WeShopEvaluationView;
import cn.ralrotra.client161788.view.WeShopLoginView;
import cn.ralrotra.client161788.view.WeiboDetailPageView;

import cn.ralrotra.client161788.WeShopArgueActivity;
import cn.ralrotra.client161788.view.CommodityDetailPageView;
import cn.ralrotra.client161788.view.WeShopFinishView;
import cn.ralrotra.client161788.view.WeShopFriendDynamicView;
import cn.ralrotra.client161788.view.WeShopShopHomeView;
import cn.ralrotra.client161788.view.WeShopMessageLastListView;
import cn.ralrotra.client161788.view.WeShopPicPickerView;
import cn.ralrotra.client161788.view.WeShopOrderCartView;

/**
 * Runs an action by its type: a load task that fetches the screen's data, the host BaseActivity
 * with the item, or another activity. Mode 0 opens the screen, 1 opens it for result 60234, and a
 * negative mode embeds it in the given container.
 */
public final class ActionDispatcher {

    private ActionDispatcher() {
    }

    /**
     * Mode 0 and a null container: every type is started as its own screen, or handed to its task
     * with that mode.
     */
    public static void dispatch(Activity activity, ActionItem item, ActionGroupInfo groupInfo) {
        run(activity, item, groupInfo, 0, null);
    }

    /**
     * Runs an action whose outcome the screen hears through callback: its screen opens for result
     * 60234; an action without a screen (type 0) calls its url on the server and shows the reply.
     */
    public static void dispatch(Activity activity, ActionItem item, ActivityResultCallback callback, ActionGroupInfo groupInfo, LayoutRelative container) {
        ((BaseActivity) activity).resultCallback = callback;
        // A type 0 action has no screen; ActionRequestTask sends its request and shows the reply,
        // so run is not reached.
        if (item.type == 0) {
            new ActionRequestTask(activity, item).execute();
        } else {
            // Mode 1 is not negative, so the container is never embedded into on this path.
            run(activity, item, groupInfo, 1, container);
        }
    }

    public static void run(Activity activity, ActionItem item, ActionGroupInfo groupInfo, int mode, LayoutRelative container) {
        // One fill-parent parameter set, shared by every branch that embeds a view or passes
        // params on to a task.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        switch (item.type) {
            case 4:
                // The task gets the mode, container and params, so whether the result is started
                // or embedded follows the same mode rule.
                new ModuleLoadTask(activity, item, "", mode, groupInfo, container, params).execute();
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                openHosted(activity, item, groupInfo, mode, container, params);
                break;
            case 202:
                new FavListLoadTask(activity, item, mode, groupInfo, container, params).execute();
                break;
            case 3: {
                // Embedding adds an ActionView for the item and breaks out of the switch before
                // any intent is built.
                if (mode < 0) {
                    container.addView(new ActionView((BaseActivity) activity, item, null, 0), params);
                    break;
                }
                Intent intent = new Intent(activity, BaseActivity.class);
                intent.putExtra("ActionItem", item);
                intent.putExtra("InnerItem", groupInfo);
                startScreen(activity, intent, item, mode);
                break;
            }
            case 13: {
                Intent intent = new Intent(activity, ImageViewerActivity.class);
                intent.putExtra("SourceID", item.sourceId);
                startScreen(activity, intent, item, mode);
                break;
            }
            case 14: {
                // the pictures, comma-separated, in the item's url
                Intent intent = new Intent(activity, AlbumActivity.class);
                // A url of "a.jpg,b.jpg" gives the two-entry array {"a.jpg", "b.jpg"}.
                intent.putExtra("piclist", item.url.split(","));
                startScreen(activity, intent, item, mode);
                break;
            }
            case 15:
                startScreen(activity, new Intent(activity, FileListActivity.class), item, mode);
                break;
            case 16: {
                Intent intent = new Intent(activity, ShareActivity.class);
                intent.putExtra("ActionItem", item);
                intent.putExtra("Title", item.title);
                startScreen(activity, intent, item, mode);
                break;
            }
            case 17:
                // opened for a screen's result (the user centre's settings row), a shop logout closes that screen
                activity.startActivityForResult(new Intent(activity, OptionListActivity.class)
                        .putExtra("isFromUserInfo", mode == 1), 60234);
                break;
            // Ignores the item and the mode: always a plain start, never for result, never
            // embedded, and no history flag is applied.
            case 18:
                activity.startActivity(new Intent(activity, LocalSettingsActivity.class));
                break;
            case 19:
            case 21:
            case 22:
            case 23:
                // These types go through startScreen, so even a negative mode starts an activity
                // instead of embedding.
                openAccount(activity, item, mode);
                break;
            case 260:
                if (mode < 0) {
                    container.addView(new WeShopLoginView((BaseActivity) activity), params);
                } else {
                    open(activity, item, groupInfo, mode, BaseActivity.class);
                }
                break;
            case 1:
                openWeb(activity, item, mode, HtmlModeActivity.class);
                break;
            case 2:
                openWeb(activity, item, mode, PhoneGap.class);
                break;
            // 20 and 200010 both give the shop home view; every type listed here matches a branch
            // of shopView, so the view added is never null.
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
            // The load tasks in this part of the switch receive the mode, container and params and
            // take over from here.
            case 220:
            case 222:
                new LoadCommentsTask(activity, item, mode, groupInfo, container, params).execute();
                break;
            case 234:
                open(activity, item, groupInfo, mode, WeShopArgueActivity.class);
                break;
            case 240:
                new ConversationLoadTask(activity, item, mode, groupInfo, container, params).execute();
                break;
            case 241:
            case 235:
                openMessageScreen(activity, item, groupInfo, mode, container, params);
                break;
            case 231:
                // Only the activity and item are passed, so the mode and container play no part
                // for type 231.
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
                // Always started for result 60234, whatever the mode, and without applying
                // keepHistory.
                activity.startActivityForResult(intent, 60234);
                break;
            }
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
            case 200:
            case 200002:
                if (mode < 0) {
                    // Rebuilt from the current activity's own intent, not from this item.
                    container.addView(((BaseActivity) activity).createView(activity.getIntent()), params);
                } else {
                    open(activity, item, groupInfo, mode, BaseActivity.class);
                }
                break;
            case 10:
                if (mode < 0) {
                    container.addView(new cn.ralrotra.client161788.view.CShakeView((BaseActivity) activity, item), params);
                } else {
                    open(activity, item, groupInfo, mode, BaseActivity.class);
                }
                break;
            case 250:
                new ShopCartTask(activity, item, mode, groupInfo, container, params).execute();
                break;
            case 230:
                new OrderSubmitTask(activity, item, mode, groupInfo, container, params).execute();
                break;
            case 236:
                if (mode < 0) {
                    container.addView(new WeShopOrderCartView((BaseActivity) activity, item), params);
                } else {
                    open(activity, item, groupInfo, mode, BaseActivity.class);
                }
                break;
            case 11:
                open(activity, item, groupInfo, mode, cn.ralrotra.client161788.MapCardActivity.class);
                break;
            case 12:
                open(activity, item, groupInfo, mode, cn.ralrotra.client161788.MediaPlayerActivity.class);
                break;
            // Covers type 0 reaching run through the first overload, and any type without a case.
            default:
                ApiClient.logDebug("ActionDispatcher", "no screen for type " + item.type);
                showError(activity, activity.getString(cn.ralrotra.client161788.R.string.unsupported_action), null);
                break;
        }
    }

    /** Opens a screen that BaseActivity builds from the item alone, or builds it into the container. */
    private static void openHosted(Activity activity, ActionItem item, ActionGroupInfo groupInfo, int mode,
            LayoutRelative container, RelativeLayout.LayoutParams params) {
        // Negative mode builds the view directly and adds it to the container, setting the params
        // on the view first.
        if (mode < 0) {
            View view = createView((BaseActivity) activity, item);
            view.setLayoutParams(params);
            container.addView(view);
            return;
        }
        Intent intent = new Intent(activity, BaseActivity.class);
        intent.putExtra("ActionItem", item);
        intent.putExtra("InnerItem", groupInfo);
        // FLAG_ACTIVITY_NO_HISTORY keeps the started screen off the back stack once the user
        // leaves it.
        if (!item.keepHistory) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        // Only modes 0 and 1 start anything; a positive mode such as 2 returns without opening a
        // screen.
        if (mode == 0) {
            activity.startActivity(intent);
        } else if (mode == 1) {
            activity.startActivityForResult(intent, 60234);
        }
    }

    /** The view of a content screen (types 5 to 9), which loads its own data. */
    public static View createView(BaseActivity activity, ActionItem item) {
        // Type 9, and any type other than 5 to 8, gets the post detail page, which starts its own
        // fetch as soon as it is constructed.
        switch (item.type) {
            case 5:
                return new CListFullView(activity, item);
            case 6:
                return new CListGridView(activity, item);
            case 7:
                return new CListMapView(activity, item);
            case 8:
                return new ContentShowView(activity, item);
            default:
                return new WeiboDetailPageView(activity, item);
        }
    }

    /**
     * The account screens (19 login, 21 register, 22 user info, 23 manage account) are activities
     * of their own, opened as their other callers open them (isExtends); they cannot be embedded.
     */
    private static void openAccount(Activity activity, ActionItem item, int mode) {
        // Any type other than 19, 21 and 22 falls through to ManageAccountActivity; only 23 does
        // so when called from run.
        Class target = item.type == 19 ? LoginActivity.class : item.type == 21 ? RegActivity.class
                : item.type == 22 ? UserInfoActivity.class : ManageAccountActivity.class;
        Intent intent = new Intent(activity, target);
        intent.putExtra("isExtends", true);
        startScreen(activity, intent, item, mode);
    }

    /** Opens the item in the activity: mode 1 for result 60234, any other opens it. */
    private static void open(Activity activity, ActionItem item, ActionGroupInfo groupInfo, int mode, Class target) {
        // The item and group info travel as extras, and startScreen applies the history flag and
        // the mode.
        Intent intent = new Intent(activity, target);
        intent.putExtra("ActionItem", item);
        intent.putExtra("InnerItem", groupInfo);
        startScreen(activity, intent, item, mode);
    }

    /** A screen that BaseActivity builds from its extras: started, or for a negative mode rebuilt in the container. */
    private static void openScreen(Activity activity, ActionItem item, ActionGroupInfo groupInfo, int mode, LayoutRelative container) {
        if (mode < 0) {
            container.addView(((BaseActivity) activity).createView(activity.getIntent()));
        } else {
            open(activity, item, groupInfo, mode, BaseActivity.class);
        }
    }

    /** The latest messages (241) or an evaluation (235): started, or for a negative mode built into the container. */
    private static void openMessageScreen(Activity activity, ActionItem item, ActionGroupInfo groupInfo, int mode,
            LayoutRelative container, RelativeLayout.LayoutParams params) {
        if (mode < 0) {
            container.addView(messageView((BaseActivity) activity, item), params);
        } else {
            open(activity, item, groupInfo, mode, BaseActivity.class);
        }
    }

    /** A web screen: the page address, and its WebInfo and AdvInfo from the item's ExtraData. */
    private static void openWeb(Activity activity, ActionItem item, int mode, Class screen) {
        JSONObject extra;
        // A null or malformed ExtraData becomes an empty object, so the page still opens with just
        // its url.
        try {
            extra = new JSONObject(item.extraData);
        } catch (Exception e) {
            extra = new JSONObject();
        }
        Intent intent = new Intent(activity, screen);
        intent.putExtra("url", item.url);
        // optJSONObject returns null for a missing key, so WebInfo is then built from null.
        intent.putExtra("WebModeInfo", new WebInfo(extra.optJSONObject("WebInfo")));
        // advInfo is added only when ExtraData carries an AdvInfo object; otherwise the extra is
        // absent.
        if (extra.optJSONObject("AdvInfo") != null) {
            intent.putExtra("advInfo", new AdvInfo(extra.optJSONObject("AdvInfo")));
        }
        startScreen(activity, intent, item, mode);
    }

    /** The view of a shop page that needs only its action (types 201, 200010, 20, 200009, 200003), or null. */
    public static View shopView(BaseActivity activity, ActionItem item) {
        // Each shop view is constructed first and then bound to the activity and item; types that
        // match no branch get null.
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

    /** The view of the latest messages (241), an evaluation (235) or the picture picker (200007), or null. */
    public static View messageView(BaseActivity activity, ActionItem item) {
        // The picture picker is built from the current activity's intent, not from the item.
        if (item.type == 241) {
            return new WeShopMessageLastListView(activity, item);
        }
        if (item.type == 235) {
            return new WeShopEvaluationView(activity, item);
        }
        if (item.type == 200007) {
            return new WeShopPicPickerView(activity, activity.getIntent());
        }
        return null;
    }

    public static void showError(Activity activity, String message, ActionResponse status) {
        // The dialog task is posted to the UI thread, so this may be called from background
        // threads.
        activity.runOnUiThread(new ResultDialogTask(status, activity, message));
    }

    /** Starts a screen's activity; mode 1 for result 60234. Without history when the item keeps none. */
    private static void startScreen(Activity activity, Intent intent, ActionItem item, int mode) {
        // setFlags replaces any flags already on the intent.
        if (!item.keepHistory) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        // Any mode other than 1, including a negative one, gives a plain start, so callers of this
        // method never embed into a container.
        if (mode == 1) {
            activity.startActivityForResult(intent, 60234);
        } else {
            activity.startActivity(intent);
        }
    }
}
