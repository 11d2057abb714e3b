package stubs.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's user centre: the shop user's info and member standing, the daily check-in, the
 * user's orders of the order store (OrderEndpoints; counts by state, lists by kind and page), the
 * user's receivers and the regions. State is built from the seed rows "centremember", "shop",
 * "showcase", "entry", "banner", "receiver" and "region" on first use after a reset.
 */
public final class UserCenterEndpoints {

    private UserCenterEndpoints() {
    }

    static final class Member {
        String level = "Member", points = "0 points", balance = "Balance 0.00", avatar = "placeholder.png";
        int checkIns;
        String lastCheckIn = "";
    }

    static final class Receiver {
        long id;
        int district;
        String address, name, mobile, postCode;
        boolean isDefault;
    }

    /** Everything this part keeps, by LoginStr where it belongs to a user. */
    public static final class Data {
        final Map<String, Member> members = new HashMap<String, Member>();
        final Map<String, List<Receiver>> receivers = new HashMap<String, List<Receiver>>();
        long nextReceiverId = 100;
    }

    public static Data data(ShopServer s) {
        Data d = (Data) s.state.get("usercentre");
        if (d != null) {
            return d;
        }
        d = new Data();
        for (String[] r : s.seed("centremember")) {
            Member m = new Member();
            m.level = r[1];
            m.points = r[2];
            m.balance = r[3];
            m.checkIns = Integer.parseInt(r[4]);
            m.avatar = r[5];
            d.members.put(r[0], m);
        }
        for (String[] r : s.seed("receiver")) {
            Receiver rc = new Receiver();
            rc.id = Long.parseLong(r[1]);
            rc.district = Integer.parseInt(r[2]);
            rc.address = r[3];
            rc.name = r[4];
            rc.mobile = r[5];
            rc.postCode = r[6];
            rc.isDefault = r[7].equals("true");
            receivers(d, r[0]).add(rc);
        }
        s.state.put("usercentre", d);
        return d;
    }

    static List<Receiver> receivers(Data d, String loginStr) {
        List<Receiver> list = d.receivers.get(loginStr);
        if (list == null) {
            list = new ArrayList<Receiver>();
            d.receivers.put(loginStr, list);
        }
        return list;
    }

    /** The member of a user, made with defaults for a user the seed does not name. */
    static Member member(Data d, User user) {
        Member m = d.members.get(user.loginStr);
        if (m == null) {
            m = new Member();
            d.members.put(user.loginStr, m);
        }
        return m;
    }

    /** A region row (Id, ParentId, Name) by its id, or null. */
    static String[] region(ShopServer s, String id) {
        for (String[] r : s.seed("region")) {
            if (r[0].equals(id)) {
                return r;
            }
        }
        return null;
    }

    static Json action(String column) {
        String[] a = (column + "||||").split("\\|", -1);
        return ConfigEndpoints.action(a[0].length() > 0 ? Integer.parseInt(a[0]) : 0, a[1], a[2], a[3]);
    }

    static Json receiverJson(ShopServer s, Receiver r) {
        String[] district = region(s, String.valueOf(r.district));
        String[] city = region(s, district[1]);
        String[] province = region(s, city[1]);
        return Json.obj().put("ReceiverId", r.id).put("ProvinceId", Integer.parseInt(province[0]))
                .put("CityId", Integer.parseInt(city[0])).put("DistrictId", r.district).put("Address", r.address)
                .put("ReceiverName", r.name).put("MobileNumber", r.mobile).put("PostCode", r.postCode)
                .put("FullAddress", province[2] + " " + city[2] + " " + district[2] + " " + r.address)
                .put("IsDefault", r.isDefault);
    }

    /** The refusal of a receiver's fields, or null when they are all there and the regions match. */
    static String checkReceiver(ShopServer s, Map<String, String> p) {
        String[] district = region(s, p.get("District"));
        String[] city = region(s, p.get("City"));
        if (district == null || city == null || !district[1].equals(city[0]) || !city[1].equals(p.get("Province"))) {
            return "Choose the province, city and district";
        }
        for (String key : new String[]{"address", "receiverName", "mobileNumber", "postCode"}) {
            if (p.get(key) == null || p.get(key).trim().length() == 0) {
                return "Fill in " + key;
            }
        }
        return null;
    }

