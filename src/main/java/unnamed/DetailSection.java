package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A post, the post it quotes (original) or an entry of its lists: author, text segments, image,
 * counts and time. author, image and original may be null.
 */
public class DetailSection {

    public Author author;
    public ArrayList contents = new ArrayList();
    public Image image;
    public DetailSection original;
    public int firstCount;
    public int secondCount;
    public String timeText;

    public DetailSection(JSONObject json) {
        JSONObject author = json.optJSONObject("Author");
        this.author = author == null ? null : new Author(author);
        JSONArray array = json.optJSONArray("Contents");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.contents.add(new DetailText(array.optJSONObject(i)));
        }
        JSONObject image = json.optJSONObject("Image");
        this.image = image == null ? null : new Image(image.optString("Url"));
        JSONObject original = json.optJSONObject("Original");
        this.original = original == null ? null : new DetailSection(original);
        this.firstCount = json.optInt("FirstCount");
        this.secondCount = json.optInt("SecondCount");
        this.timeText = json.optString("TimeText");
    }

    /** Who wrote it; action (may be null) opens the author's page. */
    public static class Author {
        public String avatarUrl;
        public String name;
        public ActionItem action;

        Author(JSONObject json) {
            this.avatarUrl = json.optString("AvatarUrl");
            this.name = json.optString("Name");
            JSONObject action = json.optJSONObject("Action");
            this.action = action == null ? null : new ActionItem(action);
        }
    }

    public static class Image {
        public String url;

        Image(String url) {
            this.url = url;
        }
    }
}
