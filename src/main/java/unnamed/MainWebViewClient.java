/*
 * Sits between the main WebView and the app's action system. shouldOverrideUrlLoading asks
 * ApiClient to classify each link and dispatches action and action-group links through
 * ActionDispatcher using main's config. Ordinary web URLs are left for the WebView to load.
 * onPageFinished reveals the web content and bottom bar, hides the no-network and no-location
 * views, clears main's loading flag and starts a CookieSyncTask for the URL.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.main;

/**
 * Routes links clicked in the main WebView (or in the page screen given, which runs the home's actions
 * itself), and switches the screen to the content once a page has finished loading.
 */
public final class MainWebViewClient extends WebViewClient {

    private main main;
    /**
     * The activity that dispatched actions start from. The one-argument constructor passes main
     * itself.
     */
    private Activity page;

    public MainWebViewClient(main main) {
        this(main, main);
    }

    public MainWebViewClient(main main, Activity page) {
        this.main = main;
        this.page = page;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        ApiClient.logDebug("ZhuiDebug", "onPageStarted:" + url);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the load, so such a page is not shown.
        handler.cancel();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        ApiClient.logDebug("ZhuiDebug", "onPageFinished");
        super.onPageFinished(view, url);
        // Network images are unblocked and loaded automatically only once a page has finished.
        view.getSettings().setBlockNetworkImage(false);
        view.getSettings().setLoadsImagesAutomatically(true);
        view.setVisibility(View.VISIBLE);
        this.main.findViewById(R.id.main_nonet).setVisibility(View.GONE);
        this.main.findViewById(R.id.main_notlocate).setVisibility(View.GONE);
        this.main.findViewById(R.id.main_web).setVisibility(View.VISIBLE);
        this.main.findViewById(R.id.lin_bottombar).setVisibility(View.VISIBLE);
        // Clearing the loading flag lets the isLoading checks in the retry and location callbacks
        // start a new load.
        main.setContentLoaded(true);
        main.setLoading(this.main, false);
        // Cookies are synced before a CookieSyncTask runs for the finished URL.
        CookieSyncManager.getInstance().sync();
        new CookieSyncTask(this.main, url, 0).execute();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        ApiClient.logDebug("ZhuiDebug", "shouldOverrideUrlLoading:" + url);

        UrlInfo uInfo = ApiClient.parseUrl(this.main, url);

        if (uInfo.type == UrlType.ACTION) {
            // 判断动作序号是否有效
            if (this.main.getConfig(this.main).actions.size() > Integer.parseInt(uInfo.param)) {
                ActionItem actionitem = (ActionItem) this.main.getConfig(this.main).actions.get(Integer.parseInt(uInfo.param));
                ActionDispatcher.dispatch(this.page, actionitem, null);
            }
        } else if (uInfo.type == UrlType.ACTIONGROUP) {
            boolean isFinded = false;
            // Here param is matched against group ids, not list positions. The loop does not stop,
            // so every group with that id is dispatched.
            int actid = Integer.parseInt(uInfo.param);
            // 遍历actionGroup
            for (int i = 0; i < this.main.getConfig(this.main).actionGroups.size(); i++) {
                if (((ActionGroup) this.main.getConfig(this.main).actionGroups.get(i)).id == actid) {
                    isFinded = true;
                    // A matching group with no actions still counts as found but dispatches
                    // nothing.
                    if (((ActionGroup) this.main.getConfig(this.main).actionGroups.get(i)).actions.size() > 1) {
                        // 若存在多个动作，则带上动作组信息启动第一个动作
                        ActionGroupInfo actgroupinfo = new ActionGroupInfo(true, (ActionGroup) this.main.getConfig(this.main).actionGroups.get(i), null);
                        ActionDispatcher.dispatch(this.page, (ActionItem) ((ActionGroup) this.main.getConfig(this.main).actionGroups.get(i)).actions.get(0), actgroupinfo);
                    } else if (((ActionGroup) this.main.getConfig(this.main).actionGroups.get(i)).actions.size() == 1) {
                        // 若存在一个动作，则直接启动动作
                        ActionDispatcher.dispatch(this.page, (ActionItem) ((ActionGroup) this.main.getConfig(this.main).actionGroups.get(i)).actions.get(0), null);
                    }
                }
            }
            // 未找到对应的动作组
            if (!isFinded) {
                // The unmatched group id is passed to ApiClient.parseUrl again as an actionitems:
                // URL.
                ApiClient.parseUrl(this.main, "actionitems:" + actid);
            }
        } else if (uInfo.isWebUrl) {
            // 交给WebView自行加载
            super.shouldOverrideUrlLoading(view, url);
            // Returning false lets the WebView load the URL itself. Every other link, handled or
            // not, returns true, so the WebView does not navigate.
            return false;
        }
        return true;
    }

}
