package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in's carts and checkout: each user's cart rows (goods of the "goods" rows with a spec
 * and a count no larger than the item's stock, or of a chosen SKU with its names, price and stock),
 * the freight of a shop to a receiver's province, the checkout of chosen rows into orders
 * (OrderEndpoints.addOrder, with their freight), and buy now of one item (its SKU, freight and coupon).
 * State "cart" (a CartStore), seeded from the rows "cart", "cartshop", "detail" or "stock", and "freight".
 */
public final class CartEndpoints {

    private CartEndpoints() {
    }

    /** One row of a cart. */
    public static final class Row {
        public long id;
        public long itemId;
        public String spec;
        public int count;
        /** The chosen SKU of the item, -1 none. */
        public long skuId = -1;
    }

    public static final class CartStore {
        public final Map<String, List<Row>> rows = new HashMap<String, List<Row>>();
        /** What each checkout sent with its orders: order id to delivery, payment type, note to the seller. */
        public final Map<Integer, String[]> sent = new HashMap<Integer, String[]>();
        /** The SkuID of each user's last buy-now confirmation, by LoginStr. */
        public final Map<String, String> buyNowSku = new HashMap<String, String>();
        public long nextId = 1;
    }

    public static CartStore store(ShopServer s) {
        CartStore store = (CartStore) s.state.get("cart");
        if (store != null) {
            return store;
        }
        store = new CartStore();
        s.state.put("cart", store);
        // cart: LoginStr, CartID, ItemID, Spec, Count
        for (String[] r : s.seed("cart")) {
            Row row = new Row();
            row.id = Long.parseLong(r[1]);
            row.itemId = Long.parseLong(r[2]);
            row.spec = r[3];
            row.count = Integer.parseInt(r[4]);
            rows(store, r[0]).add(row);
            store.nextId = Math.max(store.nextId, row.id + 1);
        }
        return store;
    }

    /** The user's cart rows (a new empty cart for a user without one). */
    public static List<Row> rows(CartStore store, String loginStr) {
        List<Row> list = store.rows.get(loginStr);
        if (list == null) {
            list = new ArrayList<Row>();
            store.rows.put(loginStr, list);
        }
        return list;
    }

    /** The goods row (ID, ShopID, CategoryID, Title, Price, Image, Content) of an item, or null. */
    static String[] goods(ShopServer s, String id) {
        for (String[] g : s.seed("goods")) {
            if (g[0].equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** The item's stock: its "detail" row's, else its "stock" row's. */
    static int stock(ShopServer s, long itemId) {
        for (String[] r : s.seed("detail")) {
            if (r[0].equals(String.valueOf(itemId))) {
                return Integer.parseInt(r[1]);
            }
        }
        for (String[] r : s.seed("stock")) {
            if (r[0].equals(String.valueOf(itemId))) {
                return Integer.parseInt(r[1]);
            }
        }
        return 0;
    }

    /** The price of one of the item: its SKU skuId's, else the goods'. */
    static String price(ShopServer s, String itemId, String skuId) {
        String[] sku = DetailEndpoints.sku(s, itemId, skuId);
        return sku != null ? sku[1] : goods(s, itemId)[4];
    }

    /** The stock of the item: its SKU skuId's, else the item's. */
    static int stock(ShopServer s, String itemId, String skuId) {
        String[] sku = DetailEndpoints.sku(s, itemId, skuId);
        return sku != null ? Integer.parseInt(sku[0]) : stock(s, Long.parseLong(itemId));
    }

    /** A row's price of one. */
    static String price(ShopServer s, Row r) {
        return price(s, String.valueOf(r.itemId), String.valueOf(r.skuId));
    }

    /** A row's stock. */
    static int stock(ShopServer s, Row r) {
        return stock(s, String.valueOf(r.itemId), String.valueOf(r.skuId));
    }

    /** cartshop: ShopID, Name, ShopUID. */
    static String[] shop(ShopServer s, String shopId) {
        for (String[] r : s.seed("cartshop")) {
            if (r[0].equals(shopId)) {
                return r;
            }
        }
        return new String[]{shopId, "Shop " + shopId, "0"};
    }

    /** The user's receiver of that id, or null. */
    static UserCenterEndpoints.Receiver receiver(ShopServer s, User user, String id) {
        for (UserCenterEndpoints.Receiver r : UserCenterEndpoints.receivers(UserCenterEndpoints.data(s), user.loginStr)) {
            if (String.valueOf(r.id).equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** The freight of a shop to the province of a receiver, or null when the shop does not say. */
    static String freight(ShopServer s, String shopId, UserCenterEndpoints.Receiver r) {
        return freight(s, shopId, UserCenterEndpoints.region(s, String.valueOf(r.district))[1]);
    }

    /** The coupon of a buy-now sum: 5.00 off from 100.00, else none. */
    static double coupon(double sum) {
        return sum >= 100 ? 5 : 0;
    }

    /** The freight of a shop to the province of a city, or null when the shop does not say. */
    static String freight(ShopServer s, String shopId, String cityId) {
        String[] city = UserCenterEndpoints.region(s, cityId);
        for (String[] r : s.seed("freight")) {
            if (city != null && r[0].equals(shopId) && r[1].equals(city[1])) {
                return r[2];
            }
        }
        return null;
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    /** The user's rows that CartID (comma-separated) names, or null if one is not in the cart. */
    static List<Row> chosen(ShopServer s, User user, String cartIds) {
        List<Row> out = new ArrayList<Row>();
        for (String id : String.valueOf(cartIds).split(",")) {
            Row found = null;
            for (Row r : rows(store(s), user.loginStr)) {
                if (String.valueOf(r.id).equals(id.trim())) {
                    found = r;
                }
            }
            if (found == null) {
                return null;
            }
            out.add(found);
        }
        return out;
    }

    /** The shop ids of the rows, in order of first appearance. */
    static List<String> shops(ShopServer s, List<Row> rows) {
        List<String> out = new ArrayList<String>();
        for (Row r : rows) {
            String shopId = goods(s, String.valueOf(r.itemId))[1];
            if (!out.contains(shopId)) {
                out.add(shopId);
            }
        }
        return out;
    }

    public static void register(ShopServer server) {
        // The user's cart: a row with the shop's name, then its goods.
        server.handle("/weshop/order/WsShopCartList.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                if (user == null) {
                    return ShopServer.fail("Please log in first.");
                }
                List<Row> mine = rows(store(s), user.loginStr);
                Json items = Json.arr();
                for (String shopId : shops(s, mine)) {
                    items.add(Json.obj().put("Message", shop(s, shopId)[1]));
                    for (Row r : mine) {
                        String[] g = goods(s, String.valueOf(r.itemId));
                        if (g[1].equals(shopId)) {
                            items.add(Json.obj().put("CartID", r.id).put("ItemID", r.itemId).put("Name", g[3])
                                    .put("Image", s.imageUrl(g[5])).put("Spec", r.spec).put("Quantity", r.count)
                                    .put("Stock", stock(s, r)).put("Price", Json.obj().put("Value", price(s, r))));
                        }
                    }
                }
                return ShopServer.ok(Json.obj().put("Items", items));
            }
        });
        // cartid, Num: the row's new count, from 1 up to the item's stock.
        server.handle("/weshop/order/WsShopCartEditNum.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                List<Row> rows = user == null ? null : chosen(s, user, p.get("cartid"));
                String num = p.get("Num");
                if (rows == null || num == null || !num.matches("-?\\d+")) {
                    return ShopServer.fail("This row is not in your cart.");
                }
                int count = Integer.parseInt(num);
                if (count <= 0 || count > stock(s, rows.get(0))) {
                    return ShopServer.fail("Not enough stock for " + count + ".");
                }
                rows.get(0).count = count;
                return ShopServer.ok("Saved", null);
            }
        });
        // CartID: the goods of the chosen rows by shop, their sum and the user's default receiver.
        server.handle("/weshop/order/WsOrderCartConfirm.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                List<Row> rows = user == null ? null : chosen(s, user, p.get("CartID"));
                if (rows == null) {
                    return ShopServer.fail("These goods are no longer in your cart.");
                }
                double sum = 0;
                Json shops = Json.arr();
                for (String shopId : shops(s, rows)) {
                    Json goods = Json.arr();
                    for (Row r : rows) {
                        String[] g = goods(s, String.valueOf(r.itemId));
                        if (g[1].equals(shopId)) {
                            double amount = r.count * Double.parseDouble(price(s, r));
                            goods.add(Json.obj().put("Name", g[3] + " x" + r.count)
                                    .put("Price", Json.obj().put("Value", money(amount))));
                            sum += amount;
                        }
                    }
                    shops.add(Json.obj().put("ShopID", Long.parseLong(shopId)).put("Name", shop(s, shopId)[1]).put("Goods", goods));
                }
                List<UserCenterEndpoints.Receiver> receivers = UserCenterEndpoints.receivers(UserCenterEndpoints.data(s), user.loginStr);
                Json reply = Json.obj().put("HasAddress", !receivers.isEmpty()).put("Shops", shops)
                        .put("GoodsTotal", money(sum)).put("OrderIdentity", user.loginStr + "-" + store(s).nextId)
                        .put("AddressAction", ConfigEndpoints.action(210, "My addresses", "", ""));
                for (UserCenterEndpoints.Receiver r : receivers) {
                    if (r.isDefault) {
                        reply.put("Receiver", UserCenterEndpoints.receiverJson(s, r));
                    }
                }
                return ShopServer.ok(reply);
            }
        });
        // cartId, cityId, receiverId: the freight of each shop of the chosen rows to that city.
        server.handle("/weshop/order/WsOrderCartYunfeiCalculator.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                List<Row> rows = user == null ? null : chosen(s, user, p.get("cartId"));
                if (rows == null || receiver(s, user, p.get("receiverId")) == null) {
                    return ShopServer.fail("Choose one of your receivers.");
                }
                Json items = Json.arr();
                for (String shopId : shops(s, rows)) {
                    String amount = freight(s, shopId, p.get("cityId"));
                    Json price = amount == null ? Json.obj().put("Code", 0).put("Text", "Ask the seller")
                            : Json.obj().put("Code", 1).put("Text", "Express").put("Amount", Json.obj().put("Value", amount));
                    items.add(Json.obj().put("ItemID", Long.parseLong(shopId)).put("Price", price));
                }
                return ShopServer.ok(Json.obj().put("Items", items));
            }
        });
        // CartID, Delivery, PayType (1 online, 2 cash on delivery), sellerComment_<ShopID>, ReceiverId:
        // an order a shop from the chosen rows, which leave the cart, with the shop's freight to the receiver.
        server.handle("/weshop/order/WsOrderCartSubmit.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                List<Row> rows = user == null ? null : chosen(s, user, p.get("CartID"));
                if (rows == null) {
                    return ShopServer.fail("These goods are no longer in your cart.");
                }
                UserCenterEndpoints.Receiver receiver = receiver(s, user, p.get("ReceiverId"));
                if (receiver == null) {
                    return ShopServer.fail("Choose one of your receivers.");
                }
                StringBuilder tids = new StringBuilder();
                for (String shopId : shops(s, rows)) {
                    String[] shop = shop(s, shopId);
                    OrderEndpoints.Order order = OrderEndpoints.addOrder(s, user.loginStr, shop[1], Long.parseLong(shop[2]));
                    for (Row r : rows) {
                        String[] g = goods(s, String.valueOf(r.itemId));
                        if (g[1].equals(shopId)) {
                            order.addItem(r.itemId, g[3], g[5], r.count, price(s, r));
                        }
                    }
                    String freight = freight(s, shopId, receiver);
                    order.freight = freight != null ? Double.parseDouble(freight) : 0;
                    if ("2".equals(p.get("PayType"))) {
                        order.state = 2;
                    }
                    String note = p.get("sellerComment_" + shopId);
                    store(s).sent.put(order.id, new String[]{p.get("Delivery"), p.get("PayType"), note != null ? note : ""});
                    tids.append(tids.length() > 0 ? "," : "").append(order.id);
                }
                rows(store(s), user.loginStr).removeAll(rows);
                return ShopServer.ok(Json.obj().put("NeedPay", !"2".equals(p.get("PayType"))).put("TIDs", tids.toString()));
            }
        });
        // ItemID, SkuID, BuyCount: buy now of one item (of the SKU, kept for the price and the order;
        // an item with SKUs needs one), with its stock, its shop's user and the user's default receiver.
        server.handle("/weshop/order/WsOrderConfirm.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                String[] g = goods(s, p.get("ItemID"));
                if (user == null || g == null) {
                    return ShopServer.fail("This item cannot be bought now.");
                }
                if (DetailEndpoints.specMissing(s, g[0], p.get("SkuID"))) {
                    return ShopServer.fail("Choose a spec first");
                }
                store(s).buyNowSku.put(user.loginStr, p.get("SkuID"));
                String count = p.get("BuyCount");
                List<UserCenterEndpoints.Receiver> receivers = UserCenterEndpoints.receivers(UserCenterEndpoints.data(s), user.loginStr);
                Json reply = Json.obj().put("ItemID", Long.parseLong(g[0])).put("ShopID", Long.parseLong(g[1])).put("ShopUID", Long.parseLong(shop(s, g[1])[2]))
                        .put("Name", g[3]).put("Image", s.imageUrl(g[5]))
                        .put("Price", Json.obj().put("Value", price(s, g[0], p.get("SkuID"))))
                        .put("Quantity", count != null && count.matches("\\d+") ? Integer.parseInt(count) : 1)
                        .put("Stock", stock(s, g[0], p.get("SkuID")))
                        .put("HasReceiver", !receivers.isEmpty());
                for (UserCenterEndpoints.Receiver r : receivers) {
                    if (r.isDefault) {
                        reply.put("Receiver", UserCenterEndpoints.receiverJson(s, r));
                    }
                }
                return ShopServer.ok(reply);
            }
        });
        // ItemID, Count, ReceiverId, ShopID: the freight to the receiver and the coupon (5.00 off from 100.00).
        server.handle("/weshop/order/WsOrderPrice.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                String[] g = goods(s, p.get("ItemID"));
                UserCenterEndpoints.Receiver r = user == null ? null : receiver(s, user, p.get("ReceiverId"));
                if (g == null || r == null) {
                    return ShopServer.fail("Choose one of your receivers.");
                }
                String amount = freight(s, g[1], r);
                Json freight = amount == null ? Json.obj().put("Count", 0)
                        : Json.obj().put("Count", 1).put("Option", Json.obj().put("Key", "Express").put("Value", amount));
                double sum = Integer.parseInt(p.get("Count")) * Double.parseDouble(price(s, g[0], store(s).buyNowSku.get(user.loginStr)));
                Json reply = Json.obj().put("Freight", freight);
                if (coupon(sum) > 0) {
                    reply.put("Coupon", Json.obj().put("Option", Json.obj().put("Key", money(coupon(sum)) + " off")
                            .put("Value", money(coupon(sum)))));
                }
                return ShopServer.ok(reply);
            }
        });
        // ItemID, Count, ReceiverId: the order of buy now (of the SKU confirmed), waiting for payment,
        // with the freight and the coupon quoted for the receiver.
        server.handle("/weshop/order/WsOrderSubmit.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                String[] g = goods(s, p.get("ItemID"));
                UserCenterEndpoints.Receiver r = g == null || user == null ? null : receiver(s, user, p.get("ReceiverId"));
                if (r == null) {
                    return ShopServer.fail("Choose one of your receivers.");
                }
                String skuId = store(s).buyNowSku.get(user.loginStr);
                String price = price(s, g[0], skuId);
                int count = Integer.parseInt(p.get("Count"));
                if (count <= 0 || count > stock(s, g[0], skuId)) {
                    return ShopServer.fail("Not enough stock for " + count + ".");
                }
                String[] shop = shop(s, g[1]);
                OrderEndpoints.Order order = OrderEndpoints.addOrder(s, user.loginStr, shop[1], Long.parseLong(shop[2]));
                order.addItem(Long.parseLong(g[0]), g[3], g[5], count, price);
                String freight = freight(s, g[1], r);
                order.freight = freight != null ? Double.parseDouble(freight) : 0;
                order.discount = coupon(count * Double.parseDouble(price));
                return ShopServer.ok(Json.obj().put("NeedPay", true).put("TIDs", String.valueOf(order.id)));
            }
        });
    }
}
