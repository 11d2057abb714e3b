package com.nd.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics SDK, which no registry serves: the session calls do nothing.
 */
public class NdAnalytics {

    public static void onStartSession(Context context) {
    }

    public static void onStopSession(Context context) {
    }
}
