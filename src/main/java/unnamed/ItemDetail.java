/*
 * Parses a product detail reply into nested plain objects in a single pass of the constructor. The
 * obj helper turns a missing object into an empty one, so each nested constructor gets a
 * JSONObject and falls back to opt defaults. strings turns a missing array into an empty list.
 * action gives null for a missing action. As a result most fields are non-null after parsing; the
 * exceptions are ActionItem fields, Comments.items and some slots of SpecDetail.skus.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A product's detail page as the server sends it: the item, its shop, the latest replies, hot
 * items of the shop, the pictures and the SKU data.
 */
public class ItemDetail {

    public ActionResponse status;
    public Item item;
    public Shop shop;
    public Comments comments;
    public List<ShopItem> hotItems = new ArrayList<ShopItem>();
    public ArrayList<String> pictures;
    public SkuPageData pageData;

    public ItemDetail(JSONObject json) {
        // StatusInfo does not go through obj, so ActionResponse receives whatever optJSONObject
        // returns, which is null when the key is absent.
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.item = new Item(obj(json, "Item"));
        this.shop = new Shop(obj(json, "Shop"));
        this.comments = new Comments(obj(json, "Comments"));
        JSONArray hot = json.optJSONArray("HotItems");
        // An element that is not an object yields null from optJSONObject, and ShopItem receives
        // that null as is.
        for (int i = 0; hot != null && i < hot.length(); i++) {
            this.hotItems.add(new ShopItem(hot.optJSONObject(i)));
        }
        // Never null: a missing array gives an empty list.
        this.pictures = strings(json.optJSONArray("Pictures"));
        this.pageData = new SkuPageData(obj(json, "PageData"));
    }

    static JSONObject obj(JSONObject json, String key) {
        JSONObject o = json.optJSONObject(key);
        // Returns a fresh empty object when the key is missing or not an object, so nested
        // constructors can read it without null checks.
        return o == null ? new JSONObject() : o;
    }

    static ArrayList<String> strings(JSONArray array) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; array != null && i < array.length(); i++) {
            // optString converts elements that are not strings to text.
            list.add(array.optString(i));
        }
        return list;
    }

    static ActionItem action(JSONObject json, String key) {
        JSONObject o = json.optJSONObject(key);
        // Returns null when the key is missing, so buyAction, infoAction, allAction and shopInfo
        // must be checked before use.
        return o == null ? null : new ActionItem(o);
    }

    public static class Item {
        public long id;
        public long groupId;
        public String title;
        public int stock;
        public List<String> imageUrls;
        public ActionItem buyAction;
        public boolean favorited;
        public int favoriteCount;
        public ArrayList<PicItem> favorites = new ArrayList<PicItem>();
        public Currency currency;

        Item(JSONObject json) {
            // The keys here are cased "Id", unlike "ID" elsewhere; a key that does not match gives
            // 0 or an empty string.
            this.id = json.optLong("Id");
            this.groupId = json.optLong("GroupId");
            this.title = json.optString("Title");
            this.stock = json.optInt("Stock");
            this.imageUrls = strings(json.optJSONArray("ImageUrls"));
            this.buyAction = action(json, "BuyAction");
            this.favorited = json.optBoolean("Favorited");
            this.favoriteCount = json.optInt("FavoriteCount");
            JSONArray favs = json.optJSONArray("Favorites");
            for (int i = 0; favs != null && i < favs.length(); i++) {
                // An element that is not an object yields null from optJSONObject, and PicItem
                // receives that null as is.
                this.favorites.add(new PicItem(favs.optJSONObject(i)));
            }
            this.currency = new Currency(obj(json, "Currency"));
        }
    }

    public static class Currency {
        public String symbol;

        Currency(JSONObject json) {
            this.symbol = json.optString("Symbol");
        }
    }

    public static class Shop {
        public long id;
        public String name;
        public long ownerUid;
        public long hostUid;
        public ActionItem infoAction;

        Shop(JSONObject json) {
            this.id = json.optLong("Id");
            this.name = json.optString("Name");
            this.ownerUid = json.optLong("OwnerUid");
            this.hostUid = json.optLong("HostUid");
            this.infoAction = action(json, "InfoAction");
        }
    }

    public static class Comments {
        public ArrayList<CommentItem> items;
        public ActionItem allAction;

        Comments(JSONObject json) {
            JSONArray array = json.optJSONArray("Items");
            // items stays null, not empty, when the reply has no comments or an empty list, so it
            // must be checked before use.
            if (array != null && array.length() > 0) {
                this.items = new ArrayList<CommentItem>();
                for (int i = 0; i < array.length(); i++) {
                    this.items.add(new CommentItem(array.optJSONObject(i)));
                }
            }
            this.allAction = action(json, "AllAction");
        }
    }

    /** The SKU data: one or two levels of specs and the SKU of each combination. */
    public static class SkuPageData {
        public ActionItem shopInfo;
        public SpecDetail detail;

        SkuPageData(JSONObject json) {
            this.shopInfo = action(json, "ShopInfo");
            this.detail = new SpecDetail(obj(json, "Detail"));
        }
    }

    public static class SpecDetail {
        public boolean multiSpec;
        public List<String> firstSpecs;
        public List<String> secondSpecs;
        /** Row by row: [first * secondSpecs.size() + second]; null where the combination is absent. */
        public Sku[] skus;
        public PriceInfo priceInfo;
        public List<String> picList;

        SpecDetail(JSONObject json) {
            this.multiSpec = json.optBoolean("MultiSpec");
            this.firstSpecs = strings(json.optJSONArray("FirstSpecs"));
            this.secondSpecs = strings(json.optJSONArray("SecondSpecs"));
            JSONArray array = json.optJSONArray("Skus");
            // Sized from the array, and 0 when the array is missing. For example, 2 first specs
            // and 3 second specs fill 6 slots; first 1, second 2 sits at 1 * 3 + 2 = 5.
            this.skus = new Sku[array == null ? 0 : array.length()];
            for (int i = 0; i < skus.length; i++) {
                JSONObject o = array.optJSONObject(i);
                // A slot whose element is not an object stays null, which keeps the row-by-row
                // indexing intact.
                skus[i] = o == null ? null : new Sku(o);
            }
            this.priceInfo = new PriceInfo(obj(json, "PriceInfo"));
            this.picList = strings(json.optJSONArray("PicList"));
        }
    }

    public static class Sku implements Serializable {
        private static final long serialVersionUID = 1L;
        public int stock;
        public String price;
        public long skuId;

        Sku(JSONObject json) {
            this.stock = json.optInt("Stock");
            this.price = json.optString("Price");
            this.skuId = json.optLong("SkuId");
        }
    }

    public static class PriceInfo {
        public String basePrice;
        public String symbol;

        PriceInfo(JSONObject json) {
            // BasePrice falls back to the text "0", while the other strings here fall back to
            // empty.
            this.basePrice = json.optString("BasePrice", "0");
            this.symbol = json.optString("Symbol");
        }
    }
}
