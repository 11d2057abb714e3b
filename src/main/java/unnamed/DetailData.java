package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A post as the server sends it: the post, its two lists (one page each) and its two actions. */
public class DetailData {

    public ActionResponse status;
    public DetailSection post;
    public DetailList firstList;
    public DetailList secondList;
    public ActionItem primaryAction;
    public ActionItem secondaryAction;

    public DetailData(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        JSONObject post = json.optJSONObject("Post");
        this.post = post == null ? null : new DetailSection(post);
        this.firstList = new DetailList(json.optJSONObject("FirstList"));
        this.secondList = new DetailList(json.optJSONObject("SecondList"));
        JSONObject primary = json.optJSONObject("PrimaryAction");
        this.primaryAction = primary == null ? null : new ActionItem(primary);
        JSONObject secondary = json.optJSONObject("SecondaryAction");
        this.secondaryAction = secondary == null ? null : new ActionItem(secondary);
    }

    /** One page of a list of entries (DetailSection); nextPage names the next page, null at the end. */
    public static class DetailList {
        public ArrayList items = new ArrayList();
        public String nextPage;

        DetailList(JSONObject json) {
            JSONArray array = json == null ? null : json.optJSONArray("Items");
            for (int i = 0; array != null && i < array.length(); i++) {
                this.items.add(new DetailSection(array.optJSONObject(i)));
            }
            this.nextPage = json != null && json.has("NextPage") ? json.optString("NextPage") : null;
        }
    }
}
