/*
 * Tests the cart, checkout and buy-now screens against the stub server. Each test opens a screen
 * from the home list by title and works its views as a user would. It then checks both the amounts
 * shown and what the server's cart and order stores received. A receiver choice is fed straight
 * into the host's result callback instead of going through the address screens. Quantities go
 * through the quantity dialog's text field and its buttons.
 */
package cn.ralrotra.client161788;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client161788.component.MyListView;
import stubs.server.CartEndpoints;
import stubs.server.OrderEndpoints;
import stubs.server.User;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ContentItem;
import unnamed.ReceiverInfoData;

/** The cart, its checkout and buy now. */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest extends AppTestBase {

    private static BaseActivity open(String title) {
        main home = home();
        MyListView list = find(main.getContentView(home), MyListView.class);
        // Every row whose title matches is clicked, with no break after the first; next then takes
        // the first activity started.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ContentItem) list.getAdapter().getItem(i)).title.equals(title)) {
                list.performItemClick(null, i, i);
            }
        }
        return next(home, BaseActivity.class);
    }

    private static View row(BaseActivity cart, int i) {
        ListView list = find(cart.dispatcher, ListView.class);
        // A new row view is built from the adapter each time, with nothing to recycle, so it shows
        // the adapter's current data whatever the list has on screen.
        return list.getAdapter().getView(i, null, list);
    }

    /** Opens row i's quantity dialog, types the count and presses OK. */
    private static void setQuantity(BaseActivity cart, int i, String count) {
        View quantity = row(cart, i).findViewById(R.id.cart_quantity);
        // A touch-down is delivered before the click, in the order a real tap gives.
        quantity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        quantity.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.findViewById(R.id.my_seek), EditText.class)).setText(count);
        // shopbutton applies the typed count. mybutton, used in the last test, closes the dialog
        // without keeping it.
        dialog.findViewById(R.id.shopbutton).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ReceiverInfoData receiver(long id, int cityId, String name) {
        ReceiverInfoData r = new ReceiverInfoData();
        r.receiverId = id;
        r.cityId = cityId;
        r.receiverName = name;
        r.mobileNumber = "13900000002";
        r.fullAddress = "Somewhere " + name;
        return r;
    }

    /** The screen returns receiver r as the address list does. */
    private static void pick(BaseActivity host, ReceiverInfoData r, int code) {
        // Calls the callback directly with request code 60234 and the receiver in the ReceiverInfo
        // extra. The tests pass 10002 when picking an existing receiver and 10003 after adding a
        // new one.
        host.resultCallback.onActivityResult(60234, code, new Intent().putExtra("ReceiverInfo", r));
    }

    private static BaseActivity checkout(BaseActivity cart, int... rows) {
        for (int i : rows) {
            // Tapping a row's item layout selects that row for checkout.
            row(cart, i).findViewById(R.id.cart_item_layout).performClick();
        }
        cart.findViewById(R.id.cart_settle).performClick();
        return next(cart, BaseActivity.class);
    }

    @Test
    public void theCartShowsTheRowsAndAQuantityChangeReachesTheServer() {
        BaseActivity cart = open("Cart");
        waitFor(() -> find(cart.dispatcher, ListView.class) != null);
        // Row 0 is the store's header and row 1 its first item, so list positions count header
        // rows too.
        assertEquals("[Spring Street Store]", texts(row(cart, 0)).toString());
        assertEquals("[Spring jacket, Colour: blue, \u00a559.00, 1, Edit]", texts(row(cart, 1)).toString());
        setQuantity(cart, 1, "3");
        // The server's cart row must reach 3 before the row view is checked for "3".
        waitFor(() -> CartEndpoints.rows(CartEndpoints.store(server), "seeduser0001login").get(0).count == 3);
        waitFor(() -> texts(row(cart, 1)).contains("3"));
    }

    @Test
    public void aQuantityAboveStockOrZeroIsRefused() {
        BaseActivity cart = open("Cart");
        waitFor(() -> find(cart.dispatcher, ListView.class) != null);
        setQuantity(cart, 1, "6");
        // Six is above the row's stock and zero is below one. Both are refused with a toast, and
        // the server's count stays 1.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        setQuantity(cart, 1, "0");
        assertEquals("购买数量必须大于0", ShadowToast.getTextOfLatestToast());
        // One idle pass lets any work posted by the refused entries run before the server is
        // checked.
        waitFor(() -> true);
        assertEquals(1, CartEndpoints.rows(CartEndpoints.store(server), "seeduser0001login").get(0).count);
        for (int i = 1; i <= 2; i++) {
            View quantity = row(cart, i).findViewById(R.id.cart_quantity);
            quantity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            quantity.performClick();
            ShadowDialog.getLatestDialog().cancel();
        }
        // The dialogs for rows 1 and 2 are opened and cancelled. The last one, row 2's, shows "2":
        // its own count, not anything typed into row 1's dialog.
        assertEquals("2", ((EditText) find(ShadowDialog.getLatestDialog().findViewById(R.id.my_seek), EditText.class)).getText().toString());
    }

    @Test
    public void checkoutShowsFreightPerShopKeepsTheTotalAndOrdersTheRows() {
        BaseActivity cart = open("Cart");
        waitFor(() -> find(cart.dispatcher, ListView.class) != null);
        BaseActivity host = checkout(cart, 1, 2, 4);
        // Before any receiver is picked, the three selected rows total ¥129.00, with an express
        // line of ¥8.00.
        waitFor(() -> text(host, R.id.checkout_total).equals("Total: \u00a5129.00"));
        assertTrue(screen(host).contains("Express  \u00a58.00"));
        // A receiver in city 1201 drops the total to ¥125.00 and shows the freight as told later
        // by the seller. Going back to city 1101 restores ¥129.00, so the total follows the
        // receiver each time.
        pick(host, receiver(2, 1201, "Han Mei"), 10002);
        waitFor(() -> text(host, R.id.checkout_total).equals("Total: \u00a5125.00"));
        assertTrue(screen(host).contains("Freight told later:  Ask the seller"));
        pick(host, receiver(1, 1101, "Li Lei"), 10002);
        waitFor(() -> text(host, R.id.checkout_total).equals("Total: \u00a5129.00"));
        // The text typed into the goods section goes with the order. The server records it for
        // trade 1005 as "[Express, 1, Gift wrap please]".
        find(host.findViewById(R.id.checkout_goods), EditText.class).setText("Gift wrap please");
        host.findViewById(R.id.checkout_submit).performClick();
        WeShopPayActivity pay = next(host, WeShopPayActivity.class);
        // Two trade ids, 1005 and 1006, reach the pay screen joined by a comma, and the cart is
        // left empty.
        assertEquals("1005,1006", WeShopPayActivity.getTids(pay));
        waitFor(() -> screen(pay).contains("To pay: \u00a5129.00"));
        assertEquals(0, CartEndpoints.rows(CartEndpoints.store(server), "seeduser0001login").size());
        assertEquals("[Express, 1, Gift wrap please]", java.util.Arrays.toString(CartEndpoints.store(server).sent.get(1005)));
        assertEquals(2, OrderEndpoints.store(server).orders.get(4).items.size());
    }

    @Test
    public void aCheckoutWithoutReceiverAsksForOneAndTheAddedOneUnblocksSubmit() throws Exception {
        main home = home();
        // This user has no receiver and one cart row (id 9, item 4, count 1), so checkout starts
        // with nowhere to ship to.
        server.addUser(new User("emptyuser", "empty", "secret", ""));
        CartEndpoints.Row row = new CartEndpoints.Row();
        row.id = 9;
        row.itemId = 4;
        row.count = 1;
        CartEndpoints.rows(CartEndpoints.store(server), "emptyuser").add(row);
        home.getSharedPreferences("login", 0).edit().putString("loginstr", "emptyuser").commit();
        ActionItem item = new ActionItem();
        // Type 236 with "CartID=9" opens checkout for that cart row directly, without the cart
        // screen.
        item.type = 236;
        item.actionParam = "CartID=9";
        ActionDispatcher.dispatch(home, item, null);
        BaseActivity host = next(home, BaseActivity.class);
        waitFor(() -> text(host, R.id.checkout_total).equals("Total: \u00a59.90"));
        host.findViewById(R.id.checkout_submit).performClick();
        // Submitting without a receiver is stopped by a dialog asking for an address.
        assertEquals("请填写收货地址！", shadowOf(dialog()).getMessage().toString());
        host.findViewById(R.id.checkout_receiver).performClick();
        Intent form = shadowOf(host).getNextStartedActivity();
        assertEquals(211, ((ActionItem) form.getSerializableExtra("ActionItem")).type);
        // The receiver button opens the form of type 211, flagged as the first receiver.
        assertTrue(form.getBooleanExtra("IsFirst", false));
        // The receiver is added on the stub server by a plain HTTP request; the form itself is not
        // driven here.
        InputStream in = new URL("http://127.0.0.1:18080/weshop/user/WsReceiverAdd.aspx?Province=11&City=1101&District=110101"
                + "&postCode=1&address=A&receiverName=Zoe&mobileNumber=1&LoginStr=emptyuser").openStream();
        in.close();
        pick(host, receiver(100, 1101, "Zoe"), 10003);
        // Once the receiver in city 1101 is set, the total rises by ¥6.00, from ¥9.90 to ¥15.90.
        waitFor(() -> text(host, R.id.checkout_total).equals("Total: \u00a515.90"));
        ((android.widget.RadioButton) host.findViewById(R.id.checkout_pay_delivery)).setChecked(true);
        host.findViewById(R.id.checkout_submit).performClick();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent done = shadowOf(host).getNextStartedActivity();
        // After a pay-on-delivery submit, the next screen gets ActionItem type 200003, the same
        // value as the 0x30d43 that WeShopPayResultHandler sends after a successful payment. The
        // order's state becomes 2.
        assertEquals(200003, ((ActionItem) done.getSerializableExtra("ActionItem")).type);
        assertEquals(2, OrderEndpoints.store(server).orders.get(4).state);
    }

    @Test
    public void buyNowRecomputesOnQuantityAndReceiverAndOrdersIt() {
        BaseActivity host = open("Buy now");
        // ¥85.00 is the coat at ¥79.00 plus ¥6.00 freight to Li Lei.
        waitFor(() -> text(host, R.id.buy_total).equals("\u00a585.00"));
        assertTrue(screen(host).containsAll(java.util.Arrays.asList("Rain coat", "\u00a579.00", "1", "Li Lei", "Freight: \u00a56.00")));
        host.findViewById(R.id.buy_quantity).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.findViewById(R.id.my_seek), EditText.class)).setText("11");
        // The stock check runs as the count is typed, before OK is pressed.
        assertEquals("Not enough stock", ShadowToast.getTextOfLatestToast());
        ((EditText) find(dialog.findViewById(R.id.my_seek), EditText.class)).setText("2");
        dialog.findViewById(R.id.shopbutton).performClick();
        // For a count of 2: 2 × ¥79.00 = ¥158.00, plus ¥6.00 freight, less the ¥5.00 discount
        // shown, gives ¥159.00.
        waitFor(() -> text(host, R.id.buy_total).equals("\u00a5159.00"));
        assertEquals("Discount: \u00a55.00", text(host, R.id.buy_discount));
        pick(host, receiver(2, 1201, "Han Mei"), 10002);
        // Switching to Han Mei in city 1201 raises the total by ¥4.00, to ¥163.00.
        waitFor(() -> text(host, R.id.buy_total).equals("\u00a5163.00"));
        host.findViewById(R.id.buy_submit).performClick();
        WeShopPayActivity pay = next(host, WeShopPayActivity.class);
        assertEquals("1005", WeShopPayActivity.getTids(pay));
        waitFor(() -> screen(pay).contains("To pay: \u00a5163.00"));
        // The order's first item row carries the quantity "2" at index 3.
        assertEquals("2", OrderEndpoints.store(server).orders.get(4).items.get(0)[3]);
    }

    @Test
    public void buyNowToAReceiverWithNoFreightDropsTheFreightForTheCountBeforeACancel() {
        // Removes the freight seed rows whose first two fields are "1" and "12", after which the
        // receiver in city 1201 gets no freight.
        server.seed("freight").removeIf(r -> r[0].equals("1") && r[1].equals("12"));
        BaseActivity host = open("Buy now");
        waitFor(() -> text(host, R.id.buy_total).equals("\u00a585.00"));
        host.findViewById(R.id.buy_quantity).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.findViewById(R.id.my_seek), EditText.class)).setText("2");
        // mybutton closes the dialog without applying 2, so the count stays 1.
        dialog.findViewById(R.id.mybutton).performClick();
        pick(host, receiver(2, 1201, "Han Mei"), 10002);
        // One coat at ¥79.00 with ¥0.00 freight gives ¥79.00.
        waitFor(() -> text(host, R.id.buy_total).equals("\u00a579.00"));
        assertEquals("Freight: \u00a50.00", text(host, R.id.buy_freight));
        host.findViewById(R.id.buy_quantity).performClick();
        // The field of the dialog captured earlier still reads "1", the count from before the
        // cancelled entry.
        assertEquals("1", find(dialog.findViewById(R.id.my_seek), EditText.class).getText().toString());
    }
}
