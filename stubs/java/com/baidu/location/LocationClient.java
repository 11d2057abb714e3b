package com.baidu.location;

import android.content.Context;

/**
 * Stand-in for the Baidu location SDK's client, which no registry serves: it starts and stops,
 * and a location request is answered with no fix (nothing is reported).
 */
public class LocationClient {

    private boolean started;

    public LocationClient(Context context) {
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        return 0;
    }
}
