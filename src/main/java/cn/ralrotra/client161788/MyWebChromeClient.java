package cn.ralrotra.client161788;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A chrome client that wraps another: it declares the file chooser calls of every web view
 * version for a subclass to answer, and hands progress and title to the wrapped client.
 */
public class MyWebChromeClient extends WebChromeClient {

    private WebChromeClient base;

    public MyWebChromeClient(WebChromeClient base) {
        this.base = base;
    }

    public void openFileChooser(ValueCallback callback) {
        openFileChooser(callback, "");
    }

    public void openFileChooser(ValueCallback callback, String acceptType) {
        openFileChooser(callback, acceptType, "");
    }

    public void openFileChooser(ValueCallback callback, String acceptType, String capture) {
        base.openFileChooser(callback, acceptType, capture);
    }

    /** Newer web views ask here: the chosen file comes back through the one-argument form. */
    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback filePathCallback, FileChooserParams params) {
        openFileChooser(new UriArrayCallback(filePathCallback));
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        base.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        base.onReceivedTitle(view, title);
    }

    /** Passes one chosen file (or none) on as the array that newer web views wait for. */
    static final class UriArrayCallback implements ValueCallback {
        private ValueCallback callback;

        UriArrayCallback(ValueCallback callback) {
            this.callback = callback;
        }

        public void onReceiveValue(Object value) {
            callback.onReceiveValue(value == null ? null : new Uri[]{(Uri) value});
        }
    }
}
