package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import cn.ralrotra.client161788.AlbumActivity;

/**
 * Logging, image addresses and the calls to the shop server that return parsed replies. An
 * instance is the album's swipe handler.
 */
public class ApiClient implements MotionListener {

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

    /**
     * One page of a list. url is the list's address, params (name=value pairs, each led by an
     * ampersand) are added to it, page 0 asks for the server's first page, imageSize (px) is the
     * size its images are shown at, and refresh skips the cache.
     */
    public static ListResponse fetchList(Context context, String url, String params, int page, int imageSize, boolean refresh) throws Exception {
        return new ListResponse(HttpClient.request(context, url + (url.indexOf('?') < 0 ? "?" : "") + params
                + "&CurrentPage=" + page + "&PageSize=10&ImageSize=" + imageSize
                + ApiUrlHelper.getCommonParams(context), 0, true, refresh));
    }

    /** A post with its two lists; params name the post and, for a next page, the list and page. */
    public static DetailData fetchPost(Context context, String url, String params) throws Exception {
        return new DetailData(HttpClient.request(context, url + "?" + params + ApiUrlHelper.getCommonParams(context), 0, true, false));
    }

    /** The content of a commodity page; param (name=value pairs led by ampersands) names it. */
    public static CommodityDetail fetchDetail(Context context, int zid, int actionId, String sourceId, String param,
            int pageIndex, int sort, String keyWord, String extra, int width, ActionItem item, boolean refresh) throws Exception {
        String url = ApiUrlHelper.getBaseUrl(context, "") + "/weshop/item/WsCommodityDetail." + ApiUrlHelper.extension
                + "?ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + sourceId + param + "&PageIndex=" + pageIndex
                + "&Width=" + width + ApiUrlHelper.getCommonParams(context);
        return new CommodityDetail(HttpClient.request(context, url, item.cacheTime, true, refresh));
    }

    /** A page of the comments that param names. */
    public static LoadCommentsResult getComments(Context context, String param, int pageIndex, int pageSize) throws Exception {
        return loadComments(context, "WsCommentList", param, pageIndex, pageSize);
    }

    /** A page of the special comments that param names. */
    public static LoadCommentsResult getSpecialComments(Context context, String param, int pageIndex, int pageSize) throws Exception {
        return loadComments(context, "WsSpecialCommentList", param, pageIndex, pageSize);
    }

    private static LoadCommentsResult loadComments(Context context, String page, String param, int pageIndex, int pageSize) throws Exception {
        String url = ApiUrlHelper.getBaseUrl(context, "") + "/weshop/item/" + page + "." + ApiUrlHelper.extension
                + "?PageIndex=" + pageIndex + "&PageSize=" + pageSize + param + ApiUrlHelper.getCommonParams(context);
        return new LoadCommentsResult(HttpClient.request(context, url, 0, true, false));
    }

    /** The shop picks the comment. */
    public static ActionResponse approveComment(Context context, long commentId) throws Exception {
        String url = ApiUrlHelper.getBaseUrl(context, "") + "/weshop/item/WsCommentPick." + ApiUrlHelper.extension
                + "?commentId=" + commentId + ApiUrlHelper.getCommonParams(context);
        return new ActionResponse(HttpClient.request(context, url, 0, true, false).optJSONObject("StatusInfo"));
    }

    /** A page of the conversation that param names (toUID), newest message first. */
    public static MessageHistoryResponse getMessageHistory(Context context, String param, int pageSize, int pageIndex) throws Exception {
        String url = ApiUrlHelper.getBaseUrl(context, "") + "/weshop/user/WsMsgHistory." + ApiUrlHelper.extension
                + "?PageSize=" + pageSize + "&PageIndex=" + pageIndex + param + ApiUrlHelper.getCommonParams(context);
        return new MessageHistoryResponse(HttpClient.request(context, url, 0, true, false));
    }

