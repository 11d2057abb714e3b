/*
 * Copies the WebView's cookies for one URL, off the main thread, into the default java.net
 * CookieHandler. Nothing is copied when the WebView has no cookies for it or no default handler is
 * installed, and any exception is only logged.
 */
package unnamed;

import android.os.AsyncTask;
import android.webkit.CookieManager;

import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;

import cn.ralrotra.client161788.main;

/** After a home page has loaded: its cookies go to the app's own requests, so both share a session. */
public final class CookieSyncTask extends AsyncTask {

    private String url;

    public CookieSyncTask(main main, String url, int unused) {
        this.url = url;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        try {
            String cookies = CookieManager.getInstance().getCookie(this.url);
            if (cookies != null && CookieHandler.getDefault() != null) {
                // getCookie gives "a=1; b=2", and each piece is stored as its own Set-Cookie
                // value, one cookie per value.
                for (String cookie : cookies.split("; ")) {
                    CookieHandler.getDefault().put(URI.create(this.url),
                            Collections.singletonMap("Set-Cookie", Collections.singletonList(cookie)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
