package unnamed;

import org.json.JSONObject;

/** The reply to adding to the cart: how many goods the cart now holds. */
public class CartAddResponse {
    public ActionResponse status;
    public int cartCount;

    public CartAddResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.cartCount = json.optInt("CartCount");
    }
}
