/*
 * Hosts each screen in one title bar and one container, with optional tabs for a group of actions.
 * onCreate wires the title bar and overlay, reads the "ActionItem" and "InnerItem" extras, builds
 * tabs when the group has more than one action, and then adds the view that createView picks from
 * the extras. Picking a tab slides the indicator through ChunkedProgressTask, applyStep and
 * setAnimating. A tab the user picks replaces config and runs its action into the container with
 * ActionDispatcher.run. Screens plug into the lifecycle through resultCallback, mapPauser,
 * mapRestorer, menuHelper and bundleWriter, and each of these hooks is skipped while it is null.
 */
package cn.ralrotra.client161788;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client161788.component.LayoutRelative;
import cn.ralrotra.client161788.view.CListView;
import cn.ralrotra.client161788.view.ActionView;
import cn.ralrotra.client161788.view.ModulePageView;
import cn.ralrotra.client161788.view.WeShopLogisticView;
import cn.ralrotra.client161788.view.WeShopMyOrderView;
import cn.ralrotra.client161788.view.WeShopLoginView;
import cn.ralrotra.client161788.view.WeShopCommentListView;
import cn.ralrotra.client161788.view.WeShopMessageHistroyListView;
import cn.ralrotra.client161788.view.WeShopPersonalCenterView;
import cn.ralrotra.client161788.view.WeShopReceiverAddressAddView;
import cn.ralrotra.client161788.view.WeShopReceiverAddressDetailView;
import cn.ralrotra.client161788.view.WeShopReceiverAddressMgtView;
import cn.ralrotra.client161788.view.WeShopSelectCityView;
import cn.ralrotra.client161788.view.WeShopUserInfoView;
import cn.ralrotra.client161788.view.WeShopDetailPageView;
import cn.ralrotra.client161788.view.WeShopPictureListView;
import cn.ralrotra.client161788.view.WeShopCartView;
import cn.ralrotra.client161788.view.WeShopOrderCartView;
import cn.ralrotra.client161788.view.WeShopOrderSubmitView;
import unnamed.ActionClickListener;
import unnamed.ActionDispatcher;
import unnamed.ActionGroupInfo;
import unnamed.ActionItem;
import unnamed.ActivityHideRunnable;
import unnamed.ActivityMotionListener;
import unnamed.ActivityResultCallback;
import unnamed.ActivityTouchListener;
import unnamed.CListMapPauser;
import unnamed.CListMapRestorer;
import unnamed.BundleWriter;
import unnamed.ChunkedProgressTask;
import unnamed.ContentShowMenuHelper;
import unnamed.CommodityDetail;
import unnamed.FinishClickListener;
import unnamed.HideViewClickListener;
import unnamed.ImageLoader;
import unnamed.ItemClickListener;
import unnamed.ListResponse;
import unnamed.LoadCommentsResult;
import unnamed.MessageHistoryResponse;
import unnamed.LogisticResponse;
import unnamed.ModulePage;
import unnamed.ShareResult;
import unnamed.TabClickListener;
import unnamed.UserInfoResult;
import unnamed.ShopCartResponse;
import unnamed.OrderSubmitResponse;

/**
 * The host of every screen: a title bar, the tabs of a group of actions, and the container that
 * the screen's view is built into from the extras that opened it.
 */
public class BaseActivity extends Activity {

    /**
     * The container that holds the screen's view. Tab picks and reload empty it and refill it, so
     * anything added to it is lost on those paths.
     */
    public LayoutRelative dispatcher;
    public TextView titleView;
    public ImageLoader imageLoader;
    public Bitmap defaultImage;
    /**
     * Read once in onCreate. screenWidth sets the tab indicator width and is available to
     * subclasses for sizing.
     */
    public int screenWidth;
    public int screenHeight;
    public View overlayView;
    /**
     * The action of the current screen. A tab the user picks replaces it, so the title and reload
     * then follow that tab.
     */
    public ActionItem config;
    /**
     * Gets every activity result before the request-code filter in onActivityResult.
     */
    public ActivityResultCallback resultCallback;

    /** The title bar's right-hand action: runs the screen's action again. */
    public final Reload actionHandler = new Reload();

