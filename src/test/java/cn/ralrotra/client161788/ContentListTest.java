/*
 * Tests that drive the app from its home list: each test builds the main activity, taps an entry
 * by title and builds the activity that tap started. The helpers home, next, find, texts, dialog
 * and waitFor come from AppTestBase. Assertions then read the started BaseActivity's dispatcher
 * view tree, and waitFor polls while its content loads from the server. The server field is shared
 * by the tests. failedPageOffersRetry stops it and assigns a new one started on
 * ShopServer.DEFAULT_PORT before pressing Retry.
 */
package cn.ralrotra.client161788;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import cn.ralrotra.client161788.component.MyListView;
import cn.ralrotra.client161788.view.CListMapView;
import cn.ralrotra.client161788.view.CListView;
import unnamed.ContentItem;

/** Favourites, the content list, the image grid, the map list, the content page and the post. */
@RunWith(RobolectricTestRunner.class)
public class ContentListTest extends AppTestBase {

    /** Taps the home list's entry of that title. */
    static void tap(main home, String title) {
        // Home entries are ContentItem objects, matched here by exact title against the first
        // MyListView in the home's content view.
        MyListView list = find(main.getContentView(home), MyListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ContentItem) list.getAdapter().getItem(i)).title.equals(title)) {
                // The click passes a null view with position and id both i, and returns at the
                // first match, so when titles repeat only the first is tapped.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // A title missing from the list fails the test here instead of leaving next to look for an
        // activity that was never started.
        throw new AssertionError("no entry " + title);
    }

    /** Taps the home list's entry of that title and builds the screen it opens. */
    private static BaseActivity open(String title) {
        main home = home();
        tap(home, title);
        // next builds the activity the tap started, cast to BaseActivity, so every screen opened
        // here is hosted by that class.
        return next(home, BaseActivity.class);
    }

    private static int colour(TextView v) {
        // Gives the colour the view is drawn with now, so it can be compared with colour resources
        // or a parsed colour.
        return v.getCurrentTextColor();
    }

    @Test
    public void favouritesListTheUsersItemsAndEachOpensItsPage() {
        BaseActivity host = open("Favourites");
        // containsAll only checks that these strings appear somewhere among the screen's texts;
        // their order and the rows they sit in are not checked.
        assertTrue(texts(host.dispatcher).containsAll(java.util.Arrays.asList("Spring jacket", "Rain coat", "79.00")));
        CListView list = find(host.dispatcher, CListView.class);
        list.performItemClick(null, 1, 1);
        BaseActivity page = next(host, BaseActivity.class);
        waitFor(() -> texts(page.dispatcher).containsAll(java.util.Arrays.asList("Rain coat", "In stock: 10")));
    }

    @Test
    public void refusedFavouritesShowTheServersMessage() {
        main home = home();
        // Overwriting the stored "loginstr" with "nobody" before the tap makes the favourites
        // request go out with that login, and the test expects the refusal text in a dialog.
        home.getSharedPreferences("login", 0).edit().putString("loginstr", "nobody").commit();
        tap(home, "Favourites");
        waitFor(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("Please log in first"));
    }

    @Test
    public void contentListLoadsTheNextPageAtItsEndAndReloadsOnReturn() {
        BaseActivity host = open("News");
        ListView list = find(host.dispatcher, ListView.class);
        // The first page fills the adapter with 11 rows; the next load is expected to add 2 more,
        // for 13.
        waitFor(() -> list.getAdapter().getCount() == 11);
        // Selecting position 9, near the end of the first page, is what triggers loading the next
        // page.
        list.setSelection(9);
        waitFor(() -> list.getAdapter().getCount() == 13);
        // Index 11 is the twelfth row, the first one added by the second page.
        assertTrue(((unnamed.ListItem) list.getAdapter().getItem(11)).title.equals("News 12"));
        list.setSelection(0);
        list.performItemClick(null, 0, 0);
        BaseActivity page = next(host, BaseActivity.class);
        waitFor(() -> texts(page.dispatcher).contains("The new season"));
        // Hands the host a result for the page's intent with code 0 and no data, as if the page
        // had closed. The list is then expected to drop back to the first page's 11 rows.
        shadowOf(host).receiveResult(page.getIntent(), 0, null);
        waitFor(() -> list.getAdapter().getCount() == 11);
    }

    @Test
    public void failedPageOffersRetry() {
        main home = home();
        // The server is stopped before the tap so that the first page request fails and the Retry
        // dialog appears.
        server.stop();
        tap(home, "News");
        BaseActivity host = next(home, BaseActivity.class);
        waitFor(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("Retry"));
        // A new server on the default port is assigned back to the field, so the retry and the
        // later assertions reach it.
        server = stubs.server.ShopServer.start(stubs.server.ShopServer.DEFAULT_PORT);
        // The dialog's positive button is the one that retries the load.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> find(host.dispatcher, ListView.class).getAdapter().getCount() == 11);
    }

    @Test
    public void gridTabsSwitchTheGridAndAnImageLoadsItsOwn() {
        BaseActivity host = open("Photos");
        GridView tabs = (GridView) host.findViewById(R.id.clist_grid_tabs);
        GridView images = (GridView) host.findViewById(R.id.clist_grid_images);
        // The tab strip becomes visible once the grid has loaded, and the first tab shows 4
        // images.
        waitFor(() -> tabs.getVisibility() == View.VISIBLE && images.getAdapter().getCount() == 4);
        TextView outside = (TextView) tabs.getAdapter().getView(1, null, tabs).findViewById(R.id.item_title);
        assertEquals("Outside", outside.getText().toString());
        assertEquals(host.getResources().getColor(R.color.tab_text_normal), colour(outside));
        outside.performClick();
        waitFor(() -> images.getAdapter().getCount() == 2);
        TextView selected = (TextView) tabs.getAdapter().getView(1, null, tabs).findViewById(R.id.item_title);
        assertEquals(host.getResources().getColor(R.color.tab_text_selected), colour(selected));
        // Clicking an image loads that image's own set, so the grid shrinks to a single entry.
        images.getAdapter().getView(0, null, images).performClick();
        waitFor(() -> images.getAdapter().getCount() == 1);
    }

    @Test
    public void mapKeepsTheStoresWithTheirMarkersAndAHiddenPopupAndLocates() {
        BaseActivity host = open("Stores");
        CListMapView map = find(host.dispatcher, CListMapView.class);
        // A non-null overlay is taken as the sign that the store list has loaded and been placed
        // on the map.
        waitFor(() -> CListMapView.getOverlay(map) != null);
        java.util.List<?> stores = CListMapView.getListData(map).items;
        assertEquals(3, stores.size());
        assertEquals("Central store", ((unnamed.ListItem) stores.get(0)).title);
        // The map view and the popup are read through static accessors: the overlay must be among
        // the map's overlays, and the popup a child of the map that stays GONE until used.
        assertTrue(CListMapView.getMapView().getOverlays().contains(CListMapView.getOverlay(map)));
        assertEquals(CListMapView.getMapView(), CListMapView.getPopupView().getParent());
        assertEquals(View.GONE, CListMapView.getPopupView().getVisibility());
        View locate = CListMapView.getLocateButton(map);
        // Each click toggles the location client. The button's background resource shows the
        // state, locate_on while started and locate_off after the second click.
        locate.performClick();
        waitFor(() -> CListMapView.getLocationClient(map).isStarted());
        assertEquals(R.drawable.locate_on, shadowOf(locate.getBackground()).getCreatedFromResId());
        locate.performClick();
        waitFor(() -> !CListMapView.getLocationClient(map).isStarted());
        assertEquals(R.drawable.locate_off, shadowOf(locate.getBackground()).getCreatedFromResId());
    }

    @Test
    public void contentPageOffersTheOriginalOnlyWhenItHasOne() {
        BaseActivity plain = open("Opening times");
        // The texts are joined through toString so the sentence can be found inside a longer text.
        waitFor(() -> texts(plain.dispatcher).toString().contains("Every day from 9 to 21."));
        RoboMenu none = new RoboMenu(plain);
        // Filling a RoboMenu through onPrepareOptionsMenu shows which items the page offers; a
        // page without an original gets no items at all.
        plain.onPrepareOptionsMenu(none);
        assertEquals(0, none.size());

        // A second open builds a new home, so this part does not depend on the first screen.
        BaseActivity news = open("News");
        ListView list = find(news.dispatcher, ListView.class);
        waitFor(() -> list.getAdapter().getCount() == 11);
        list.performItemClick(null, 0, 0);
        BaseActivity page = next(news, BaseActivity.class);
        waitFor(() -> texts(page.dispatcher).contains("The new season"));
        RoboMenu menu = new RoboMenu(page);
        page.onPrepareOptionsMenu(menu);
        menu.findMenuItem("Open original").click();
        // The menu item starts a view intent, read back from the shadow without the activity being
        // built.
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The intent's data is the content page's own address on the local server.
        assertEquals("http://127.0.0.1:18080/content/c1.html", view.getDataString());
    }

    @Test
    public void postShowsItsQuoteCountsListsAndShares() {
        BaseActivity host = open("Posts");
        waitFor(() -> texts(host.dispatcher).contains("Worth a look!"));
        assertTrue(texts(host.dispatcher).containsAll(java.util.Arrays.asList("ben", "anna",
                "New autumn coats are in.", "1 hour ago", "Reposts:2", "Comments:7", "Passing it on", "Nice")));
        // A post without a picture hides its image view entirely.
        assertEquals(View.GONE, host.findViewById(R.id.weibo_image).getVisibility());
        // Clicking the second count fills weibo_list with six rows. Clicking the last of them, row
        // 5, grows it to seven, and the count's text turns to the highlight colour.
        host.findViewById(R.id.weibo_second_count).performClick();
        ListView list = (ListView) host.findViewById(R.id.weibo_list);
        assertEquals(6, list.getAdapter().getCount());
        list.getAdapter().getView(5, null, list).performClick();
        waitFor(() -> list.getAdapter().getCount() == 7);
        assertEquals(Color.parseColor("#ffcc3300"), colour((TextView) host.findViewById(R.id.weibo_second_count)));
        host.findViewById(R.id.weibo_share).performClick();
        Intent share = shadowOf(host).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Post by ben", share.getStringExtra("Title"));
        // A post without a picture passes an empty ImageURL to the share screen, not a missing
        // extra.
        assertEquals("", share.getStringExtra("ImageURL"));
        assertEquals("Worth a look!", share.getStringExtra("Description"));
    }

    @Test
    public void aPostsAuthorOpensTheMembersPageAndItsCommentAForm() {
        BaseActivity host = open("Posts");
        waitFor(() -> texts(host.dispatcher).contains("Worth a look!"));
        // Tapping the quoted post's author opens a screen whose title is that member's name.
        host.findViewById(R.id.weibo_original_author).performClick();
        BaseActivity author = next(host, BaseActivity.class);
        waitFor(() -> "anna".equals(author.titleView.getText().toString()));
        // The secondary area opens a form screen, found by the "Your comment" label on it.
        host.findViewById(R.id.weibo_secondary).performClick();
        BaseActivity form = next(host, BaseActivity.class);
        waitFor(() -> screen(form).contains("Your comment"));
    }
}
