/*
 * Builds a cart row from one JSON object of the server's reply, reading every field with org.json
 * opt getters, so a missing key gives 0 or an empty string instead of an exception.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A cart row: goods (with a price) or a message row (without one). */
public class CartItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public long cartId;
    public long itemId;
    public String imageUrl;
    public String message;
    public String name;
    public ItemPrice priceInfo;
    public int quantity;
    /**
     * Not read from JSON, so every new row starts unselected.
     */
    public boolean selected;
    public String specText;
    public int stock;

    public CartItem(JSONObject json) {
        this.cartId = json.optLong("CartID");
        this.itemId = json.optLong("ItemID");
        this.imageUrl = json.optString("Image");
        this.message = json.optString("Message");
        this.name = json.optString("Name");
        // Without a "Price" key priceInfo stays null. The shop check listener relies on that null
        // to find where a shop's goods rows end.
        if (json.has("Price")) {
            this.priceInfo = new ItemPrice(json);
        }
        this.quantity = json.optInt("Quantity");
        this.specText = json.optString("Spec");
        this.stock = json.optInt("Stock");
    }
}
