package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One order, of one shop: its state (1 to pay, 2 paid, 3 sent, 4 received, 5 cancelled), its time
 * and state as a title, its goods, its price and the actions that its state offers.
 */
public class OrderGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    public int status;
    public String title;
    public String shopName;
    public long toUid;
    public Money price;
    public ArrayList items = new ArrayList();
    public ArrayList actions = new ArrayList();

    public OrderGroup(JSONObject json) {
        this.status = json.optInt("Status");
        this.title = json.optString("Title");
        this.shopName = json.optString("ShopName");
        this.toUid = json.optLong("ToUID");
        this.price = new Money(json.optJSONObject("Price"));
        JSONArray array = json.optJSONArray("Items");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.items.add(new OrderItem(array.optJSONObject(i)));
        }
        array = json.optJSONArray("Actions");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.actions.add(new ActionItem(array.optJSONObject(i)));
        }
    }
}
