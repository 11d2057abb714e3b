package org.apache.cordova;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the Cordova-style web view of the web-app shell, which no registry serves: a plain
 * WebView with the plug-in registry that the shell fills.
 */
public class CordovaWebView extends WebView {

    public PluginManager pluginManager;

    public CordovaWebView(Context context) {
        super(context);
        this.pluginManager = new PluginManager();
    }
}
