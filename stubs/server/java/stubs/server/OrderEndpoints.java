package stubs.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in's orders: each user's orders (one shop each: goods, a state, parcels with their
 * traces), listed by state a page at a time, paid through the payment SDK (which the server hands
 * the order string, and which tells its notify URL when paid), cancelled or received, and traced.
 * State "orders" (an OrderStore), seeded from the rows "myorder", "myorderitem", "parcel" and
 * "trace"; other parts add orders with addOrder (cart checkout, buy now).
 */
public final class OrderEndpoints {

    /** States: 1 to pay, 2 paid, 3 sent, 4 received, 5 cancelled, 6 evaluated. */
    static final String[] STATES = {"", "Awaiting payment", "Paid", "Sent", "Received", "Cancelled", "Evaluated"};

    private OrderEndpoints() {
    }

    /** One parcel of an order and its trace: rows of day ("yyyy-MM-dd HH:mm:ss") and what happened, oldest first. */
    public static final class Parcel {
        public int id;
        public String title;
        public final List<String[]> trace = new ArrayList<String[]>();
    }

    /** One order of a user for one shop. */
    public static final class Order {
        public int id;
        public String loginStr;
        public String shop;
        public long shopUid;
        public int state = 1;
        public String time;
        /** ItemID, Name, Image (a file of img/), Count, Price of one. */
        public final List<String[]> items = new ArrayList<String[]>();
        public final List<Parcel> parcels = new ArrayList<Parcel>();
        /** The freight and the discount quoted for the order's receiver. */
        public double freight, discount;

        public void addItem(long itemId, String name, String image, int count, String price) {
            items.add(new String[]{String.valueOf(itemId), name, image, String.valueOf(count), price});
        }

        public String total() {
            double sum = freight - discount;
            for (String[] item : items) {
                sum += Integer.parseInt(item[3]) * Double.parseDouble(item[4]);
            }
            return String.format(Locale.US, "%.2f", sum);
        }
    }

    public static final class OrderStore {
        public final List<Order> orders = new ArrayList<Order>();
        int nextId = 1;
    }

    /** The orders, seeded at the first call after a reset. */
    public static OrderStore store(ShopServer s) {
        OrderStore store = (OrderStore) s.state.get("orders");
        if (store != null) {
            return store;
        }
        store = new OrderStore();
        s.state.put("orders", store);
        // myorder: ID, LoginStr, Shop, ShopUID, State, Time
        for (String[] r : s.seed("myorder")) {
            Order o = new Order();
            o.id = Integer.parseInt(r[0]);
            o.loginStr = r[1];
            o.shop = r[2];
            o.shopUid = Long.parseLong(r[3]);
            o.state = Integer.parseInt(r[4]);
            o.time = r[5];
            store.orders.add(o);
            store.nextId = Math.max(store.nextId, o.id + 1);
        }
        // myorderitem: OrderID, ItemID, Name, Image, Count, Price
        for (String[] r : s.seed("myorderitem")) {
            order(store, Integer.parseInt(r[0])).addItem(Long.parseLong(r[1]), r[2], r[3], Integer.parseInt(r[4]), r[5]);
        }
        // parcel: OrderID, PackageID, Title
        for (String[] r : s.seed("parcel")) {
            Parcel p = new Parcel();
            p.id = Integer.parseInt(r[1]);
            p.title = r[2];
            order(store, Integer.parseInt(r[0])).parcels.add(p);
        }
        // trace: PackageID, DaysAgo, Time, Status
        for (String[] r : s.seed("trace")) {
            parcel(store, Integer.parseInt(r[0])).trace.add(new String[]{
                    LocalDate.now().minusDays(Integer.parseInt(r[1])) + " " + r[2], r[3]});
        }
        return store;
    }

    /** A new order of the user for one shop, waiting for payment; the caller adds its goods. */
    public static Order addOrder(ShopServer s, String loginStr, String shop, long shopUid) {
        OrderStore store = store(s);
        Order o = new Order();
        o.id = store.nextId++;
        o.loginStr = loginStr;
        o.shop = shop;
        o.shopUid = shopUid;
        o.time = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ').substring(0, 16);
        store.orders.add(o);
        return o;
    }

