/*
 * Shows the member's personal centre: a header, a check-in line and two order lists that grow with
 * their "more" buttons. The view is created empty; bind fills the header and check-in from the
 * member info, wires the clicks, and posts a hide task and then a reload task. Clicks start the
 * check-in task or the next page of a list on its own thread, unless that list already has
 * everything. loadData resets both page counters and starts both list tasks, and a refresh task is
 * posted when the window becomes visible with needReload set. The task classes share the counters,
 * orders, adapter and flags through the static accessors.
 */
package cn.ralrotra.client161788.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.MyListView;
import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.OrderListResponse;
import unnamed.PersonalCenterAdapter;
import unnamed.PersonalCenterContext;
import unnamed.PersonalCenterHideTask;
import unnamed.PersonalCenterOrderListTask;
import unnamed.PersonalCenterRefreshTask;
import unnamed.PersonalCenterReloadTask;
import unnamed.PersonalCenterSecondListTask;
import unnamed.PersonalCenterCheckInTask;
import unnamed.UserInfoResult;

/**
 * The personal centre (type 262): the member's header and entries, the check-in, and two order
 * lists (kinds 4 and 3) that page on with their "more" buttons.
 */
public class WeShopPersonalCenterView extends ScrollView implements View.OnClickListener {

    /** An order list that knows when its last page is in. */
    public static class OrderListView extends MyListView {
        /**
         * false until a task sets it; once true, that list's "more" click does nothing.
         */
        public boolean loadedAll;

        public OrderListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    private BaseActivity activity;
    /**
     * Created in bind, so its posts run on the thread that calls bind.
     */
    private Handler handler;
    private UserInfoResult memberInfo;
    private View loadingView;
    private TextView checkInCountText;
    private TextView checkInButtonText;
    private OrderListView orderListView;
    private OrderListView secondListView;
    private View emptyView;
    private View moreView;
    private View secondMoreView;
    private Dialog progressDialog;
    private ArrayList orders = new ArrayList();
    private PersonalCenterAdapter orderAdapter;
    private OrderListResponse orderResponse;
    /**
     * Page counters start at 0, meaning no page has arrived yet.
     */
    private int orderPage;
    private int orderPageCount;
    private int secondListPage;
    private boolean reloading;
    private boolean needReload;

    /**
     * Only creates the view; bind must run before it is used.
     */
    public WeShopPersonalCenterView(Context context) {
        super(context);
    }

    public void bind(BaseActivity activity, UserInfoResult info) {
        this.activity = activity;
        memberInfo = info;
        handler = new Handler();
        progressDialog = LoadingDialog.create(activity);
        LayoutInflater.from(activity).inflate(R.layout.weshop_personal_center, this, true);
        loadingView = findViewById(R.id.center_loading);
        checkInCountText = (TextView) findViewById(R.id.center_checkin_count);
        checkInButtonText = (TextView) findViewById(R.id.center_checkin);
        orderListView = (OrderListView) findViewById(R.id.center_orders);
        secondListView = (OrderListView) findViewById(R.id.center_second_orders);
        emptyView = findViewById(R.id.center_orders_empty);
        moreView = findViewById(R.id.center_orders_more);
        secondMoreView = findViewById(R.id.center_second_more);
        new PersonalCenterContext(activity, this).bindHeader(this, info);
        checkInCountText.setText(activity.getString(R.string.checkin_count) + " " + info.checkInCount);
        // The label depends on whether the member has already checked in.
        checkInButtonText.setText(info.checkedIn ? R.string.checked_in : R.string.checkin);
        checkInButtonText.setOnClickListener(this);
        moreView.setOnClickListener(this);
        secondMoreView.setOnClickListener(this);
        // Posted in this order, so they run after bind returns: the hide task first, then the
        // reload.
        handler.post(new PersonalCenterHideTask(this));
        handler.post(new PersonalCenterReloadTask(this));
    }

