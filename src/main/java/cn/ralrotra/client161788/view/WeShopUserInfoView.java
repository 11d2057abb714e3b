/*
 * Builds the user centre from the weshop_user_info layout and a UserInfoResult, and exposes its
 * views and state to the listener, loader and result-handler classes through static accessors.
 * bind must run once on the UI thread. It sets the name and shop name and wires six menu rows,
 * each with an ItemSelectClickListener carrying one number. The order section is shown only when
 * shopInfo and its order exist. bind then installs the activity's result callback, posts the
 * avatar load and starts OrderCountLoader on a new thread, which reloadData starts again.
 */
package cn.ralrotra.client161788.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.ActionDispatcher;
import unnamed.UserInfoResultHandler;
import unnamed.FirstOrderItemClickListener;
import unnamed.ItemSelectClickListener;
import unnamed.OrderCountLoader;
import unnamed.OrderInfo;
import unnamed.OrderSummary;
import unnamed.ReturnItemClickListener;
import unnamed.ReturnOrderClickListener;
import unnamed.SecondOrderItemClickListener;
import unnamed.ShopInfo;
import unnamed.ShopItem;
import unnamed.ShopUser;
import unnamed.ThirdOrderItemClickListener;
import unnamed.UserAvatarLoader;
import unnamed.UserInfoResult;

/**
 * The shop user centre (type 261): avatar, name and shop, the counts of the user's orders by
 * state, menu rows that open their screens, and the shop's order section.
 */
public class WeShopUserInfoView extends ScrollView {

    private BaseActivity activity;
    /**
     * Posts through this handler run on the thread that called bind; other classes reach it via
     * getUiHandler.
     */
    private Handler uiHandler;
    private ShopUser userInfo;
    private ShopInfo shopInfo;
    /**
     * 0 until setActionType; this class never reads it except through getActionType.
     */
    private int actionType;
    private ImageView avatarView;
    /**
     * The five count views are only looked up here; filling them is left to the classes that call
     * their getters.
     */
    private TextView firstCountView;
    private TextView secondCountView;
    private TextView thirdCountView;
    private TextView fourthCountView;
    private TextView fifthCountView;
    private View loadingView;
    private View orderLayout;

    public WeShopUserInfoView(Context context) {
        super(context);
    }

    public void bind(BaseActivity activity, UserInfoResult info) {
        this.activity = activity;
        uiHandler = new Handler();
        userInfo = info.user;
        shopInfo = info.shopInfo;
        LayoutInflater.from(activity).inflate(R.layout.weshop_user_info, this, true);
        avatarView = (ImageView) findViewById(R.id.user_avatar);
        firstCountView = (TextView) findViewById(R.id.user_count1);
        secondCountView = (TextView) findViewById(R.id.user_count2);
        thirdCountView = (TextView) findViewById(R.id.user_count3);
        fourthCountView = (TextView) findViewById(R.id.user_count4);
        fifthCountView = (TextView) findViewById(R.id.user_count5);
        loadingView = findViewById(R.id.user_counts_loading);
        orderLayout = findViewById(R.id.user_order);
        ((TextView) findViewById(R.id.user_name)).setText(userInfo.name);
        ((TextView) findViewById(R.id.user_shop_name)).setText(shopInfo != null ? shopInfo.name : "");
        // Each menu row's listener gets this view and a number; the numbers are not read in this
        // class.
        findViewById(R.id.user_menu_orders).setOnClickListener(new ItemSelectClickListener(this, 232));
        findViewById(R.id.user_menu_cart).setOnClickListener(new ItemSelectClickListener(this, 250));
        findViewById(R.id.user_menu_receivers).setOnClickListener(new ItemSelectClickListener(this, 210));
        findViewById(R.id.user_menu_favourites).setOnClickListener(new ItemSelectClickListener(this, 202));
        findViewById(R.id.user_menu_home).setOnClickListener(new ItemSelectClickListener(this, 200009));
        findViewById(R.id.user_menu_settings).setOnClickListener(new ItemSelectClickListener(this, 17));
        // Both checks are needed: a result without a shop or without an order hides the section
        // instead of calling showOrder.
        if (shopInfo != null && shopInfo.order != null) {
            orderLayout.setVisibility(View.VISIBLE);
            showOrder(shopInfo.order, shopInfo.order.detail);
        } else {
            orderLayout.setVisibility(View.GONE);
        }
        activity.resultCallback = new UserInfoResultHandler(this);
        // Posting defers the avatar load until bind has returned and the handler's thread gets to
        // it.
        uiHandler.post(new UserAvatarLoader(this));
        // Counts load off the UI thread; each bind or reloadData starts its own thread.
        new Thread(new OrderCountLoader(this)).start();
    }

