package cn.ralrotra.client161788;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client161788.component.MyBorderTextView;
import cn.ralrotra.client161788.view.WeShopDetailPageView;
import cn.ralrotra.client161788.view.WeShopPictureListView;

/** Product detail (type 200): gallery, SKU and price, cart, favourites, replies, tabs. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends AppTestBase {

    BaseActivity activity;
    WeShopDetailPageView page;

    @Before
    public void openProduct() {
        MyApplication.weshopLoggedIn = true;
        activity = ShopPagesTest.open("Product page");
        page = find(activity.dispatcher, WeShopDetailPageView.class);
        waitFor(() -> page.detail != null);
    }

    static void tap(View root, String text) {
        ShopPagesTest.withText(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MyBorderTextView spec(MyBorderTextView[] views, String text) {
        for (MyBorderTextView v : views) {
            if (v.getText().toString().equals(text)) {
                return v;
            }
        }
        throw new AssertionError(text);
    }

    @Test
    public void productShowsItsDetailAndTheGalleryMoves() {
        assertTrue(texts(page).containsAll(java.util.Arrays.asList("Wool cap", "$15.50", "In stock: 12", "2",
                "Warm enough for March.", "My second one.")));
        assertEquals(2, page.replyAdapter.getCount());
        waitFor(() -> page.gallery.getSelectedItemPosition() == 1);
    }

    @Test
    public void galleryOpensTheAlbumAndShareOpensTheShareScreen() {
        page.gallery.performItemClick(null, 0, 0);
        android.content.Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertTrue(album.getStringArrayExtra("piclist").length > 0);
        tap(page, "Share");
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skuChoiceSetsStockPriceAndDisablesAbsentCombinations() {
        spec(page.toggleViews, "Grey").performClick();
        assertFalse(spec(page.secondViews, "M").isEnabled());
        spec(page.toggleViews, "Blue").performClick();
        spec(page.secondViews, "M").performClick();
        assertEquals("In stock: 3", page.priceView.getText().toString());
        assertEquals("$16.50", page.totalPriceView.getText().toString());
        assertEquals(304, page.skuId);
        page.countPicker.setCount(2);
        assertEquals("$33.00", page.totalPriceView.getText().toString());
        spec(page.secondViews, "M").performClick();
        assertEquals("$31.00", page.totalPriceView.getText().toString());
        assertEquals(-1, page.skuId);
    }

    @Test
    public void addToCartOpensThePanelThenAddsTheItem() {
        tap(page, "Add to cart");
        waitFor(() -> !WeShopDetailPageView.isCollapsed(page) && page.detailView.getVisibility() == View.VISIBLE);
        tap(page, "Add to cart");
        waitFor(() -> "Added to the cart".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, page.cartBadge.getVisibility());
        assertEquals(String.valueOf(MyApplication.cartCount), page.cartBadge.getText().toString());
        page.countPicker.setCount(99);
        tap(page, "Add to cart");
        waitFor(() -> "Not enough in stock".equals(ShadowToast.getTextOfLatestToast()));
        tap(page, "My cart");
        BaseActivity cart = next(activity, BaseActivity.class);
        waitFor(() -> texts(cart.dispatcher).contains("Wool cap"));
    }

    @Test
    public void buyNowOpensThePanelThenTheOrderConfirmation() {
        tap(page, "Buy now");
        waitFor(() -> !WeShopDetailPageView.isCollapsed(page) && page.detailView.getVisibility() == View.VISIBLE);
        tap(page, "Buy now");
        BaseActivity order = next(activity, BaseActivity.class);
        assertTrue(order.getIntent().hasExtra("WsOrderInfo"));
        waitFor(() -> texts(order.dispatcher).contains("Wool cap"));
    }

    @Test
    public void favouriteAddsAndRemovesTheUser() {
        View button = WeShopDetailPageView.getFavoriteButton(page);
        button.performClick();
        waitFor(() -> page.detail.item.favorited);
        assertEquals("3", page.favoriteCountView.getText().toString());
        assertEquals(3, WeShopDetailPageView.getFavoriteGrid(page).getAdapter().getCount());
        button.performClick();
        waitFor(() -> !page.detail.item.favorited);
        assertEquals("2", page.favoriteCountView.getText().toString());
        MyApplication.weshopLoggedIn = false;
        button.performClick();
        assertEquals(260, next(activity, BaseActivity.class).config.type);
    }

    @Test
    public void ownReplyIsDeletedAndAReplyIsPostedFirst() {
        View mine = page.replyList.getChildAt(1);
        assertEquals("My second one.", ((TextView) mine.findViewById(R.id.content)).getText().toString());
        mine.findViewById(R.id.deleteButton).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return page.replyAdapter.getCount() == 1;
        });
        page.replyList.getChildAt(0).findViewById(R.id.replyButton).performClick();
        assertEquals("@Amy:", page.replyEdit.getText().toString());
        page.replyEdit.setText("@Amy: indeed");
        tap(page, "Send");
        waitFor(() -> page.replyAdapter.getCount() == 2);
        assertEquals("@Amy: indeed", page.detail.comments.items.get(0).content);
        assertEquals("", page.replyEdit.getText().toString());
    }

    @Test
    public void aNewReplyCanBeDeletedAndItsAvatarOpensThePostersPage() {
        page.replyEdit.setText("Still warm");
        tap(page, "Send");
        waitFor(() -> page.replyAdapter.getCount() == 3);
        View mine = page.replyAdapter.getView(0, null, page.replyList);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.deleteButton).getVisibility());
        mine.findViewById(R.id.avatar).performClick();
        BaseActivity poster = next(activity, BaseActivity.class);
        waitFor(() -> "shopper".equals(poster.titleView.getText().toString()));
    }

    @Test
    public void tabsOpenHotItemsTheSellerAndThePictures() {
        tap(page, "Hot items");
        tap(page, "Spring jacket $59.00");
        assertEquals("&ItemID=1", next(activity, BaseActivity.class).config.actionParam);
        tap(page, "The store");
        tap(page, "Contact the seller");
        BaseActivity seller = next(activity, BaseActivity.class);
        assertEquals(200009, seller.config.type);
        assertEquals("&hpUid=8", seller.config.actionParam);
        tap(page, "Pictures");
        BaseActivity pictures = next(activity, BaseActivity.class);
        assertEquals(200002, pictures.config.type);
        assertTrue(find(pictures.dispatcher, WeShopPictureListView.class) != null);
    }
}
