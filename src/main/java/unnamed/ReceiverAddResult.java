package unnamed;

import org.json.JSONObject;

/** The reply to adding a receiver: the new receiver's id. */
public class ReceiverAddResult {

    public ActionResponse status;
    public long receiverId;

    public ReceiverAddResult(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.receiverId = json.optLong("ReceiverId");
    }
}
