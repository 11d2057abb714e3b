/*
 * Flips the map view's locating flag and applies the new state; it is run from the UI handler.
 * Turning locating on starts the location client if needed, prepares locating, requests a
 * location, enables the compass and shows the "on" icon. Turning it off stops the client if it has
 * started, disables the compass and shows the "off" icon.
 */
package unnamed;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.CListMapView;

final class LocationToggleTask implements Runnable {
	
	private LocateButtonListener owner;
	
	LocationToggleTask(LocateButtonListener locateButtonListener) {
		owner = locateButtonListener;
	}

	public final void run() {
        CListMapView.setLocating(owner.mapView, !CListMapView.isLocating(owner.mapView));
        if(CListMapView.isLocating(owner.mapView)) {
            // The isStarted checks keep start from being called on a running client and stop from
            // being called on one that is not running.
            if(!CListMapView.getLocationClient(owner.mapView).isStarted()) {
                CListMapView.getLocationClient(owner.mapView).start();
            }
            CListMapView.prepareLocating(owner.mapView);
            CListMapView.getLocationClient(owner.mapView).requestLocation();
            CListMapView.getLocationOverlay(owner.mapView).enableCompass();
            CListMapView.getLocateButton(owner.mapView).setBackgroundResource(R.drawable.locate_on);
        } else {
            if(CListMapView.getLocationClient(owner.mapView).isStarted()) {
                CListMapView.getLocationClient(owner.mapView).stop();
            }
            CListMapView.getLocationOverlay(owner.mapView).disableCompass();
            CListMapView.getLocateButton(owner.mapView).setBackgroundResource(R.drawable.locate_off);
        }
    }
}
