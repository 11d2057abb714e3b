package com.baidu.platform.comapi.basestruct;

/** Stand-in for the Baidu map SDK's coordinate, in micro-degrees; the stand-in map reads none. */
public class GeoPoint {

    public GeoPoint(int latitudeE6, int longitudeE6) {
    }
}
