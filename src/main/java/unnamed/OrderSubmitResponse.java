package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** Buy now of one item: the item, its price, count and stock, and the user's default receiver. */
public class OrderSubmitResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    public ActionResponse status;
    public long productId;
    public long shopId;
    /** The shop's user, the seller that the pay screen names. */
    public long shopUid;
    public String name;
    public String imageUrl;
    public Money price;
    public int quantity;
    public int stock;
    /** Whether the user has a receiver. */
    public boolean exists;
    public ReceiverInfoData receiver;

    public OrderSubmitResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.productId = json.optLong("ItemID");
        this.shopId = json.optLong("ShopID");
        this.shopUid = json.optLong("ShopUID");
        this.name = json.optString("Name");
        this.imageUrl = json.optString("Image");
        this.price = new Money(json.optJSONObject("Price"));
        this.quantity = json.optInt("Quantity", 1);
        this.stock = json.optInt("Stock");
        this.exists = json.optBoolean("HasReceiver");
        if (json.has("Receiver")) {
            this.receiver = new ReceiverInfoData(json.optJSONObject("Receiver"));
        }
    }
}
