package cn.ralrotra.client161788;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListAdapter;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.ralrotra.client161788.component.MyListView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ContentItem;

/** The web page screen (type 1) and the web-app shell (type 2), opened from the home list. */
@RunWith(RobolectricTestRunner.class)
public class WebModesTest extends AppTestBase {

    /**
     * PAGE is the first page the screen loads, and the one the home button returns to; follow()
     * moves to PAGE2, whose title element the title test reads from the server.
     */
    private static final String PAGE = "http://127.0.0.1:18080/web/page.html";
    private static final String PAGE2 = "http://127.0.0.1:18080/web/page2.html";

    /** Taps the home list's entry with this title and builds the activity it starts. */
    private static <T extends Activity> T open(String title, Class<T> type) {
        // The loop does not stop at the first match, so every entry with this title is clicked; if
        // none matches, nothing is clicked and next() finds no started activity of that type.
        main home = home();
        MyListView list = find(main.getContentView(home), MyListView.class);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every adapter item is cast to ContentItem, so the home list must hold only those.
            if (((ContentItem) adapter.getItem(i)).title.equals(title)) {
                list.performItemClick(null, i, i);
            }
        }
        return next(home, type);
    }

    /** The page screen once its page loaded, which the web view keeps in its history. */
    private static HtmlModeActivity page() {
        HtmlModeActivity a = open("Web page", HtmlModeActivity.class);
        // The web view field is set only some time after the activity starts, so the helper polls
        // until it exists.
        waitFor(() -> a.webView != null);
        // Robolectric's shadow web view does not record loaded URLs in its history by itself;
        // pushing the current URL makes it the first entry, which back, forward and home then work
        // from.
        shadowOf(a.webView).pushEntryToHistory(a.webView.getUrl());
        return a;
    }

    /** A tap on a link of the page, as the web view reports it. */
    private static void follow(WebView web, String url) {
        // True means the screen handles the link itself instead of letting the web view load it;
        // pushing the URL and calling onPageFinished then stands for the load finishing, so the
        // toolbar can refresh its button states.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }

    private static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState, so every event
        // lands at x = 1 with no modifier keys.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, y, 0));
    }

    private static void tap(View v) {
        // Down and up at the same point with no move between them count as a tap, not a drag.
        touch(v, MotionEvent.ACTION_DOWN, 200);
        touch(v, MotionEvent.ACTION_UP, 200);
    }

    @Test
    public void webPageShowsItsUrlWithAToolbarOnTheHistoryAndThePageTitle() throws Exception {
        HtmlModeActivity a = page();
        WebView web = a.webView;
        assertEquals(PAGE, web.getUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals("Web page", a.getTitle().toString());
        // After this the history is [PAGE, PAGE2] with PAGE2 current, so back is enabled and
        // forward is not.
        follow(web, PAGE2);
        assertTrue(HtmlModeActivity.getBackButton(a).isEnabled());
        assertFalse(HtmlModeActivity.getForwardButton(a).isEnabled());
        HtmlModeActivity.getBackButton(a).performClick();
        assertEquals(PAGE, web.getUrl());
        HtmlModeActivity.getForwardButton(a).performClick();
        assertEquals(PAGE2, web.getUrl());
        HtmlModeActivity.getRefreshButton(a).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        HtmlModeActivity.getHomeButton(a).performClick();
        assertEquals(PAGE, web.getUrl());
        // The title is taken from the served HTML: with (?s) the dot also matches line breaks, so
        // the regex keeps only the text between the title tags.
        String html = new String(new URL(PAGE2).openStream().readAllBytes(), "UTF-8");
        String title = html.replaceAll("(?s).*<title>(.*)</title>.*", "$1");
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
        assertEquals("Shop-Opening times", a.getTitle().toString());
    }

    @Test
    public void pageActionLinksRunTheConfigsActionsAndADownloadAsksFirst() {
        HtmlModeActivity a = page();
        WebView web = a.webView;
        // An "actionitem:N" link runs action N of the configuration instead of navigating.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actionitem:0"));
        // the action loads on the page, which then hears its result codes
        assertEquals(a, ((android.content.ContextWrapper) org.robolectric.shadows.ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        assertTrue(texts(next(a, BaseActivity.class).dispatcher).contains("First entry"));
        // An "actionitems:1" link opens a tabbed screen with two tabs, and the page stays at PAGE,
        // as the next assertion checks.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actionitems:1"));
        assertEquals(2, ((android.view.ViewGroup) next(a, BaseActivity.class).findViewById(R.id.tab_bar)).getChildCount());
        assertEquals(PAGE, web.getUrl());
        // A download first shows a confirmation dialog; only its positive button starts the
        // viewing activity, which appears some time later, hence the wait.
        shadowOf(web).getDownloadListener().onDownloadStart(PAGE2, "", "", "application/octet-stream", 10);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(PAGE2, shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void fullScreenLandscapePageWithoutAdLoadsAtOnce() {
        main home = home();
        // Type 1 dispatched straight to ActionDispatcher opens the page screen; the WebInfo JSON
        // asks for full screen and landscape, and since no ad is configured the icon stays empty.
        ActionItem item = new ActionItem();
        item.type = 1;
        item.url = PAGE;
        item.extraData = "{\"WebInfo\":{\"FullScreen\":true,\"Landscape\":true}}";
        ActionDispatcher.dispatch(home, item, null);
        HtmlModeActivity a = next(home, HtmlModeActivity.class);
        waitFor(() -> a.webView != null);
        assertEquals(PAGE, a.webView.getUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNull(HtmlModeActivity.getIconView(a).getDrawable());
    }

    @Test
    public void adIconTapRunsTheAdActionAndHidesTheIcon() {
        HtmlModeActivity a = page();
        assertNotNull(HtmlModeActivity.getIconView(a).getDrawable());
        HtmlModeActivity.getIconView(a).performClick();
        BaseActivity ad = next(a, BaseActivity.class);
        assertEquals("Spring sale", ad.titleView.getText().toString());
        assertTrue(texts(ad.dispatcher).contains("First entry"));
        assertEquals(View.GONE, HtmlModeActivity.getIconView(a).getVisibility());
    }

    @Test
    public void adIconFadesAfterItsTimeout() {
        HtmlModeActivity a = page();
        // The icon is still visible after 4000 ms and gone once 5000 ms have passed, so it hides
        // at some point within that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(View.VISIBLE, HtmlModeActivity.getIconView(a).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, HtmlModeActivity.getIconView(a).getVisibility());
    }

    @Test
    public void movablePanelDragsWithinTheScreenAndATapBringsTheToolbarBack() {
        HtmlModeActivity a = page();
        // A touch on the page, followed by 100 ms of idle time, hides the toolbar and shows the
        // movable bar.
        touch(a.webView, MotionEvent.ACTION_DOWN, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View bar = HtmlModeActivity.getMoveBar(a);
        View panel = HtmlModeActivity.getMovePanel(a);
        assertEquals(View.GONE, HtmlModeActivity.getToolbar(a).getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bar needs a real height, or the clamping checks below would pass trivially.
        assertTrue(bar.getHeight() > 0);
        touch(bar, MotionEvent.ACTION_DOWN, 300);
        // A move far above the screen is clamped so that the tops of the bar and the panel rest at
        // 0; the move to 5000 below is likewise clamped so that their bottoms meet the parent's
        // height.
        touch(bar, MotionEvent.ACTION_MOVE, -5000);
        assertEquals(0, bar.getTop());
        assertEquals(0, panel.getTop());
        touch(bar, MotionEvent.ACTION_MOVE, 5000);
        int screen = ((View) bar.getParent()).getHeight();
        assertTrue(screen > 0);
        assertEquals(screen, bar.getBottom());
        assertEquals(screen, panel.getBottom());
        // Releasing after a drag leaves the toolbar hidden; only the tap below, with no move
        // between down and up, brings it back and hides the panel.
        touch(bar, MotionEvent.ACTION_UP, 5000);
        assertEquals(View.GONE, HtmlModeActivity.getToolbar(a).getVisibility());
        tap(bar);
        assertEquals(View.VISIBLE, HtmlModeActivity.getToolbar(a).getVisibility());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void fileInputGetsTheChosenFileAndNothingWhenCancelled() {
        HtmlModeActivity a = page();
        WebChromeClient chrome = shadowOf(a.webView).getWebChromeClient();
        // Each lambda writes into its own slot of this array, because a lambda can only capture
        // effectively final locals.
        Uri[][] chosen = new Uri[2][];
        chrome.onShowFileChooser(a.webView, value -> chosen[0] = value, null);
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real GET_CONTENT request in its EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri photo = Uri.parse("content://media/external/images/1");
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, chosen[0]);

        // The slot starts non-null, so the null check below shows that the callback was called
        // with null, not that it was never called.
        chosen[1] = new Uri[0];
        chrome.onShowFileChooser(a.webView, value -> chosen[1] = value, null);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(chosen[1]);
    }

    @Test
    public void backGoesBackAndAtTheFirstPageAsksToExitAndNoStays() {
        HtmlModeActivity a = page();
        touch(a.webView, MotionEvent.ACTION_DOWN, 200);
        follow(a.webView, PAGE2);
        // A tap on the panel acts as back: the first tap returns from PAGE2 to PAGE, and the
        // second, at the first page, asks whether to exit.
        tap(HtmlModeActivity.getMovePanel(a));
        assertEquals(PAGE, a.webView.getUrl());
        tap(HtmlModeActivity.getMovePanel(a));
        AlertDialog exit = dialog();
        assertTrue(texts(exit.getWindow().getDecorView()).contains("Exit the app?"));
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(a.isFinishing());
    }

    private static boolean appLoaded(PhoneGap p) {
        // The app counts as loaded once its web view exists and shows app.html.
        return PhoneGap.getAppView(p) != null && "http://127.0.0.1:18080/web/app.html".equals(PhoneGap.getAppView(p).getUrl());
    }

    @Test
    public void webAppShowsTheDueAdWhoseTapRunsItsActionThenLoadsTheApp() {
        PhoneGap p = open("Web app", PhoneGap.class);
        // The root layout's first child is an image view, which is already there before the ad
        // image has loaded.
        assertTrue(PhoneGap.getRootLayout(p).getChildAt(0) instanceof android.widget.ImageView);
        waitFor(() -> PhoneGap.isAdImageLoaded(p));
        assertEquals(View.VISIBLE, PhoneGap.getAdLayout(p).getVisibility());
        PhoneGap.getAdImageView(p).performClick();
        BaseActivity ad = next(p, BaseActivity.class);
        assertTrue(texts(ad.dispatcher).contains("First entry"));
        waitFor(() -> appLoaded(p));
        // Showing the ad records its date, and that record is what skips the ad within its
        // interval.
        assertFalse(p.getSharedPreferences("login", 0).getString("LastAdvPopupDate", "").isEmpty());
    }

    @Test
    public void webAppKeepsItsLinksAndBackGoesBackInItsPagesFirst() {
        // Storing the current time in the yyyy-MM-dd HH:mm:ss format means the ad interval has not
        // passed, so no ad delays the app.
        getApplicationPrefs().edit().putString("LastAdvPopupDate",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).commit();
        PhoneGap p = open("Web app", PhoneGap.class);
        waitFor(() -> appLoaded(p));
        WebView app = PhoneGap.getAppView(p);
        shadowOf(app).pushEntryToHistory(app.getUrl());
        // False means the shell lets its web view load the link itself.
        assertFalse(shadowOf(app).getWebViewClient().shouldOverrideUrlLoading(app, PAGE2));
        app.loadUrl(PAGE2);
        shadowOf(app).pushEntryToHistory(PAGE2);
        // Back is dispatched as a key down and then a key up; with PAGE2 on top of app.html it
        // steps back, and at app.html the next back finishes the activity.
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("http://127.0.0.1:18080/web/app.html", app.getUrl());
        assertFalse(p.isFinishing());
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(p.isFinishing());
    }

    @Test
    public void webAppAdClosesAfterItsDuration() {
        PhoneGap p = open("Web app", PhoneGap.class);
        // The date is stored once the ad is shown; idling runs the pending posts, then 3000 ms of
        // idle time closes the ad layout.
        waitFor(() -> p.getSharedPreferences("login", 0).contains("LastAdvPopupDate"));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.GONE, PhoneGap.getAdLayout(p).getVisibility());
        waitFor(() -> appLoaded(p));
    }

    @Test
    public void webAppAdClosesOnTouchWithoutRunningItsAction() {
        PhoneGap p = open("Web app", PhoneGap.class);
        waitFor(() -> PhoneGap.isAdImageLoaded(p));
        // A touch anywhere on the ad layout closes it, and unlike a tap on the image it starts no
        // activity.
        touch(PhoneGap.getAdLayout(p), MotionEvent.ACTION_DOWN, 1);
        assertEquals(View.GONE, PhoneGap.getAdLayout(p).getVisibility());
        waitFor(() -> appLoaded(p));
        assertNull(shadowOf(p).peekNextStartedActivity());
    }

    @Test
    public void webAppSkipsTheAdWithinItsInterval() {
        getApplicationPrefs().edit().putString("LastAdvPopupDate",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).commit();
        PhoneGap p = open("Web app", PhoneGap.class);
        waitFor(() -> appLoaded(p));
        // Within the interval the ad layout is never built, so it stays null.
        assertNull(PhoneGap.getAdLayout(p));
    }

    private static android.content.SharedPreferences getApplicationPrefs() {
        // This is the same "login" file that the shell reads; mode 0 is MODE_PRIVATE.
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
    }
}
