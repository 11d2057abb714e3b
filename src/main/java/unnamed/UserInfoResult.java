package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user centre's data: the user, the shop's info with its order section, and the personal
 * centre's member info (check-in, entries, the address of the order lists, banner images).
 */
public class UserInfoResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public ActionResponse status;
    public ShopUser user;
    public ShopInfo shopInfo;
    public boolean checkedIn;
    public int checkInCount;
    public String checkInResult;
    public ArrayList entries = new ArrayList();
    /** Its url (with a query string) lists the orders. */
    public ActionItem orderAction;
    public ArrayList banners = new ArrayList();

    public UserInfoResult(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.user = new ShopUser(json.optJSONObject("User") != null ? json.optJSONObject("User") : new JSONObject());
        this.shopInfo = json.optJSONObject("ShopInfo") != null ? new ShopInfo(json.optJSONObject("ShopInfo")) : null;
        this.checkedIn = json.optBoolean("CheckedIn");
        this.checkInCount = json.optInt("CheckInCount");
        this.checkInResult = json.optString("CheckInResult");
        JSONArray array = json.optJSONArray("Entries");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.entries.add(new PersonalCenterEntry(array.optJSONObject(i)));
        }
        this.orderAction = new ActionItem(json.optJSONObject("OrderAction") != null ? json.optJSONObject("OrderAction") : new JSONObject());
        array = json.optJSONArray("Banners");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.banners.add(array.optString(i));
        }
    }
}
