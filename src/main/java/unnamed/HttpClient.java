/*
 * Wraps HttpURLConnection for GET and multipart POST calls that share one process-wide cookie
 * manager. request adds an in-memory, per-url cache of reply text with an expiry time. Both
 * request and loadBitmap go through download, which copies the body into the caller's stream; for
 * status 400 and up it copies the error body instead. upload builds the whole multipart body in
 * memory, then sends it in chunks while reporting progress to a SelectedPic and an adapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.BaseAdapter;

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

    /**
     * Maps each url to {expiry in epoch milliseconds as Long, reply text}. Entries are never
     * removed here, only overwritten by a later fetch of the same url; every access locks on the
     * map.
     */
    private static final HashMap cache = new HashMap();

    static {
        // one cookie jar for every call, so a login session carries over
        if (CookieHandler.getDefault() == null) {
            // Installed only when no default exists, so a handler set elsewhere first is kept.
            CookieHandler.setDefault(new CookieManager());
        }
    }

    private HttpClient() {
    }

    public static JSONObject request(Context context, String url, int cacheTime, boolean useCache, boolean refresh) throws Exception {
        ApiClient.logDebug("HttpClient", url);
        // A refresh skips the cache read, but the fresh reply may still be stored below.
        if (useCache && !refresh && cacheTime > 0) {
            synchronized (cache) {
                Object[] entry = (Object[]) cache.get(url);
                // An expired entry is ignored and the url fetched again. For example, cacheTime 60
                // stored at t ms stays valid until t + 60000.
                if (entry != null && System.currentTimeMillis() < (Long) entry[0]) {
                    // Parses a new JSONObject from the stored text on each hit, so callers never
                    // share one object.
                    return new JSONObject((String) entry[1]);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        download(context, url, out);
        // Decodes the reply as UTF-8 whatever charset the server names.
        String text = out.toString("UTF-8");
        if (useCache && cacheTime > 0) {
            synchronized (cache) {
                // cacheTime * 1000L is computed in long, so large cache times do not overflow int.
                // The text is stored before parsing, so a reply that is not JSON is cached too and
                // fails again until it expires.
                cache.put(url, new Object[]{System.currentTimeMillis() + cacheTime * 1000L, text});
            }
        }
        return new JSONObject(text);
    }

    public static Bitmap loadBitmap(Context context, String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        download(context, url, out);
        byte[] data = out.toByteArray();
        // decodeByteArray gives null when the bytes are not an image, and that null goes back to
        // the caller.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static void download(Context context, String url, OutputStream out) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        try {
            // An error status with no error body becomes an IOException. With a body, that body is
            // copied as the reply, so callers receive the server's error text.
            if (connection.getResponseCode() >= 400 && connection.getErrorStream() == null) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] buffer = new byte[8192];
            // Copies until read returns -1 at the end of the stream; a zero-length read would also
            // end the loop.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            in.close();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * POSTs the files as multipart/form-data to url with params (name=value pairs) as its query.
     * While the body goes out, pic.progress counts up to 99 and the adapter is told on the
     * handler's thread. The reply is parsed as a JSON object.
     */
    public static JSONObject upload(Context context, String url, String params, MultipartFile[] files, Handler handler,
            final BaseAdapter adapter, SelectedPic pic) throws Exception {
        ApiClient.logDebug("HttpClient", url);
        // The boundary is "----" plus the current time in milliseconds, for example
        // "----123456789".
        String boundary = "----" + System.currentTimeMillis();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i < files.length; i++) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + files[i].name
                    + "\"; filename=\"" + files[i].fileName + "\"\r\nContent-Type: " + files[i].contentType
                    + "\r\n\r\n").getBytes("UTF-8"));
            // A part with null data is still sent, with its headers and an empty body.
            if (files[i].data != null) {
                body.write(files[i].data);
            }
            body.write("\r\n".getBytes("UTF-8"));
        }
        // The closing delimiter is the boundary with a trailing "--".
        body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        byte[] data = body.toByteArray();
        // params is appended raw after "?", so it must already be URL-encoded.
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "?" + params).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // Fixed-length mode sends the body's exact length as Content-Length and streams the body
        // without buffering it again.
        connection.setFixedLengthStreamingMode(data.length);
        Runnable notify = new Runnable() {
            public void run() {
                adapter.notifyDataSetChanged();
            }
        };
        try {
            OutputStream out = connection.getOutputStream();
            for (int sent = 0; sent < data.length; ) {
                // Writes at most 4096 bytes at a time. For example, a 10000-byte body goes out as
                // 4096, 4096 and 1808 bytes, with progress 40, 81 and 99.
                int n = Math.min(4096, data.length - sent);
                out.write(data, sent, n);
                sent += n;
                // Progress tops out at 99 here and never reaches 100, because the reply has not
                // yet been read.
                pic.progress = sent * 99 / data.length;
                // Posts one adapter refresh per chunk, reusing the same Runnable each time.
                handler.post(notify);
            }
            out.close();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            // Unlike download, an error status makes getInputStream throw here, so no error body
            // is parsed.
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(reply.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
