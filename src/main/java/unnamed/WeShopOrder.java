/*
 * Parses one page of orders into a status, the total page count and a list of OrderGroup entries
 * in server order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A page of the user's orders and how many pages there are. */
public class WeShopOrder {

    public ActionResponse response;
    public ArrayList<OrderGroup> orders = new ArrayList<OrderGroup>();
    public int pageCount;

    public WeShopOrder(JSONObject json) {
        this.response = new ActionResponse(json.optJSONObject("StatusInfo"));
        // A missing "PageCount" gives 0, and a missing "Orders" array leaves the list empty.
        this.pageCount = json.optInt("PageCount");
        JSONArray array = json.optJSONArray("Orders");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.orders.add(new OrderGroup(array.optJSONObject(i)));
        }
    }
}
