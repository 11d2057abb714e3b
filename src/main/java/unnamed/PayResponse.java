package unnamed;

import org.json.JSONObject;

/** The server's answer to a pay request: the order string for the payment SDK and its check key. */
public class PayResponse {

    public ActionResponse status;
    public String payInfo;
    public String verifyKey;

    public PayResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.payInfo = json.optString("PayInfo");
        this.verifyKey = json.optString("VerifyKey");
    }
}
