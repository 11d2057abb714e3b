/*
 * Parses one page of the latest-conversations reply: StatusInfo becomes the status and each
 * Messages entry a MessageItem, kept in reply order; a missing array leaves the list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A page of the user's latest conversations (ApiClient.getLastMessages). */
public class MessageLastResponse {

    public ActionResponse status;
    public ArrayList messages = new ArrayList();
    public int pageCount;

    public MessageLastResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("Messages");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.messages.add(new MessageItem(array.optJSONObject(i)));
        }
        // A missing count reads as 0 through optInt.
        this.pageCount = json.optInt("PageCount");
    }
}
