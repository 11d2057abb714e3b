/*
 * Parses a server JSON object into its status, title, fields and items; a missing title gives an
 * empty string and missing arrays give empty lists.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A form or a catalog of the server: its title, its fields, its choices. */
public class ServerResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    public ActionResponse status;
    public String title;
    public ArrayList fields = new ArrayList();
    public ArrayList items = new ArrayList();

    public ServerResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.title = json.optString("Title");
        JSONArray array = json.optJSONArray("Fields");
        // The null check in the loop condition leaves the list empty when "Fields" is absent; each
        // element becomes an ActionInfo, in server order.
        for (int i = 0; array != null && i < array.length(); i++) {
            this.fields.add(new ActionInfo(array.optJSONObject(i)));
        }
        array = json.optJSONArray("Items");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.items.add(new ItemTag(array.optJSONObject(i)));
        }
    }
}
