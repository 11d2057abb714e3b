/*
 * Sets up the list's map from the view's list data. It centers on the first list item's location,
 * sets the zoom and enables click handling. It then builds a marker overlay over all list items
 * and adds a hidden popup view to the map. At least one item must exist, and its latitude and
 * longitude strings must parse as doubles.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.CListMapView;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapInitTask implements Runnable {
	
	private CListMapView mapView;
	
	public MapInitTask(CListMapView listMapView) {
		mapView = listMapView;
	}

	@Override
	public final void run() {
		// Degrees are multiplied by one million and truncated to int for GeoPoint; for example,
		// latitude "30.5" becomes 30500000.
		GeoPoint geopoint = new GeoPoint((int)(Double.parseDouble(((ListItem)CListMapView.getListData(mapView).items.get(0)).detail.location.latitude) * 1000000D),
                 (int)(Double.parseDouble(((ListItem)CListMapView.getListData(mapView).items.get(0)).detail.location.longitude) * 1000000D));
        CListMapView.getMapController(mapView).setZoom(14);
        CListMapView.getMapController(mapView).setCenter(geopoint);
        CListMapView.getMapController(mapView).enableClick(true);
        CListMapView.getMapView().setBuiltInZoomControls(true);
        // The marker's bounds are set to its own intrinsic size before the overlay uses it.
        Drawable drawable = mapView.getResources().getDrawable(R.drawable.map_marker);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CListMapView.setOverlay(mapView, new MapOverlay(mapView, drawable, CListMapView.getListData(mapView).items, CListMapView.getMapView()));
        CListMapView.getMapView().getOverlays().add(CListMapView.getOverlay(mapView));
        CListMapView.getOverlay(mapView).addItem(CListMapView.getOverlayItem(mapView));
        CListMapView.getMapView().refresh();
        CListMapView.setPopupView(CListMapView.getActivity(mapView).getLayoutInflater().inflate(R.layout.clist_map_popup, null));
        CListMapView.getMapView().addView(CListMapView.getPopupView(), new com.baidu.mapapi.map.MapView.LayoutParams(-2, -2, null, 51));
        // The popup is attached to the map here but starts hidden.
        CListMapView.getPopupView().setVisibility(View.GONE);
        return;
	}
}
