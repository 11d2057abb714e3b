package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The "StatusInfo" part of every server reply: whether the call succeeded, its message and the
 * actions that the server offers next.
 */
public class ActionResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean success;
    public boolean status;
    public String message = "";
    public String returnCode = "";
    public ArrayList items = new ArrayList();

    public ActionResponse(JSONObject statusInfo) {
        if (statusInfo == null) {
            return;
        }
        this.success = statusInfo.optBoolean("Status");
        this.status = this.success;
        this.message = statusInfo.optString("ReturnCode");
        this.returnCode = this.message;
        JSONArray array = statusInfo.optJSONArray("ActionItems");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.items.add(new ActionItem(array.optJSONObject(i)));
        }
    }
}
