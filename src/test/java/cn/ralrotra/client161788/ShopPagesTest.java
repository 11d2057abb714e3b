/*
 * Robolectric tests for the commodity page, comment lists, a user's home page, the shop home grid,
 * the purchase-finished page and order disputes. Pages are opened by tapping a titled home list
 * entry with open(), or by dispatching an ActionItem built by action(). Checks read a page's texts
 * with shown() and then inspect what the stub server stored, through ShopPagesEndpoints.comments
 * or server.state. Failure paths stop the server and then start a new one into the inherited
 * server field, so later steps talk to the running instance.
 */
package cn.ralrotra.client161788;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static java.util.Arrays.asList;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client161788.component.MyListView;
import stubs.server.ShopPagesEndpoints;
import stubs.server.ShopServer;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ContentItem;
import unnamed.PayProcessor;

/** Commodity page, comments, shop home, a user's home page, purchase finished, order dispute. */
@RunWith(RobolectricTestRunner.class)
public class ShopPagesTest extends AppTestBase {

    /** Taps the home list's entry of that title and builds the activity it opens. */
    static <T extends Activity> T open(String title, Class<T> type) {
        // Every home list entry with this exact title is clicked, and next() then returns the
        // activity of the requested type that the taps started.
        main home = home();
        MyListView list = find(main.getContentView(home), MyListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ContentItem) list.getAdapter().getItem(i)).title.equals(title)) {
                list.performItemClick(null, i, i);
            }
        }
        return next(home, type);
    }

    static BaseActivity open(String title) {
        return open(title, BaseActivity.class);
    }

    static List<String> shown(BaseActivity a) {
        return texts(a.dispatcher);
    }

    static View withText(View v, String text) {
        // Only touchable views are searched, and the text must match exactly. The first match
        // wins. If there is none, an AssertionError naming the text fails the test.
        for (View child : v.getTouchables()) {
            if (child instanceof TextView && ((TextView) child).getText().toString().equals(text)) {
                return child;
            }
        }
        throw new AssertionError("no " + text);
    }

    static ActionItem action(int type, String param) {
        // url is left unset; the page is chosen by type and actionParam alone.
        ActionItem item = new ActionItem();
        item.type = type;
        item.actionParam = param;
        return item;
    }

    @Test
    public void commodityPageShowsItsContentAndTitle() {
        BaseActivity page = open("Commodity page");
        WebView web = find(page.dispatcher, WebView.class);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Light and warm"));
        assertEquals("Spring jacket", page.titleView.getText().toString());
    }

    @Test
    public void commodityLoadErrorRetriesAndRefusalCancelCloses() {
        main home = home();
        // With the server down the first load fails and offers Retry. The server is restarted
        // before Retry is pressed, so the retried load shows item 2's content.
        server.stop();
        ActionDispatcher.dispatch(home, action(201, "&ItemID=2"), null);
        BaseActivity page = next(home, BaseActivity.class);
        waitFor(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("Retry"));
        server = ShopServer.start(ShopServer.DEFAULT_PORT);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WebView web = find(page.dispatcher, WebView.class);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Keeps you dry"));

        // Item 99 does not exist. Its refusal dialog's negative button must close the page.
        ActionDispatcher.dispatch(home, action(201, "&ItemID=99"), null);
        BaseActivity missing = next(home, BaseActivity.class);
        waitFor(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("No such item"));
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> missing.isFinishing());
    }

    @Test
    public void commentRowsShowAndPickFadesTheRowOut() {
        BaseActivity page = open("Comments");
        waitFor(() -> shown(page).contains("Nice colour."));
        assertTrue(shown(page).containsAll(asList("Amy", "2026-03-01 10:00", "Fits well.", "Pick", "Ben")));
        ListView list = find(page.dispatcher, ListView.class);
        withText(list.getChildAt(0), "Pick").performClick();
        // Picking the first comment removes its row, leaving one row, and marks the stored comment
        // as picked.
        waitFor(() -> list.getCount() == 1);
        assertFalse(shown(page).contains("Fits well."));
        assertTrue(ShopPagesEndpoints.comments(server).get(0).picked);
    }

    @Test
    public void aPickedRowScrolledOutOfViewGoesAtOnce() {
        for (int i = 0; i < 20; i++) {
            // Twenty extra comment rows make the list longer than the screen. Only the id and the
            // text differ from row to row.
            server.seed("comment").add(new String[]{"" + (200 + i), "1", "0", "8", "Ben", "2", "2026-03-04 10:00", "More " + i, "", "0", "0"});
        }
        BaseActivity page = open("Comments");
        ListView list = find(page.dispatcher, ListView.class);
        waitFor(() -> list.getCount() >= 10 && list.getChildCount() > 0);
        int rows = list.getCount();
        withText(list.getChildAt(0), "Pick").performClick();
        // The list scrolls to its last row and is laid out again at the same size. This moves the
        // picked first row out of view while the pick is still pending, and the count must still
        // drop by one.
        list.setSelection(rows - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        waitFor(() -> list.getCount() == rows - 1);
        assertTrue(ShopPagesEndpoints.comments(server).get(0).picked);
    }

    @Test
    public void replyStartsWithTheNameAndIsSent() {
        BaseActivity page = open("Comments");
        waitFor(() -> shown(page).contains("Nice colour."));
        ListView list = find(page.dispatcher, ListView.class);
        // The reply star on the second row fills the input with "@" and that commenter's name. The
        // sent comment must be stored with replyId 102.
        list.getChildAt(1).findViewById(R.id.reply_star).performClick();
        EditText input = find(page.dispatcher, EditText.class);
        assertEquals("@Ben:", input.getText().toString());
        input.append("thank you");
        withText(page.dispatcher, "Send").performClick();
        waitFor(() -> shown(page).contains("@Ben:thank you"));
        // Index 0 is the newest stored comment; the next test relies on the same order.
        assertEquals(102, ShopPagesEndpoints.comments(server).get(0).replyId);
    }

    @Test
    public void aCommentWithoutReplyGoesOnTheItem() {
        BaseActivity page = open("Comments");
        waitFor(() -> shown(page).contains("Nice colour."));
        EditText input = find(page.dispatcher, EditText.class);
        input.setText("Warm too");
        withText(page.dispatcher, "Send").performClick();
        waitFor(() -> input.length() == 0 && shown(page).contains("Warm too"));
        assertEquals("Warm too", ShopPagesEndpoints.comments(server).get(0).content);
        assertEquals(1, ShopPagesEndpoints.comments(server).get(0).itemId);
    }

    @Test
    public void anEmptyReplyIsRefused() {
        BaseActivity page = open("Comments");
        waitFor(() -> shown(page).contains("Nice colour."));
        withText(page.dispatcher, "Send").performClick();
        waitFor(() -> "Write something first".equals(ShadowToast.getTextOfLatestToast()));
        // Three stored comments means the seeded set is unchanged, because the empty reply was
        // never sent.
        assertEquals(3, ShopPagesEndpoints.comments(server).size());
    }

    @Test
    public void specialCommentsShowLikesAndALikeAddsOne() {
        BaseActivity page = open("Special comments");
        waitFor(() -> shown(page).contains("Likes 3"));
        assertFalse(shown(page).contains("Fits well."));
        ListView list = find(page.dispatcher, ListView.class);
        // Special comments hide the reply star. Tapping a row's like area raises its count from 3
        // to 4 and updates the third stored comment.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.reply_star).getVisibility());
        list.getChildAt(0).findViewById(R.id.like_layout).performClick();
        waitFor(() -> shown(page).contains("Likes 4"));
        assertEquals("Thanks for your like", ShadowToast.getTextOfLatestToast());
        assertEquals(4, ShopPagesEndpoints.comments(server).get(2).likes);
    }

    @Test
    public void avatarOpensThatUsersHomePage() {
        BaseActivity page = open("Comments");
        waitFor(() -> shown(page).contains("Nice colour."));
        find(page.dispatcher, ListView.class).getChildAt(0).findViewById(R.id.avatar).performClick();
        BaseActivity user = next(page, BaseActivity.class);
        // Type 200009 is the user home page opened from an avatar.
        assertEquals(200009, user.config.type);
        waitFor(() -> shown(user).contains("Went out in my new jacket."));
    }

    @Test
    public void userHomePageShowsTheFeedRowsOfEachKind() {
        BaseActivity page = open("User page");
        ListView list = find(page.dispatcher, ListView.class);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("Amy", page.titleView.getText().toString());
        List<String> rows = new ArrayList<String>();
        // getView is called for every adapter position with no recycled view, so rows that are off
        // screen, and so not children of the list, are counted too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        assertTrue(rows.containsAll(asList("Went out in my new jacket.", "Looks great!",
                "Which cap should I take?", "Cleo", "Ben: the grey one", "From the caps page",
                "My order came today.", "2", "Pictures of the trip.", "Ben: enjoy", "From the jackets page", "From the trip album")));
    }

    @Test
    public void aUserPageOfNoMemberIsRefused() {
        main home = home();
        // An empty hpUid must be refused with "No such user".
        ActionDispatcher.dispatch(home, action(200009, "&hpUid="), null);
        next(home, BaseActivity.class);
        waitFor(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("No such user"));
    }

    @Test
    public void shopHomeShowsGoodsTwoToARowAndACellOpensTheItem() {
        BaseActivity page = open("Our store");
        waitFor(() -> shown(page).contains("Rain coat"));
        assertTrue(shown(page).containsAll(asList("Spring jacket", "$59.00", "Wool cap", "Tea mug")));
        assertFalse(shown(page).contains("Desk lamp"));
        ListView grid = find(page.dispatcher, ListView.class);
        // Four goods, two to a row, give two rows; "Desk lamp" is not among them.
        assertEquals(2, grid.getCount());
        grid.getChildAt(0).findViewById(R.id.left_layout).performClick();
        BaseActivity item = next(page, BaseActivity.class);
        // The left cell of the first row opens type 201 for item 1.
        assertEquals(201, item.config.type);
        assertEquals("&ItemID=1", item.config.actionParam);
    }

    @Test
    public void keywordAndChooserReloadTheGoods() {
        BaseActivity page = open("Our store");
        waitFor(() -> shown(page).contains("Rain coat"));
        EditText keyword = find(page.dispatcher, EditText.class);
        keyword.setText("coat");
        withText(page.dispatcher, "Search").performClick();
        waitFor(() -> !shown(page).contains("Spring jacket") && shown(page).contains("Rain coat"));
        withText(page.dispatcher, "Categories").performClick();
        // Expanding group 0 must show four rows in the chooser. Picking "Caps" reloads the goods
        // and clears the keyword.
        ExpandableListView chooser = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ExpandableListView.class);
        chooser.expandGroup(0);
        waitFor(() -> chooser.getChildCount() == 4);
        for (int i = 0; i < chooser.getChildCount(); i++) {
            if (texts(chooser.getChildAt(i)).contains("Caps")) {
                chooser.getChildAt(i).performClick();
            }
        }
        waitFor(() -> shown(page).contains("Wool cap") && !shown(page).contains("Rain coat"));
        assertEquals("", keyword.getText().toString());
        withText(page.dispatcher, "Categories").performClick();
        ExpandableListView groups = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ExpandableListView.class);
        // The chooser opens again with only its two group rows, collapsed. Clicking flat position
        // 1, the second group, filters the goods by that whole group.
        waitFor(() -> groups.getChildCount() == 2);
        groups.performItemClick(groups.getChildAt(1), 1, 1);
        waitFor(() -> shown(page).contains("Tea mug") && !shown(page).contains("Wool cap"));
    }

    @Test
    public void storeCategoryOpensTheShopHomeOnIt() {
        main home = home();
        ActionItem item = action(20, "");
        // value carries the category id for a type 20 action, which opens the shop home already
        // filtered to it.
        item.value = "12";
        ActionDispatcher.dispatch(home, item, null);
        BaseActivity page = next(home, BaseActivity.class);
        waitFor(() -> shown(page).contains("Wool cap"));
        assertFalse(shown(page).contains("Rain coat"));
    }

    @Test
    public void purchaseFinishedLeadsToTheSellerMyOrdersOrHome() {
        BaseActivity buy = open("Buy now");
        waitFor(() -> shown(buy).contains("Li Lei"));
        buy.findViewById(R.id.buy_submit).performClick();
        WeShopPayActivity pay = next(buy, WeShopPayActivity.class);
        waitFor(() -> pay.payTypes.size() == 2);
        // The next payment is set to succeed before a pay type is chosen. Choosing one must lead
        // to the finished page with result code 1.
        PayProcessor.succeedNext();
        ListView types = find(pay.dispatcher, ListView.class);
        types.getAdapter().getView(0, null, types).performClick();
        BaseActivity page = next(pay, BaseActivity.class);
        assertTrue(shown(page).contains("Thank you! Your order has been placed."));
        assertEquals(1, shadowOf(page).getResultCode());
        // The for-result starts recorded so far are drained, so each later peek sees only the
        // start made by the button just clicked.
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // drop the starts that led here
        }
        withText(page.dispatcher, "Message the seller").performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        ActionItem message = (ActionItem) shadowOf(page).getNextStartedActivityForResult().intent.getSerializableExtra("ActionItem");
        shadowOf(page).getNextStartedActivity();
        // "Message the seller" must start type 240 addressed to user 501.
        assertEquals(240, message.type);
        assertEquals("&toUID=501", message.actionParam);
        withText(page.dispatcher, "My orders").performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult orders = shadowOf(page).getNextStartedActivityForResult();
        // "My orders" must start for result with request code 60234, opening type 232 with
        // FilterType=0.
        assertEquals(60234, orders.requestCode);
        ActionItem list = (ActionItem) orders.intent.getSerializableExtra("ActionItem");
        assertEquals(232, list.type);
        assertEquals("FilterType=0", list.actionParam);
        withText(page.dispatcher, "Home").performClick();
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(main.class.getName(), back.getComponent().getClassName());
        // "Home" must go back to main with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void disputeIsStoredAndClosesWithResult60235() {
        WeShopArgueActivity page = open("Dispute an order", WeShopArgueActivity.class);
        find(page.dispatcher, EditText.class).setText("Broken on arrival");
        // With the server down, Submit shows the unreachable toast and hides the progress dialog.
        // After the restart, Submit must finish the page with 60235.
        server.stop();
        withText(page.dispatcher, "Submit").performClick();
        waitFor(() -> "The server could not be reached. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(WeShopArgueActivity.getProgressDialog(page).isShowing());
        server = ShopServer.start(ShopServer.DEFAULT_PORT);
        withText(page.dispatcher, "Submit").performClick();
        waitFor(() -> page.isFinishing());
        assertEquals(60235, shadowOf(page).getResultCode());
        String[] argue = ((List<String[]>) server.state.get("argues")).get(0);
        // The stored dispute is an array of strings. Joined with spaces, it must read as the order
        // id, the user and the text.
        assertEquals("5 shopper Broken on arrival", String.join(" ", argue));
    }

    @Test
    public void anEmptyDisputeIsRefused() {
        WeShopArgueActivity page = open("Dispute an order", WeShopArgueActivity.class);
        withText(page.dispatcher, "Submit").performClick();
        waitFor(() -> "Write what went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // An empty dispute shows a toast and leaves the page open.
        assertFalse(page.isFinishing());
    }
}
