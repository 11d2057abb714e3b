package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One comment (or reply) of an item: who wrote it, when, its text and pictures, and its likes. */
public class CommentItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public long commentId;
    /** The comment that a reply to this one answers. */
    public long replyId;
    public long userId;
    public String nickname;
    public String avatarUrl;
    /** 0 none, 1 vip, any other an expert. */
    public int badge;
    public String timeText;
    public String content;
    public ArrayList images = new ArrayList();
    /** Still waiting for the shop to pick it. */
    public boolean picked;
    public int replyCount;
    public boolean deletable;

    public CommentItem(JSONObject json) {
        this.commentId = json.optLong("CommentId");
        this.replyId = json.optLong("ReplyId");
        this.userId = json.optLong("UserId");
        this.nickname = json.optString("Nickname");
        this.avatarUrl = json.optString("AvatarUrl");
        this.badge = json.optInt("Badge");
        this.timeText = json.optString("TimeText");
        this.content = json.optString("Content");
        JSONArray array = json.optJSONArray("Images");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.images.add(array.optString(i));
        }
        this.picked = json.optBoolean("Picked");
        this.replyCount = json.optInt("ReplyCount");
        this.deletable = json.optBoolean("Deletable");
    }
}
