package unnamed;

import org.json.JSONObject;

/** One segment of a post's text (b). */
public class DetailText {

    public String b;

    public DetailText(JSONObject json) {
        this.b = json.optString("B");
    }
}
