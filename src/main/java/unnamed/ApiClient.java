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

    /**
     * What a link of a web page stands for: "actionitem:&lt;index&gt;" an action of the config,
     * "actionitems:&lt;id&gt;" a group of actions, http(s) a page that the web view loads.
     */
    public static UrlInfo parseUrl(Activity activity, String url) {
        UrlInfo info = new UrlInfo();
        if (url.startsWith("actionitems:")) {
            info.type = UrlType.ACTIONGROUP;
            info.param = url.substring("actionitems:".length());
        } else if (url.startsWith("actionitem:")) {
            info.type = UrlType.ACTION;
            info.param = url.substring("actionitem:".length());
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            info.type = UrlType.WEB;
            info.isWebUrl = true;
        }
        return info;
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

    /**
     * Loads a module page: moduleUrl names the page (an absolute http address is fetched as it is),
     * params (name=value pairs, each led by an ampersand) are added to the request.
     */
    public static ModulePage loadModulePage(Context context, String moduleUrl, String params) throws Exception {
        String url = moduleUrl.startsWith("http://") || moduleUrl.startsWith("https://") ? moduleUrl
                : ApiUrlHelper.getBaseUrl(context, "") + "/content/ModulePage." + ApiUrlHelper.extension
                + "?ModuleUrl=" + java.net.URLEncoder.encode(moduleUrl, "UTF-8");
        return new ModulePage(HttpClient.request(context, url + params + ApiUrlHelper.getCommonParams(context), 0, true, false));
    }

    /** A page of the user's orders; url is the list's (empty: my orders of the screen's "FilterType="). */
    public static WeShopOrder fetchOrders(cn.ralrotra.client161788.BaseActivity activity, String url, int pageSize, int page) throws Exception {
        if (url == null || url.equals("")) {
            url = ApiUrlHelper.getBaseUrl(activity, "") + "/weshop/order/WsMyOrderList." + ApiUrlHelper.extension + "?" + activity.config.actionParam;
        }
        return new WeShopOrder(HttpClient.request(activity, url + "&PageSize=" + pageSize + "&PageIndex=" + page
                + ApiUrlHelper.getCommonParams(activity), 0, true, false));
    }

    /** The parcels of the order that actionParam names ("OID="). */
    public static LogisticResponse getLogisticInfo(Context context, String actionParam) throws Exception {
        return new LogisticResponse(HttpClient.request(context, ApiUrlHelper.getBaseUrl(context, "") + "/weshop/order/WsOrderLogistic."
                + ApiUrlHelper.extension + "?" + actionParam + ApiUrlHelper.getCommonParams(context), 0, true, false));
    }

    /** The trace of parcel packageId. */
    public static LogisticResponse getLogistic(Context context, int packageId) throws Exception {
        return new LogisticResponse(HttpClient.request(context, ApiUrlHelper.getBaseUrl(context, "") + "/weshop/order/WsLogisticTrace."
                + ApiUrlHelper.extension + "?PackageID=" + packageId + ApiUrlHelper.getCommonParams(context), 0, true, false));
    }

    /** A message box with an OK button. */
    public static void showDialog(Activity activity, String title, String message, int icon) {
        new android.app.AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
                .setPositiveButton(cn.ralrotra.client161788.R.string.dialog_ok, null).show();
    }

    public static android.app.ProgressDialog showLoading(Context context, String title, String message, boolean cancelable) {
        return android.app.ProgressDialog.show(context, title, message, true, cancelable);
    }
}
