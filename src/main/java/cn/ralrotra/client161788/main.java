/*
 * Launcher activity. onCreate sets up the shared handler, preferences and device token, builds the
 * web view and a ModulePageLayout inside the content view, and schedules the hint to hide after
 * three seconds. It then either starts AutoRegisterTask when no login is saved, or takes the saved
 * login, opens the latch and starts the push service. It then starts the load and handles any
 * pushed item in the launch intent. Config loads run LoadRunnable on a background thread and are
 * guarded by the synchronized loading flag. Helper classes reach this activity's state through the
 * static accessors.
 */
package cn.ralrotra.client161788;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import java.util.concurrent.CountDownLatch;

import cn.ralrotra.client161788.component.ModulePageLayout;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.AutoRegisterTask;
import unnamed.DisplayUtil;
import unnamed.DownloadStartListener;
import unnamed.HideAnimationRunnable;
import unnamed.ImageLoader;
import unnamed.LoadRunnable;
import unnamed.MainLocationListener;
import unnamed.MainWebViewClient;
import unnamed.PrefsHelper;
import unnamed.ServiceStarterRunnable;
import unnamed.TouchHideListener;

/**
 * The launcher: registers the install when it has no login yet, waits for a location fix (or
 * none to be had), loads the app's config and shows its home, a module page or a web page.
 */
public class main extends Activity {

    /**
     * Set true here when a saved login is found.
     */
    public static boolean isRegistered;

    /**
     * The device's ANDROID_ID as a string; it stays empty until onCreate runs.
     */
    public static String token = "";

    /**
     * Bound to the main looper and replaced on each onCreate; getHandler shares it.
     */
    private static Handler handler;

    /**
     * Replaced with a new, closed latch on each onCreate, so a recreated activity never sees one
     * already opened by an earlier instance.
     */
    private static CountDownLatch latch = new CountDownLatch(1);

    private static PrefsHelper prefs;

    private AppConfig config;
    private boolean loading;
    private boolean contentLoaded;
    private Location location;
    private LocationManager locationManager;
    private MainLocationListener locationListener;
    private AutoRegisterTask registerTask;
    private ModulePageLayout pageManager;
    private View contentView;
    private View hintView;
    private Runnable hideRunnable;
    private Runnable loadRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.activityManager.track(this);
        handler = new Handler(Looper.getMainLooper());
        // Preferences file named after the package plus "_preferences", in private mode (0).
        prefs = new PrefsHelper(getSharedPreferences(getPackageName() + "_preferences", 0));
        // String.valueOf turns a null ANDROID_ID into the text "null" and not an empty token.
        token = String.valueOf(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        setContentView(R.layout.main);
        CookieSyncManager.createInstance(this);
        WebView web = (WebView) findViewById(R.id.main_web);
        // JavaScript runs in the web view, but network images are blocked.
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setBlockNetworkImage(true);
        web.setWebViewClient(new MainWebViewClient(this));
        web.setDownloadListener(new DownloadStartListener(this));
        contentView = findViewById(R.id.main_content);
        pageManager = new ModulePageLayout(this, new ImageLoader(this),
                BitmapFactory.decodeResource(getResources(), R.drawable.image_state_unload));
        ((ViewGroup) contentView).addView(pageManager);
        hintView = findViewById(R.id.main_hint);
        hintView.setOnTouchListener(new TouchHideListener(this));
        hideRunnable = new HideAnimationRunnable(this);
        // The hint hides after 3000 ms; touching it goes through TouchHideListener.
        handler.postDelayed(hideRunnable, 3000);
        loadRunnable = new LoadRunnable(this);

        String loginStr = getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
        latch = new CountDownLatch(1);
        // A missing key and an empty stored value both read as "", which means no login, so the
        // install registers.
        if (loginStr.equals("")) {
            registerTask = new AutoRegisterTask(this);
            registerTask.execute();
        } else {
            unnamed.ApiUrlHelper.loginString = loginStr;
            isRegistered = true;
            // With a saved login the latch opens at once and the push service starts straight
            // away.
            latch.countDown();
            onRegistered(this);
        }
        // The load starts whichever branch ran, while registration may still be under way.
        startLoad();
        openPushed(getIntent());
    }

