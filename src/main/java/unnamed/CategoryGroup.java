package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A top category of a shop's goods with its sub-categories (maybe none). */
public class CategoryGroup {

    public long id;
    public String name;
    public ArrayList children = new ArrayList();

    public CategoryGroup(JSONObject json) {
        this.id = json.optLong("Id");
        this.name = json.optString("Name");
        JSONArray array = json.optJSONArray("Children");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.children.add(new CategoryItem(array.optJSONObject(i)));
        }
    }
}
