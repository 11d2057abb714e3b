package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's commodity pages, comments, shop homes, users' feeds and order disputes. Seed rows
 * "goods", "category", "comment", "member" and "dynamic"; comments and disputes live in the state.
 */
public final class ShopPagesEndpoints {

    private ShopPagesEndpoints() {
    }

    /** A comment of an item as the server keeps it. */
    public static final class Comment {
        public long id;
        public long itemId;
        public boolean special;
        public long userId;
        public String nickname;
        public int badge;
        public String time;
        public String content;
        public String[] images;
        /** Waiting for the shop to pick it; a picked one leaves the lists. */
        public boolean pending;
        public boolean picked;
        public int likes;
        public long replyId;
        /** The picture server's ids of the pictures sent with it ("5,9,"). */
        public String picIds = "";
    }

    /** The comments, newest first, made from the seed on first use. */
    @SuppressWarnings("unchecked")
    public static List<Comment> comments(ShopServer s) {
        List<Comment> list = (List<Comment>) s.state.get("comments");
        if (list == null) {
            list = new ArrayList<Comment>();
            // comment: ID, ItemID, Special, UserID, Nickname, Badge, Time, Content, Images, Pending, Likes
            for (String[] r : s.seed("comment")) {
                Comment c = new Comment();
                c.id = Long.parseLong(r[0]);
                c.itemId = Long.parseLong(r[1]);
                c.special = r[2].equals("1");
                c.userId = Long.parseLong(r[3]);
                c.nickname = r[4];
                c.badge = Integer.parseInt(r[5]);
                c.time = r[6];
                c.content = r[7];
                c.images = list(r[8]);
                c.pending = r[9].equals("1");
                c.likes = Integer.parseInt(r[10]);
                c.replyId = c.id;
                list.add(c);
            }
            s.state.put("comments", list);
        }
        return list;
    }

