package unnamed;

import org.json.JSONObject;

/** A user in an item's favourites: the entry's id, the user's uid and picture. */
public class PicItem {
    public long id;
    public long uid;
    public String picUrl;

    public PicItem(JSONObject json) {
        this.id = json.optLong("Id");
        this.uid = json.optLong("Uid");
        this.picUrl = json.optString("PicUrl");
    }
}
