package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Baidu map SDK's overlay of markers: takes its items and draws none; a tap on a
 * marker (which the stand-in never draws) would reach onTap with the marker's index.
 */
public class ItemizedOverlay<T extends OverlayItem> extends Overlay {

    public ItemizedOverlay(Drawable marker, MapView mapView) {
    }

    public void addItem(T item) {
    }

    protected boolean onTap(int index) {
        return false;
    }
}
