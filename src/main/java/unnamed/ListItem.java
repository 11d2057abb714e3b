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

    public ListItem(JSONObject json) {
        this.title = json.optString("Title");
        this.description = json.optString("Description");
        this.imageUrl = json.optString("ImageUrl");
        JSONArray array = json.optJSONArray("Actions");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.actions.add(new ActionItem(array.optJSONObject(i)));
        }
        this.detail = new Detail(json.optJSONObject("Detail"));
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

        Detail(JSONObject json) {
            JSONObject location = json == null ? null : json.optJSONObject("Location");
            this.location = location == null ? null : new Location(location);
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
