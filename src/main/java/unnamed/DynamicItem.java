package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One entry of a user's feed. Its kind picks the row: 1 text with pictures and actions, 2 text with
 * likes and comments, 3 the full row with counts, 4 a picture grid.
 */
public class DynamicItem {

    public int kind;
    public String name;
    public String avatarUrl;
    public boolean vip;
    public String timeText;
    public String content;
    public ArrayList images = new ArrayList();
    /** The names of those who liked it. */
    public ArrayList likes = new ArrayList();
    public ArrayList comments = new ArrayList();
    public String reply;
    public String footer;
    public int likeCount;
    public int commentCount;
    public int shareCount;

    public DynamicItem(JSONObject json) {
        this.kind = json.optInt("Kind");
        this.name = json.optString("Name");
        this.avatarUrl = json.optString("AvatarUrl");
        this.vip = json.optBoolean("Vip");
        this.timeText = json.optString("TimeText");
        this.content = json.optString("Content");
        JSONArray array = json.optJSONArray("Images");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.images.add(array.optString(i));
        }
        array = json.optJSONArray("Likes");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.likes.add(array.optString(i));
        }
        array = json.optJSONArray("Comments");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.comments.add(array.optString(i));
        }
        this.reply = json.optString("Reply");
        this.footer = json.optString("Footer");
        this.likeCount = json.optInt("LikeCount");
        this.commentCount = json.optInt("CommentCount");
        this.shareCount = json.optInt("ShareCount");
    }
}
