/*
 * Wires the web page screen once on the UI thread, then acts as the click listener for the four
 * toolbar buttons. PageLoader supplies the activity. Each view is found by id and stored on the
 * activity through its static setters, and onClick later reads them back to tell the buttons
 * apart. PageClient sends action links to the home screen's client and keeps back and forward
 * enabled in step with the history. TitleClient copies the page title into the window title.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client161788.HtmlModeActivity;
import cn.ralrotra.client161788.MyApplication;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.main;

/**
 * Builds the web page screen on the UI thread: the web view with its clients, the toolbar that
 * works on the page history, the movable panel and the ad icon's fade; then loads the page.
 */
final class HtmlModeController implements Runnable, View.OnClickListener {
    final PageLoader parent;

    HtmlModeController(PageLoader parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        HtmlModeActivity activity = parent.activity;
        activity.webView = (WebView) activity.findViewById(R.id.html_web);
        // JavaScript stays on for every page this view loads, including links followed in place.
        activity.webView.getSettings().setJavaScriptEnabled(true);
        activity.webView.setWebViewClient(new PageClient(activity));
        activity.webView.setDownloadListener(new DownloadStartListener(activity));
        // A web view holds only one chrome client, so title handling is passed inside the
        // file-chooser client rather than set on its own.
        activity.webView.setWebChromeClient(new FileChooserChromeClient(this, new TitleClient(activity)));
        activity.webView.setOnTouchListener(new TouchFocusListener(this));
        HtmlModeActivity.setToolbar(activity, (LinearLayout) activity.findViewById(R.id.html_toolbar));
        // Each setter returns the view it stored, so the listener is attached to the same object
        // that onClick later compares against.
        HtmlModeActivity.setBackButton(activity, (ImageView) activity.findViewById(R.id.html_back)).setOnClickListener(this);
        HtmlModeActivity.setForwardButton(activity, (ImageView) activity.findViewById(R.id.html_forward)).setOnClickListener(this);
        HtmlModeActivity.setRefreshButton(activity, (ImageView) activity.findViewById(R.id.html_refresh)).setOnClickListener(this);
        HtmlModeActivity.setHomeButton(activity, (ImageView) activity.findViewById(R.id.html_home)).setOnClickListener(this);
        HtmlModeActivity.getMoveBar(activity).setOnTouchListener(new HtmlDragListener(this));
        HtmlModeActivity.getMovePanel(activity).setOnTouchListener(new HtmlModeTouchListener(this));
        // The timeout task is posted only when isLoaded holds; it runs after advInfo.showDuration
        // milliseconds.
        if (HtmlModeActivity.isLoaded(activity)) {
            activity.handler.postDelayed(HtmlModeActivity.getTimeoutTask(activity), activity.advInfo.showDuration);
        }
        // Loading comes last, so the clients and listeners above are in place before the first
        // page events arrive.
        activity.webView.loadUrl(activity.url);
    }

    /** The toolbar: back and forward in the history, reload, and the first page. */
    @Override
    public final void onClick(View v) {
        HtmlModeActivity activity = parent.activity;
        // Buttons are matched by identity. Any other view, including the home button, falls
        // through to the last branch.
        if (v == HtmlModeActivity.getBackButton(activity)) {
            if (activity.webView.canGoBack())
                activity.webView.goBack();
        } else if (v == HtmlModeActivity.getForwardButton(activity)) {
            if (activity.webView.canGoForward())
                activity.webView.goForward();
        } else if (v == HtmlModeActivity.getRefreshButton(activity)) {
            activity.webView.reload();
        } else {
            // Loads activity.url again, the same address run loads first, rather than stepping
            // back through the history.
            activity.webView.loadUrl(activity.url);
        }
    }

    /** Web links open in the page's own view; a finished page updates back and forward. */
    static final class PageClient extends WebViewClient {
        private HtmlModeActivity activity;

        PageClient(HtmlModeActivity activity) {
            this.activity = activity;
        }

        /** Action links run the home config's action or group from this page, which gets their result codes. */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every url is parsed, but only ACTION and ACTIONGROUP urls are handed over, and only
            // while a home screen exists.
            UrlInfo info = ApiClient.parseUrl(activity, url);
            main home = MyApplication.activityManager.home();
            if (home != null && (info.type == UrlType.ACTION || info.type == UrlType.ACTIONGROUP)) {
                // Builds a new MainWebViewClient for each such link, from home and this activity,
                // and returns its answer as is.
                return new MainWebViewClient(home, activity).shouldOverrideUrlLoading(view, url);
            }
            // Returns true after loading the url by hand, which keeps the web view from loading
            // the same url a second time.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for each finished page, so both buttons track the history after links, back,
            // forward and reload alike.
            HtmlModeActivity.getBackButton(activity).setEnabled(view.canGoBack());
            HtmlModeActivity.getForwardButton(activity).setEnabled(view.canGoForward());
        }
    }

    /** The page's title becomes the window's. */
    static final class TitleClient extends WebChromeClient {
        private HtmlModeActivity activity;

        TitleClient(HtmlModeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            activity.currentTitle = title;
            // The combined text is parsed as HTML, so tags and entities in the title are rendered.
            // For example, app name "Shop" and title "Home" give "Shop-Home".
            activity.setTitle(Html.fromHtml(activity.getString(R.string.app_name) + "-" + title));
        }
    }
}
