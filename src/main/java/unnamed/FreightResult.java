package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The freight of each shop of the checkout to the receiver's city. */
public class FreightResult {

    public ActionResponse response;
    public ArrayList<FreightItem> items = new ArrayList<FreightItem>();

    public FreightResult(JSONObject json) {
        this.response = new ActionResponse(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("Items");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.items.add(new FreightItem(array.optJSONObject(i)));
        }
    }
}
