/*
 * Click handler for the map's locate button; instead of toggling directly, it posts a
 * LocationToggleTask to the map view's UI handler.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.CListMapView;

public final class LocateButtonListener implements android.view.View.OnClickListener {

    public LocateButtonListener(CListMapView listMapView) {
    	mapView = listMapView;
    }

	final CListMapView mapView;

    @Override
	public final void onClick(View view) {
    	CListMapView.getUiHandler(mapView).post(new LocationToggleTask(this));
    }
}
