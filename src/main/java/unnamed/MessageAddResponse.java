package unnamed;

import org.json.JSONObject;

/** The reply to a sent message. */
public class MessageAddResponse {

    public ActionResponse status;

    public MessageAddResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
    }
}