    public void onClick(View v) {
        // Views are matched by identity against the three views that have this listener.
        if (v == checkInButtonText) {
            new Thread(new PersonalCenterCheckInTask(this)).start();
        } else if (v == moreView && !orderListView.loadedAll) {
            progressDialog.show();
            new Thread(new PersonalCenterOrderListTask(this)).start();
        } else if (v == secondMoreView && !secondListView.loadedAll) {
            progressDialog.show();
            new Thread(new PersonalCenterSecondListTask(this)).start();
        }
    }

    /** Back from an entry's screen: the lists load again. */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The flag is cleared before posting, so later visibility changes do not post the refresh
        // again.
        if (visibility == View.VISIBLE && needReload) {
            needReload = false;
            handler.post(new PersonalCenterRefreshTask(this));
        }
    }

    /** Page 1 of both order lists: no page has arrived yet (the counters move when one does). */
    public static void loadData(WeShopPersonalCenterView v) {
        v.reloading = true;
        // Both counters go back to 0 before the tasks start, so each list asks for its first page.
        v.orderPage = 0;
        v.secondListPage = 0;
        v.progressDialog.show();
        // The two lists load on separate threads at once, behind one shared progress dialog.
        new Thread(new PersonalCenterOrderListTask(v)).start();
        new Thread(new PersonalCenterSecondListTask(v)).start();
    }

    public static Context getHostContext(WeShopPersonalCenterView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopPersonalCenterView v) {
        return v.handler;
    }

    public static View getLoadingView(WeShopPersonalCenterView v) {
        return v.loadingView;
    }

    public static UserInfoResult getMemberInfo(WeShopPersonalCenterView v) {
        return v.memberInfo;
    }

    public static TextView getCheckInCountText(WeShopPersonalCenterView v) {
        return v.checkInCountText;
    }

    public static TextView getCheckInButtonText(WeShopPersonalCenterView v) {
        return v.checkInButtonText;
    }

    /** The orders' address: the member info's order action. */
    public static ActionItem getOrderPageInfo(WeShopPersonalCenterView v) {
        // Comes from the member info passed to bind.
        return v.memberInfo.orderAction;
    }

    public static int getOrderPage(WeShopPersonalCenterView v) {
        return v.orderPage;
    }

    public static void setOrderPage(WeShopPersonalCenterView v, int page) {
        v.orderPage = page;
    }

    public static int getOrderPageCount(WeShopPersonalCenterView v) {
        return v.orderPageCount;
    }

    public static void setOrderPageCount(WeShopPersonalCenterView v, int count) {
        v.orderPageCount = count;
    }

    public static int getSecondListPage(WeShopPersonalCenterView v) {
        return v.secondListPage;
    }

    public static void setSecondListPage(WeShopPersonalCenterView v, int page) {
        v.secondListPage = page;
    }

    public static OrderListView getOrderListView(WeShopPersonalCenterView v) {
        return v.orderListView;
    }

    public static OrderListView getSecondListView(WeShopPersonalCenterView v) {
        return v.secondListView;
    }

    public static View getEmptyView(WeShopPersonalCenterView v) {
        return v.emptyView;
    }

    public static Dialog getProgressDialog(WeShopPersonalCenterView v) {
        return v.progressDialog;
    }

    public static ArrayList getOrders(WeShopPersonalCenterView v) {
        return v.orders;
    }

    public static void setOrders(WeShopPersonalCenterView v, ArrayList orders) {
        // Replaces the list object, so anyone holding the old list keeps the old one.
        v.orders = orders;
    }

    public static PersonalCenterAdapter getOrderAdapter(WeShopPersonalCenterView v) {
        return v.orderAdapter;
    }

    public static void setOrderAdapter(WeShopPersonalCenterView v, PersonalCenterAdapter adapter) {
        v.orderAdapter = adapter;
    }

    public static boolean isReloading(WeShopPersonalCenterView v) {
        return v.reloading;
    }

    public static void setReloading(WeShopPersonalCenterView v, boolean reloading) {
        v.reloading = reloading;
    }

    public static void setOrderResponse(WeShopPersonalCenterView v, OrderListResponse response) {
        v.orderResponse = response;
    }

    public static void setNeedReload(WeShopPersonalCenterView v, boolean needReload) {
        v.needReload = needReload;
    }
}
