package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One field of a form as the server describes it. Type: 0 a text shown, 1 a text input, 2 a
 * choice (spinner), 3 several choices (check boxes), 4 an image. A choice whose parentId names
 * another choice takes its items from catalog catalogId for that choice's value.
 */
public class ActionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    public int type;
    public String title;
    public String value;
    public String sourceId;
    public String catalogId;
    public String parentId;
    public ArrayList items = new ArrayList();

    public ActionInfo(JSONObject json) {
        this.id = json.optString("ID");
        this.type = json.optInt("Type");
        this.title = json.optString("Title");
        this.value = json.optString("Value");
        this.sourceId = json.optString("SourceID");
        this.catalogId = json.optString("CatalogID");
        this.parentId = json.optString("ParentID");
        JSONArray array = json.optJSONArray("Items");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.items.add(new ItemTag(array.optJSONObject(i)));
        }
    }
}
