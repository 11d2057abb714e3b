/*
 * Walks the user screens reached from the home's list. These are the user centre's order counts
 * and menu, the personal centre's check-in and paged orders, the receiver list, its add and edit
 * forms, and the three-level region picker. Screens open each other as activities: next picks up
 * the one just started, and returnTo waits for it to finish and passes its code and intent back to
 * the opener. Orders, sessions and users are changed directly in the server's state, before the
 * screen that reads them loads or before the action that sends them.
 */
package cn.ralrotra.client161788;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client161788.component.MyListView;
import cn.ralrotra.client161788.view.WeShopPersonalCenterView;
import cn.ralrotra.client161788.view.WeShopReceiverAddressMgtView;
import cn.ralrotra.client161788.view.WeShopUserInfoView;
import stubs.server.OrderEndpoints;
import unnamed.ContentItem;
import unnamed.ReceiverInfoData;

/** The user centre, the personal centre, the receivers and the city picker. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest extends AppTestBase {

    /** Opens the entry of that title of the home's lists. */
    private static BaseActivity open(String title) {
        // Starts from a fresh home; the test fails at once if no list row has that title.
        main home = home();
        assertTrue(tap(main.getContentView(home), title));
        return next(home, BaseActivity.class);
    }

    /**
     * Depth-first search of the view tree. In a MyListView, rows are compared by their adapter's
     * ContentItem title and the first match is clicked. A ViewGroup's children are then searched
     * in order, stopping at the first that returns true. The instanceof tests sit in the loop
     * conditions, so any other view just returns false.
     */
    private static boolean tap(View v, String title) {
        for (int i = 0; v instanceof MyListView && i < ((MyListView) v).getAdapter().getCount(); i++) {
            if (((ContentItem) ((MyListView) v).getAdapter().getItem(i)).title.equals(title)) {
                return ((MyListView) v).performItemClick(null, i, i);
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (tap(((ViewGroup) v).getChildAt(i), title)) {
                return true;
            }
        }
        return false;
    }

    /** Row i of the first list of the screen, once it is laid out. */
    private static View row(Activity a, int i) {
        // Rows exist only after layout, hence the wait for more than i children; getChildAt counts
        // visible rows, so i is a position on screen, not in the adapter.
        ListView list = find(a.getWindow().getDecorView(), ListView.class);
        waitFor(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    private static BaseActivity receivers() {
        // Waiting for row 1 ensures both seeded receivers are laid out before a test touches
        // either.
        BaseActivity list = open("My addresses");
        row(list, 1);
        return list;
    }

    /** Waits for a finishing screen and hands its result to the one that opened it. */
    private static void returnTo(BaseActivity caller, Activity done, int resultCode) {
        // The finished screen's own result code must match resultCode, so a screen that finished
        // with a different result fails here instead of passing it on.
        waitFor(() -> done.isFinishing());
        assertEquals(resultCode, shadowOf(done).getResultCode());
        shadowOf(caller).receiveResult(done.getIntent(), resultCode, shadowOf(done).getResultIntent());
    }

    @Test
    public void userCentreShowsCountsOpensMenuRowsAndReloadsOnReturn() {
        BaseActivity host = open("User centre");
        // The counts area's loading view turns GONE once the counts fetch ends.
        waitFor(() -> host.findViewById(R.id.user_counts_loading).getVisibility() == View.GONE);
        assertTrue(screen(host).containsAll(Arrays.asList("shopper", "Li's corner", "Tea set")));
        // the counts of my orders: one each to pay, to send (paid), to receive (sent) and to evaluate
        for (int id : new int[]{R.id.user_count1, R.id.user_count2, R.id.user_count3, R.id.user_count4}) {
            assertEquals("1", ((TextView) host.findViewById(id)).getText().toString());
        }
        assertEquals(View.GONE, host.findViewById(R.id.user_count5).getVisibility());
        host.findViewById(R.id.user_menu_receivers).performClick();
        // The receivers menu row opens a page whose first dispatcher child is the receiver
        // management view.
        assertTrue(next(host, BaseActivity.class).dispatcher.getChildAt(0) instanceof WeShopReceiverAddressMgtView);

        // back from the user's orders the counts load again
        host.findViewById(R.id.user_menu_orders).performClick();
        // An order in state 2 is added while the orders page is open. Calling resultCallback with
        // request 60234 delivers the return, which must reload the counts and raise the second
        // count from 1 to 2.
        OrderEndpoints.addOrder(server, "seeduser0001login", "Lamp Corner", 503).state = 2;
        host.resultCallback.onActivityResult(60234, 0, null);
        waitFor(() -> ((TextView) host.findViewById(R.id.user_count2)).getText().toString().equals("2"));
        // back from the user's page the info is fetched again
        WeShopUserInfoView view = (WeShopUserInfoView) host.dispatcher.getChildAt(0);
        // The order layout is hidden first, so its becoming visible again proves the user info was
        // fetched anew after the return.
        WeShopUserInfoView.getOrderLayout(view).setVisibility(View.GONE);
        host.findViewById(R.id.user_menu_home).performClick();
        host.resultCallback.onActivityResult(60234, 0, null);
        waitFor(() -> WeShopUserInfoView.getOrderLayout(view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void myPageOpensTheCallersOwnPage() {
        BaseActivity host = open("User centre");
        host.findViewById(R.id.user_menu_home).performClick();
        BaseActivity mine = next(host, BaseActivity.class);
        // The user's own page opens with config type 200009; its title becomes the user name once
        // loaded.
        assertEquals(200009, mine.config.type);
        waitFor(() -> "shopper".equals(mine.titleView.getText().toString()));
    }

    @Test
    public void shopLogoutFromTheUserCentresSettingsClosesTheUserCentre() {
        BaseActivity host = open("User centre");
        host.findViewById(R.id.user_menu_settings).performClick();
        OptionListActivity options = next(host, OptionListActivity.class);
        // The raw map from login string to phone number is stored as shopSessions, giving the
        // server a shop session for the seed login.
        java.util.Map sessions = new java.util.HashMap();
        sessions.put("seeduser0001login", "13800000001");
        server.state.put("shopSessions", sessions);
        // The option list is measured and laid out by hand so that row 3, the shop logout, exists
        // as a child to click. Confirming finishes the options screen with 10099, and delivering
        // that result closes the user centre.
        options.listView.measure(0, 0);
        options.listView.layout(0, 0, 480, 2000);
        options.listView.getChildAt(3).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        returnTo(host, options, 10099);
        assertTrue(host.isFinishing());
    }

    /** n more sent orders of the seed user, the last without goods. */
    private static void sent(int n) {
        // Every order is in state 3 and gets one Desk lamp, except the last (i == n), which stays
        // empty. So sent(22) adds 21 parcels with goods and one without.
        for (int i = 1; i <= n; i++) {
            OrderEndpoints.Order o = OrderEndpoints.addOrder(server, "seeduser0001login", "Lamp Corner", 503);
            o.state = 3;
            if (i < n) {
                o.addItem(5, "Desk lamp", "placeholder.png", 1, "25.00");
            }
        }
    }

    @Test
    public void personalCentreChecksInOncePagesOrdersAndOpensEntries() throws Exception {
        sent(22);
        BaseActivity host = open("Personal centre");
        WeShopPersonalCenterView view = (WeShopPersonalCenterView) host.dispatcher.getChildAt(0);
        WeShopPersonalCenterView.OrderListView orders = WeShopPersonalCenterView.getOrderListView(view);
        // Page one holds 20 orders, and the second list holds one row.
        waitFor(() -> orders.getAdapter().getCount() == 20
                && WeShopPersonalCenterView.getSecondListView(view).getAdapter().getCount() == 1);
        assertTrue(screen(host).containsAll(Arrays.asList("shopper", "Gold member", "Check-ins 3",
                "Wool scarf x1, Cotton socks x3", "City map x1")));

        // The first check-in raises the count from 3 to 4 and shows Checked in.
        host.findViewById(R.id.center_checkin).performClick();
        waitFor(() -> screen(host).contains("Check-ins 4") && screen(host).contains("Checked in"));
        // Threads alive before the second tap are recorded so that any thread it starts can be
        // joined before the count is checked again; the count must stay at 4.
        java.util.Set<Thread> running = Thread.getAllStackTraces().keySet();
        host.findViewById(R.id.center_checkin).performClick();
        for (Thread checkIn : Thread.getAllStackTraces().keySet()) {
            if (!running.contains(checkIn)) {
                checkIn.join(10000); // the second check-in's request, answered
            }
        }
        waitFor(() -> true);
        assertTrue(screen(host).contains("Check-ins 4"));

        // page 2 brings two more parcels; the one without goods is left out
        host.findViewById(R.id.center_orders_more).performClick();
        // Page two adds the two remaining parcels that have goods, so 20 + 2 = 22 rows, and
        // loadedAll must then be true.
        waitFor(() -> orders.getAdapter().getCount() == 22);
        assertTrue(orders.loadedAll);

        ((ViewGroup) host.findViewById(R.id.center_entries)).getChildAt(0).performClick();
        // The first personal-centre entry opens the receiver management view.
        assertTrue(next(host, BaseActivity.class).dispatcher.getChildAt(0) instanceof WeShopReceiverAddressMgtView);
    }

    @Test
    public void aRefusedMoreLeavesThePageCounterAndTheNextMoreLoadsPage2() {
        sent(22);
        BaseActivity host = open("Personal centre");
        WeShopPersonalCenterView view = (WeShopPersonalCenterView) host.dispatcher.getChildAt(0);
        WeShopPersonalCenterView.OrderListView orders = WeShopPersonalCenterView.getOrderListView(view);
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 20);
        // Switching loginstr to an unknown login makes this More request fail; the wait ends when
        // its progress dialog closes.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "nobody").commit();
        host.findViewById(R.id.center_orders_more).performClick();
        waitFor(() -> !WeShopPersonalCenterView.getProgressDialog(view).isShowing());
        // With the seed login restored, the next More must still load page 2 and reach 22 rows, so
        // the failed attempt did not move the page counter.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "seeduser0001login").commit();
        host.findViewById(R.id.center_orders_more).performClick();
        waitFor(() -> orders.getAdapter().getCount() == 22);
    }

    @Test
    public void receiverListMarksTheDefaultAndReturnsTheTappedOne() {
        BaseActivity list = receivers();
        assertTrue(screen(list).contains("Li Lei"));
        // Only row 0 shows the default mark; its edit button opens a detail that shows its street.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.address_default).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.address_default).getVisibility());
        row(list, 0).findViewById(R.id.address_edit).performClick();
        assertTrue(screen(next(list, BaseActivity.class)).contains("Wenyi Road 8"));

        // Selecting row 1 finishes the list with 10002; the ReceiverInfo extra must carry that
        // row's receiver, Han Mei.
        row(list, 1).findViewById(R.id.address_select).performClick();
        assertTrue(list.isFinishing());
        assertEquals(10002, shadowOf(list).getResultCode());
        ReceiverInfoData picked = (ReceiverInfoData) shadowOf(list).getResultIntent().getSerializableExtra("ReceiverInfo");
        assertEquals("Han Mei", picked.receiverName);
    }

    @Test
    public void addReceiverPicksTheRegionChecksEachFieldAndSaves() {
        BaseActivity list = receivers();
        list.findViewById(R.id.receiver_add).performClick();
        BaseActivity form = next(list, BaseActivity.class);
        int[] inputs = {R.id.receiver_address_input, R.id.receiver_name_input, R.id.receiver_mobile_input, R.id.receiver_postcode_input};
        String[] toasts = {"Enter the street address", "Enter the receiver's name", "Enter the mobile number", "Enter the post code"};
        // Saving an empty form checks the region before any text field.
        form.findViewById(R.id.receiver_save).performClick();
        assertEquals("Choose the province, city and district", ShadowToast.getTextOfLatestToast());

        // Province row 0, city row 1 and district row 3 give Zhejiang, Hangzhou and Binjiang. Each
        // level finishes with 10000, and the results are handed up one opener at a time, innermost
        // first.
        form.findViewById(R.id.receiver_region).performClick();
        BaseActivity provinces = next(form, BaseActivity.class);
        row(provinces, 0).performClick();
        BaseActivity cities = next(provinces, BaseActivity.class);
        row(cities, 1).performClick();
        BaseActivity districts = next(cities, BaseActivity.class);
        assertTrue(screen(districts).containsAll(Arrays.asList("Zhejiang", "Hangzhou", "Xihu", "Binjiang")));
        row(districts, 3).performClick();
        returnTo(cities, districts, 10000);
        returnTo(provinces, cities, 10000);
        returnTo(form, provinces, 10000);
        assertTrue(screen(form).containsAll(Arrays.asList("Zhejiang", "Hangzhou", "Binjiang")));

        // Each pass saves, expects the toast naming the next empty field, then fills it, so the
        // checks go street, name, mobile, post code. The final save ends the form with 10003, and
        // the list shows region and street joined.
        for (int i = 0; i < inputs.length; i++) {
            form.findViewById(R.id.receiver_save).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            ((EditText) form.findViewById(inputs[i])).setText(new String[]{"Jiangnan Road 1", "Wang Fang", "13700000003", "310052"}[i]);
        }
        form.findViewById(R.id.receiver_save).performClick();
        returnTo(list, form, 10003);
        waitFor(() -> screen(list).contains("Zhejiang Hangzhou Binjiang Jiangnan Road 1"));
    }

    @Test
    public void aChosenPlaceAboveGoesBackOneLevelAndTheOneAboveThatTwo() {
        BaseActivity list = receivers();
        list.findViewById(R.id.receiver_add).performClick();
        BaseActivity form = next(list, BaseActivity.class);
        form.findViewById(R.id.receiver_region).performClick();
        BaseActivity provinces = next(form, BaseActivity.class);
        row(provinces, 0).performClick();
        BaseActivity cities = next(provinces, BaseActivity.class);
        row(cities, 1).performClick();
        BaseActivity districts = next(cities, BaseActivity.class);
        // District row 1, the place one level up, cancels only the districts screen, so the city
        // list stays open for a new choice.
        row(districts, 1).performClick();
        returnTo(cities, districts, Activity.RESULT_CANCELED);
        assertFalse(cities.isFinishing());
        row(cities, 1).performClick();
        BaseActivity again = next(cities, BaseActivity.class);
        // Row 0, the place two levels up, returns 10001 to the cities, which then cancel to the
        // provinces, so the province list stays open.
        row(again, 0).performClick();
        returnTo(cities, again, 10001);
        returnTo(provinces, cities, Activity.RESULT_CANCELED);
        assertFalse(provinces.isFinishing());
    }

    @Test
    public void detailEditsTheReceiverAndMakesItTheDefault() {
        BaseActivity list = receivers();
        row(list, 1).findViewById(R.id.address_edit).performClick();
        BaseActivity detail = next(list, BaseActivity.class);
        assertTrue(screen(detail).containsAll(Arrays.asList("Jiangsu", "Nanjing", "Gulou", "Han Mei")));
        // The edit form saves with 10001 back to the detail, which shows the new name. Pressing
        // back on the detail then returns 10003, so the list reloads.
        detail.findViewById(R.id.receiver_edit).performClick();
        BaseActivity form = next(detail, BaseActivity.class);
        ((EditText) form.findViewById(R.id.receiver_name_input)).setText("Han Meimei");
        form.findViewById(R.id.receiver_save).performClick();
        returnTo(detail, form, 10001);
        assertTrue(screen(detail).contains("Han Meimei"));
        detail.onBackPressed();
        returnTo(list, detail, 10003);
        waitFor(() -> screen(list).contains("Han Meimei"));
        row(list, 1).findViewById(R.id.address_edit).performClick();
        BaseActivity again = next(list, BaseActivity.class);

        // Set default returns 10003, and the list must move the default mark from row 0 to row 1.
        again.findViewById(R.id.receiver_set_default).performClick();
        returnTo(list, again, 10003);
        waitFor(() -> screen(list).contains("Han Meimei") && row(list, 1).findViewById(R.id.address_default).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.address_default).getVisibility());
    }

    @Test
    public void refusedSaveShowsTheServerMessageAndStays() {
        BaseActivity list = receivers();
        row(list, 0).findViewById(R.id.address_edit).performClick();
        BaseActivity detail = next(list, BaseActivity.class);
        detail.findViewById(R.id.receiver_edit).performClick();
        BaseActivity form = next(detail, BaseActivity.class);
        // With server.users empty the save is refused; the server's message shows in a dialog and
        // the form stays open.
        server.users.clear();
        form.findViewById(R.id.receiver_save).performClick();
        waitFor(() -> dialog() != null && screen(dialog().getWindow().getDecorView()).contains("Please log in first"));
        assertFalse(form.isFinishing());
    }

    /**
     * Reads a view's texts by the same name the tests use for screens.
     */
    private static List<String> screen(View v) {
        return texts(v);
    }
}
