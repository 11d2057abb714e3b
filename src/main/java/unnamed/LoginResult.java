package unnamed;

import org.json.JSONObject;

/** The reply of a passport login, registration or rename: its status and the login string. */
public class LoginResult {
    public ActionResponse status;
    public String loginString;

    public LoginResult(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.loginString = json.optString("LoginStr");
    }
}