    static void fill(Receiver r, Map<String, String> p, List<Receiver> all) {
        r.district = Integer.parseInt(p.get("District"));
        r.address = p.get("address");
        r.name = p.get("receiverName");
        r.mobile = p.get("mobileNumber");
        r.postCode = p.get("postCode");
        r.isDefault = "true".equals(p.get("IsDefault"));
        if (r.isDefault) {
            for (Receiver other : all) {
                other.isDefault = other == r;
            }
        }
    }

    public static void register(ShopServer server) {
        server.handle("/weshop/user/WsUserInfo.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                if (user == null) {
                    return ShopServer.fail("Please log in first");
                }
                Member m = member(data(s), user);
                Json payload = Json.obj()
                        .put("User", Json.obj().put("Id", user.uid).put("Name", user.userName)
                                .put("AvatarUrl", s.imageUrl(m.avatar)).put("Level", m.level)
                                .put("Points", m.points).put("Balance", m.balance))
                        .put("CheckedIn", m.lastCheckIn.equals(LocalDate.now().toString()))
                        .put("CheckInCount", m.checkIns)
                        .put("OrderAction", Json.obj().put("Type", 232)
                                .put("Url", "http://127.0.0.1:" + s.port + "/weshop/order/WsOrderList.aspx?From=center"));
                for (String[] shop : s.seed("shop")) {
                    if (shop[0].equals(user.loginStr)) {
                        Json first = Json.arr();
                        Json second = Json.arr();
                        for (String[] item : s.seed("showcase")) {
                            (item[0].equals("1") ? first : second).add(Json.obj().put("Title", item[1]).put("Action", action(item[2])));
                        }
                        payload.put("ShopInfo", Json.obj().put("Name", shop[1]).put("Order", Json.obj().put("Title", shop[2])
                                .put("Detail", Json.obj()
                                        .put("FirstSection", Json.obj().put("Items", first).put("MoreAction", action(shop[3])))
                                        .put("SecondSection", Json.obj().put("Items", second)))));
                    }
                }
                Json entries = Json.arr();
                for (String[] e : s.seed("entry")) {
                    entries.add(Json.obj().put("Title", e[0]).put("Action", action(e[1])));
                }
                Json banners = Json.arr();
                for (String[] b : s.seed("banner")) {
                    banners.add(s.imageUrl(b[0]));
                }
                return ShopServer.ok(payload.put("Entries", entries).put("Banners", banners));
            }
        });
        // Once a day; each check-in counts one up.
        server.handle("/weshop/user/WsCheckIn.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                if (user == null) {
                    return ShopServer.fail("Please log in first");
                }
                Member m = member(data(s), user);
                String today = LocalDate.now().toString();
                if (m.lastCheckIn.equals(today)) {
                    return ShopServer.fail("You have checked in today");
                }
                m.lastCheckIn = today;
                m.checkIns++;
                return ShopServer.ok("Checked in", Json.obj().put("CheckInResult", "+5 points"));
            }
        });
        // The counts of the user's orders to pay, send, receive and evaluate (the store's states 1 to
        // 4); the store keeps no refunds.
        server.handle("/weshop/order/wsordernumber.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                if (user == null) {
                    return ShopServer.fail("Please log in first");
                }
                int[] counts = new int[7];
                for (OrderEndpoints.Order o : OrderEndpoints.store(s).orders) {
                    if (o.loginStr.equals(user.loginStr)) {
                        counts[o.state]++;
                    }
                }
                return ShopServer.ok(Json.obj().put("FirstCount", counts[1]).put("SecondCount", counts[2])
                        .put("ThirdCount", counts[3]).put("FourthCount", counts[4]).put("FifthCount", 0));
            }
        });
        // The user's orders of kind kid (4 on the way: sent, 3 to evaluate: received), page PageIndex
        // of PageSize.
        server.handle("/weshop/order/WsOrderList.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                if (user == null) {
                    return ShopServer.fail("Please log in first");
                }
                int state = "4".equals(p.get("kid")) ? 3 : "3".equals(p.get("kid")) ? 4 : 0;
                List<OrderEndpoints.Order> mine = new ArrayList<OrderEndpoints.Order>();
                for (OrderEndpoints.Order o : OrderEndpoints.store(s).orders) {
                    if (o.loginStr.equals(user.loginStr) && o.state == state) {
                        mine.add(o);
                    }
                }
                int page = Integer.parseInt(p.get("PageIndex"));
                int size = Integer.parseInt(p.get("PageSize"));
                Json orders = Json.arr();
                for (int i = (page - 1) * size; i >= 0 && i < Math.min(page * size, mine.size()); i++) {
                    OrderEndpoints.Order o = mine.get(i);
                    Json goods = Json.obj().put("ImageUrl", s.imageUrl(o.items.isEmpty() ? "placeholder.png" : o.items.get(0)[2]));
                    String detail = "";
                    for (String[] item : o.items) {
                        detail += (detail.length() > 0 ? ", " : "") + item[1] + " x" + item[3];
                    }
                    if (detail.length() > 0) {
                        goods.put("Detail", detail);
                    }
                    orders.add(Json.obj().put("Name", o.shop).put("Status", OrderEndpoints.STATES[o.state]).put("Goods", goods));
                }
                return ShopServer.ok(Json.obj().put("Orders", orders).put("PageInfo", Json.obj().put("Page", page)
                        .put("PageCount", Math.max(1, (mine.size() + size - 1) / size))));
            }
        });
        server.handle("/weshop/user/WsReceiverList.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                if (user == null) {
                    return ShopServer.fail("Please log in first");
                }
                List<Receiver> mine = receivers(data(s), user.loginStr);
                Json list = Json.arr();
                for (Receiver r : mine) {
                    list.add(receiverJson(s, r));
                }
                return ShopServer.ok(Json.obj().put("HasReceivers", !mine.isEmpty()).put("Receivers", list));
            }
        });
        server.handle("/weshop/user/WsReceiverAdd.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                if (user == null) {
                    return ShopServer.fail("Please log in first");
                }
                String refusal = checkReceiver(s, p);
                if (refusal != null) {
                    return ShopServer.fail(refusal);
                }
                Data d = data(s);
                Receiver r = new Receiver();
                r.id = d.nextReceiverId++;
                receivers(d, user.loginStr).add(r);
                fill(r, p, receivers(d, user.loginStr));
                return ShopServer.ok("Saved", Json.obj().put("ReceiverId", r.id));
            }
        });
        // Changes a receiver of the user; IsDefault=true makes it the only default.
        server.handle("/weshop/user/WsReceiverModify.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                if (user == null) {
                    return ShopServer.fail("Please log in first");
                }
                List<Receiver> all = receivers(data(s), user.loginStr);
                for (Receiver r : all) {
                    if (String.valueOf(r.id).equals(p.get("ReceiverID"))) {
                        String refusal = checkReceiver(s, p);
                        if (refusal != null) {
                            return ShopServer.fail(refusal);
                        }
                        fill(r, p, all);
                        return ShopServer.ok("Saved", null);
                    }
                }
                return ShopServer.fail("No such receiver");
            }
        });
        // The regions whose parent is ParentID (1: the provinces).
        server.handle("/weshop/user/WsRegionList.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                Json cities = Json.arr();
                boolean any = false;
                for (String[] r : s.seed("region")) {
                    if (r[1].equals(p.get("ParentID"))) {
                        cities.add(Json.obj().put("Id", Integer.parseInt(r[0])).put("Name", r[2]));
                        any = true;
                    }
                }
                return ShopServer.ok(Json.obj().put("HasCities", any).put("Cities", cities));
            }
        });
    }
}
