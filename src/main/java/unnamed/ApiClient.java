package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/** Logging, image addresses and the calls to the shop server that return parsed replies. */
public class ApiClient {

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** The address of an image at the given size; a bare id or path is an image of the server. */
    public static String buildImageUrl(Context context, String url, int width, int height) {
        if (url == null || url.equals("")) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("/")) {
            return url;
        }
        return ApiUrlHelper.getBaseUrl(context, "") + "/img/" + url + "?w=" + width + "&h=" + height;
    }

    /** The address that a cached image (load type 1) is fetched from. */
    public static String resolveCachePath(Context context, String url, String key) {
        return url;
    }

    // Statistics of analytics target "2": kept in the log only.
    public static void initStats(Activity activity) {
        logDebug("Stats", "init " + activity.getClass().getSimpleName());
    }

    public static void startStatSession(Activity activity) {
        logDebug("Stats", "start " + activity.getClass().getSimpleName());
    }

    public static void stopStatSession(Activity activity) {
        logDebug("Stats", "stop " + activity.getClass().getSimpleName());
    }
}
