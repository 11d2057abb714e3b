/*
 * Holds one action sent by the server: what it opens, where it is fetched from and how it is
 * shown. It is built empty, from an ActionUrl, or from a JSON object, and serialize writes the
 * same keys back as JSON text so the item can be sent as a parameter.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One action of the server: what to open and with which parameters. The type picks the screen
 * (see ActionDispatcher).
 */
public class ActionItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public int type;
    public int subType;
    public String value;
    /**
     * String fields start empty rather than null, so items built without JSON can still go into
     * request URLs, where sourceId is URL-encoded and extraData is appended as it stands.
     */
    public String actionParam = "";
    public int zid;
    public int actionId;
    public String sourceId = "";
    public String extraData = "";
    public String host = "";
    public String moduleUrl = "";
    public String title = "";
    public String url = "";
    public int cacheTime;
    public int iconType;
    public int uiControl;
    /**
     * History is kept by default, both here and when the JSON lacks KeepHistory.
     */
    public boolean keepHistory = true;
    public boolean isDefault;
    public boolean isComment;
    public boolean selected;
    public boolean clicked;

    public ActionItem() {
    }

    /**
     * Both url and moduleUrl take the address, and type comes from the ActionUrl, which starts at
     * 4.
     */
    public ActionItem(ActionUrl actionUrl) {
        this.type = actionUrl.type;
        this.url = actionUrl.url;
        this.moduleUrl = actionUrl.url;
    }

    /**
     * Missing keys leave 0, false or an empty string, because the opt readers return defaults
     * instead of throwing.
     */
    public ActionItem(JSONObject json) {
        this.type = json.optInt("Type");
        this.zid = json.optInt("ZID");
        this.actionId = json.optInt("ActionID");
        this.sourceId = json.optString("SourceID");
        this.actionParam = json.optString("ActionParam");
        this.title = json.optString("Title");
        this.url = json.optString("Url");
        this.moduleUrl = json.optString("ModuleUrl");
        this.host = json.optString("Host");
        this.extraData = json.optString("ExtraData");
        this.iconType = json.optInt("IconType");
        this.uiControl = json.optInt("UIControl");
        this.cacheTime = json.optInt("CacheTime");
        this.keepHistory = json.optBoolean("KeepHistory", true);
        this.isDefault = json.optBoolean("IsDefault");
        this.isComment = json.optBoolean("IsComment");
    }

    /** The item as the server writes it, for sending it back as a parameter. */
    public String serialize() {
        JSONObject json = new JSONObject();
        // If a put throws, the catch logs it and the JSON built up to that point is still
        // returned.
        try {
            json.put("Type", type).put("ZID", zid).put("ActionID", actionId).put("SourceID", sourceId)
                    .put("ActionParam", actionParam).put("Title", title).put("Url", url)
                    .put("ModuleUrl", moduleUrl).put("Host", host).put("ExtraData", extraData)
                    .put("IconType", iconType).put("UIControl", uiControl).put("CacheTime", cacheTime)
                    .put("KeepHistory", keepHistory).put("IsDefault", isDefault);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
