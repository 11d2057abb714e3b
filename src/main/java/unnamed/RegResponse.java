package unnamed;

import org.json.JSONObject;

/** The reply to the automatic registration: the new account's session string, name and password. */
public class RegResponse {
    public ActionResponse status;
    public String loginStr;
    public String userName;
    public String password;

    public RegResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.loginStr = json.optString("LoginStr");
        this.userName = json.optString("UserName");
        this.password = json.optString("PassWord");
    }
}
