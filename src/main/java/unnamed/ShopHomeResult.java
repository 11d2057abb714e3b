/*
 * Parses a shop home reply into its status, a list of CategoryGroup entries and a list of ShopItem
 * goods, both in server order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A shop's categories and its goods of one category and keyword. */
public class ShopHomeResult {

    public ActionResponse status;
    public ArrayList categories = new ArrayList();
    public ArrayList items = new ArrayList();

    public ShopHomeResult(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("Categories");
        // Each loop stops at once when its array key is missing, so that list stays empty rather
        // than null.
        for (int i = 0; array != null && i < array.length(); i++) {
            this.categories.add(new CategoryGroup(array.optJSONObject(i)));
        }
        array = json.optJSONArray("Items");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.items.add(new ShopItem(array.optJSONObject(i)));
        }
    }
}
