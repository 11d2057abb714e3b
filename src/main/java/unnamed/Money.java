package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** An amount of money as the server writes it ("Value", e.g. "99.00"). */
public class Money implements Serializable {

    private static final long serialVersionUID = 1L;

    public String value;

    public Money(JSONObject json) {
        this.value = json == null ? "0.00" : json.optString("Value", "0.00");
    }

    public String format() {
        return "\u00a5" + value;
    }
}
