/*
 * Builds and runs a product detail page. The constructor prepares the loading dialog and a hidden
 * cart badge, then hands the view to DetailPageLoader. bind lays out a scrolling upper part
 * (gallery, title, prices, a hidden SKU panel with quantity picker, action buttons, favourites)
 * above a tab bar and three tab sections, one of which setTab shows. It then starts an auto-scroll
 * thread. Most behaviour lives in listener and task objects that receive this view and work
 * through its public fields and static accessors: the SKU choices, price, slide-panel flags and
 * reply state. On detach the page is passed to PendingTaskCanceller and the scroll thread is
 * interrupted.
 */
package cn.ralrotra.client161788.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONObject;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.MyBorderTextView;
import cn.ralrotra.client161788.component.MyGallery;
import cn.ralrotra.client161788.component.MyRange;
import unnamed.ActionItem;
import unnamed.DetailAutoScrollTask;
import unnamed.AlbumOpenItemClickListener;
import unnamed.BuyClickListener;
import unnamed.ShareClickListener;
import unnamed.AllCommentsClickListener;
import unnamed.DetailCartClickListener;
import unnamed.CartSummaryTask;
import unnamed.ContactHostClickListener;
import unnamed.ContactSellerClickListener;
import unnamed.DetailActionClickListener;
import unnamed.DetailPageLoader;
import unnamed.DetailTask;
import unnamed.DetailDismissDialogListener;
import unnamed.ExpandClickListener;
import unnamed.CartAddClickListener;
import unnamed.FavoriteClickListener;
import unnamed.FilterTypeClickListener;
import unnamed.FirstItemClickListener;
import unnamed.ItemDetail;
import unnamed.LoadingDialog;
import unnamed.LoginCheckedActionClickListener;
import unnamed.LoginCheckedBuyClickListener;
import unnamed.LoginCheckedInfoClickListener;
import unnamed.OpenPicturesClickListener;
import unnamed.PageInfo;
import unnamed.PageSkuSelectListener;
import unnamed.PageSpecSelectListener;
import unnamed.PendingTaskCanceller;
import unnamed.PriceChangeListener;
import unnamed.ReplyListAdapter;
import unnamed.SecondItemClickListener;
import unnamed.SendCommentClickListener;
import unnamed.ShopDetailClickListener;
import unnamed.TabOneClickListener;
import unnamed.TabSelectClickListener;
import unnamed.TabTwoClickListener;
import unnamed.ThirdItemClickListener;
import unnamed.WeShopImageAdapter;
import unnamed.WeShopPicGridAdapter;

/**
 * A product's detail page (type 200): the gallery, title and prices, the SKU choice with the
 * quantity in a panel that slides open, the cart and buy buttons, the favourites, and below three
 * tabs: the latest replies with their input, the shop's hot items, and the shop.
 */
public class WeShopDetailPageView extends LinearLayout {

    public BaseActivity activity;
    public ActionItem actionItem;
    public ItemDetail detail;
    public ItemDetail.SkuPageData pageData;
    public Handler handler = new Handler();
    public LoadingDialog loadingDialog;
    public TextView cartBadge;
    public MyRange countPicker;
    /**
     * One bordered view per first-level spec, in the spec list's order, so index i is first spec
     * i.
     */
    public MyBorderTextView[] toggleViews;
    /**
     * Stays empty unless bind finds a multi-spec item, in which case refreshSecondSpecs loops over
     * nothing.
     */
    public MyBorderTextView[] secondViews = new MyBorderTextView[0];
    /**
     * -1 means no choice yet at that level; skuId likewise stays -1 until a SKU is stored.
     */
    public int firstSelection = -1;
    public int secondSelection = -1;
    public long skuId = -1;
    /** The stock of the chosen SKU. */
    public TextView priceView;
    public TextView totalPriceView;
    public LinearLayout detailView;
    public ImageView expandArrowView;
    public EditText replyEdit;
    /**
     * Reply state kept for the reply listeners; getTargetId reads the item id, not replyTargetId.
     */
    public String replyPrefix;
    public long replyId;
    public long replyUid;
    public long replyTargetId;
    public ReplyListAdapter replyAdapter;
    public ListView replyList;
    public View replyListContainer;
    public View emptyTipView;
    public TextView emptyTipText;
    public TextView titleView;
    public TextView favoriteCountView;
    public MyGallery gallery;

