/*
 * Parses the server's list of one region's sub-regions: a status, a hasCities flag and one
 * CityItem for each entry of "Cities". It is Serializable, so the whole reply fits in an Intent
 * extra.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The regions below one region: CityItems. */
public class CityListResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    public ActionResponse status;
    public boolean hasCities;
    public ArrayList cities = new ArrayList();

    public CityListResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        // hasCities is read on its own, apart from the array, so the flag and the list's size are
        // not checked against each other.
        this.hasCities = json.optBoolean("HasCities");
        JSONArray array = json.optJSONArray("Cities");
        // Without a "Cities" array the list stays empty, never null.
        for (int i = 0; array != null && i < array.length(); i++) {
            this.cities.add(new CityItem(array.optJSONObject(i)));
        }
    }
}
