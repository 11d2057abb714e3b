package cn.ralrotra.client161788;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import org.json.JSONObject;

import com.baidu.mapapi.BMapManager;

import unnamed.AppStateResetTask;
import unnamed.BaiduNetworkListener;

/** The application: the open activities, and the state that the screens share. */
public class MyApplication extends Application {

    public static MyApplication instance;

    public static ActivityTracker activityManager;

    public static int cartCount;

    public static boolean skipDetailLoad;

    public static String storeCategoryOne;

    public static String storeCategoryTwo;

    public static boolean weshopLoggedIn;

    /** WeChat, for sharing to a chat or the timeline. */
    public static IWXAPI wxApi;
    /** The user of the shop's phone login (set with weshopLoggedIn). */
    public static JSONObject currentUser;

    private boolean active;

    /** False once the map SDK refused the key. */
    public boolean mapPermissionGranted = true;

    public BMapManager mapManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        activityManager = new ActivityTracker();
        mapManager = new BMapManager(this);
        mapManager.init(getString(R.string.map_key), new BaiduNetworkListener());
        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true);
        wxApi.registerApp(getString(R.string.wx_app_id));
    }

    /** Frees the map engine before the process exits. */
    public void release() {
        if (mapManager != null) {
            mapManager.destroy();
            mapManager = null;
        }
    }

    public static void setActive(MyApplication application, boolean active) {
        application.active = active;
    }

    /** The open activities, oldest first; back on the last one asks to be pressed again to exit. */
    public static class ActivityTracker {

        private final ArrayList activities = new ArrayList();

        public void track(Activity activity) {
            this.activities.add(new WeakReference(activity));
        }

        /** The launcher while it is open: its config holds the actions that web links name. */
        public main home() {
            for (Object activity : live()) {
                if (activity instanceof main) {
                    return (main) activity;
                }
            }
            return null;
        }

        private ArrayList live() {
            ArrayList list = new ArrayList();
            for (Object ref : this.activities) {
                Activity activity = (Activity) ((WeakReference) ref).get();
                if (activity != null && !activity.isFinishing()) {
                    list.add(activity);
                }
            }
            return list;
        }

        public void onBack() {
            ArrayList list = live();
            if (list.size() > 1) {
                ((Activity) list.get(list.size() - 1)).finish();
            } else if (instance.active) {
                clear();
            } else {
                setActive(instance, true);
                Toast.makeText(instance, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new AppStateResetTask(instance), 2000);
            }
        }

        public void clear() {
            for (Object activity : live()) {
                ((Activity) activity).finish();
            }
            this.activities.clear();
        }
    }
}