    /** A page of the user's conversations, the latest first. */
    public static MessageLastResponse getLastMessages(Context context, int pageSize, int pageIndex) throws Exception {
        String url = ApiUrlHelper.getBaseUrl(context, "") + "/weshop/user/WsMsgLast." + ApiUrlHelper.extension
                + "?PageSize=" + pageSize + "&PageIndex=" + pageIndex + ApiUrlHelper.getCommonParams(context);
        return new MessageLastResponse(HttpClient.request(context, url, 0, true, false));
    }

    /**
     * Posts a comment on targetId; replyId names the comment it answers (0 none). picIds and
     * orderParams (name=value pairs led by ampersands) go with an order's evaluation.
     */
    public static CommentAddResponse postComment(Context context, long targetId, String content, long replyId, long replyUid,
            long ownerUid, String picIds, String orderParams) throws Exception {
        String url = ApiUrlHelper.getBaseUrl(context, "") + "/weshop/item/WsCommentAdd." + ApiUrlHelper.extension
                + "?TargetId=" + targetId + "&Content=" + java.net.URLEncoder.encode(content, "UTF-8")
                + "&ReplyId=" + replyId + "&ReplyUid=" + replyUid + "&OwnerUid=" + ownerUid
                + "&PicIds=" + java.net.URLEncoder.encode(picIds, "UTF-8") + orderParams + ApiUrlHelper.getCommonParams(context);
        return new CommentAddResponse(HttpClient.request(context, url, 0, true, false));
    }

    /** A shop's categories and its goods of one category (0 all) and keyword; param names the shop. */
    public static ShopHomeResult getShopHome(Context context, String param, long categoryId, String keyword, String sort) throws Exception {
        String url = ApiUrlHelper.getBaseUrl(context, "") + "/weshop/shop/WsShopHome." + ApiUrlHelper.extension
                + "?CategoryId=" + categoryId + "&KeyWord=" + java.net.URLEncoder.encode(keyword, "UTF-8")
                + "&Sort=" + sort + param + ApiUrlHelper.getCommonParams(context);
        return new ShopHomeResult(HttpClient.request(context, url, 0, true, false));
    }

    /** The feed of the user that param names (hpUid). */
    public static DynamicListResult getUserDynamics(Context context, String param) throws Exception {
        String url = ApiUrlHelper.getBaseUrl(context, "") + "/weshop/user/WsUserDynamic." + ApiUrlHelper.extension
                + "?" + param + ApiUrlHelper.getCommonParams(context);
        return new DynamicListResult(HttpClient.request(context, url, 0, true, false));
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
        showDialog(activity, title, message, icon, null);
    }

    /** The same, with what its button does; Back does it too. */
    public static void showDialog(Activity activity, String title, String message, int icon, android.content.DialogInterface.OnClickListener onOk) {
        new android.app.AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
                .setPositiveButton(cn.ralrotra.client161788.R.string.dialog_ok, onOk)
                .setOnCancelListener(onOk == null ? null : new android.content.DialogInterface.OnCancelListener() {
                    public void onCancel(android.content.DialogInterface dialog) {
                        onOk.onClick(dialog, android.content.DialogInterface.BUTTON_POSITIVE);
                    }
                }).show();
    }

    public static android.app.ProgressDialog showLoading(Context context, String title, String message, boolean cancelable) {
        return android.app.ProgressDialog.show(context, title, message, true, cancelable);
    }

    /** The shop user's info, shop and member standing. */
    public static UserInfoResult fetchUserInfo(Context context) throws Exception {
        return new UserInfoResult(HttpClient.request(context, ApiUrlHelper.getBaseUrl(context, "") + "/weshop/user/WsUserInfo."
                + ApiUrlHelper.extension + "?" + ApiUrlHelper.getCommonParams(context), 0, true, false));
    }

