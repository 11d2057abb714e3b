package unnamed;

import org.json.JSONObject;

/** The reply to adding or removing a favourite: the user's favourite entry. */
public class ResponseWrapper {
    public ActionResponse status;
    public PicItem item;

    public ResponseWrapper(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        JSONObject item = json.optJSONObject("Item");
        this.item = new PicItem(item == null ? new JSONObject() : item);
    }
}
