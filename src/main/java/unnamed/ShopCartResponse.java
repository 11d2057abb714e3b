/*
 * Parses the cart JSON into its status and a list of CartItem rows in server order, so shop rows
 * and goods rows stay interleaved as sent.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The user's cart: a message row (the shop) before each shop's goods rows. */
public class ShopCartResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    public ActionResponse status;
    public ArrayList<CartItem> items = new ArrayList<CartItem>();

    public ShopCartResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("Items");
        // A missing "Items" array leaves the list empty.
        for (int i = 0; array != null && i < array.length(); i++) {
            this.items.add(new CartItem(array.optJSONObject(i)));
        }
    }
}