    static Order order(OrderStore store, int id) {
        for (Order o : store.orders) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    static Parcel parcel(OrderStore store, int id) {
        for (Order o : store.orders) {
            for (Parcel p : o.parcels) {
                if (p.id == id) {
                    return p;
                }
            }
        }
        return null;
    }

    /** The user's order of that id, or null. */
    static Order userOrder(ShopServer s, Map<String, String> params, String id) {
        User user = s.user(params);
        if (user == null || id == null || !id.matches("\\d+")) {
            return null;
        }
        Order o = order(store(s), Integer.parseInt(id));
        return o != null && o.loginStr.equals(user.loginStr) ? o : null;
    }

    /** The user's orders that TIDs (comma-separated) or else TID name, if all wait for payment; else null. */
    static List<Order> toPay(ShopServer s, Map<String, String> params) {
        String tids = params.get("TIDs");
        String[] ids = tids != null && tids.length() > 0 && !tids.equals("null") ? tids.split(",")
                : new String[]{String.valueOf(params.get("TID"))};
        List<Order> orders = new ArrayList<Order>();
        for (String id : ids) {
            Order o = userOrder(s, params, id.trim());
            if (o == null || o.state != 1) {
                return null;
            }
            orders.add(o);
        }
        return orders;
    }

    static String sum(List<Order> orders) {
        double sum = 0;
        for (Order o : orders) {
            sum += Double.parseDouble(o.total());
        }
        return String.format(Locale.US, "%.2f", sum);
    }

    static Json action(int type, String title, String param, String url) {
        return Json.obj().put("Type", type).put("Title", title).put("ActionParam", param).put("Url", url);
    }

    static Json orderJson(ShopServer s, Order o) {
        String base = "http://127.0.0.1:" + s.port + "/weshop/order/WsOrderOperate.aspx?Op=";
        Json actions = Json.arr();
        if (o.state == 1) {
            actions.add(action(231, "Pay", "TID=" + o.id, "")).add(action(0, "Cancel order", "", base + "cancel"));
        } else if (o.state == 2) {
            actions.add(action(240, "Contact the seller", "&toUID=" + o.shopUid, "")).add(action(234, "Dispute", "&OrderId=" + o.id, ""));
        } else if (o.state == 3) {
            actions.add(action(233, "Logistics", "OID=" + o.id, "")).add(action(0, "Confirm receipt", "", base + "receive"));
        } else if (o.state == 4) {
            actions.add(action(240, "Contact the seller", "&toUID=" + o.shopUid, "")).add(action(235, "Evaluate", "&OrderID=" + o.id, ""));
        }
        Json items = Json.arr();
        for (String[] item : o.items) {
            items.add(Json.obj().put("ItemID", Long.parseLong(item[0])).put("OrderID", o.id).put("Name", item[1])
                    .put("ImageID", s.imageUrl(item[2]))
                    .put("Action", action(200, item[1], "&ItemID=" + item[0], "").put("SourceID", item[0])));
        }
        return Json.obj().put("Status", o.state).put("Title", o.time + "  " + STATES[o.state]).put("ShopName", o.shop)
                .put("ToUID", o.shopUid).put("Price", Json.obj().put("Value", o.total())).put("Items", items)
                .put("Actions", actions);
    }

    public static void register(ShopServer server) {
        // FilterType (0 all, else a state), PageSize, PageIndex: the user's orders, newest first.
        server.handle("/weshop/order/WsMyOrderList.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> params) {
                User user = s.user(params);
                if (user == null) {
                    return ShopServer.fail("Please log in first.");
                }
                String filter = params.get("FilterType");
                int state = filter != null && filter.matches("\\d+") ? Integer.parseInt(filter) : 0;
                List<Order> mine = new ArrayList<Order>();
                for (Order o : store(s).orders) {
                    if (o.loginStr.equals(user.loginStr) && (state == 0 || o.state == state)) {
                        mine.add(0, o);
                    }
                }
                int size = Integer.parseInt(params.get("PageSize"));
                int index = Integer.parseInt(params.get("PageIndex"));
                Json orders = Json.arr();
                for (int i = (index - 1) * size; i < mine.size() && i < index * size; i++) {
                    orders.add(orderJson(s, mine.get(i)));
                }
                return ShopServer.ok(Json.obj().put("Orders", orders).put("PageCount", (mine.size() + size - 1) / size));
            }
        });
        // TID or TIDs: how much the orders cost and how they can be paid.
        server.handle("/weshop/order/WsOrderPayType.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> params) {
                List<Order> orders = toPay(s, params);
                if (orders == null) {
                    return ShopServer.fail("This order does not wait for payment.");
                }
                return ShopServer.ok(Json.obj().put("Amount", "\u00a5" + sum(orders)).put("PayTypes", Json.arr()
                        .add(Json.obj().put("Type", 1).put("Title", "Alipay"))
                        .add(Json.obj().put("Type", 2).put("Title", "UnionPay"))));
            }
        });
        // TID or TIDs, PayType: the order string for the payment SDK; the SDK does the paying and
        // tells WsPayNotify (its notify_url) when paid.
        server.handle("/weshop/order/WsOrderPay.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> params) {
                List<Order> orders = toPay(s, params);
                if (orders == null) {
                    return ShopServer.fail("This order does not wait for payment.");
                }
                String ids = "";
                for (Order o : orders) {
                    ids += (ids.length() > 0 ? "," : "") + o.id;
                }
                String info = "out_trade_no=\"" + orders.get(0).id + "\"&total_fee=\"" + sum(orders)
                        + "\"&pay_type=\"" + params.get("PayType") + "\"";
                info += "&notify_url=\"http://127.0.0.1:" + s.port + "/weshop/order/WsPayNotify.aspx?TIDs=" + ids + "\"";
                return ShopServer.ok(Json.obj().put("PayInfo", info).put("VerifyKey", "stand-in-key"));
            }
        });
        // TIDs (comma-separated), trade_status: the gateway's word that the orders are paid.
        server.handle("/weshop/order/WsPayNotify.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> params) {
                if (!"TRADE_SUCCESS".equals(params.get("trade_status"))) {
                    return ShopServer.fail("Not paid");
                }
                for (String id : params.getOrDefault("TIDs", "").split(",")) {
                    Order o = id.matches("\\d+") ? order(store(s), Integer.parseInt(id)) : null;
                    if (o != null && o.state == 1) {
                        o.state = 2;
                    }
                }
                return ShopServer.ok("success", null);
            }
        });
        // Op (cancel, receive), OID: moves the order on; its reply's item has the list load again (60235).
        server.handle("/weshop/order/WsOrderOperate.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> params) {
                Order o = userOrder(s, params, params.get("OID"));
                String op = params.get("Op");
                if (o != null && "cancel".equals(op) && o.state == 1) {
                    o.state = 5;
                    return ShopServer.reply(true, "The order was cancelled.", reloadItem(), null);
                }
                if (o != null && "receive".equals(op) && o.state == 3) {
                    o.state = 4;
                    return ShopServer.reply(true, "Receipt confirmed.", reloadItem(), null);
                }
                return ShopServer.fail("This cannot be done to the order now.");
            }
        });
        // OID: the order's parcels, an action each (its type the parcel's number).
        server.handle("/weshop/order/WsOrderLogistic.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> params) {
                Order o = userOrder(s, params, params.get("OID"));
                if (o == null || o.parcels.isEmpty()) {
                    return ShopServer.fail("This order has not been sent yet.");
                }
                Json packages = Json.arr();
                for (Parcel p : o.parcels) {
                    packages.add(Json.obj().put("Type", p.id).put("Title", p.title));
                }
                return ShopServer.ok(Json.obj().put("LogisticInfo", Json.obj().put("Packages", packages)));
            }
        });
        // PackageID: the parcel's trace, oldest first.
        server.handle("/weshop/order/WsLogisticTrace.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> params) {
                User user = s.user(params);
                String id = params.get("PackageID");
                Parcel p = id != null && id.matches("\\d+") ? parcel(store(s), Integer.parseInt(id)) : null;
                boolean mine = false;
                for (Order o : store(s).orders) {
                    mine |= user != null && o.loginStr.equals(user.loginStr) && o.parcels.contains(p);
                }
                if (!mine || p.trace.isEmpty()) {
                    return ShopServer.fail("The carrier has no news of this parcel yet.");
                }
                Json records = Json.arr();
                for (String[] r : p.trace) {
                    records.add(Json.obj().put("Time", r[0]).put("Status", r[1]));
                }
                return ShopServer.ok(Json.obj().put("LogisticInfo", Json.obj().put("Records", records)));
            }
        });
    }

    static Json reloadItem() {
        return Json.arr().add(Json.obj().put("Type", 0).put("Title", "OK").put("UIControl", 60235));
    }
}
