/*
 * Parses a user's home page reply into its status, user name and feed entries, kept in server
 * order. A missing Items array leaves the feed empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A user's home page: the user's name and feed. */
public class DynamicListResult {

    public ActionResponse status;
    public String userName;
    public ArrayList items = new ArrayList();

    public DynamicListResult(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.userName = json.optString("UserName");
        JSONArray array = json.optJSONArray("Items");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.items.add(new DynamicItem(array.optJSONObject(i)));
        }
    }
}
