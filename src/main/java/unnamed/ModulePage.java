package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A module page of the server: its background and its modules, each a kind of view (search bar,
 * gallery, grid, list, ...) with its config and items. See ModulePageLayout for the module types.
 */
public class ModulePage implements Serializable {

    private static final long serialVersionUID = 1L;

    public ActionResponse response;
    /** 0 leaves the background as it is. */
    public int backgroundColor;
    public String backgroundImage;
    public ArrayList modules = new ArrayList();

    public ModulePage(JSONObject json) {
        this.response = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.backgroundColor = ModuleConfig.color(json, "BackgroundColor", 0);
        this.backgroundImage = json.optString("BackgroundImage");
        JSONArray array = json.optJSONArray("Modules");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.modules.add(new Module(array.optJSONObject(i)));
        }
    }

    /** One module: its type, the layout name of a custom module, its config and its items. */
    public static class Module implements Serializable {
        private static final long serialVersionUID = 1L;
        public int type;
        public String layout;
        public ModuleConfig config;
        public ArrayList items = new ArrayList();

        Module(JSONObject json) {
            this.type = json.optInt("Type");
            this.layout = json.optString("Layout");
            this.config = new ModuleConfig(json.optJSONObject("Config"));
            JSONArray array = json.optJSONArray("Items");
            for (int i = 0; array != null && i < array.length(); i++) {
                this.items.add(new ContentItem(array.optJSONObject(i)));
            }
        }
    }
}
