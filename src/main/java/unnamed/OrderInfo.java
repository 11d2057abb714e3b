package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The items of the order section: three with a "more" action, and one below them. */
public class OrderInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public OrderSection firstSection;
    public OrderSection secondSection;

    public OrderInfo(JSONObject json) {
        this.firstSection = new OrderSection(json.optJSONObject("FirstSection") != null ? json.optJSONObject("FirstSection") : new JSONObject());
        this.secondSection = new OrderSection(json.optJSONObject("SecondSection") != null ? json.optJSONObject("SecondSection") : new JSONObject());
    }
}
