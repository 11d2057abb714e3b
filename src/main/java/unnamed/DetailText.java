package unnamed;

import org.json.JSONObject;

/** One segment of a post's text. */
public class DetailText {

    public String text;

    public DetailText(JSONObject json) {
        this.text = json.optString("B");
    }
}
