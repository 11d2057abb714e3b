package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu map SDK's overlay of markers: keeps its items; a tap on a marker (which
 * the stand-in never draws) would reach onTap with the marker's index.
 */
public class ItemizedOverlay<T extends OverlayItem> extends Overlay {

    private final ArrayList<T> items = new ArrayList<T>();

    public ItemizedOverlay(Drawable marker, MapView mapView) {
    }

    public void addItem(T item) {
        items.add(item);
    }

    public T getItem(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    protected boolean onTap(int index) {
        return false;
    }
}
