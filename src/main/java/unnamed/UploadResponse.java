package unnamed;

import org.json.JSONObject;

/** The reply to a posted comment. */
public class UploadResponse {

    public ActionResponse status;

    public UploadResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
    }
}
