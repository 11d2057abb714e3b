package unnamed;

import org.json.JSONObject;

/** One conversation of the latest-messages list: the other user, the unread count and the last message. */
public class MessageItem {

    public long id;
    public String name;
    public String content;
    public String time;
    public String avatarUrl;
    public int unreadCount;

    public MessageItem(JSONObject json) {
        this.id = json.optLong("ID");
        this.name = json.optString("Name");
        this.content = json.optString("Content");
        this.time = json.optString("Time");
        this.avatarUrl = json.optString("AvatarUrl");
        this.unreadCount = json.optInt("UnreadCount");
    }
}
