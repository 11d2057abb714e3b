package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's own-position overlay; with no fix it has nothing to show. */
public class MyLocationOverlay extends Overlay {

    public MyLocationOverlay(MapView mapView) {
    }

    public void enableCompass() {
    }

    public void disableCompass() {
    }
}
