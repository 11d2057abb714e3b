/*
 * Drives the order screens under Robolectric against the stub server's order store. The helpers
 * open a screen from the home list, wait for its list to load, tap row or dialog buttons, and then
 * read the dialog message or the next started intent. Every test shares the store state that the
 * base class seeds, and the assertions tie list row 0 to store entry 3 and row 3 to entry 0. A
 * payment fails unless PayProcessor.succeedNext() is called before the tap, so that call must come
 * first.
 */
package cn.ralrotra.client161788;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.time.LocalDate;
import java.time.LocalTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client161788.component.AlertDialogActivity;
import cn.ralrotra.client161788.component.MyListView;
import cn.ralrotra.client161788.view.WeShopEvaluationView;
import cn.ralrotra.client161788.view.WeShopMyOrderView;
import stubs.server.MessageEndpoints;
import stubs.server.OrderEndpoints;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ContentItem;
import unnamed.PayProcessor;

/** Pay an order, my orders, the pay list and logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest extends AppTestBase {

    /** Taps the home list's entry of that title and builds the screen it starts. */
    private static <T extends Activity> T open(String title, Class<T> type) {
        // Clicks every row whose title matches, with no break after a hit, and then asks next for
        // the screen that the click started.
        main home = home();
        MyListView list = find(main.getContentView(home), MyListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ContentItem) list.getAdapter().getItem(i)).title.equals(title)) {
                // Passes a null view and uses the position as the id, which is enough for the
                // list's item-click listener to start the screen.
                list.performItemClick(null, i, i);
            }
        }
        return next(home, type);
    }

    private static BaseActivity myOrders() {
        BaseActivity host = open("My orders", BaseActivity.class);
        // The order list is filled in the background, so the helper waits until the list view has
        // an adapter before any test reads its rows.
        waitFor(() -> find(host.dispatcher, ListView.class).getAdapter() != null);
        return host;
    }

    /** Taps a button of row i of the order list. */
    private static void tapRow(BaseActivity host, int i, int id) {
        ListView list = find(host.dispatcher, ListView.class);
        // A null convertView makes the adapter build a fresh row, so the click runs that row's own
        // listener without the row being on screen.
        list.getAdapter().getView(i, null, list).findViewById(id).performClick();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        waitFor(() -> true);
    }

    private static String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    private static Intent nextIntent(Activity a) {
        // Peeking waits without consuming the intent. The following get then takes it, so each
        // call returns a newly started intent exactly once.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static WeShopPayActivity payFirstOrder() {
        BaseActivity host = myOrders();
        tapRow(host, 0, R.id.action1);
        WeShopPayActivity pay = next(host, WeShopPayActivity.class);
        // Both pay types must be listed before a test taps one: index 0 is the plain payment and
        // index 1 is the plug-in payment.
        waitFor(() -> pay.payTypes.size() == 2);
        return pay;
    }

    @Test
    public void myOrdersShowsEachOrderWithItsStateGoodsPriceAndButtons() {
        BaseActivity host = myOrders();
        ListView list = find(host.dispatcher, ListView.class);
        // The seeded user has four orders.
        assertEquals(4, list.getAdapter().getCount());
        String row = texts(list.getAdapter().getView(0, null, list)).toString();
        // A row lists the store, the time and state, the goods, the count and the price, then the
        // buttons for that state. For an order awaiting payment, action1 is Pay and action2 is
        // Cancel order. The list prints the yen sign, while the item screen shows a dollar price.
        assertEquals("[Green Leaf Store, 2026-05-02 09:30  Awaiting payment, Linen blouse, 1 items, \u00a599.00, Pay, Cancel order]", row);
        assertTrue(texts(list.getAdapter().getView(2, null, list)).contains("Logistics"));
        list.getAdapter().getView(0, null, list).performClick();
        BaseActivity item = next(host, BaseActivity.class);
        waitFor(() -> texts(item.dispatcher).containsAll(java.util.Arrays.asList("Linen blouse", "$99.00")));
        // The home button leaves the order list by starting the main screen.
        host.findViewById(R.id.my_order_home).performClick();
        assertEquals(main.class.getName(), nextIntent(host).getComponent().getClassName());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndARefusedPageIsAskedAgain() {
        // Adding 21 orders to the 4 seeded ones gives 25, so the first page holds 20 rows and 5
        // rows remain for the next page.
        for (int i = 0; i < 21; i++) {
            OrderEndpoints.addOrder(server, "seeduser0001login", "Corner Shop", 503).addItem(4000 + i, "Pencil " + i, "placeholder.png", 1, "1.00");
        }
        BaseActivity host = myOrders();
        ListView list = find(host.dispatcher, ListView.class);
        WeShopMyOrderView view = find(host.dispatcher, WeShopMyOrderView.class);
        assertEquals(20, list.getAdapter().getCount());
        // Changing the stored login string makes the server refuse the next page request with its
        // log-in message.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "nobody").commit();
        // A first visible row of 16 plus 4 visible rows equals the total of 20, so the scroll
        // reaches the end and asks for the next page.
        view.onScroll(list, 16, 4, 20);
        waitFor(() -> dialog() != null && message().equals("Please log in first."));
        press(DialogInterface.BUTTON_POSITIVE);
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "seeduser0001login").commit();
        // The refused page was not counted as loaded, so the same scroll asks for it again, and
        // the list grows from 20 to 25.
        view.onScroll(list, 16, 4, 20);
        waitFor(() -> list.getAdapter().getCount() == 25);
    }

    @Test
    public void anOrderActionChangesTheOrderOnTheServerAndTheListLoadsAgain() {
        BaseActivity host = myOrders();
        tapRow(host, 0, R.id.action2);
        assertEquals("Cancel order: are you sure?", message());
        press(DialogInterface.BUTTON_POSITIVE);
        Intent intent = nextIntent(host);
        // Robolectric only records the started intent, so the test builds the result screen from
        // that intent itself.
        AlertDialogActivity alert = org.robolectric.Robolectric.buildActivity(AlertDialogActivity.class, intent).setup().get();
        assertTrue(screen(alert).contains("The order was cancelled."));
        alert.findViewById(R.id.alert_ok).performClick();
        // Cancelling row 0 moves store entry 3 to state 5.
        assertEquals(5, OrderEndpoints.store(server).orders.get(3).state);
        // Handing the alert's result back to the host makes it load the list again, so row 0 then
        // shows the new state.
        shadowOf(host).receiveResult(intent, shadowOf(alert).getResultCode(), null);
        ListView list = find(host.dispatcher, ListView.class);
        waitFor(() -> texts(list.getAdapter().getView(0, null, list)).contains("2026-05-02 09:30  Cancelled"));
    }

    @Test
    public void payingShowsTheUnpaidMessageThenFinishesWhenPaid() {
        WeShopPayActivity pay = payFirstOrder();
        assertTrue(screen(pay).contains("To pay: \u00a599.00"));
        ListView types = find(pay.dispatcher, ListView.class);
        // No payment has been armed, so this tap fails: the unpaid message appears and the screen
        // stays open.
        types.getAdapter().getView(0, null, types).performClick();
        waitFor(() -> dialog() != null && message().equals("The payment was not completed."));
        assertFalse(pay.isFinishing());
        // Arms only the next payment, so the second tap on the same type succeeds.
        PayProcessor.succeedNext();
        types.getAdapter().getView(0, null, types).performClick();
        waitFor(() -> pay.isFinishing());
        assertEquals(60235, shadowOf(pay).getResultCode());
        // The paid order's store entry moves from state 1 to state 2.
        assertEquals(2, OrderEndpoints.store(server).orders.get(3).state);
        Intent done = nextIntent(pay);
        assertEquals(200003, ((ActionItem) done.getSerializableExtra("ActionItem")).type);
        assertTrue(done.getBooleanExtra("buyok", false));
    }

    @Test
    public void anOrderWithoutGoodsGetsAnEmptyRow() {
        // The new order has no goods, and it shows as row 0.
        OrderEndpoints.addOrder(server, "seeduser0001login", "Corner Shop", 503);
        BaseActivity host = myOrders();
        ListView list = find(host.dispatcher, ListView.class);
        assertEquals("[]", texts(list.getAdapter().getView(0, null, list)).toString());
        // Passing row 1's view as convertView checks that a recycled row is emptied too, so no
        // text from the order that had goods remains.
        assertEquals("[]", texts(list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list)).toString());
    }

    @Test
    public void payTakesTheOrdersOwnIdBesideAListOfIds() {
        BaseActivity host = myOrders();
        ActionItem pay = new ActionItem();
        pay.type = 231;
        // The parameter holds both a list of ids and TID. The started intent carries TID (8) as
        // its long extra, not the first id of the list.
        pay.actionParam = "TIDs=7,8&TID=8";
        ActionDispatcher.dispatch(host, pay, null);
        assertEquals(8, nextIntent(host).getLongExtra("TID", 0));
    }

    @Test
    public void unionPayWithoutItsPlugInOffersToInstallIt() {
        WeShopPayActivity pay = payFirstOrder();
        ListView types = find(pay.dispatcher, ListView.class);
        // With store entry 3 in state 2, the server refuses to start the payment. Only a toast
        // appears, and the progress dialog is closed, so the server check comes before the plug-in
        // check.
        OrderEndpoints.store(server).orders.get(3).state = 2;
        types.getAdapter().getView(1, null, types).performClick();
        waitFor(() -> "The payment could not be started.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Back in state 1, the server allows the payment, so the plug-in check is reached and
        // offers to install the plug-in.
        OrderEndpoints.store(server).orders.get(3).state = 1;
        types.getAdapter().getView(1, null, types).performClick();
        waitFor(() -> dialog() != null && message().startsWith("The UnionPay payment plug-in is not installed"));
    }

    @Test
    public void leavingThePayScreenAsksFirstThenShowsNotPaid() {
        WeShopPayActivity pay = payFirstOrder();
        // Back first asks for confirmation, so the screen must not close until the positive button
        // is pressed.
        pay.findViewById(R.id.title_back).performClick();
        assertFalse(pay.isFinishing());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(pay.isFinishing());
        assertEquals(1, shadowOf(pay).getResultCode());
        // After confirming, the screen closes with result code 1 and starts a screen that says the
        // order waits for payment.
        BaseActivity done = org.robolectric.Robolectric.buildActivity(BaseActivity.class, nextIntent(pay)).setup().get();
        assertTrue(screen(done).contains("Your order has been placed; it waits for payment."));
    }

    @Test
    public void payListClosesWithTheOrdersResultCodeAfterTheUnpaidMessageOrWhenPaid() {
        // The pay list starts a payment as soon as it opens. Closing the unpaid message with OK or
        // with back finishes the screen with the same result code and leaves the order in state 1.
        // Once a payment is armed, the screen finishes by itself with no dialog, and the order
        // reaches state 2.
        PaylistActivity unpaid = open("Pay list", PaylistActivity.class);
        waitFor(() -> dialog() != null && message().equals("The payment was not completed."));
        assertFalse(unpaid.isFinishing());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(unpaid.isFinishing());
        assertEquals(60235, shadowOf(unpaid).getResultCode());
        assertEquals(1, OrderEndpoints.store(server).orders.get(3).state);
        PaylistActivity backed = open("Pay list", PaylistActivity.class);
        waitFor(() -> dialog() != null && message().equals("The payment was not completed."));
        dialog().onBackPressed();
        waitFor(() -> backed.isFinishing());
        assertEquals(60235, shadowOf(backed).getResultCode());
        PayProcessor.succeedNext();
        PaylistActivity paid = open("Pay list", PaylistActivity.class);
        waitFor(() -> paid.isFinishing());
        assertEquals(60235, shadowOf(paid).getResultCode());
        assertEquals(2, OrderEndpoints.store(server).orders.get(3).state);
    }

    @Test
    public void evaluatingAReceivedOrderFromMyOrdersFinishesItAndMovesItOn() {
        BaseActivity host = myOrders();
        // Row 3 is a received order, and its action2 asks to evaluate it. Confirming opens the
        // evaluation screen, which must list one cover before the comment is submitted.
        tapRow(host, 3, R.id.action2);
        press(DialogInterface.BUTTON_POSITIVE);
        BaseActivity evaluation = next(host, BaseActivity.class);
        WeShopEvaluationView v = find(evaluation.dispatcher, WeShopEvaluationView.class);
        waitFor(() -> WeShopEvaluationView.getCoverInfos(v).size() == 1);
        ((EditText) evaluation.findViewById(R.id.eval_comment)).setText("Clear map");
        evaluation.findViewById(R.id.eval_submit).performClick();
        waitFor(() -> evaluation.isFinishing());
        // The server files the evaluation under the key "1001", and store entry 0 moves to state
        // 6.
        assertEquals("Clear map", MessageEndpoints.evaluations(server).get("1001").text);
        assertEquals(6, OrderEndpoints.store(server).orders.get(0).state);
    }

    @Test
    public void aRefusedPayListShowsTheServersMessageAndDismissingItCloses() {
        // An order that is already in state 2 makes the pay list show the server's refusal
        // message, and dismissing that message finishes the screen.
        OrderEndpoints.store(server).orders.get(3).state = 2;
        PaylistActivity pay = open("Pay list", PaylistActivity.class);
        waitFor(() -> "This order does not wait for payment.".equals(message()));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(pay.isFinishing());
        assertEquals(60235, shadowOf(pay).getResultCode());
    }

    @Test
    public void logisticsShowsTheParcelsAndTheTraceByDayAndARefusedTraceItsMessage() {
        BaseActivity host = open("Track a parcel", BaseActivity.class);
        ListView list = find(host.dispatcher, ListView.class);
        // The first parcel's trace has four entries.
        waitFor(() -> list.getAdapter().getCount() == 4);
        String rows = "";
        for (int i = 0; i < 4; i++) {
            rows += texts(list.getAdapter().getView(i, null, list));
        }
        // Each day's label appears only on its first entry, so the second entry of yesterday
        // (18:30) shows the time alone. Days before yesterday use substring(5) of the ISO date,
        // which drops the "yyyy-" prefix and leaves "MM-dd".
        assertEquals("[" + LocalDate.now().minusDays(8).toString().substring(5) + ", 10:00, Picked up by the carrier]"
                + "[Yesterday, 09:00, Left the sorting centre][18:30, Arrived in your city][Today, 00:00, Out for delivery]", rows);
        // The latest entry is today at 00:00, so the age in hours equals the current hour: at
        // 14:20 the text reads "0 days 14 hours ago".
        assertTrue(screen(host).contains("Last update 0 days " + LocalTime.now().getHour() + " hours ago"));
        ((android.view.ViewGroup) host.findViewById(R.id.logistic_packages)).getChildAt(1).performClick();
        // The second parcel's trace is refused, and its message is shown in a dialog.
        waitFor(() -> dialog() != null);
        assertEquals("The carrier has no news of this parcel yet.", message());
    }
}