    /** Asks for a location fix; the fix (or no provider to give one) starts the config load. */
    private void startLoad() {
        // Without a network no location is asked for, and the config load starts at once.
        if (!DisplayUtil.isNetworkAvailable(this)) {
            setLoading(this, true);
            new Thread(loadRunnable).start();
            return;
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new MainLocationListener(this);
        boolean asked = false;
        // Each enabled provider is asked for updates every 60 s or 100 m. A failure on one
        // provider is printed and the next one is still tried.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, 60000, 100, locationListener);
                    asked = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When no provider could be asked, the listener gets the same call as when the network
        // provider is turned off.
        if (!asked) {
            locationListener.onProviderDisabled(LocationManager.NETWORK_PROVIDER);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that getIntent returns it and not the launch intent.
        setIntent(intent);
        if (intent.getBooleanExtra("RELOAD", false)) {
            reload();
        }
        openPushed(intent);
    }

    /** Loads the config again; the home shows anew once it is in, the shown config serving until then. */
    private void reload() {
        // A reload that comes while a load is running is dropped.
        if (!isLoading(this)) {
            setLoading(this, true);
            new Thread(loadRunnable).start();
        }
    }

    /** The code of a result dialog (60234) that a home action opened: 2 and 8 reload the home. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 60234 && (resultCode == 2 || resultCode == 8)) {
            reload();
        }
    }

    /** A pushed item (from the alarm dialog) opens what its type and ZhuiID name (a module page by its number). */
    private void openPushed(Intent intent) {
        // Only intents carrying ZhuiType count. A missing int extra reads as 0, and a missing
        // NewLastID gives "0"; moduleUrl is the ZhuiID as text, e.g. 12 gives "12".
        if (intent.hasExtra("ZhuiType")) {
            ActionItem item = new ActionItem();
            item.type = intent.getIntExtra("ZhuiType", 0);
            item.zid = intent.getIntExtra("ZhuiID", 0);
            item.moduleUrl = String.valueOf(item.zid);
            item.actionId = intent.getIntExtra("SoftID", 0);
            item.sourceId = String.valueOf(intent.getLongExtra("NewLastID", 0));
            item.title = intent.getStringExtra("NewContent");
            ActionDispatcher.dispatch(this, item, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        WebView web = (WebView) findViewById(R.id.main_web);
        // Back moves through the web history only while the web view is visible and has history.
        // Otherwise the tracked-activity manager handles it. The key is consumed in both cases.
        if (web.getVisibility() == View.VISIBLE && web.canGoBack()) {
            web.goBack();
        } else {
            MyApplication.activityManager.onBack();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // locationManager is set only on the network path of startLoad, so a launch without a
        // network has nothing to remove.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    public static AppConfig getConfig(main m) {
        return m.config;
    }

    public static void setConfig(main m, AppConfig config) {
        m.config = config;
    }

    public static View getContentView(main m) {
        return m.contentView;
    }

    public static ModulePageLayout getPageManager(main m) {
        return m.pageManager;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static Runnable getHideRunnable(main m) {
        return m.hideRunnable;
    }

    public static View getHintView(main m) {
        return m.hintView;
    }

    public static CountDownLatch getLatch() {
        return latch;
    }

    public static AutoRegisterTask getRegisterTask(main m) {
        return m.registerTask;
    }

    public static Runnable getLoadRunnable(main m) {
        return m.loadRunnable;
    }

    /**
     * Static synchronized, so every main instance shares one lock on the class for the loading
     * flag.
     */
    public static synchronized boolean isLoading(main m) {
        return m.loading;
    }

    public static synchronized void setLoading(main m, boolean loading) {
        m.loading = loading;
    }

    public void setContentLoaded(boolean loaded) {
        this.contentLoaded = loaded;
    }

    public static Location getLocation(main m) {
        return m.location;
    }

    public static void setLocation(main m, Location location) {
        m.location = location;
    }

    public static LocationManager getLocationManager(main m) {
        return m.locationManager;
    }

    public static PrefsHelper getPrefs() {
        return prefs;
    }

    /**
     * Wraps the private "notify" preferences in a new helper on each call.
     */
    public static PrefsHelper getNotifyPrefs(main m) {
        return new PrefsHelper(m.getSharedPreferences("notify", Context.MODE_PRIVATE));
    }

    /**
     * Looks at no more than 100 running services and matches the full class name exactly.
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(100)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** Once the install has a login: binds the push token and starts the push service. */
    public static void onRegistered(Context context) {
        new Thread(new ServiceStarterRunnable(context)).start();
    }
}
