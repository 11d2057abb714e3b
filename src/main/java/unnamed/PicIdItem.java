package unnamed;

import org.json.JSONObject;

/** A picture that the picture server keeps, by its id. */
public class PicIdItem {

    public long id;

    public PicIdItem(JSONObject json) {
        this.id = json.optLong("ID");
    }
}
