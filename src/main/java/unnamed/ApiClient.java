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

    /** The shop user's info, shop and member standing. */
    public static UserInfoResult fetchUserInfo(Context context) throws Exception {
        return new UserInfoResult(HttpClient.request(context, ApiUrlHelper.getBaseUrl(context, "") + "/weshop/user/WsUserInfo."
                + ApiUrlHelper.extension + "?" + ApiUrlHelper.getCommonParams(context), 0, true, false));
    }

    /** Today's check-in of the user. */
    public static UserInfoResponse checkIn(Context context, long userId) throws Exception {
        return new UserInfoResponse(HttpClient.request(context, ApiUrlHelper.getBaseUrl(context, "") + "/weshop/user/WsCheckIn."
                + ApiUrlHelper.extension + "?UserID=" + userId + ApiUrlHelper.getCommonParams(context), 0, true, false));
    }

    /** A page of orders: url already holds its query string. */
    public static OrderListResponse getOrderList(Context context, String url, int page, int pageSize) throws Exception {
        return new OrderListResponse(HttpClient.request(context, url + "&PageIndex=" + page + "&PageSize=" + pageSize
                + ApiUrlHelper.getCommonParams(context), 0, true, false));
    }

    /** The user's receivers. */
    public static ReceiverInfo getReceivers(Context context) throws Exception {
        return new ReceiverInfo(HttpClient.request(context, ApiUrlHelper.getBaseUrl(context, "") + "/weshop/user/WsReceiverList."
                + ApiUrlHelper.extension + "?" + ApiUrlHelper.getCommonParams(context), 0, true, false));
    }

    /** Saves a changed receiver; with isDefault it becomes the user's default. */
    public static ActionResponse modifyReceiver(Context context, ReceiverInfoData info) throws Exception {
        String url = ApiUrlHelper.getBaseUrl(context, "") + "/weshop/user/WsReceiverModify." + ApiUrlHelper.extension
                + "?ReceiverID=" + info.receiverId + "&Province=" + info.provinceId + "&City=" + info.cityId
                + "&District=" + info.districtId + "&postCode=" + java.net.URLEncoder.encode(info.postCode, "UTF-8")
                + "&address=" + java.net.URLEncoder.encode(info.address, "UTF-8")
                + "&receiverName=" + java.net.URLEncoder.encode(info.receiverName, "UTF-8")
                + "&mobileNumber=" + java.net.URLEncoder.encode(info.mobileNumber, "UTF-8")
                + "&IsDefault=" + info.isDefault + ApiUrlHelper.getCommonParams(context);
        return new ActionResponse(HttpClient.request(context, url, 0, true, false).optJSONObject("StatusInfo"));
    }

    /** The regions below a region (1 = the provinces). */
    public static CityListResponse getCityList(Context context, int parentId) throws Exception {
        return new CityListResponse(HttpClient.request(context, ApiUrlHelper.getBaseUrl(context, "") + "/weshop/user/WsRegionList."
                + ApiUrlHelper.extension + "?ParentID=" + parentId + ApiUrlHelper.getCommonParams(context), 0, true, false));
    }
}