    /** The order section: three items and "more" (the shop), and one item below them. */
    public void showOrder(OrderSummary order, OrderInfo detail) {
        ((TextView) findViewById(R.id.user_order_title)).setText(order.title);
        ((TextView) findViewById(R.id.user_order_item1)).setText(((ShopItem) detail.firstSection.items.get(0)).title);
        ((TextView) findViewById(R.id.user_order_item2)).setText(((ShopItem) detail.firstSection.items.get(1)).title);
        ((TextView) findViewById(R.id.user_order_item3)).setText(((ShopItem) detail.firstSection.items.get(2)).title);
        ((TextView) findViewById(R.id.user_order_item4)).setText(((ShopItem) detail.secondSection.items.get(0)).title);
        // The titles above read items 0 to 2 of firstSection and item 0 of secondSection, so
        // detail must hold at least that many; every row and "more" then get a listener sharing
        // the same detail.
        findViewById(R.id.user_order_item1).setOnClickListener(new FirstOrderItemClickListener(this, detail));
        findViewById(R.id.user_order_item2).setOnClickListener(new SecondOrderItemClickListener(this, detail));
        findViewById(R.id.user_order_item3).setOnClickListener(new ThirdOrderItemClickListener(this, detail));
        findViewById(R.id.user_order_item4).setOnClickListener(new ReturnItemClickListener(this, detail));
        findViewById(R.id.user_order_more).setOnClickListener(new ReturnOrderClickListener(this, detail));
    }

    public static BaseActivity getActivity(WeShopUserInfoView v) {
        return v.activity;
    }

    public static Handler getUiHandler(WeShopUserInfoView v) {
        return v.uiHandler;
    }

    public static ShopUser getUserInfo(WeShopUserInfoView v) {
        return v.userInfo;
    }

    public static ShopInfo getShopInfo(WeShopUserInfoView v) {
        return v.shopInfo;
    }

    /**
     * Only the stored shop changes; the screen keeps the old shop until showOrder runs or
     * orderLayout is changed.
     */
    public static void setShopInfo(WeShopUserInfoView v, ShopInfo shopInfo) {
        v.shopInfo = shopInfo;
    }

    public static int getActionType(WeShopUserInfoView v) {
        return v.actionType;
    }

    public static void setActionType(WeShopUserInfoView v, int actionType) {
        v.actionType = actionType;
    }

    public static ImageView getAvatarView(WeShopUserInfoView v) {
        return v.avatarView;
    }

    public static TextView getFirstCountView(WeShopUserInfoView v) {
        return v.firstCountView;
    }

    public static TextView getSecondCountView(WeShopUserInfoView v) {
        return v.secondCountView;
    }

    public static TextView getThirdCountView(WeShopUserInfoView v) {
        return v.thirdCountView;
    }

    public static TextView getFourthCountView(WeShopUserInfoView v) {
        return v.fourthCountView;
    }

    public static TextView getFifthCountView(WeShopUserInfoView v) {
        return v.fifthCountView;
    }

    public static View getLoadingView(WeShopUserInfoView v) {
        return v.loadingView;
    }

    public static View getOrderLayout(WeShopUserInfoView v) {
        return v.orderLayout;
    }

    /** The counts again, as after returning from the user's orders. */
    public static void reloadData(WeShopUserInfoView v) {
        // The loading view is shown first; this class never hides it again.
        v.loadingView.setVisibility(View.VISIBLE);
        new Thread(new OrderCountLoader(v)).start();
    }

    /** Shows a message; callable from any thread. */
    public static void showMessage(WeShopUserInfoView v, BaseActivity activity, String message) {
        // Forwards to ActionDispatcher.showError with no status; the v argument is not used.
        ActionDispatcher.showError(activity, message, null);
    }
}
