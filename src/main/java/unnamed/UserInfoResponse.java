package unnamed;

import org.json.JSONObject;

/** The reply to a check-in: what it earned. */
public class UserInfoResponse {

    public ActionResponse status;
    public String checkInResult;

    public UserInfoResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.checkInResult = json.has("CheckInResult") ? json.optString("CheckInResult") : null;
    }
}
