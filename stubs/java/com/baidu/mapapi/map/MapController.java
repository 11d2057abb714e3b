package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** Stand-in for the Baidu map SDK's map controller: keeps the centre and zoom it is given. */
public class MapController {

    GeoPoint center;
    int zoom;

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public void setCenter(GeoPoint center) {
        this.center = center;
    }

    public void enableClick(boolean on) {
    }
}
