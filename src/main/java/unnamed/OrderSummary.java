package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The order section of the user centre: its title and its items. */
public class OrderSummary implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public OrderInfo detail;

    public OrderSummary(JSONObject json) {
        this.title = json.optString("Title");
        this.detail = new OrderInfo(json.optJSONObject("Detail") != null ? json.optJSONObject("Detail") : new JSONObject());
    }
}
