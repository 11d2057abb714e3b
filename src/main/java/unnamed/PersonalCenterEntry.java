package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One entry of the personal centre: its title and the action a tap runs. */
public class PersonalCenterEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public ActionItem action;

    public PersonalCenterEntry(JSONObject json) {
        this.title = json.optString("Title");
        this.action = new ActionItem(json.optJSONObject("Action") != null ? json.optJSONObject("Action") : new JSONObject());
    }
}
