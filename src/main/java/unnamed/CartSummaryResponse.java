package unnamed;

import org.json.JSONObject;

/** The cart in short: how many goods it holds. */
public class CartSummaryResponse {
    public ActionResponse status;
    public int cartCount;

    public CartSummaryResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.cartCount = json.optInt("CartCount");
    }
}
