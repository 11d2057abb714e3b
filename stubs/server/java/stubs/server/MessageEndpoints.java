package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's messages and evaluations. Each user's conversations (state "msgChats", by
 * LoginStr) with their messages, from the seed rows msgchat and msg (a new one with the user, member
 * or shop that its uid names: rows member and cartshop); the images messages attach
 * (msgimage); the pictures uploaded to the picture server (state "pics", by id); and the orders
 * awaiting evaluation (state "evaluations", by order id, from the seed rows evalorder and the
 * received orders of the order store), which WsOrderFinish finishes with their text and pictures,
 * moving a stored order on to evaluated.
 */
public final class MessageEndpoints {

    private MessageEndpoints() {
    }

    /** A conversation of a user with another (uid). */
    public static final class Chat {
        public long uid;
        public String name;
        public String avatar;
        public int unread;
        /** Oldest first. */
        public final List<Msg> messages = new ArrayList<Msg>();
    }

    public static final class Msg {
        public long id;
        public boolean received;
        public String time;
        public String content;
        public long imageId;
    }

    /** An order to evaluate; done once finished with text and picIds. */
    public static final class Evaluation {
        public String orderId;
        public String loginStr;
        public int maxPics;
        public boolean done;
        public String text;
        public String picIds;
    }

    /** The conversations of the user of loginStr, by uid. */
    @SuppressWarnings("unchecked")
    public static Map<Long, Chat> chats(ShopServer s, String loginStr) {
        Map<String, Map<Long, Chat>> all = (Map<String, Map<Long, Chat>>) s.state.get("msgChats");
        if (all == null) {
            all = new HashMap<String, Map<Long, Chat>>();
            s.state.put("msgChats", all);
            for (String[] r : s.seed("msgchat")) {
                Chat c = new Chat();
                c.uid = Long.parseLong(r[1]);
                c.name = r[2];
                c.avatar = r[3];
                c.unread = Integer.parseInt(r[4]);
                chatsOf(all, r[0]).put(c.uid, c);
            }
            // msg: LoginStr, UID, Received (1 from UID, 0 sent), Time, Content, ImageID
            for (String[] r : s.seed("msg")) {
                Msg m = new Msg();
                m.id = nextId(s);
                m.received = r[2].equals("1");
                m.time = r[3];
                m.content = r[4];
                m.imageId = Long.parseLong(r[5]);
                chatsOf(all, r[0]).get(Long.parseLong(r[1])).messages.add(m);
            }
        }
        return chatsOf(all, loginStr);
    }

    private static Map<Long, Chat> chatsOf(Map<String, Map<Long, Chat>> all, String loginStr) {
        Map<Long, Chat> chats = all.get(loginStr);
        if (chats == null) {
            chats = new LinkedHashMap<Long, Chat>();
            all.put(loginStr, chats);
        }
        return chats;
    }

    private static long nextId(ShopServer s) {
        Long id = (Long) s.state.get("msgNextId");
        id = id == null ? 1 : id + 1;
        s.state.put("msgNextId", id);
        return id;
    }

    /** The pictures the picture server keeps, by id. */
    @SuppressWarnings("unchecked")
    public static Map<Long, byte[]> pics(ShopServer s) {
        Map<Long, byte[]> pics = (Map<Long, byte[]>) s.state.get("pics");
        if (pics == null) {
            pics = new LinkedHashMap<Long, byte[]>();
            s.state.put("pics", pics);
        }
        return pics;
    }

    /** The orders to evaluate, by order id. */
    @SuppressWarnings("unchecked")
    public static Map<String, Evaluation> evaluations(ShopServer s) {
        Map<String, Evaluation> map = (Map<String, Evaluation>) s.state.get("evaluations");
        if (map == null) {
            map = new HashMap<String, Evaluation>();
            s.state.put("evaluations", map);
            // evalorder: OrderID, LoginStr, MaxPics
            for (String[] r : s.seed("evalorder")) {
                Evaluation e = new Evaluation();
                e.orderId = r[0];
                e.loginStr = r[1];
                e.maxPics = Integer.parseInt(r[2]);
                map.put(e.orderId, e);
            }
        }
        return map;
    }

