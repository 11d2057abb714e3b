package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** Stand-in for the Baidu map SDK's map controller: takes the centre and zoom it is given. */
public class MapController {

    public void setZoom(int zoom) {
    }

    public void setCenter(GeoPoint center) {
    }

    public void enableClick(boolean on) {
    }
}
