package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.CListMapView;

import java.util.ArrayList;

/**
 * The markers of a map list. The first item's marker comes from CListMapView.getOverlayItem, the
 * others are added here, in list order. A tapped marker shows the popup with the item's title; a
 * tap on the popup opens the item.
 */
public class MapOverlay extends ItemizedOverlay<OverlayItem> implements View.OnClickListener {

    private CListMapView view;
    private ArrayList items;
    private MapView mapView;
    private ListItem shown;

    public MapOverlay(CListMapView view, Drawable marker, ArrayList items, MapView mapView) {
        super(marker, mapView);
        this.view = view;
        this.items = items;
        this.mapView = mapView;
        for (int i = 1; i < items.size(); i++) {
            ListItem item = (ListItem) items.get(i);
            addItem(new OverlayItem(pointOf(item), item.title, item.description));
        }
    }

    /** The item's place in micro-degrees. */
    public static GeoPoint pointOf(ListItem item) {
        return new GeoPoint((int) (Double.parseDouble(item.detail.location.latitude) * 1000000D),
                (int) (Double.parseDouble(item.detail.location.longitude) * 1000000D));
    }

    @Override
    protected boolean onTap(int index) {
        // the first item's marker was added last: marker i is item i + 1, the last one item 0
        this.shown = (ListItem) this.items.get((index + 1) % this.items.size());
        View popup = CListMapView.getPopupView();
        ((TextView) popup.findViewById(R.id.item_title)).setText(this.shown.title);
        this.mapView.updateViewLayout(popup, new MapView.LayoutParams(-2, -2, pointOf(this.shown), 51));
        popup.setOnClickListener(this);
        popup.setVisibility(View.VISIBLE);
        return true;
    }

    public void onClick(View v) {
        ActionItem action = this.shown.defaultAction();
        if (action != null) {
            ActionDispatcher.dispatch(CListMapView.getActivity(this.view), action, null);
        }
    }
}
