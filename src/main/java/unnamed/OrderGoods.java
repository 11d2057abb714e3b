package unnamed;

import org.json.JSONObject;

/** The goods of an order: their description (null when the server has none) and image. */
public class OrderGoods implements java.io.Serializable {

    public String detail;
    public String imageUrl;

    public OrderGoods(JSONObject json) {
        this.detail = json.has("Detail") ? json.optString("Detail") : null;
        this.imageUrl = json.optString("ImageUrl");
    }
}
