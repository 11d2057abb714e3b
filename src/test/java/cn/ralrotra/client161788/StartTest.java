/*
 * Drives the launcher activity main under Robolectric against the shop server held in server. The
 * tests cover registration, the home modules, search, the web page's link handling, the
 * config-failure retry, the one-time notice, and how alert result codes flow back. Each test
 * reaches a screen through the helpers home, launchMain and next. It finds a view by type, acts on
 * it with performItemClick or performClick, then polls with waitFor until the expected text or
 * state appears. Dialog texts are read from every dialog ShadowDialog has recorded, so a test that
 * needs a clean record resets it first.
 */
package cn.ralrotra.client161788;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ralrotra.client161788.component.AlertDialogActivity;
import cn.ralrotra.client161788.component.ModulePageLayout;
import cn.ralrotra.client161788.component.MyGridView;
import cn.ralrotra.client161788.component.MyListView;
import cn.ralrotra.client161788.component.PointPageView;
import unnamed.SearchBarLayout;

/** The start: registration, the config and the home, links, the notice, actions and their results. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    /**
     * Joins the texts of every dialog shown so far, one dialog per line, so a match can come from
     * a dialog already dismissed.
     */
    private static String dialogTexts() {
        StringBuilder all = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            all.append(screen(d.getWindow().getDecorView())).append('\n');
        }
        return all.toString();
    }

    /**
     * Alias for texts, so checks read as screen(...) whether they look at an activity's views or a
     * dialog's decor view.
     */
    private static java.util.List<String> screen(View v) {
        return texts(v);
    }

    @Test
    public void firstStartRegistersThenShowsTheHomeModules() {
        // launchMain starts with no saved login, so the app registers first: the string it stores
        // under loginstr in the login preferences must be a key of server.users.
        main home = launchMain();
        waitFor(() -> main.getContentView(home).getVisibility() == View.VISIBLE);
        String loginStr = home.getSharedPreferences("login", 0).getString("loginstr", "");
        assertTrue(server.users.containsKey(loginStr));
        String name = server.users.get(loginStr).userName;
        // Both the generated user name and password must appear in a shown dialog, so the user can
        // see them.
        assertTrue(dialogTexts().contains(name));
        assertTrue(dialogTexts().contains(server.users.get(loginStr).passWord));
        // The home content holds the configured module titles, plus a search bar and a paging
        // indicator that are found by type.
        View content = main.getContentView(home);
        assertTrue(texts(content).contains("Clothes"));
        assertTrue(texts(content).contains("Opening hours and address"));
        assertNotNull(find(content, SearchBarLayout.class));
        assertNotNull(find(content, PointPageView.class));
    }

    @Test
    public void itemWithSeveralActionsOpensTabsAndATabShowsItsAction() {
        main home = home();
        MyGridView grid = find(main.getContentView(home), MyGridView.class);
        // Position and id are both 3; on this grid that item has two actions, so the host opens
        // with one tab per action and shows the first.
        grid.performItemClick(null, 3, 3);
        BaseActivity host = next(home, BaseActivity.class);
        assertTrue(texts(host.dispatcher).contains("First entry"));
        assertEquals(2, ((android.view.ViewGroup) host.findViewById(R.id.tab_bar)).getChildCount());
        ((android.view.ViewGroup) host.findViewById(R.id.tab_bar)).getChildAt(1).performClick();
        // Clicking the second tab replaces the dispatcher's content; the wait covers the new page
        // loading, after which the first entry's text must be gone.
        waitFor(() -> texts(host.dispatcher).contains("Clothes"));
        assertFalse(texts(host.dispatcher).contains("First entry"));
    }

    @Test
    public void moduleActionOpensItsPageInTheHost() {
        main home = home();
        MyListView list = find(main.getContentView(home), MyListView.class);
        // Row 0 of the home's list is a module action; it opens in a BaseActivity whose title
        // comes from that module.
        list.performItemClick(null, 0, 0);
        BaseActivity host = next(home, BaseActivity.class);
        assertEquals("About the shop", host.titleView.getText().toString());
        assertTrue(texts(host.dispatcher).contains("Second entry"));
    }

    @Test
    public void searchOpensTheItemsHoldingTheWord() {
        main home = home();
        SearchBarLayout bar = find(main.getContentView(home), SearchBarLayout.class);
        // The typed "sh" must bring up Shoes but not Bags, so the opened list holds only the
        // matching items.
        bar.input.setText("sh");
        bar.button.performClick();
        BaseActivity host = next(home, BaseActivity.class);
        assertTrue(texts(host.dispatcher).contains("Shoes"));
        assertFalse(texts(host.dispatcher).contains("Bags"));
    }

    @Test
    public void webLinksRunConfigActionsAndGroups() {
        main home = home();
        WebView web = (WebView) home.findViewById(R.id.main_web);
        // The page's WebViewClient is taken from its shadow so URLs can be fed in directly.
        // actionitem:N is claimed and opens config action N; actionitems:N opens a tab group, here
        // with two tabs.
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "actionitem:0"));
        BaseActivity more = next(home, BaseActivity.class);
        assertTrue(texts(more.dispatcher).contains("First entry"));
        assertTrue(client.shouldOverrideUrlLoading(web, "actionitems:1"));
        BaseActivity group = next(home, BaseActivity.class);
        assertEquals(2, ((android.view.ViewGroup) group.findViewById(R.id.tab_bar)).getChildCount());
        // An ordinary http URL is not claimed, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:18080/page.html"));
        // With the server stopped, a RELOAD intent makes main fetch the config again, and that
        // failure shows a Retry dialog. A link tapped then is still claimed, but it ends in the
        // load_failed message.
        server.stop();
        home.onNewIntent(new Intent(home, main.class).putExtra("RELOAD", true));
        waitFor(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("Retry"));
        assertTrue(client.shouldOverrideUrlLoading(web, "actionitem:0"));
        waitFor(() -> texts(dialog().getWindow().getDecorView()).contains(home.getString(R.string.load_failed)));
    }

    @Test
    public void configLoadFailureOffersRetryThatShowsTheHome() {
        // Stopping the server before launchRegistered makes the first config fetch fail.
        // Restarting it on the default port before pressing the positive button lets the retry
        // succeed and the home become visible.
        server.stop();
        main home = launchRegistered();
        waitFor(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("Retry"));
        server = stubs.server.ShopServer.start(stubs.server.ShopServer.DEFAULT_PORT);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> main.getContentView(home).getVisibility() == View.VISIBLE);
    }

    @Test
    public void noticeShowsOnceAndItsViewButtonOpensItsUrl() {
        main home = home();
        // The notice comes as a dialog; its positive button must start an ACTION_VIEW intent,
        // checked here only by the URL's path suffix.
        waitFor(() -> dialogTexts().contains("The shop opens a new season today."));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("/img/placeholder.png"));
        // The dialog record is reset and a new home is opened, so a repeat of the notice text
        // would prove it showed twice; it must not.
        ShadowDialog.reset();
        home();
        assertFalse(dialogTexts().contains("The shop opens a new season today."));
    }

    @Test
    public void failedHomeActionsReloadCodeShowsTheHomeOnceAgain() {
        main home = home();
        // Module count, touch-state slots and live scroll threads are taken before the reload, so
        // the test can show the reload rebuilds the home without duplicating any of them.
        int modules = main.getPageManager(home).getChildCount();
        int slots = ModulePageLayout.getTouchStates(main.getPageManager(home)).size();
        long scrolling = scrollThreads();
        // Flash sale opens an AlertDialogActivity. Handing its result back to main starts a
        // reload, which isLoading must report at once.
        ContentListTest.tap(home, "Flash sale");
        AlertDialogActivity alert = next(home, AlertDialogActivity.class);
        assertTrue(screen(alert.getWindow().getDecorView()).contains("The sale opens at noon"));
        alert.findViewById(R.id.alert_ok).performClick();
        shadowOf(home).receiveResult(alert.getIntent(), shadowOf(alert).getResultCode(), null);
        assertTrue(main.isLoading(home));
        waitFor(() -> !main.isLoading(home));
        assertEquals(modules, main.getPageManager(home).getChildCount());
        assertEquals(slots, ModulePageLayout.getTouchStates(main.getPageManager(home)).size());
        // The old galleries' scroll threads must end, or the count would grow with every reload.
        waitFor(() -> scrollThreads() == scrolling);
    }

    /** The galleries' auto-scroll threads alive. */
    private static long scrollThreads() {
        // Counts the live threads whose stack holds a run frame of a class named ending in
        // AutoScrollTask, wherever in that run they are.
        return Thread.getAllStackTraces().values().stream().filter(s -> java.util.Arrays.stream(s)
                .anyMatch(f -> f.getClassName().endsWith("AutoScrollTask") && f.getMethodName().equals("run"))).count();
    }

    @Test
    public void aRefusedActionsDialogCodeReachesTheCaller() {
        main home = home();
        // The module page's fourth entry is refused with a members-only message. alert_ok sets
        // result code 1, and once the host receives that code it finishes.
        find(main.getContentView(home), MyListView.class).performItemClick(null, 0, 0);
        BaseActivity host = next(home, BaseActivity.class);
        MyListView entries = find(host.dispatcher, MyListView.class);
        entries.performItemClick(null, 3, 3);
        AlertDialogActivity alert = next(host, AlertDialogActivity.class);
        assertTrue(screen(alert.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("Members only: please log in first", "Back")));
        alert.findViewById(R.id.alert_ok).performClick();
        assertEquals(1, shadowOf(alert).getResultCode());
        shadowOf(host).receiveResult(alert.getIntent(), shadowOf(alert).getResultCode(), null);
        assertTrue(host.isFinishing());
    }
}
