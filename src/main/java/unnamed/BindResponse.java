package unnamed;

import org.json.JSONObject;

/** The reply to binding the push token to this install. */
public class BindResponse {
    public ActionResponse status;

    public BindResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
    }
}
