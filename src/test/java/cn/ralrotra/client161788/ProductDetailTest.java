/*
 * Exercises the product detail page. Before each test the logged-in flag is set, the product page
 * is opened from home, and the test waits for its detail to load. The helpers tap a view by its
 * text and then idle the main looper, pick a SKU option by its label, or open a second item whose
 * Black option is sold out. The first row of options (toggleViews) and the second row
 * (secondViews) together choose a SKU. That choice sets skuId, the stock text, the unit price and
 * the upper limit of the count picker, and the total is the count times the price.
 */
package cn.ralrotra.client161788;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client161788.component.MyBorderTextView;
import cn.ralrotra.client161788.view.WeShopDetailPageView;
import cn.ralrotra.client161788.view.WeShopPictureListView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

/** Product detail (type 200): gallery, SKU and price, cart, favourites, replies, tabs. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends AppTestBase {

    BaseActivity activity;
    WeShopDetailPageView page;

    @Before
    public void openProduct() {
        // The static logged-in flag is set again before every test, because the favourite test
        // clears it.
        MyApplication.weshopLoggedIn = true;
        activity = ShopPagesTest.open("Product page");
        page = find(activity.dispatcher, WeShopDetailPageView.class);
        // The detail arrives in the background, so each test starts only after the page holds it.
        waitFor(() -> page.detail != null);
    }

    static void tap(View root, String text) {
        ShopPagesTest.withText(root, text).performClick();
        // Idling the main looper runs the work that the click posted before the test checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Tea mug's page (ItemID 4: White in stock, Black sold out), opened from home as an action does. */
    static WeShopDetailPageView openMug() {
        main home = home();
        // Dispatching a type-200 action with ItemID 4 opens the page the same way a tapped action
        // would.
        ActionDispatcher.dispatch(home, ShopPagesTest.action(200, "&ItemID=4"), null);
        WeShopDetailPageView mug = find(next(home, BaseActivity.class).dispatcher, WeShopDetailPageView.class);
        waitFor(() -> mug.detail != null);
        return mug;
    }

    static MyBorderTextView spec(MyBorderTextView[] views, String text) {
        for (MyBorderTextView v : views) {
            if (v.getText().toString().equals(text)) {
                return v;
            }
        }
        // Fails the test with the missing label, so a renamed option shows up at once.
        throw new AssertionError(text);
    }

    @Test
    public void productShowsItsDetailAndTheGalleryMoves() {
        assertTrue(texts(page).containsAll(java.util.Arrays.asList("Wool cap", "$15.50", "In stock: 12", "2",
                "Warm enough for March.", "My second one.")));
        assertEquals(2, page.replyAdapter.getCount());
        // The gallery advances by itself from position 0 to position 1.
        waitFor(() -> page.gallery.getSelectedItemPosition() == 1);
    }

    @Test
    public void galleryOpensTheAlbumOfItsPicturesAndShareOpensTheShareScreen() {
        assertEquals(3, page.gallery.getAdapter().getCount());
        page.gallery.performItemClick(null, 0, 0);
        // Clicking position 0 opens the album on its first picture, and the caption counts from 1,
        // giving "1/3".
        assertEquals("1/3", AlbumActivity.getCaptionView(next(activity, AlbumActivity.class)).getText().toString());
        tap(page, "Share");
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skuChoiceSetsStockPriceAndDisablesAbsentCombinations() {
        spec(page.toggleViews, "Grey").performClick();
        // With Grey chosen, size M is disabled because no Grey/M SKU exists.
        assertFalse(spec(page.secondViews, "M").isEnabled());
        spec(page.toggleViews, "Blue").performClick();
        spec(page.secondViews, "M").performClick();
        // Blue/M is SKU 304, with a stock of 3 and a unit price of 16.50.
        assertEquals("In stock: 3", page.priceView.getText().toString());
        assertEquals("$16.50", page.totalPriceView.getText().toString());
        assertEquals(304, page.skuId);
        page.countPicker.setCount(2);
        // A count of 2 gives 2 × 16.50 = 33.00.
        assertEquals("$33.00", page.totalPriceView.getText().toString());
        // Clicking M again clears the choice: skuId falls back to -1 and the total uses the item's
        // own price, 2 × 15.50 = 31.00.
        spec(page.secondViews, "M").performClick();
        assertEquals("$31.00", page.totalPriceView.getText().toString());
        assertEquals(-1, page.skuId);
    }

    @Test
    public void addToCartOpensThePanelThenAddsTheItem() {
        // The first tap only opens the SKU panel. A second tap with no SKU chosen gives a toast,
        // and a tap after both options are chosen adds the item.
        tap(page, "Add to cart");
        waitFor(() -> !WeShopDetailPageView.isCollapsed(page) && page.detailView.getVisibility() == View.VISIBLE);
        tap(page, "Add to cart");
        waitFor(() -> "Choose a spec first".equals(ShadowToast.getTextOfLatestToast()));
        spec(page.toggleViews, "Grey").performClick();
        spec(page.secondViews, "S").performClick();
        tap(page, "Add to cart");
        waitFor(() -> "Added to the cart".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, page.cartBadge.getVisibility());
        // The badge shows the application-wide cart count.
        assertEquals(String.valueOf(MyApplication.cartCount), page.cartBadge.getText().toString());
        tap(page, "My cart");
        BaseActivity cart = next(activity, BaseActivity.class);
        waitFor(() -> texts(cart.dispatcher).contains("Wool cap"));
    }

    @Test
    public void theChosenSkuNamesPricesAndLimitsTheCartRowAndTheOrder() {
        tap(page, "Add to cart");
        waitFor(() -> !WeShopDetailPageView.isCollapsed(page) && page.detailView.getVisibility() == View.VISIBLE);
        spec(page.toggleViews, "Blue").performClick();
        spec(page.secondViews, "M").performClick();
        // A count of 4 is above Blue/M's stock of 3, so the page refuses to add it. A count of 2
        // is then accepted.
        page.countPicker.setCount(4);
        tap(page, "Add to cart");
        waitFor(() -> "Not enough in stock".equals(ShadowToast.getTextOfLatestToast()));
        page.countPicker.setCount(2);
        tap(page, "Add to cart");
        waitFor(() -> "Added to the cart".equals(ShadowToast.getTextOfLatestToast()));
        tap(page, "My cart");
        BaseActivity cart = next(activity, BaseActivity.class);
        // The cart row names the SKU by its two option labels and uses its unit price.
        waitFor(() -> texts(cart.dispatcher).containsAll(Arrays.asList("Blue/M", "\u00a516.50")));
        tap(page, "Buy now");
        BaseActivity order = next(activity, BaseActivity.class);
        waitFor(() -> texts(order.dispatcher).containsAll(Arrays.asList("\u00a516.50", "\u00a539.00")));
        order.findViewById(R.id.buy_submit).performClick();
        WeShopPayActivity pay = next(order, WeShopPayActivity.class);
        waitFor(() -> screen(pay).contains("To pay: \u00a539.00"));
    }

    @Test
    public void buyNowOpensThePanelThenTheOrderConfirmation() {
        tap(page, "Buy now");
        waitFor(() -> !WeShopDetailPageView.isCollapsed(page) && page.detailView.getVisibility() == View.VISIBLE);
        tap(page, "Buy now");
        // Unlike the cart button, a missing SKU is reported here in a dialog, not a toast.
        waitFor(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("Choose a spec first"));
        spec(page.toggleViews, "Grey").performClick();
        spec(page.secondViews, "S").performClick();
        tap(page, "Buy now");
        BaseActivity order = next(activity, BaseActivity.class);
        // The order confirmation receives the order through the WsOrderInfo extra.
        assertTrue(order.getIntent().hasExtra("WsOrderInfo"));
        waitFor(() -> texts(order.dispatcher).contains("Wool cap"));
    }

    @Test
    public void favouriteAddsAndRemovesTheUser() {
        View button = WeShopDetailPageView.getFavoriteButton(page);
        // Each click toggles the favourite. The count goes from 2 to 3 and back, and the user 1001
        // is added first to the grid.
        button.performClick();
        waitFor(() -> page.detail.item.favorited);
        assertEquals("3", page.favoriteCountView.getText().toString());
        assertEquals(3, WeShopDetailPageView.getFavoriteGrid(page).getAdapter().getCount());
        assertEquals(1001, page.detail.item.favorites.get(0).uid);
        assertTrue(favourites().contains("Wool cap"));
        button.performClick();
        waitFor(() -> !page.detail.item.favorited);
        assertEquals("2", page.favoriteCountView.getText().toString());
        assertFalse(favourites().contains("Wool cap"));
        MyApplication.weshopLoggedIn = false;
        // With the logged-in flag cleared, the click opens a type-260 screen instead of changing
        // the favourite.
        button.performClick();
        assertEquals(260, next(activity, BaseActivity.class).config.type);
    }

    /** The texts of the favourites list (type 202). */
    List<String> favourites() {
        // Opens the favourites list with a type-202 action. The test waits for "Desk lamp", which
        // the list holds either way, so the returned texts are read only after loading.
        ActionItem item = new ActionItem();
        item.type = 202;
        ActionDispatcher.dispatch(activity, item, null);
        BaseActivity list = next(activity, BaseActivity.class);
        waitFor(() -> texts(list.dispatcher).contains("Desk lamp"));
        return texts(list.dispatcher);
    }

    @Test
    public void ownReplyIsDeletedAndAReplyIsPostedFirst() {
        // Child 1 is the user's own reply, the one with a delete button.
        View mine = page.replyList.getChildAt(1);
        assertEquals("My second one.", ((TextView) mine.findViewById(R.id.content)).getText().toString());
        mine.findViewById(R.id.deleteButton).performClick();
        waitFor(() -> {
            // The clock is moved on 100 ms for each check, so that delayed work after the delete
            // can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return page.replyAdapter.getCount() == 1;
        });
        // The reply button fills the edit box with "@Amy:". The sent reply is then listed first,
        // and the box is cleared.
        page.replyList.getChildAt(0).findViewById(R.id.replyButton).performClick();
        assertEquals("@Amy:", page.replyEdit.getText().toString());
        page.replyEdit.setText("@Amy: indeed");
        tap(page, "Send");
        waitFor(() -> page.replyAdapter.getCount() == 2);
        assertEquals("@Amy: indeed", page.detail.comments.items.get(0).content);
        assertEquals("", page.replyEdit.getText().toString());
    }

    @Test
    public void theCountStaysFromOneToTheStockOfTheChosenSku() {
        // A count of 5 set before any SKU is chosen is cut to Blue/M's stock of 3, which gives 3 ×
        // 16.50 = 49.50.
        page.countPicker.setCount(5);
        spec(page.toggleViews, "Blue").performClick();
        spec(page.secondViews, "M").performClick();
        assertEquals(3, page.countPicker.getCount());
        assertEquals("$49.50", page.totalPriceView.getText().toString());
        // Child 0 of the picker lowers the count. Three clicks from 3 stop at 1, not 0, so the
        // total returns to 16.50.
        for (int i = 0; i < 3; i++) {
            page.countPicker.getChildAt(0).performClick();
        }
        assertEquals(1, page.countPicker.getCount());
        assertEquals("$16.50", page.totalPriceView.getText().toString());
    }

    @Test
    public void aSoldOutSkuLeavesTheCountAtOneForTheNextSku() {
        WeShopDetailPageView mug = openMug();
        // Choosing the sold-out Black and then White leaves the count at 1 rather than 0, and the
        // total is 1 × 9.90.
        spec(mug.toggleViews, "Black").performClick();
        spec(mug.toggleViews, "White").performClick();
        assertEquals(1, mug.countPicker.getCount());
        assertEquals("$9.90", mug.totalPriceView.getText().toString());
    }

    @Test
    public void theFirstReplyOfAnItemReplacesNoRepliesYet() {
        WeShopDetailPageView mug = openMug();
        assertTrue(texts(mug).contains("No replies yet"));
        mug.replyEdit.setText("Holds a lot of tea");
        tap(mug, "Send");
        // The mug has no replies, so the wait also covers a reply adapter that is still null until
        // the first reply arrives.
        waitFor(() -> mug.replyAdapter != null && mug.replyAdapter.getCount() == 1);
        assertFalse(texts(mug).contains("No replies yet"));
    }

    @Test
    public void aNewReplyCanBeDeletedAndItsAvatarOpensThePostersPage() {
        page.replyEdit.setText("Still warm");
        tap(page, "Send");
        waitFor(() -> page.replyAdapter.getCount() == 3);
        // A newly sent reply is at position 0, and because it is the user's own it shows the
        // delete button.
        View mine = page.replyAdapter.getView(0, null, page.replyList);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.deleteButton).getVisibility());
        mine.findViewById(R.id.avatar).performClick();
        BaseActivity poster = next(activity, BaseActivity.class);
        // The avatar opens the poster's page, and the page title is the poster's name.
        waitFor(() -> "shopper".equals(poster.titleView.getText().toString()));
    }

    @Test
    public void tabsOpenHotItemsTheSellerAndThePictures() {
        // Each tab shows its own links. The hot item opens its own detail page, and the seller
        // link passes hpUid=8 with action type 200009.
        tap(page, "Hot items");
        tap(page, "Spring jacket $59.00");
        BaseActivity hot = next(activity, BaseActivity.class);
        waitFor(() -> texts(hot.dispatcher).containsAll(Arrays.asList("Spring jacket", "$59.00", "In stock: 5")));
        tap(page, "The store");
        tap(page, "Contact the seller");
        BaseActivity seller = next(activity, BaseActivity.class);
        assertEquals(200009, seller.config.type);
        assertEquals("&hpUid=8", seller.config.actionParam);
        // The pictures tab opens a type-200002 screen built around a picture list view.
        tap(page, "Pictures");
        BaseActivity pictures = next(activity, BaseActivity.class);
        assertEquals(200002, pictures.config.type);
        assertTrue(find(pictures.dispatcher, WeShopPictureListView.class) != null);
    }
}
