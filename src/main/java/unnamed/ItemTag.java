package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One choice of a form field or a catalog: the text shown and the value sent. */
public class ItemTag implements Serializable {

    private static final long serialVersionUID = 1L;

    public String text;
    public String value;

    public ItemTag(JSONObject json) {
        this.text = json.optString("Text");
        this.value = json.optString("Value");
    }
}
