package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A numbered group of actions; the host shows one tab for each. */
public class ActionGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public ArrayList actions = new ArrayList();

    public ActionGroup(JSONObject json) {
        this.id = json.optInt("ID");
        JSONArray array = json.optJSONArray("Actions");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.actions.add(new ActionItem(array.optJSONObject(i)));
        }
    }
}
