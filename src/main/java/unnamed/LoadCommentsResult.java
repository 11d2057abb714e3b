/*
 * Parses one reply of the comments request: StatusInfo becomes the status and each entry of Items
 * a CommentItem, kept in reply order. A missing Items array leaves the list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of the comments of an item. */
public class LoadCommentsResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public ActionResponse status;
    public ArrayList<CommentItem> items = new ArrayList<CommentItem>();

    public LoadCommentsResult(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("Items");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.items.add(new CommentItem(array.optJSONObject(i)));
        }
    }
}
