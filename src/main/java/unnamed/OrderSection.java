/*
 * Reads one section's items as ShopItem entries and its more action from a JSON object; a missing
 * part is read as empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One part of the order section: its items and the action of its "more". */
public class OrderSection implements Serializable {

    /**
     * A fixed serial version keeps stored copies readable while the fields keep their shape.
     */
    private static final long serialVersionUID = 1L;

    public ArrayList items = new ArrayList();
    public ActionItem moreAction;

    public OrderSection(JSONObject json) {
        JSONArray array = json.optJSONArray("Items");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.items.add(new ShopItem(array.optJSONObject(i)));
        }
        // A missing MoreAction is read from an empty object, so moreAction is never null.
        this.moreAction = new ActionItem(json.optJSONObject("MoreAction") != null ? json.optJSONObject("MoreAction") : new JSONObject());
    }
}
