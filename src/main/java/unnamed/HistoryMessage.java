package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One message of a conversation: received from the other user or sent to them, with an optional
 * attached image. An empty one (id 0) is the row that loads older messages.
 */
public class HistoryMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    public long id;
    public long userId;
    public String time = "";
    public String content = "";
    public String avatarUrl = "";
    public long imageId;
    public boolean received;

    public HistoryMessage() {
    }

    public HistoryMessage(JSONObject json) {
        this.id = json.optLong("ID");
        this.userId = json.optLong("UserID");
        this.time = json.optString("Time");
        this.content = json.optString("Content");
        this.avatarUrl = json.optString("AvatarUrl");
        this.imageId = json.optLong("ImageID");
        this.received = json.optBoolean("Received");
    }
}
