/*
 * Holds one image record parsed from JSON, where missing keys give 0 or empty strings through the
 * opt getters. Both the record and its Detail implement Serializable, so the text is serialized
 * along with it.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** An image that messages of a conversation attach: its address, title and text. */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public long id;
    public String imageUrl;
    public String title;
    public Detail detail;

    public ImageItem(JSONObject json) {
        this.id = json.optLong("ID");
        this.imageUrl = json.optString("ImageUrl");
        this.title = json.optString("Title");
        // The text is wrapped in a Detail and is read back only through getText.
        this.detail = new Detail(json.optString("Detail"));
    }

    /** The image's text. */
    public static class Detail implements Serializable {

        private static final long serialVersionUID = 1L;

        private String text;

        Detail(String text) {
            this.text = text;
        }

        public CharSequence getText() {
            return text;
        }
    }
}
