package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** Goods of a shop: the title and the action that opens them. */
public class ShopItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public ActionItem action;

    public ShopItem(JSONObject json) {
        this.title = json.optString("Title");
        this.action = new ActionItem(json.optJSONObject("Action") != null ? json.optJSONObject("Action") : new JSONObject());
    }
}
