/*
 * Places a full-size map with a 40 dp locate button at its bottom left, gives pause and restore
 * helpers to the activity, and fetches the list once on a worker thread. The reply comes back
 * through uiHandler to showItems. showItems reports a failure, or for a non-empty list it keeps
 * the reply and runs MapInitTask directly. The map and the popup are static, so each new view
 * replaces the map that getMapView and getMapController return. The instance accessors give
 * helpers the reply, the overlay, the location client and the locating flag.
 */
package cn.ralrotra.client161788.view;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CListMapPauser;
import unnamed.CListMapRestorer;
import unnamed.DisplayUtil;
import unnamed.ListItem;
import unnamed.ListResponse;
import unnamed.LocateButtonListener;
import unnamed.MapInitTask;
import unnamed.MapOverlay;

/**
 * The items of a list on a map, centred on the first, with a marker for each and a popup for the
 * tapped one; a button turns locating on and off. There is one map (and popup) for the process.
 */
public class CListMapView extends RelativeLayout {

    /**
     * Replaced on every construction; getMapController uses it whatever view it is given.
     */
    private static MapView mapView;
    private static View popupView;

    private BaseActivity activity;
    private ActionItem item;
    private ListResponse listData;
    private MapOverlay overlay;
    private LocationClient locationClient;
    private MyLocationOverlay locationOverlay;
    private View locateButton;
    /**
     * Bound to the looper of the thread that creates the view, so results posted to it run on that
     * thread.
     */
    private Handler uiHandler = new Handler();
    private boolean locating;

    public CListMapView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        mapView = new MapView(activity);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        locateButton = new View(activity);
        // The button starts with its off image, matching locating, which starts false.
        locateButton.setBackgroundResource(R.drawable.locate_off);
        int size = DisplayUtil.dipToPx(activity, 40.0f);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(ALIGN_PARENT_LEFT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(locateButton, params);
        locateButton.setOnClickListener(new LocateButtonListener(this));
        locationClient = new LocationClient(activity);
        locationOverlay = new MyLocationOverlay(mapView);
        // The activity keeps these helpers built with this view; a later map view overwrites them.
        activity.mapPauser = new CListMapPauser(this);
        activity.mapRestorer = new CListMapRestorer(this);
        new Thread(new Runnable() {
            public void run() {
                ListResponse response = null;
                try {
                    // Fetched once with page 0, size 0 and refresh false; nothing in this class
                    // fetches again.
                    response = ApiClient.fetchList(CListMapView.this.activity, CListMapView.this.item.url,
                            CListMapView.this.item.actionParam, 0, 0, false);
                } catch (Exception e) {
                    // After an exception the response stays null, and showItems shows the generic
                    // load_failed text.
                    e.printStackTrace();
                }
                final ListResponse result = response;
                uiHandler.post(new Runnable() {
                    public void run() {
                        showItems(result);
                    }
                });
            }
        }).start();
    }

    private void showItems(ListResponse response) {
        if (response == null) {
            ActionDispatcher.showError(activity, activity.getString(R.string.load_failed), null);
        } else if (!response.status.success) {
            ActionDispatcher.showError(activity, response.status.message, response.status);
        } else if (response.items.size() > 0) {
            // listData is set only for a non-empty list, so the first item that getOverlayItem
            // reads exists once this field is set.
            listData = response;
            // run() is called directly, so map setup runs on the handler's thread and not on a new
            // one.
            new MapInitTask(this).run();
        }
    }

    public static MapView getMapView() {
        return mapView;
    }

    public static View getPopupView() {
        return popupView;
    }

    public static void setPopupView(View view) {
        popupView = view;
    }

    public static BaseActivity getActivity(CListMapView v) {
        return v.activity;
    }

    public static ListResponse getListData(CListMapView v) {
        return v.listData;
    }

    public static MapController getMapController(CListMapView v) {
        return mapView.getController();
    }

    public static MapOverlay getOverlay(CListMapView v) {
        return v.overlay;
    }

    public static void setOverlay(CListMapView v, MapOverlay overlay) {
        v.overlay = overlay;
    }

    /** The marker of the first item, which the map centres on (the overlay adds the others). */
    public static OverlayItem getOverlayItem(CListMapView v) {
        // Only call this after showItems has stored a non-empty reply; listData is null before
        // then.
        ListItem first = (ListItem) v.listData.items.get(0);
        return new OverlayItem(MapOverlay.pointOf(first), first.title, first.description);
    }

    public static LocationClient getLocationClient(CListMapView v) {
        return v.locationClient;
    }

    public static MyLocationOverlay getLocationOverlay(CListMapView v) {
        return v.locationOverlay;
    }

    public static View getLocateButton(CListMapView v) {
        return v.locateButton;
    }

    public static Handler getUiHandler(CListMapView v) {
        return v.uiHandler;
    }

    public static boolean isLocating(CListMapView v) {
        return v.locating;
    }

    public static void setLocating(CListMapView v, boolean locating) {
        v.locating = locating;
    }

    /** Puts the own-position overlay on the map before a location is asked for. */
    public static void prepareLocating(CListMapView v) {
        // The contains check keeps the overlay from being added twice when locating is turned on
        // again.
        if (!mapView.getOverlays().contains(v.locationOverlay)) {
            mapView.getOverlays().add(v.locationOverlay);
        }
        // Redraws the map so the overlay change shows.
        mapView.refresh();
    }
}
