/*
 * Builds the status, the orders and the page info of one order list reply; a missing Orders array
 * leaves the list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** One page of the user's orders of a kind. */
public class OrderListResponse {

    public ActionResponse status;
    public ArrayList orders = new ArrayList();
    public PageInfo pageInfo;

    public OrderListResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("Orders");
        for (int i = 0; array != null && i < array.length(); i++) {
            // Each entry is read with optJSONObject, so an entry that is not an object is passed
            // to OrderItem as null.
            this.orders.add(new OrderItem(array.optJSONObject(i)));
        }
        // A missing PageInfo is read from an empty object, so page and pageCount are 0.
        this.pageInfo = new PageInfo(json.optJSONObject("PageInfo") != null ? json.optJSONObject("PageInfo") : new JSONObject());
    }
}
