/*
 * Shows a splash while a background SplashAdTask works out the ad and the web view; the static
 * getters and setters are how that task reaches the activity's fields. onCreate builds fresh
 * latches and the splash before it starts the thread, so the task finds them set. initWebView must
 * run before loadStartUrl, since both that and the back handling use appView.
 */
package cn.ralrotra.client161788;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.apache.cordova.CordovaWebView;

import java.util.concurrent.CountDownLatch;

import unnamed.AdvInfo;
import unnamed.PrefsHelper;
import unnamed.SplashAdTask;
import unnamed.SplashFadeTask;

/**
 * The web-app shell: a splash, then the ad when it is due, then the web view with its plug-in
 * loads the start address (extra "url"). SplashAdTask runs the steps; one latch waits for the ad
 * image, the other for the ad to close.
 */
public class PhoneGap extends Activity {

    public Handler handler = new Handler();
    public AdvInfo advInfo;
    /**
     * Static, so every PhoneGap instance shares them; the getters return the pair from the latest
     * onCreate.
     */
    private static CountDownLatch adLoadLatch = new CountDownLatch(1);
    private static CountDownLatch adCloseLatch = new CountDownLatch(1);
    private Runnable adCloseRunnable;
    private FrameLayout rootLayout;
    private LinearLayout adLayout;
    private ImageView adImageView;
    private boolean adImageLoaded;
    private PrefsHelper loginPrefs;
    private CordovaWebView appView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // New count-1 latches on each launch: a latch counted down in an earlier launch stays open
        // and would let the waits pass at once.
        adLoadLatch = new CountDownLatch(1);
        adCloseLatch = new CountDownLatch(1);
        // Null when the intent carries no "advInfo".
        advInfo = (AdvInfo) getIntent().getSerializableExtra("advInfo");
        // Kept for the ad task, which reads it through getAdCloseRunnable.
        adCloseRunnable = new SplashFadeTask(this);
        rootLayout = new FrameLayout(this);
        ImageView splash = new ImageView(this);
        // CENTER shows the icon unscaled in the middle of the full-screen frame.
        splash.setScaleType(ImageView.ScaleType.CENTER);
        splash.setImageResource(R.drawable.icon);
        rootLayout.addView(splash, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(rootLayout);
        // Started last, on its own thread rather than the UI thread, so the latches, advInfo, the
        // runnable and rootLayout are already set when it runs.
        new Thread(new SplashAdTask(this)).start();
    }

    public static CountDownLatch getAdLoadLatch() {
        return adLoadLatch;
    }

    public static CountDownLatch getAdCloseLatch() {
        return adCloseLatch;
    }

    public static Runnable getAdCloseRunnable(PhoneGap phoneGap) {
        return phoneGap.adCloseRunnable;
    }

    public static ViewGroup getRootLayout(PhoneGap phoneGap) {
        return phoneGap.rootLayout;
    }

    public static LinearLayout getAdLayout(PhoneGap phoneGap) {
        return phoneGap.adLayout;
    }

    public static void setAdLayout(PhoneGap phoneGap, LinearLayout adLayout) {
        phoneGap.adLayout = adLayout;
    }

    public static ImageView getAdImageView(PhoneGap phoneGap) {
        return phoneGap.adImageView;
    }

    public static void setAdImageView(PhoneGap phoneGap, ImageView adImageView) {
        phoneGap.adImageView = adImageView;
    }

    public static boolean isAdImageLoaded(PhoneGap phoneGap) {
        return phoneGap.adImageLoaded;
    }

    public static void setAdImageLoaded(PhoneGap phoneGap, boolean adImageLoaded) {
        phoneGap.adImageLoaded = adImageLoaded;
    }

    public static PrefsHelper getLoginPrefs(PhoneGap phoneGap) {
        return phoneGap.loginPrefs;
    }

    public static void setLoginPrefs(PhoneGap phoneGap, PrefsHelper loginPrefs) {
        phoneGap.loginPrefs = loginPrefs;
    }

    /** Makes the web view, which keeps its links; it shows once the start address loads. */
    public static void initWebView(PhoneGap phoneGap) {
        phoneGap.appView = new CordovaWebView(phoneGap);
        // JavaScript is enabled so the web app's page scripts run.
        phoneGap.appView.getSettings().setJavaScriptEnabled(true);
        phoneGap.appView.setWebViewClient(new WebViewClient());
    }

    /** Back goes back in the app's pages first. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // appView is null until initWebView runs, so an early back press falls through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && appView != null && appView.canGoBack()) {
            appView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static CordovaWebView getAppView(PhoneGap phoneGap) {
        return phoneGap.appView;
    }

    /** Puts the web view in place of the splash and loads the address. */
    public static void loadStartUrl(PhoneGap phoneGap, String url) {
        // Replacing the content view takes rootLayout, with the splash and any ad layout, off the
        // screen.
        phoneGap.setContentView(phoneGap.appView);
        phoneGap.appView.loadUrl(url);
    }
}
