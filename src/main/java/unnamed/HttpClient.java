package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * GETs from the server: a reply parsed as a JSON object, a bitmap, or the raw bytes into a stream.
 * Replies may be kept for their cache time (in seconds) when the caller allows the cache.
 */
public final class HttpClient {

    private static final HashMap cache = new HashMap();

    static {
        // one cookie jar for every call, so a login session carries over
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
    }

    private HttpClient() {
    }

    public static JSONObject request(Context context, String url, int cacheTime, boolean useCache, boolean refresh) throws Exception {
        ApiClient.logDebug("HttpClient", url);
        if (useCache && !refresh && cacheTime > 0) {
            synchronized (cache) {
                Object[] entry = (Object[]) cache.get(url);
                if (entry != null && System.currentTimeMillis() < (Long) entry[0]) {
                    return new JSONObject((String) entry[1]);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        download(context, url, out);
        String text = out.toString("UTF-8");
        if (useCache && cacheTime > 0) {
            synchronized (cache) {
                cache.put(url, new Object[]{System.currentTimeMillis() + cacheTime * 1000L, text});
            }
        }
        return new JSONObject(text);
    }

    public static Bitmap loadBitmap(Context context, String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        download(context, url, out);
        byte[] data = out.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static void download(Context context, String url, OutputStream out) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        try {
            if (connection.getResponseCode() >= 400 && connection.getErrorStream() == null) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            in.close();
        } finally {
            connection.disconnect();
        }
    }
}
