package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The parcels of an order (an action each: its type is the parcel's number) or one parcel's trace, oldest first. */
public class LogisticInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public ArrayList<ActionItem> packages = new ArrayList<ActionItem>();
    public ArrayList<LogisticRecord> records = new ArrayList<LogisticRecord>();

    public LogisticInfo(JSONObject json) {
        JSONArray array = json.optJSONArray("Packages");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.packages.add(new ActionItem(array.optJSONObject(i)));
        }
        array = json.optJSONArray("Records");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.records.add(new LogisticRecord(array.optJSONObject(i)));
        }
    }
}
