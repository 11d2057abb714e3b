package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** Stand-in for the Baidu map SDK's marker: a point with a title and a snippet, never drawn. */
public class OverlayItem {

    public OverlayItem(GeoPoint point, String title, String snippet) {
    }
}
