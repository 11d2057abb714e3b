package unnamed;

import org.json.JSONObject;

/** The reply to a check-in: what it earned. */
public class CheckInResponse {

    public ActionResponse status;
    public String checkInResult;

    public CheckInResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.checkInResult = json.has("CheckInResult") ? json.optString("CheckInResult") : null;
    }
}
