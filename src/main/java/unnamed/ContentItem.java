/*
 * Parses one module entry into a tree of nested objects: the entry, its Link, the link's Target
 * and that target's Image. Every nested class is Serializable too, because serializing an entry
 * also serializes each object it holds. A missing key mostly gives an empty string or null rather
 * than an exception.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One entry of a module: its title, text, image, link and the actions a tap runs. */
public class ContentItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public String description;
    public String imageUrl;
    public ArrayList actions;
    public Link link;

    public ContentItem(JSONObject json) {
        this.title = json.optString("Title");
        // Unlike title and imageUrl, which become empty strings, description is null when the key
        // is absent, so callers can tell a missing value from an empty one.
        this.description = json.has("Description") ? json.optString("Description") : null;
        this.imageUrl = json.optString("ImageUrl");
        JSONArray array = json.optJSONArray("Actions");
        // actions stays null when "Actions" is absent. It becomes an empty list only when the
        // array is present but empty.
        if (array != null) {
            this.actions = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                this.actions.add(new ActionItem(array.optJSONObject(i)));
            }
        }
        // link is never null. A missing "Link" object gives a Link with type 0 and a null target.
        this.link = new Link(json.optJSONObject("Link"));
    }

    /** Where the entry links to; type 2 links to a target whose image stands in for a missing one. */
    public static class Link implements Serializable {
        private static final long serialVersionUID = 1L;
        public int type;
        public Target target;

        Link(JSONObject json) {
            // A null JSON object leaves type at 0 and target at null, which is how a missing
            // "Link" is handled.
            if (json != null) {
                this.type = json.optInt("Type");
                JSONObject target = json.optJSONObject("Target");
                this.target = target == null ? null : new Target(target);
            }
        }
    }

    public static class Target implements Serializable {
        private static final long serialVersionUID = 1L;
        public Image image;
        public String imageUrl;

        Target(JSONObject json) {
            this.imageUrl = json.optString("ImageUrl");
            JSONObject image = json.optJSONObject("Image");
            // image is null without an "Image" object. Otherwise its url is the "Url" string, or
            // an empty string if that key is missing.
            this.image = image == null ? null : new Image(image.optString("Url"));
        }
    }

    public static class Image implements Serializable {
        private static final long serialVersionUID = 1L;
        public String url;

        Image(String url) {
            this.url = url;
        }
    }
}