    private static int number(Map<String, String> p, String key, int otherwise) {
        String v = p.get(key);
        return v == null || v.length() == 0 ? otherwise : Integer.parseInt(v);
    }

    /** The order of OrderID that the user may still evaluate, or the reason why not (a String). */
    private static Object order(ShopServer s, Map<String, String> p) {
        User user = s.user(p);
        Evaluation e = evaluations(s).get(p.get("OrderID"));
        OrderEndpoints.Order received = OrderEndpoints.userOrder(s, p, p.get("OrderID"));
        if (e == null && received != null && received.state == 4) {
            e = new Evaluation();
            e.orderId = p.get("OrderID");
            e.loginStr = received.loginStr;
            e.maxPics = 4;
            evaluations(s).put(e.orderId, e);
        }
        if (user == null) {
            return "Please log in";
        }
        if (e == null || !e.loginStr.equals(user.loginStr)) {
            return "No such order";
        }
        if (e.done) {
            return "This order is already evaluated";
        }
        return e;
    }

    public static void register(ShopServer server) {
        // PageSize, PageIndex: the user's conversations, the latest first.
        server.handle("/weshop/user/WsMsgLast.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                if (user == null) {
                    return ShopServer.fail("Please log in");
                }
                List<Chat> chats = new ArrayList<Chat>(chats(s, user.loginStr).values());
                Collections.sort(chats, new Comparator<Chat>() {
                    public int compare(Chat a, Chat b) {
                        return lastTime(b).compareTo(lastTime(a));
                    }
                });
                int size = number(p, "PageSize", 20);
                int page = number(p, "PageIndex", 1);
                Json items = Json.arr();
                for (int i = (page - 1) * size; i < Math.min(chats.size(), page * size); i++) {
                    Chat c = chats.get(i);
                    Msg last = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
                    items.add(Json.obj().put("ID", c.uid).put("Name", c.name)
                            .put("AvatarUrl", s.imageUrl(c.avatar)).put("UnreadCount", c.unread)
                            .put("Content", last != null ? last.content : "").put("Time", lastTime(c)));
                }
                return ShopServer.ok(Json.obj().put("Messages", items)
                        .put("PageCount", (chats.size() + size - 1) / size));
            }
        });
        // toUID, PageSize, PageIndex: a page of the conversation, the newest first, with the
        // images its messages attach; the conversation is read now.
        server.handle("/weshop/user/WsMsgHistory.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                if (user == null) {
                    return ShopServer.fail("Please log in");
                }
                Chat c = chats(s, user.loginStr).get(Long.valueOf(number(p, "toUID", 0)));
                List<Msg> messages = c != null ? c.messages : new ArrayList<Msg>();
                if (c != null) {
                    c.unread = 0;
                }
                int size = number(p, "PageSize", 10);
                int page = number(p, "PageIndex", 1);
                Json items = Json.arr();
                Json images = Json.arr();
                for (int i = (page - 1) * size; i < Math.min(messages.size(), page * size); i++) {
                    Msg m = messages.get(messages.size() - 1 - i);
                    items.add(Json.obj().put("ID", m.id).put("UserID", m.received ? c.uid : 0)
                            .put("Time", m.time).put("Content", m.content).put("ImageID", m.imageId)
                            .put("Received", m.received)
                            .put("AvatarUrl", s.imageUrl(m.received ? c.avatar : "placeholder.png")));
                    // msgimage: ID, Image, Title, Detail
                    for (String[] r : s.seed("msgimage")) {
                        if (m.imageId != 0 && r[0].equals("" + m.imageId)) {
                            images.add(Json.obj().put("ID", m.imageId).put("ImageUrl", s.imageUrl(r[1]))
                                    .put("Title", r[2]).put("Detail", r[3]));
                        }
                    }
                }
                return ShopServer.ok(Json.obj().put("Messages", items).put("Images", images)
                        .put("PageIndex", page).put("PageCount", (messages.size() + size - 1) / size));
            }
        });
        // toUID, Msg: the user's message to toUID (a new conversation with the member or shop of
        // toUID when there was none).
        server.handle("/weshop/user/WsMsgAdd.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                String text = p.containsKey("Msg") ? p.get("Msg").trim() : "";
                if (user == null) {
                    return ShopServer.fail("Please log in");
                }
                if (text.length() == 0) {
                    return ShopServer.fail("Write a message first");
                }
                long uid = number(p, "toUID", 0);
                Chat c = chats(s, user.loginStr).get(uid);
                if (c == null) {
                    String[] who = who(s, String.valueOf(uid));
                    if (who == null) {
                        return ShopServer.fail("No such member or shop");
                    }
                    c = new Chat();
                    c.uid = uid;
                    c.name = who[0];
                    c.avatar = who[1];
                    chats(s, user.loginStr).put(uid, c);
                }
                Msg m = new Msg();
                m.id = nextId(s);
                m.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                m.content = text;
                c.messages.add(m);
                return ShopServer.ok("Sent", null);
            }
        });
        // The picture server (www.picserver.example, port 80): itemId, picType and one file part.
        server.handle("/api/PicUpload.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                if (s.user(p) == null) {
                    return ShopServer.fail("Please log in");
                }
                String data = p.get("FileData");
                if (data == null || data.length() == 0) {
                    return ShopServer.fail("No picture");
                }
                long id = 3001 + pics(s).size();
                pics(s).put(id, data.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
                return ShopServer.ok(Json.obj().put("Pics", Json.arr().add(Json.obj().put("ID", id))));
            }
        });
        // OrderID: whether the user may evaluate the order, and how many pictures may go with it.
        server.handle("/weshop/order/WsOrderEvaluation.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                Object o = order(s, p);
                if (o instanceof String) {
                    return ShopServer.fail((String) o);
                }
                return ShopServer.ok(Json.obj().put("CoverInfos",
                        Json.arr().add(Json.obj().put("MaxCount", ((Evaluation) o).maxPics))));
            }
        });
        // OrderID, msg, PicIds ("5,9,"): finishes the order with its evaluation.
        server.handle("/weshop/order/WsOrderFinish.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                Object o = order(s, p);
                if (o instanceof String) {
                    return ShopServer.fail((String) o);
                }
                String text = p.containsKey("msg") ? p.get("msg").trim() : "";
                String picIds = p.containsKey("PicIds") ? p.get("PicIds") : "";
                if (text.length() == 0 && picIds.length() == 0) {
                    return ShopServer.fail("Write a few words or add a picture");
                }
                for (String id : picIds.split(",")) {
                    if (id.length() > 0 && !pics(s).containsKey(Long.valueOf(id))) {
                        return ShopServer.fail("No such picture " + id);
                    }
                }
                Evaluation e = (Evaluation) o;
                e.done = true;
                e.text = text;
                e.picIds = picIds;
                OrderEndpoints.Order order = OrderEndpoints.userOrder(s, p, e.orderId);
                if (order != null) {
                    order.state = 6;
                }
                return ShopServer.ok("Order finished", null);
            }
        });
    }

    /** The name and picture of the user, member or shop of uid, or null when it names nobody. */
    private static String[] who(ShopServer s, String uid) {
        User user = s.userByUid(uid);
        if (user != null) {
            return new String[]{user.userName, UserCenterEndpoints.member(UserCenterEndpoints.data(s), user).avatar};
        }
        // member: UID, Name; cartshop: ShopID, Name, ShopUID
        for (String[] r : s.seed("member")) {
            if (r[0].equals(uid)) {
                return new String[]{r[1], "placeholder.png"};
            }
        }
        for (String[] r : s.seed("cartshop")) {
            if (r[2].equals(uid)) {
                return new String[]{r[1], "placeholder.png"};
            }
        }
        return null;
    }

    private static String lastTime(Chat c) {
        return c.messages.isEmpty() ? "" : c.messages.get(c.messages.size() - 1).time;
    }
}
