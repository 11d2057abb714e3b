package unnamed;

import android.graphics.Color;

import org.json.JSONObject;

import java.io.Serializable;

/** How a module of a module page shows its items (its "Config" object). */
public class ModuleConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Grid and gallery columns; 0 or less uses the full width for one cell. */
    public int columns;
    /** Cell height to width: 0/5 golden, 1 square, 2 3:4, 3 1:2, 4 9:16, 6 1:6, 7 1:3. */
    public int imageRatio;
    public boolean hideTitle;
    /** List icon: 1 small, 2 middle, else large. */
    public int iconSize;
    public int titleColor;
    public int descriptionColor;
    /** The address a search module opens, with "{zhuiword}" standing for the typed text. */
    public String searchUrl;

    public ModuleConfig(JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        this.columns = json.optInt("Columns");
        this.imageRatio = json.optInt("ImageRatio");
        this.hideTitle = json.optBoolean("HideTitle");
        this.iconSize = json.optInt("IconSize");
        this.titleColor = color(json, "TitleColor", 0xff000000);
        this.descriptionColor = color(json, "DescriptionColor", 0xff808080);
        this.searchUrl = json.optString("SearchUrl");
    }

    /** A colour written "#rrggbb" / "#aarrggbb" or as a number; the default when missing. */
    static int color(JSONObject json, String key, int defaultColor) {
        Object value = json.opt(key);
        if (value instanceof String && ((String) value).startsWith("#")) {
            return Color.parseColor((String) value);
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return defaultColor;
    }
}
