package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One entry of a list: its text, image, the actions a tap runs, and its details (a place). */
public class ListItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public String description;
    public String imageUrl;
    public ArrayList actions = new ArrayList();
    public Detail detail;
    /** What a shake result shows: 11 goods, 12 a message, 18 a card, 19 a photo. */
    public int type;

    public ListItem(JSONObject json) {
        this.title = json.optString("Title");
        this.description = json.optString("Description");
        this.imageUrl = json.optString("ImageUrl");
        JSONArray array = json.optJSONArray("Actions");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.actions.add(new ActionItem(array.optJSONObject(i)));
        }
        this.detail = new Detail(json.optJSONObject("Detail"));
        this.type = json.optInt("Type");
    }

    /** The action a tap runs: the first one flagged isDefault, else the first; null if none. */
    public ActionItem defaultAction() {
        for (int i = 0; i < this.actions.size(); i++) {
            if (((ActionItem) this.actions.get(i)).isDefault) {
                return (ActionItem) this.actions.get(i);
            }
        }
        return this.actions.size() > 0 ? (ActionItem) this.actions.get(0) : null;
    }

    public static class Detail implements Serializable {
        private static final long serialVersionUID = 1L;
        public Location location;
        public Goods goods;
        public Message message;
        public Card card;

        Detail(JSONObject json) {
            JSONObject location = json == null ? null : json.optJSONObject("Location");
            this.location = location == null ? null : new Location(location);
            JSONObject goods = json == null ? null : json.optJSONObject("Goods");
            this.goods = goods == null ? null : new Goods(goods);
            JSONObject message = json == null ? null : json.optJSONObject("Message");
            this.message = message == null ? null : new Message(message);
            JSONObject card = json == null ? null : json.optJSONObject("Card");
            this.card = card == null ? null : new Card(card);
        }
    }

    /** Goods found by a shake. */
    public static class Goods implements Serializable {
        private static final long serialVersionUID = 1L;
        public String imageUrl;
        public String title;
        public String info;

        Goods(JSONObject json) {
            this.imageUrl = json.optString("ImageUrl");
            this.title = json.optString("Title");
            this.info = json.optString("Info");
        }
    }

    /** A message found by a shake; pictureUrl is "" when it has no picture. */
    public static class Message implements Serializable {
        private static final long serialVersionUID = 1L;
        public String avatarUrl;
        public String author;
        public String content;
        public String pictureUrl;

        Message(JSONObject json) {
            this.avatarUrl = json.optString("AvatarUrl");
            this.author = json.optString("Author");
            this.content = json.optString("Content");
            this.pictureUrl = json.optString("PictureUrl");
        }
    }

    /** A card found by a shake; marked when the user holds it already. */
    public static class Card implements Serializable {
        private static final long serialVersionUID = 1L;
        public String imageUrl;
        public String title;
        public String description;
        public String extra;
        public boolean marked;

        Card(JSONObject json) {
            this.imageUrl = json.optString("ImageUrl");
            this.title = json.optString("Title");
            this.description = json.optString("Description");
            this.extra = json.optString("Extra");
            this.marked = json.optBoolean("Marked");
        }
    }

    /** A place, in degrees as the server writes them ("39.9"). */
    public static class Location implements Serializable {
        private static final long serialVersionUID = 1L;
        public String latitude;
        public String longitude;

        Location(JSONObject json) {
            this.latitude = json.optString("Latitude");
            this.longitude = json.optString("Longitude");
        }
    }
}
