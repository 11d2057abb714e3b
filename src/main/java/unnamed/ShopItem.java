package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One of a shop's goods: its title, price and pictures, and the action that opens it. */
public class ShopItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public Price price;
    public ArrayList images = new ArrayList();
    public ActionItem action;

    public ShopItem(JSONObject json) {
        this.title = json.optString("Title");
        JSONObject price = json.optJSONObject("Price");
        this.price = new Price(price == null ? new JSONObject() : price);
        JSONArray array = json.optJSONArray("Images");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.images.add(array.optString(i));
        }
        JSONObject action = json.optJSONObject("Action");
        this.action = action == null ? null : new ActionItem(action);
    }

    /** An amount in a currency, shown as its symbol and the amount. */
    public static class Price implements Serializable {
        private static final long serialVersionUID = 1L;
        public String symbol;
        public String amount;

        Price(JSONObject json) {
            this.symbol = json.optString("Symbol");
            this.amount = json.optString("Amount");
        }

        public CharSequence getText() {
            return symbol + amount;
        }
    }
}
