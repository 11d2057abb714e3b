package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of a list from the server: its status, its items and where the page stands. */
public class ListResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    public ActionResponse status;
    public ArrayList items = new ArrayList();
    public int pageIndex;
    public int pageCount;

    public ListResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.pageIndex = json.optInt("PageIndex");
        this.pageCount = json.optInt("PageCount");
        JSONArray array = json.optJSONArray("Items");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.items.add(new ListItem(array.optJSONObject(i)));
        }
    }
}
