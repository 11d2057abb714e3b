package unnamed;

import org.json.JSONObject;

/** The reply to a checkout: whether its orders wait for payment, and their ids ("1,2"). */
public class CartSubmitResult {

    public ActionResponse response;
    public boolean needPay;
    public String tids;

    public CartSubmitResult(JSONObject json) {
        this.response = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.needPay = json.optBoolean("NeedPay");
        this.tids = json.optString("TIDs");
    }
}
