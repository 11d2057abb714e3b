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

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ralrotra.client161788.component.AlertDialogActivity;
import cn.ralrotra.client161788.component.MyGridView;
import cn.ralrotra.client161788.component.MyListView;
import cn.ralrotra.client161788.component.PointPageView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ActionResponse;
import unnamed.SearchBarLayout;

/** The start: registration, the config and the home, links, the notice, actions and their results. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    private static String dialogTexts() {
        StringBuilder all = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            all.append(screen(d.getWindow().getDecorView())).append('\n');
        }
        return all.toString();
    }

    private static java.util.List<String> screen(View v) {
        return texts(v);
    }

    @Test
    public void firstStartRegistersThenShowsTheHomeModules() {
        main home = launchMain();
        waitFor(() -> main.getContentView(home).getVisibility() == View.VISIBLE);
        String loginStr = home.getSharedPreferences("login", 0).getString("loginstr", "");
        assertTrue(server.users.containsKey(loginStr));
        String name = server.users.get(loginStr).userName;
        assertTrue(dialogTexts().contains(name));
        assertTrue(dialogTexts().contains(server.users.get(loginStr).passWord));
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
        grid.performItemClick(null, 3, 3);
        BaseActivity host = next(home, BaseActivity.class);
        assertTrue(texts(host.dispatcher).contains("First entry"));
        assertEquals(2, ((android.view.ViewGroup) host.findViewById(R.id.tab_bar)).getChildCount());
        ((android.view.ViewGroup) host.findViewById(R.id.tab_bar)).getChildAt(1).performClick();
        waitFor(() -> texts(host.dispatcher).contains("Clothes"));
        assertFalse(texts(host.dispatcher).contains("First entry"));
    }

    @Test
    public void moduleActionOpensItsPageInTheHost() {
        main home = home();
        MyListView list = find(main.getContentView(home), MyListView.class);
        list.performItemClick(null, 0, 0);
        BaseActivity host = next(home, BaseActivity.class);
        assertEquals("About the shop", host.titleView.getText().toString());
        assertTrue(texts(host.dispatcher).contains("Second entry"));
    }

    @Test
    public void searchOpensTheItemsHoldingTheWord() {
        main home = home();
        SearchBarLayout bar = find(main.getContentView(home), SearchBarLayout.class);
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
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "actionitem:0"));
        BaseActivity more = next(home, BaseActivity.class);
        assertTrue(texts(more.dispatcher).contains("First entry"));
        assertTrue(client.shouldOverrideUrlLoading(web, "actionitems:1"));
        BaseActivity group = next(home, BaseActivity.class);
        assertEquals(2, ((android.view.ViewGroup) group.findViewById(R.id.tab_bar)).getChildCount());
        assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:18080/page.html"));
    }

    @Test
    public void configLoadFailureOffersRetryThatShowsTheHome() {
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
        waitFor(() -> dialogTexts().contains("The shop opens a new season today."));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("/img/placeholder.png"));
        ShadowDialog.reset();
        home();
        assertFalse(dialogTexts().contains("The shop opens a new season today."));
    }

    @Test
    public void failedHomeActionsReloadCodeShowsTheHomeOnceAgain() throws Exception {
        main home = home();
        int modules = main.getPageManager(home).getChildCount();
        ActionDispatcher.showError(home, "Try again", new ActionResponse(new JSONObject(
                "{\"Status\":false,\"ReturnCode\":\"Try again\",\"ActionItems\":[{\"UIControl\":2}]}")));
        AlertDialogActivity alert = next(home, AlertDialogActivity.class);
        alert.findViewById(R.id.alert_ok).performClick();
        shadowOf(home).receiveResult(alert.getIntent(), shadowOf(alert).getResultCode(), null);
        assertTrue(main.isLoading(home));
        waitFor(() -> !main.isLoading(home));
        assertEquals(modules, main.getPageManager(home).getChildCount());
    }

    @Test
    public void resultDialogCodesReachTheCaller() throws Exception {
        main home = home();
        ActionItem item = new ActionItem();
        item.type = 4;
        item.moduleUrl = "sub1";
        ActionDispatcher.dispatch(home, item, null);
        BaseActivity host = next(home, BaseActivity.class);

        ActionResponse failed = new ActionResponse(new JSONObject(
                "{\"Status\":true,\"ReturnCode\":\"Saved\",\"ActionItems\":[{\"UIControl\":1}]}"));
        ActionDispatcher.showError(host, "Saved", failed);
        AlertDialogActivity alert = next(host, AlertDialogActivity.class);
        assertTrue(screen(alert.getWindow().getDecorView()).contains("Saved"));
        alert.findViewById(R.id.alert_ok).performClick();
        assertEquals(1, shadowOf(alert).getResultCode());
        shadowOf(host).receiveResult(alert.getIntent(), 1, null);
        assertTrue(host.isFinishing());

        ActionDispatcher.dispatch(home, item, null);
        BaseActivity other = next(home, BaseActivity.class);
        ActionDispatcher.showError(other, "Go home", new ActionResponse(new JSONObject(
                "{\"Status\":true,\"ReturnCode\":\"Go home\",\"ActionItems\":[{\"UIControl\":7}]}")));
        AlertDialogActivity alert7 = next(other, AlertDialogActivity.class);
        alert7.findViewById(R.id.alert_ok).performClick();
        shadowOf(other).receiveResult(alert7.getIntent(), shadowOf(alert7).getResultCode(), null);
        Intent back = shadowOf(other).getNextStartedActivity();
        assertEquals(main.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        ActionDispatcher.showError(other, "Out of stock", null);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("Out of stock"));
    }
}
