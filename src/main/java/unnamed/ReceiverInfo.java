/*
 * Parses a receiver list reply into its status, a has-receivers flag and one ReceiverInfoData per
 * array element.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The user's receivers (ReceiverInfoData), as the receiver list shows them. */
public class ReceiverInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public ActionResponse status;
    public boolean hasReceivers;
    public ArrayList receivers = new ArrayList();

    public ReceiverInfo(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.hasReceivers = json.optBoolean("HasReceivers");
        JSONArray array = json.optJSONArray("Receivers");
        // A missing Receivers array leaves receivers empty rather than failing.
        for (int i = 0; array != null && i < array.length(); i++) {
            this.receivers.add(new ReceiverInfoData(array.optJSONObject(i)));
        }
    }
}
