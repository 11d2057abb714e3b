package unnamed;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An ad of a web screen: its image, how long it shows and how often it pops, and the actions a
 * tap on it runs (the first one).
 */
public class AdvInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 0: a tap on the web page's ad icon runs its action. */
    public int linkType;
    /** 0: a tap on the web app's ad image runs its action; 1: the image only. */
    public int showMode;
    public long intervalMinutes;
    /** Milliseconds before the ad closes by itself. */
    public long showDuration;
    public int backgroundColor;
    public boolean touchToClose;
    public String imageUrl;
    public ArrayList actionItems = new ArrayList();

    public AdvInfo(JSONObject json) {
        this.linkType = json.optInt("LinkType");
        this.showMode = json.optInt("ShowMode");
        this.intervalMinutes = json.optLong("IntervalMinutes");
        this.showDuration = json.optLong("ShowDuration");
        this.backgroundColor = Color.parseColor(json.optString("BackgroundColor", "#ff000000"));
        this.touchToClose = json.optBoolean("TouchToClose");
        this.imageUrl = json.optString("ImageUrl");
        JSONArray array = json.optJSONArray("ActionItems");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.actionItems.add(new ActionItem(array.optJSONObject(i)));
        }
    }
}
