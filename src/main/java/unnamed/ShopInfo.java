package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The user's shop: its name and, when it has one, its order section. */
public class ShopInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public OrderSummary order;

    public ShopInfo(JSONObject json) {
        this.name = json.optString("Name");
        this.order = json.optJSONObject("Order") != null ? new OrderSummary(json.optJSONObject("Order")) : null;
    }
}
