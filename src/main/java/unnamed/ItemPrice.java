package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A price: its code (1 charged, 0 or -1 told later), its text and its amount ("Price"/"Amount"). */
public class ItemPrice implements Serializable {

    private static final long serialVersionUID = 1L;

    public int code;
    public String text;
    public Money amount;

    public ItemPrice(JSONObject json) {
        this.code = json.optInt("Code");
        this.text = json.optString("Text");
        this.amount = new Money(json.has("Amount") ? json.optJSONObject("Amount") : json.optJSONObject("Price"));
    }

    public CharSequence getPriceText() {
        return amount.format();
    }
}