    /**
     * Unit price; the shown total is this times the picker's count.
     */
    private double price;
    /**
     * The SKU panel starts collapsed. animating and move are flags kept for the code that slides
     * it.
     */
    private boolean collapsed = true;
    private boolean animating;
    private boolean backStage;
    private boolean move;
    private CartSummaryTask cartSummaryTask;
    private DetailTask detailTask;
    private Thread scrollThread;
    private GridView favoriteGrid;
    private View favoriteLayout;
    private View moreFavoritesView;
    private ImageView favoriteButton;
    private WeShopPicGridAdapter favoriteAdapter;
    private View[] tabs = new View[3];

    public WeShopDetailPageView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // The action comes from the activity's config, not from a parameter.
        this.actionItem = activity.config;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingDialog = LoadingDialog.create(activity);
        // Built here and hidden, so it exists before bind, which only places it in the price row.
        cartBadge = new TextView(activity);
        cartBadge.setVisibility(View.GONE);
        PageInfo info = new PageInfo(new JSONObject());
        info.data.enabled = true;
        // The loader gets this view and a fresh PageInfo with data enabled; bind is not called
        // from the constructor.
        new DetailPageLoader(this, info).onAction();
    }

    /**
     * Every text row is built here with 8 px padding and an optional click listener. It is
     * appended to parent and returned so that callers can keep it for later updates.
     */
    private TextView text(LinearLayout parent, String text, View.OnClickListener listener) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setPadding(8, 8, 8, 8);
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        parent.addView(view);
        return view;
    }

    private LinearLayout row(LinearLayout parent) {
        LinearLayout row = new LinearLayout(activity);
        parent.addView(row);
        return row;
    }

    /** Builds the page from the loaded detail. */
    public void bind(ItemDetail detail) {
        this.detail = detail;
        this.pageData = detail.pageData;
        ScrollView upper = new ScrollView(activity);
        // The upper part has weight 1 and each tab section weight 2. setTab leaves two sections
        // GONE, which drop out of the weight share, so the visible tab gets two thirds of the free
        // height and the upper part one third.
        addView(upper, new LayoutParams(-1, 0, 1));
        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(VERTICAL);
        upper.addView(top);
        gallery = new MyGallery(activity);
        gallery.setAdapter(new WeShopImageAdapter(this, detail.item.imageUrls));
        gallery.setOnItemClickListener(new AlbumOpenItemClickListener(this));
        // Gallery height is 739/1000 of the screen width using integer division: a 1080 px wide
        // screen gives 1080*739/1000 = 798 px.
        top.addView(gallery, new LayoutParams(-1, activity.screenWidth * 739 / 1000));
        LinearLayout head = row(top);
        titleView = text(head, detail.item.title, null);
        LinearLayout prices = row(top);
        totalPriceView = text(prices, "", null);
        // The stock count replaces every "#" in the shop_item_stock string.
        priceView = text(prices, activity.getString(R.string.shop_item_stock).replace("#", String.valueOf(detail.item.stock)), null);
        prices.addView(cartBadge);
        expandArrowView = new ImageView(activity);
        expandArrowView.setImageResource(R.drawable.ic_expand_arrow);
        expandArrowView.setOnClickListener(new ExpandClickListener(this));
        prices.addView(expandArrowView);

        detailView = new LinearLayout(activity);
        detailView.setOrientation(VERTICAL);
        // INVISIBLE keeps the panel's space in the layout while it is hidden.
        detailView.setVisibility(View.INVISIBLE);
        top.addView(detailView);
        LinearLayout first = row(detailView);
        toggleViews = new MyBorderTextView[pageData.detail.firstSpecs.size()];
        for (int i = 0; i < toggleViews.length; i++) {
            toggleViews[i] = spec(first, pageData.detail.firstSpecs.get(i), new PageSkuSelectListener(this));
        }
        // A second row is built only for multi-spec items, and its buttons get a different
        // listener type from the first row's.
        if (pageData.detail.multiSpec) {
            LinearLayout second = row(detailView);
            secondViews = new MyBorderTextView[pageData.detail.secondSpecs.size()];
            for (int i = 0; i < secondViews.length; i++) {
                secondViews[i] = spec(second, pageData.detail.secondSpecs.get(i), new PageSpecSelectListener(this));
            }
        }
        countPicker = new MyRange(activity);
        countPicker.setCount(1);
        countPicker.setOnChange(new PriceChangeListener(this));
        detailView.addView(countPicker);
        // basePrice is parsed from a string, so a non-numeric value throws here and the rest of
        // bind does not run.
        setPrice(Double.parseDouble(pageData.detail.priceInfo.basePrice));
        // The total starts at base price times the picker's count of 1, with %.2f rounding to two
        // decimals: base "12.5" shows the symbol followed by "12.50".
        totalPriceView.setText(pageData.detail.priceInfo.symbol + String.format("%.2f", getPrice() * countPicker.getCount()));

        LinearLayout buttons = row(top);
        text(buttons, activity.getString(R.string.shop_add_to_cart), new CartAddClickListener(this));
        text(buttons, activity.getString(R.string.shop_buy_now), new BuyClickListener(this));
        favoriteButton = new ImageView(activity);
        // The icon shows whether the item is already favourited.
        favoriteButton.setImageResource(detail.item.favorited ? R.drawable.ic_shopping_cart : R.drawable.ic_add_shopping_cart);
        favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        buttons.addView(favoriteButton);
        favoriteCountView = text(buttons, "", null);
        text(buttons, activity.getString(R.string.shop_share), new ShareClickListener(this));
        text(buttons, activity.getString(R.string.shop_cart), new DetailCartClickListener(this));

        LinearLayout favorites = new LinearLayout(activity);
        favoriteLayout = favorites;
        top.addView(favorites);
        favoriteGrid = new GridView(activity);
        favoriteGrid.setNumColumns(8);
        // Eight columns fit in seven eighths of the width, one eighth high: on a 1080 px screen
        // the grid is 945 by 135 px.
        favorites.addView(favoriteGrid, new LayoutParams(activity.screenWidth * 7 / 8, activity.screenWidth / 8));
        moreFavoritesView = text(favorites, activity.getString(R.string.shop_more), null);
        setFavoriteAdapter(this, new WeShopPicGridAdapter(this, detail.item.favorites));
        favoriteGrid.setAdapter(favoriteAdapter);
        // The favourites row appears only when the list has entries. The more link appears only
        // when the total count exceeds 6, so 7 shows it and 6 does not.
        favoriteLayout.setVisibility(detail.item.favorites.size() > 0 ? View.VISIBLE : View.GONE);
        moreFavoritesView.setVisibility(detail.item.favoriteCount > 6 ? View.VISIBLE : View.GONE);
        // This must run after favoriteCountView is created, since it writes into that view.
        onFavoriteChanged(this);

        LinearLayout tabBar = row(this);
        text(tabBar, activity.getString(R.string.shop_tab_replies), new TabSelectClickListener(this));
        text(tabBar, activity.getString(R.string.shop_tab_hot), new TabOneClickListener(this));
        text(tabBar, activity.getString(R.string.shop_tab_shop), new TabTwoClickListener(this));

        LinearLayout replies = new LinearLayout(activity);
        replies.setOrientation(VERTICAL);
        tabs[0] = replies;
        addView(replies, new LayoutParams(-1, 0, 2));
        LinearLayout input = row(replies);
        replyEdit = new EditText(activity);
        replyEdit.setBackgroundResource(R.drawable.ic_input_bg);
        input.addView(replyEdit, new LayoutParams(0, -2, 1));
        text(input, activity.getString(R.string.shop_send), new SendCommentClickListener(this));
        text(replies, activity.getString(R.string.shop_all_comments), new AllCommentsClickListener(this));
        // The same text view is kept as both emptyTipView and emptyTipText.
        emptyTipView = emptyTipText = text(replies, activity.getString(R.string.shop_reply_empty), null);
        replyList = new ListView(activity);
        replyListContainer = replyList;
        replies.addView(replyList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only a null comment list keeps the empty tip and hides the list. An empty non-null list
        // hides the tip and shows an empty list.
        if (detail.comments.items != null) {
            emptyTipView.setVisibility(View.GONE);
            replyAdapter = new ReplyListAdapter(this, detail.comments.items);
            replyList.setAdapter(replyAdapter);
        } else {
            replyList.setVisibility(View.GONE);
        }

        LinearLayout hot = new LinearLayout(activity);
        hot.setOrientation(VERTICAL);
        tabs[1] = hot;
        addView(hot, new LayoutParams(-1, 0, 2));
        View.OnClickListener[] hotListeners = { new FirstItemClickListener(this), new SecondItemClickListener(this),
                new ThirdItemClickListener(this) };
        // At most three hot items are shown, each with the listener at its own index; a fourth or
        // later item is not shown.
        for (int i = 0; i < detail.hotItems.size() && i < 3; i++) {
            text(hot, detail.hotItems.get(i).title + " " + detail.hotItems.get(i).price.getText(), hotListeners[i]);
        }

        LinearLayout shop = new LinearLayout(activity);
        shop.setOrientation(VERTICAL);
        tabs[2] = shop;
        addView(shop, new LayoutParams(-1, 0, 2));
        text(shop, detail.shop.name, new ShopDetailClickListener(this));
        text(shop, activity.getString(R.string.shop_contact_seller), new ContactSellerClickListener(this));
        text(shop, activity.getString(R.string.shop_contact_host), new ContactHostClickListener(this));
        text(shop, activity.getString(R.string.shop_pictures), new OpenPicturesClickListener(this));
        text(shop, activity.getString(R.string.shop_info), new LoginCheckedInfoClickListener(this));
        text(shop, activity.getString(R.string.shop_more_goods), new DetailActionClickListener(this));
        text(shop, activity.getString(R.string.shop_follow), new LoginCheckedActionClickListener(this));
        // The extra row appears only when the item carries a buy action, and it takes that
        // action's title.
        if (detail.item.buyAction != null) {
            text(shop, detail.item.buyAction.title, new LoginCheckedBuyClickListener(this));
        }
        text(shop, activity.getString(R.string.shop_my_orders), new FilterTypeClickListener(this));
        // All three sections are set just above, as setTab requires; tab 0, the replies, is shown
        // first.
        setTab(0);
        // The auto-scroll thread starts only after every view exists; onDetachedFromWindow
        // interrupts it.
        scrollThread = new Thread(new DetailAutoScrollTask(this));
        scrollThread.start();
    }

    private MyBorderTextView spec(LinearLayout parent, String text, View.OnClickListener listener) {
        MyBorderTextView view = new MyBorderTextView(activity);
        view.setText(text);
        view.setPadding(12, 8, 12, 8);
        view.setOnClickListener(listener);
        parent.addView(view);
        return view;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The null check covers a page detached before bind started the thread.
        new PendingTaskCanceller(this).onShakeStop();
        if (scrollThread != null) {
            scrollThread.interrupt();
        }
        super.onDetachedFromWindow();
    }

    public static BaseActivity getActivity(WeShopDetailPageView v) {
        return v.activity;
    }

    public static ItemDetail getDetail(WeShopDetailPageView v) {
        return v.detail;
    }

    public static ActionItem getActionItem(WeShopDetailPageView v) {
        return v.actionItem;
    }

    public static void showMessage(WeShopDetailPageView v, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(android.R.string.ok, new DetailDismissDialogListener(v)).show();
    }

    public static CartSummaryTask getCartSummaryTask(WeShopDetailPageView v) {
        return v.cartSummaryTask;
    }

    public static void setCartSummaryTask(WeShopDetailPageView v, CartSummaryTask task) {
        v.cartSummaryTask = task;
    }

    public static DetailTask getDetailTask(WeShopDetailPageView v) {
        return v.detailTask;
    }

    public static void setDetailTask(WeShopDetailPageView v, DetailTask task) {
        v.detailTask = task;
    }

    public static MyGallery getGallery(WeShopDetailPageView v) {
        return v.gallery;
    }

    public static boolean isBackStage(WeShopDetailPageView v) {
        return v.backStage;
    }

    public static void setBackStage(WeShopDetailPageView v, boolean backStage) {
        v.backStage = backStage;
    }

    public static void setMove(WeShopDetailPageView v, boolean move) {
        v.move = move;
    }

    public static View getSlideLayout(WeShopDetailPageView v) {
        return v.detailView;
    }

    public static View getArrowView(WeShopDetailPageView v) {
        return v.expandArrowView;
    }

    public static Boolean isCollapsed(WeShopDetailPageView v) {
        // The flag is boxed here and unboxed in setCollapsed, where a null Boolean would throw.
        return Boolean.valueOf(v.collapsed);
    }

    public static void setCollapsed(WeShopDetailPageView v, Boolean collapsed) {
        v.collapsed = collapsed.booleanValue();
    }

    public static boolean isAnimating(WeShopDetailPageView v) {
        return v.animating;
    }

    public static void setAnimating(WeShopDetailPageView v, boolean animating) {
        v.animating = animating;
    }

    public static void offsetSlideLayout(WeShopDetailPageView v, int dy) {
        // Shifts the panel by dy pixels without a layout pass, so its laid-out position does not
        // change.
        v.detailView.offsetTopAndBottom(dy);
    }

    public static GridView getFavoriteGrid(WeShopDetailPageView v) {
        return v.favoriteGrid;
    }

    public static View getFavoriteLayout(WeShopDetailPageView v) {
        return v.favoriteLayout;
    }

    public static View getMoreFavoritesView(WeShopDetailPageView v) {
        return v.moreFavoritesView;
    }

    public static ImageView getFavoriteButton(WeShopDetailPageView v) {
        return v.favoriteButton;
    }

    public static WeShopPicGridAdapter getFavoriteAdapter(WeShopDetailPageView v) {
        return v.favoriteAdapter;
    }

    public static void setFavoriteAdapter(WeShopDetailPageView v, WeShopPicGridAdapter adapter) {
        v.favoriteAdapter = adapter;
    }

    /** Shows the favourite count. */
    public static void onFavoriteChanged(WeShopDetailPageView v) {
        v.favoriteCountView.setText(String.valueOf(v.detail.item.favoriteCount));
    }

    public static void setReplyAdapter(WeShopDetailPageView v, ReplyListAdapter adapter) {
        v.replyAdapter = adapter;
    }

    public static InputMethodManager getInputManager(WeShopDetailPageView v) {
        // The input method service is looked up again on each call.
        return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static String getReplyPrefix(WeShopDetailPageView v) {
        return v.replyPrefix;
    }

    public static long getReplyId(WeShopDetailPageView v) {
        return v.replyId;
    }

    public static void setReplyId(WeShopDetailPageView v, long id) {
        v.replyId = id;
    }

    public static long getReplyUid(WeShopDetailPageView v) {
        return v.replyUid;
    }

    public static void setReplyUid(WeShopDetailPageView v, long uid) {
        v.replyUid = uid;
    }

    /** What a new reply is posted on: the item. */
    public static long getTargetId(WeShopDetailPageView v) {
        return v.detail.item.id;
    }

    public long getItemId() {
        return detail.item.id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /** Level 2 choices that the level 1 choice has no SKU for are disabled. */
    public void refreshSecondSpecs() {
        for (int j = 0; j < secondViews.length; j++) {
            // skus is a grid stored row by row, first spec by second spec. With 3 second specs,
            // first choice 1 and second choice 2 read index 1*3+2 = 5. A null entry disables that
            // button.
            secondViews[j].setEnabled(pageData.detail.skus[firstSelection * secondViews.length + j] != null);
        }
    }

    /** Shows the lower section of tab n: 0 replies, 1 hot items, 2 the shop. */
    public void setTab(int n) {
        for (int i = 0; i < tabs.length; i++) {
            // Any n outside 0 to 2 hides all three sections.
            tabs[i].setVisibility(i == n ? View.VISIBLE : View.GONE);
        }
    }
}
