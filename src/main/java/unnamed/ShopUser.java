/*
 * Holds the shop user's fields as read from a JSON object; points, balance and level are kept as
 * strings, ready to display.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The shop user of this install: name, avatar and member standing. */
public class ShopUser implements Serializable {

    private static final long serialVersionUID = 1L;

    public long id;
    public String name;
    public String avatarUrl;
    public String level;
    public String points;
    public String balance;

    public ShopUser(JSONObject json) {
        // A missing or non-numeric "Id" gives 0, and each missing string field gives an empty
        // string.
        this.id = json.optLong("Id");
        this.name = json.optString("Name");
        this.avatarUrl = json.optString("AvatarUrl");
        this.level = json.optString("Level");
        this.points = json.optString("Points");
        this.balance = json.optString("Balance");
    }
}
