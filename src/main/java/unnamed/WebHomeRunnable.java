package unnamed;

import android.webkit.WebView;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.main;

/** Loads the web home into main's web view; MainWebViewClient shows it once it has loaded. */
final class WebHomeRunnable implements Runnable {

    private main main;
    private String url;

    WebHomeRunnable(main main, String url) {
        this.main = main;
        this.url = url;
    }

    @Override
    public final void run() {
        ((WebView) this.main.findViewById(R.id.main_web)).loadUrl(this.url);
    }
}