    /**
     * Comes from the "InnerItem" extra. Tabs are built only when it holds more than one action.
     */
    private ActionGroupInfo groupInfo;
    private LinearLayout tabBar;
    private View tabIndicator;
    /**
     * -1 means no tab is selected yet. selectItem measures distance from max(selected, 0), so a
     * first pick of tab 2 with 120 px tabs moves the indicator 240 px.
     */
    private int selected = -1;
    /**
     * Changed only through setAnimating. While it is true, selectItem ignores every call.
     */
    private boolean animating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with the application's manager before any view work happens.
        MyApplication.activityManager.track(this);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        imageLoader = new ImageLoader(this);
        // The shared placeholder bitmap. Subclasses such as MapCardActivity read it after
        // super.onCreate.
        defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.image_state_unload);
        setContentView(R.layout.base);
        titleView = (TextView) findViewById(R.id.title_text);
        findViewById(R.id.title_back).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.title_action).setOnClickListener(new ActionClickListener(this));
        findViewById(R.id.title_bar).setOnTouchListener(new ActivityTouchListener(this));
        dispatcher = (LayoutRelative) findViewById(R.id.base_dispatcher);
        // Touch events that pass through the container are also reported to
        // ActivityMotionListener.
        dispatcher.setOndispatchTouchEvent(new ActivityMotionListener(this));
        overlayView = findViewById(R.id.base_overlay);
        overlayView.setOnClickListener(new HideViewClickListener(this));
        tabBar = (LinearLayout) findViewById(R.id.tab_bar);
        tabIndicator = findViewById(R.id.tab_indicator);

        Intent intent = getIntent();
        // Both extras may be absent. A null config skips the title and leads createView to its
        // extra-based branches.
        config = (ActionItem) intent.getSerializableExtra("ActionItem");
        groupInfo = (ActionGroupInfo) intent.getSerializableExtra("InnerItem");
        if (config != null) {
            setTitleBar(config.title, null);
        }
        // A group of one action gets no tab bar, so the bar keeps its layout visibility.
        if (groupInfo != null && groupInfo.getActions() != null && groupInfo.getActions().size() > 1) {
            buildTabs();
        }
        // Runs after buildTabs. Its selectItem call passes byUser false, so it leaves the
        // container untouched and this view is the only content.
        View view = createView(intent);
        if (view != null) {
            dispatcher.addView(view);
        }
    }

    /** The view of the screen that the extras describe. */
    public View createView(Intent intent) {
        // The first matching branch wins, so the order matters. The ModulePage and ListInfo extras
        // take precedence over any config type.
        if (intent.hasExtra("ModulePage")) {
            ModulePageView view = new ModulePageView(this);
            view.bind(this, config, (ModulePage) intent.getSerializableExtra("ModulePage"));
            return view;
        }
        if (intent.hasExtra("ListInfo")) {
            CListView view = new CListView(this);
            view.init(this, config, (ListResponse) intent.getSerializableExtra("ListInfo"));
            return view;
        }
        // Types 5 through 9 inclusive are all built by ActionDispatcher.createView.
        if (config != null && config.type >= 5 && config.type <= 9) {
            return ActionDispatcher.createView(this, config);
        }
        if (config != null && config.type == 3) {
            // ShareType falls back to 0 when the extra is missing.
            return new ActionView(this, config, (ShareResult) intent.getSerializableExtra("ApiFormShowList"), intent.getIntExtra("ShareType", 0));
        }
        if (intent.hasExtra("MessageHistory")) {
            return new WeShopMessageHistroyListView(this, config, (MessageHistoryResponse) intent.getSerializableExtra("MessageHistory"));
        }
        // messageView and shopView may return null. A null result falls through to the later
        // checks instead of ending the search.
        View messageView = config == null ? null : ActionDispatcher.messageView(this, config);
        if (messageView != null) {
            return messageView;
        }
        if (config != null && config.type == 260) {
            return new WeShopLoginView(this);
        }
        View shopView = config == null ? null : ActionDispatcher.shopView(this, config);
        if (shopView != null) {
            return shopView;
        }
        if (intent.hasExtra("Comment")) {
            WeShopCommentListView view = new WeShopCommentListView(this);
            view.bind(this, config, (LoadCommentsResult) intent.getSerializableExtra("Comment"));
            return view;
        }
        if (config != null && config.type == 232) {
            View orders = new WeShopMyOrderView(this);
            // The orders and logistic views are given MATCH_PARENT in both directions before they
            // are returned.
            orders.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return orders;
        }
        if (intent.hasExtra("LogisticInfo")) {
            WeShopLogisticView logistic = new WeShopLogisticView(this);
            logistic.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            logistic.bind(this, (LogisticResponse) intent.getSerializableExtra("LogisticInfo"));
            return logistic;
        }
        // This check must stay above the plain UserInfo check. Otherwise type 262 would get the
        // user-info view instead of the personal center.
        if (intent.hasExtra("UserInfo") && config.type == 262) {
            WeShopPersonalCenterView center = new WeShopPersonalCenterView(this);
            center.bind(this, (UserInfoResult) intent.getSerializableExtra("UserInfo"));
            return center;
        }
        if (intent.hasExtra("UserInfo")) {
            WeShopUserInfoView userInfo = new WeShopUserInfoView(this);
            userInfo.bind(this, (UserInfoResult) intent.getSerializableExtra("UserInfo"));
            return userInfo;
        }
        if (intent.hasExtra("cityListInfo")) {
            WeShopSelectCityView cities = new WeShopSelectCityView(this);
            // The city and address views bind to the whole intent and read their own extras from
            // it.
            cities.bind(this, intent);
            return cities;
        }
        if (config != null && config.type == 210) {
            WeShopReceiverAddressMgtView receivers = new WeShopReceiverAddressMgtView(this);
            receivers.bind(this, intent);
            return receivers;
        }
        if (config != null && (config.type == 211 || config.type == 213)) {
            WeShopReceiverAddressAddView form = new WeShopReceiverAddressAddView(this);
            form.bind(this, intent);
            return form;
        }
        if (config != null && config.type == 200004) {
            WeShopReceiverAddressDetailView receiver = new WeShopReceiverAddressDetailView(this);
            receiver.bind(this, intent);
            return receiver;
        }
        if (config != null && config.type == 200) {
            return new WeShopDetailPageView(this);
        }
        if (intent.hasExtra("Pictures")) {
            return new WeShopPictureListView(this, (ArrayList) intent.getSerializableExtra("Pictures"));
        }
        if (intent.hasExtra("ShopCartListInfo")) {
            WeShopCartView cart = new WeShopCartView(this);
            cart.bind(this, (ShopCartResponse) intent.getSerializableExtra("ShopCartListInfo"));
            return cart;
        }
        if (intent.hasExtra("WsOrderInfo")) {
            WeShopOrderSubmitView order = new WeShopOrderSubmitView(this);
            order.bind(this, (OrderSubmitResponse) intent.getSerializableExtra("WsOrderInfo"));
            return order;
        }
        if (config != null && config.type == 236) {
            return new WeShopOrderCartView(this, config);
        }
        if (config != null && config.type == 10) {
            return new cn.ralrotra.client161788.view.CShakeView(this, config);
        }
        // Nothing matched, so onCreate adds no view and the container stays empty.
        return null;
    }

    /**
     * Each tab has weight 1, so all tabs share the bar's width equally. The indicator is one tab
     * wide: a 1080 px screen with 3 tabs gives 360 px.
     */
    private void buildTabs() {
        ArrayList actions = groupInfo.getActions();
        tabBar.setVisibility(View.VISIBLE);
        tabIndicator.setVisibility(View.VISIBLE);
        tabIndicator.getLayoutParams().width = screenWidth / actions.size();
        for (int i = 0; i < actions.size(); i++) {
            LinearLayout tab = new LinearLayout(this);
            tab.setGravity(android.view.Gravity.CENTER);
            // The tab and its label each get a listener carrying the same index, so a tap on the
            // label or on the tab's padding is handled either way.
            tab.setOnClickListener(new TabClickListener(this, i));
            TextView label = new TextView(this);
            label.setText(((ActionItem) actions.get(i)).title);
            label.setPadding(0, 20, 0, 20);
            label.setOnClickListener(new ItemClickListener(this, i));
            tab.addView(label);
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Finds the position of the current action in the group. If config is null or not found
        // (-1), the first tab is used.
        int current = config == null ? 0 : Math.max(0, indexOf(actions, config));
        // byUser false only marks the tab and moves the indicator. The content comes from
        // createView.
        selectItem(current, false);
        // The hint overlay shows once the tabs exist. It hides after 3000 ms through
        // ActivityHideRunnable, or earlier through a touch or a tap on it.
        overlayView.setVisibility(View.VISIBLE);
        dispatcher.postDelayed(new ActivityHideRunnable(this), 3000);
    }

    /**
     * Two actions match when type, zid, actionId and moduleUrl are all equal. String.valueOf turns
     * a null url into "null", so two null urls match without a NullPointerException. The first
     * match is returned, or -1 when there is none.
     */
    private static int indexOf(ArrayList actions, ActionItem item) {
        for (int i = 0; i < actions.size(); i++) {
            ActionItem a = (ActionItem) actions.get(i);
            if (a.type == item.type && a.zid == item.zid && a.actionId == item.actionId
                    && String.valueOf(a.moduleUrl).equals(String.valueOf(item.moduleUrl))) {
                return i;
            }
        }
        return -1;
    }

    /** Shows tab index; when the user picked it, its action runs embedded in the container. */
    public void selectItem(int index, boolean byUser) {
        // A tap is ignored while the indicator is moving or when it re-selects the open tab, so
        // tapping the open tab does not reload it.
        if (animating || index == selected) {
            return;
        }
        // Signed pixel distance, computed as the tab difference times the tab width. Going from
        // tab 1 to tab 3 at 360 px gives 720; going backwards gives a negative value.
        int distance = (index - Math.max(selected, 0)) * tabIndicator.getLayoutParams().width;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == index);
        }
        selected = index;
        if (distance != 0) {
            // The task gets the total length and a signed 20 px step, for example {720, 20} or
            // {720, -20}. A zero distance starts no task.
            new ChunkedProgressTask(this).execute(new Integer[]{Math.abs(distance), distance > 0 ? 20 : -20});
        }
        if (byUser) {
            // Only a pick by the user replaces config. The title follows the tab and the tab's
            // action is run into the container.
            config = (ActionItem) groupInfo.getActions().get(index);
            setTitleBar(config.title, null);
            // Clearing first keeps the new action's view from stacking on top of the old one.
            dispatcher.removeAllViews();
            ActionDispatcher.run(this, config, groupInfo, -1, dispatcher);
        }
    }

    public static void setAnimating(BaseActivity activity, boolean animating) {
        activity.animating = animating;
    }

    /** Moves the tab indicator by dx pixels. */
    public static void applyStep(BaseActivity activity, int dx) {
        // The translation accumulates, so the task's steps add up to the distance that selectItem
        // computed.
        activity.tabIndicator.setTranslationX(activity.tabIndicator.getTranslationX() + dx);
    }

    /** Any touch on the screen hides the hint overlay. */
    public void handleTouch() {
        overlayView.setVisibility(View.GONE);
    }

    public void setTitleBar(String title, Object unused) {
        titleView.setText(title);
        // The reload button shows only when there is an action to run again.
        findViewById(R.id.title_action).setVisibility(config != null ? View.VISIBLE : View.GONE);
    }

    /** Builds the screen anew from its action. */
    private void reload() {
        // Does nothing without config. Otherwise it clears the container and reruns the action the
        // same way a tab pick does.
        if (config != null) {
            dispatcher.removeAllViews();
            ActionDispatcher.run(this, config, groupInfo, -1, dispatcher);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCallback != null) {
            resultCallback.onActivityResult(requestCode, resultCode, data);
        }
        // The result codes below apply only to request code 60234. Other results reach only
        // resultCallback.
        if (requestCode != 60234) {
            return;
        }
        Intent intent;
        switch (resultCode) {
            case 1:
                finish();
                break;
            case 2:
                reload();
                break;
            // Passes result 2 to this activity's caller. If that caller is a BaseActivity that
            // started this one with 60234, the caller then reloads.
            case 6:
                setResult(2);
                finish();
                break;
            case 7:
                // CLEAR_TOP closes the activities above main, and SINGLE_TOP lets an existing main
                // receive this intent instead of being recreated.
                intent = new Intent(this, main.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            case 8:
                // Unlike case 7, this sets no SINGLE_TOP flag and adds the RELOAD extra as true.
                intent = new Intent(this, main.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("RELOAD", true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /** A map screen's pause and restore steps, and a content page's menu. */
    public CListMapPauser mapPauser;
    public CListMapRestorer mapRestorer;
    public ContentShowMenuHelper menuHelper;

    @Override
    protected void onPause() {
        super.onPause();
        // The pause hook runs after the platform's own onPause.
        if (mapPauser != null) {
            mapPauser.pause();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menuHelper != null) {
            // The helper gets the menu every time the menu is prepared, before the default
            // handling runs.
            menuHelper.setMenu(menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /** Shows what a loaded commodity page tells of itself: its title. */
    public void applyResponse(CommodityDetail result) {
        // Replaces the title that config gave with the commodity's own title.
        setTitleBar(result.detail.title, null);
    }

    /** Writes the screen's input into the saved state; savedState is the state restored. */
    public BundleWriter bundleWriter;
    /**
     * Stays null unless the platform restores state, because onRestoreInstanceState runs only
     * then, and it runs after onCreate.
     */
    public Bundle savedState;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (bundleWriter != null) {
            // The writer adds its keys after the framework has saved the view state into the same
            // bundle.
            bundleWriter.write(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        savedState = state;
        if (mapRestorer != null) {
            // The restorer receives the same bundle that savedState now holds.
            mapRestorer.restoreState(state);
        }
    }

    /**
     * Exposes the private reload so the title-action listener can run it from outside this class.
     */
    public final class Reload {
        public void execute() {
            reload();
        }
    }
}
