package unnamed;

import org.json.JSONObject;

/** A category of a shop's goods. */
public class CategoryItem {

    public long id;
    public String name;

    public CategoryItem(JSONObject json) {
        this.id = json.optLong("Id");
        this.name = json.optString("Name");
    }
}
