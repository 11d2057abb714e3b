package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One of the goods of an order (its product, name, image and the action that opens it), or, in
 * the personal centre's list, one order with its state text and goods.
 */
public class OrderItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public long itemId;
    public long orderId;
    public String name;
    public String imageId;
    public ActionItem action;
    public String status;
    public OrderGoods goods;

    public OrderItem(JSONObject json) {
        this.itemId = json.optLong("ItemID");
        this.orderId = json.optLong("OrderID");
        this.name = json.optString("Name");
        this.imageId = json.optString("ImageID");
        this.action = json.optJSONObject("Action") != null ? new ActionItem(json.optJSONObject("Action")) : null;
        this.status = json.optString("Status");
        this.goods = new OrderGoods(json.optJSONObject("Goods") != null ? json.optJSONObject("Goods") : new JSONObject());
    }
}