    /** Today's check-in of the user. */
    public static CheckInResponse checkIn(Context context, long userId) throws Exception {
        return new CheckInResponse(HttpClient.request(context, ApiUrlHelper.getBaseUrl(context, "") + "/weshop/user/WsCheckIn."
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

    private AlbumActivity album;

    public ApiClient(AlbumActivity album) {
        this.album = album;
    }

    /** A swipe to the right, wider than it is tall, closes the album. */
    public void onMotion(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            AlbumActivity.setStartX(album, event.getX());
            AlbumActivity.setStartY(album, event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - AlbumActivity.getStartX(album);
            float dy = event.getY() - AlbumActivity.getStartY(album);
            if (dx > album.screenWidth / 4 && dx > Math.abs(dy)) {
                album.finish();
            }
        }
    }

    /** Takes the item out of the user's favourites; the reply names the entry that left. */
    public static ResponseWrapper removeFavorite(Context context, long itemId, long groupId) throws Exception {
        return new ResponseWrapper(HttpClient.request(context, ApiUrlHelper.getBaseUrl(context, "") + "/weshop/item/WsUserFavDel."
                + ApiUrlHelper.extension + "?ItemId=" + itemId + "&gid=" + groupId + ApiUrlHelper.getCommonParams(context), 0, true, false));
    }

    /** Deletes the user's own reply. */
    public static ActionResponse deleteReply(Context context, long replyId) throws Exception {
        return new ActionResponse(HttpClient.request(context, ApiUrlHelper.getBaseUrl(context, "") + "/weshop/item/WsCommentDel."
                + ApiUrlHelper.extension + "?commentId=" + replyId + ApiUrlHelper.getCommonParams(context), 0, true, false)
                .optJSONObject("StatusInfo"));
    }

    /** A product's detail page; param (name=value pairs led by ampersands) names the item. */
    public static ItemDetail getItemDetail(Context context, String param) throws Exception {
        return new ItemDetail(HttpClient.request(context, ApiUrlHelper.getBaseUrl(context, "") + "/weshop/item/WsItemDetail."
                + ApiUrlHelper.extension + "?" + param + ApiUrlHelper.getCommonParams(context), 0, true, false));
    }
    /** The user's cart. */
    public static ShopCartResponse getShopCartList(Context context) throws Exception {
        return new ShopCartResponse(HttpClient.request(context, ApiUrlHelper.getBaseUrl(context, "") + "/weshop/order/WsShopCartList."
                + ApiUrlHelper.extension + "?" + ApiUrlHelper.getCommonParams(context), 0, true, false));
    }

    /** The checkout of the cart rows that param names ("CartID=1,2"). */
    public static OrderCartResponse getOrderCart(Context context, String param) throws Exception {
        return new OrderCartResponse(HttpClient.request(context, ApiUrlHelper.getBaseUrl(context, "") + "/weshop/order/WsOrderCartConfirm."
                + ApiUrlHelper.extension + "?" + param + ApiUrlHelper.getCommonParams(context), 0, true, false));
    }

    /** The freight and coupon of buying count of an item for a receiver. */
    public static OrderPriceResponse getOrderPrice(cn.ralrotra.client161788.BaseActivity activity, long productId, int count, long receiverId, long shopId) throws Exception {
        return new OrderPriceResponse(HttpClient.request(activity, ApiUrlHelper.getBaseUrl(activity, "") + "/weshop/order/WsOrderPrice."
                + ApiUrlHelper.extension + "?ItemID=" + productId + "&Count=" + count + "&ReceiverId=" + receiverId
                + "&ShopID=" + shopId + ApiUrlHelper.getCommonParams(activity), 0, true, false));
    }

    /** Orders count of an item for a receiver (buy now). */
    public static CartSubmitResult submitOrder(Context context, long productId, int count, long receiverId) throws Exception {
        return new CartSubmitResult(HttpClient.request(context, ApiUrlHelper.getBaseUrl(context, "") + "/weshop/order/WsOrderSubmit."
                + ApiUrlHelper.extension + "?ItemID=" + productId + "&Count=" + count + "&ReceiverId=" + receiverId
                + ApiUrlHelper.getCommonParams(context), 0, true, false));
    }
}
