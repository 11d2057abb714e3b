package unnamed;

import org.json.JSONObject;

/** A reply that carries only its status. */
public class ApiResponse {
    public ActionResponse status;

    public ApiResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
    }
}