    static Comment comment(ShopServer s, String id) {
        for (Comment c : comments(s)) {
            if (String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        return null;
    }

    static String[] list(String text) {
        return text.length() == 0 ? new String[0] : text.split(",");
    }

    static Json images(ShopServer s, String[] names) {
        Json array = Json.arr();
        for (String name : names) {
            array.add(s.imageUrl(name));
        }
        return array;
    }

    static Json json(ShopServer s, Comment c) {
        return Json.obj().put("CommentId", c.id).put("ReplyId", c.replyId).put("UserId", c.userId)
                .put("Nickname", c.nickname).put("AvatarUrl", s.imageUrl("placeholder.png")).put("Badge", c.badge)
                .put("TimeText", c.time).put("Content", c.content).put("Images", images(s, c.images))
                .put("Picked", c.pending).put("ReplyCount", c.likes);
    }

    /** goods: ID, ShopID, CategoryID, Title, Price, Image, Content */
    static String[] goods(ShopServer s, String id) {
        for (String[] g : s.seed("goods")) {
            if (g[0].equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** The item a page asks for: ItemID, else (a pushed item) ZID. */
    static String itemId(Map<String, String> p) {
        return p.getOrDefault("ItemID", p.get("ZID"));
    }

    static Handler commentList(final boolean special) {
        return new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                int index = Integer.parseInt(p.getOrDefault("PageIndex", "1"));
                int size = Integer.parseInt(p.getOrDefault("PageSize", "20"));
                List<Comment> all = new ArrayList<Comment>();
                for (Comment c : comments(s)) {
                    if (String.valueOf(c.itemId).equals(p.get("ItemID")) && c.special == special && !c.picked) {
                        all.add(c);
                    }
                }
                Json items = Json.arr();
                for (int i = (index - 1) * size; i >= 0 && i < all.size() && i < index * size; i++) {
                    items.add(json(s, all.get(i)));
                }
                return ShopServer.ok(Json.obj().put("Items", items).put("PageIndex", index)
                        .put("PageCount", (all.size() + size - 1) / size));
            }
        };
    }

    public static void register(ShopServer server) {
        // The content of a commodity page: the goods named by ItemID (a pushed one by ZID).
        server.handle("/weshop/item/WsCommodityDetail.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                String[] g = goods(s, itemId(p));
                if (g == null) {
                    return ShopServer.fail("No such item");
                }
                return ShopServer.ok(Json.obj().put("Detail", Json.obj().put("Title", g[3]).put("Content", g[6])));
            }
        });
        server.handle("/weshop/item/WsCommentList.aspx", commentList(false));
        server.handle("/weshop/item/WsSpecialCommentList.aspx", commentList(true));
        // A like: one more on the comment.
        server.handle("/weshop/item/WsCommentApproval.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                Comment c = comment(s, p.get("commentId"));
                if (c == null) {
                    return ShopServer.fail("No such comment");
                }
                c.likes++;
                return ShopServer.ok("Thanks for your like", null);
            }
        });
        // The shop picks a comment that waits for it.
        server.handle("/weshop/item/WsCommentPick.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                Comment c = comment(s, p.get("commentId"));
                if (c == null || !c.pending) {
                    return ShopServer.fail("This comment cannot be picked");
                }
                c.pending = false;
                c.picked = true;
                return ShopServer.ok("Picked", null);
            }
        });
        // A new comment of the user, with the uploaded pictures PicIds: on the item of the comment TargetId,
        // or on the item TargetId (0: the item ItemID, as the evaluation screen's comment sends it).
        server.handle("/weshop/item/WsCommentAdd.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                String content = p.getOrDefault("Content", "").trim();
                if (user == null) {
                    return ShopServer.fail("Please log in");
                }
                if (content.length() == 0) {
                    return ShopServer.fail("Write something first");
                }
                String targetId = p.getOrDefault("TargetId", "0").equals("0") ? p.get("ItemID") : p.get("TargetId");
                Comment target = comment(s, targetId);
                if (target == null && goods(s, targetId) == null) {
                    return ShopServer.fail("Nothing to comment on");
                }
                Comment c = new Comment();
                c.id = 1000 + comments(s).size();
                c.itemId = target != null ? target.itemId : Long.parseLong(targetId);
                c.special = target != null && target.special;
                c.userId = user.uid;
                c.nickname = user.userName;
                c.time = "just now";
                c.content = content;
                c.picIds = p.getOrDefault("PicIds", "");
                c.images = list(c.picIds);
                long replyId = Long.parseLong(p.getOrDefault("ReplyId", "0"));
                c.replyId = replyId > 0 ? replyId : c.id;
                comments(s).add(0, c);
                return ShopServer.ok("Sent", Json.obj().put("Reply", json(s, c).put("Deletable", true)));
            }
        });
        // A shop's categories and goods: of shopId (any when empty), of CategoryId (0 all; a
        // group holds its categories' goods), with KeyWord in the title.
        server.handle("/weshop/shop/WsShopHome.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                String shop = p.getOrDefault("shopId", "");
                String category = p.getOrDefault("CategoryId", "0");
                String word = p.getOrDefault("KeyWord", "").toLowerCase();
                Json categories = Json.arr();
                List<String> chosen = new ArrayList<String>();
                chosen.add(category);
                // category: ID, ShopID, ParentID (0 a group), Name
                for (String[] g : s.seed("category")) {
                    if (g[2].equals("0") && (shop.length() == 0 || g[1].equals(shop))) {
                        Json children = Json.arr();
                        for (String[] c : s.seed("category")) {
                            if (c[2].equals(g[0])) {
                                children.add(Json.obj().put("Id", Long.parseLong(c[0])).put("Name", c[3]));
                                if (g[0].equals(category)) {
                                    chosen.add(c[0]);
                                }
                            }
                        }
                        categories.add(Json.obj().put("Id", Long.parseLong(g[0])).put("Name", g[3]).put("Children", children));
                    }
                }
                Json items = Json.arr();
                for (String[] g : s.seed("goods")) {
                    if ((shop.length() == 0 || g[1].equals(shop)) && (category.equals("0") || chosen.contains(g[2]))
                            && g[3].toLowerCase().contains(word)) {
                        items.add(Json.obj().put("Title", g[3])
                                .put("Price", Json.obj().put("Symbol", "$").put("Amount", g[4]))
                                .put("Images", images(s, list(g[5])))
                                .put("Action", ConfigEndpoints.action(201, g[3], "", "&ItemID=" + g[0])));
                    }
                }
                return ShopServer.ok(Json.obj().put("Categories", categories).put("Items", items));
            }
        });
        // A user's home page: the member or user hpUid (without one, the caller's own) and the feed.
        server.handle("/weshop/user/WsUserDynamic.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User caller = s.user(p);
                String uid = p.containsKey("hpUid") || caller == null ? p.get("hpUid") : String.valueOf(caller.uid);
                List<String[]> members = new ArrayList<String[]>(s.seed("member"));
                User member = s.userByUid(uid);
                if (member != null) {
                    members.add(new String[]{uid, member.userName});
                }
                for (String[] m : members) {
                    if (m[0].equals(uid)) {
                        Json items = Json.arr();
                        // dynamic: UID, Kind, Name, Vip, Time, Content, Images, Likes, Comments, Reply, Footer, Shares
                        for (String[] d : s.seed("dynamic")) {
                            if (d[0].equals(m[0])) {
                                Json likes = Json.arr();
                                for (String name : list(d[7])) {
                                    likes.add(name);
                                }
                                Json lines = Json.arr();
                                for (String line : list(d[8])) {
                                    lines.add(line);
                                }
                                items.add(Json.obj().put("Kind", Integer.parseInt(d[1])).put("Name", d[2])
                                        .put("AvatarUrl", s.imageUrl("placeholder.png")).put("Vip", d[3].equals("1"))
                                        .put("TimeText", d[4]).put("Content", d[5]).put("Images", images(s, list(d[6])))
                                        .put("Likes", likes).put("Comments", lines).put("Reply", d[9]).put("Footer", d[10])
                                        .put("LikeCount", list(d[7]).length).put("CommentCount", list(d[8]).length)
                                        .put("ShareCount", Integer.parseInt(d[11])));
                            }
                        }
                        return ShopServer.ok(Json.obj().put("UserName", m[1]).put("Items", items));
                    }
                }
                return ShopServer.fail("No such user");
            }
        });
        // A dispute of an order: its message is kept (state "argues": OrderId, user, message).
        server.handle("/weshop/order/WsOrderArgue.aspx", new Handler() {
            @SuppressWarnings("unchecked")
            public String handle(ShopServer s, Map<String, String> p) {
                String msg = p.getOrDefault("msg", "").trim();
                if (p.getOrDefault("OrderId", "").length() == 0) {
                    return ShopServer.fail("No order given");
                }
                if (msg.length() == 0) {
                    return ShopServer.fail("Write what went wrong");
                }
                List<String[]> argues = (List<String[]>) s.state.get("argues");
                if (argues == null) {
                    argues = new ArrayList<String[]>();
                    s.state.put("argues", argues);
                }
                User user = s.user(p);
                argues.add(new String[]{p.get("OrderId"), user == null ? "" : user.userName, msg});
                return ShopServer.ok("Your dispute was sent", null);
            }
        });
    }
}
