package unnamed;

import org.json.JSONObject;

/** The freight of one shop (ItemID) of the checkout. */
public class FreightItem {

    public long itemId;
    public ItemPrice price;

    public FreightItem(JSONObject json) {
        this.itemId = json.optLong("ItemID");
        this.price = new ItemPrice(json.optJSONObject("Price"));
    }
}
