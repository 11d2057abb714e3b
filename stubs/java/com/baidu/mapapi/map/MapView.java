package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's map view, which no registry serves: a plain view that draws no
 * map and keeps its overlays; its child views (popups) are laid out as in a
 * FrameLayout.
 */
public class MapView extends FrameLayout {

    private final MapController controller = new MapController();
    private final List<Overlay> overlays = new ArrayList<Overlay>();

    public MapView(Context context) {
        super(context);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void setBuiltInZoomControls(boolean on) {
    }

    public void refresh() {
        invalidate();
    }

    public void onPause() {
    }

    public void onRestoreInstanceState(Bundle state) {
    }

    /** A child placed at a point of the map; alignment is a Gravity value (51 = top left). */
    public static class LayoutParams extends FrameLayout.LayoutParams {

        public LayoutParams(int width, int height, GeoPoint point, int alignment) {
            super(width, height, alignment);
        }
    }
}
