package unnamed;

import org.json.JSONObject;

/** The reply of the shop's phone login: its status and the shop user. */
public class LoginResponse {
    public ActionResponse status;
    public JSONObject user;

    public LoginResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.user = json.optJSONObject("User");
    }
}
