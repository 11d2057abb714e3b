package unnamed;

import org.json.JSONObject;

/** One order of a list: its name, state text and goods. */
public class OrderItem {

    public String name;
    public String status;
    public OrderGoods goods;

    public OrderItem(JSONObject json) {
        this.name = json.optString("Name");
        this.status = json.optString("Status");
        this.goods = new OrderGoods(json.optJSONObject("Goods") != null ? json.optJSONObject("Goods") : new JSONObject());
    }
}
