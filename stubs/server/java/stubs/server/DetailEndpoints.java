package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's product detail pages: the item with its SKUs, favourites, latest replies and the
 * shop's hot items; adding to the cart, favourites and deleting one's own reply. Seed rows
 * "detail" and "favourite"; favourites (each user's, listed by ContentEndpoints too) and the
 * cart's additions live in the state.
 */
public final class DetailEndpoints {

    private DetailEndpoints() {
    }

    /** One user in an item's favourites. */
    static final class Favourite {
        long id;
        long itemId;
        long uid;
        String loginStr;
    }

    /**
     * detail: ItemID, Stock, FirstSpecs, SecondSpecs, Skus (stock:price:skuId or -), Symbol, ShopName, OwnerUid, HostUid,
     * HotItems, Pictures; goods without a detail row have their stock row's stock, no specs, their cart shop and image.
     */
    static String[] detail(ShopServer s, String itemId) {
        for (String[] d : s.seed("detail")) {
            if (d[0].equals(itemId)) {
                return d;
            }
        }
        String[] g = ShopPagesEndpoints.goods(s, itemId);
        String[] shop = g == null ? null : CartEndpoints.shop(s, g[1]);
        return g == null ? null : new String[]{g[0], String.valueOf(CartEndpoints.stock(s, Long.parseLong(g[0]))), "", "", "",
                "$", shop[1], shop[2], shop[2], "", g[5]};
    }

    /** The item's SKU skuId: Stock, Price, SkuId and its spec names ("Blue/M"); null for none or another item's. */
    static String[] sku(ShopServer s, String itemId, String skuId) {
        String[] d = detail(s, itemId);
        String[] skus = d == null ? new String[0] : ShopPagesEndpoints.list(d[4]);
        for (int i = 0; i < skus.length; i++) {
            String[] f = skus[i].split(":");
            if (f.length == 3 && f[2].equals(skuId)) {
                String[] first = ShopPagesEndpoints.list(d[2]), second = ShopPagesEndpoints.list(d[3]);
                String name = second.length == 0 ? first[i] : first[i / second.length] + "/" + second[i % second.length];
                return new String[]{f[0], f[1], f[2], name};
            }
        }
        return null;
    }

    /** Whether the item has SKUs and skuId names none of them (add-to-cart and buy-now refuse it). */
    static boolean specMissing(ShopServer s, String itemId, String skuId) {
        String[] d = detail(s, itemId);
        return d != null && d[4].length() > 0 && sku(s, itemId, skuId) == null;
    }

    /** Every user's favourites, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<Favourite> favourites(ShopServer s) {
        List<Favourite> list = (List<Favourite>) s.state.get("favourites");
        if (list == null) {
            list = new ArrayList<Favourite>();
            // favourite: ItemID, UID, LoginStr
            for (String[] r : s.seed("favourite")) {
                Favourite f = new Favourite();
                f.id = list.size() + 1;
                f.itemId = Long.parseLong(r[0]);
                f.uid = Long.parseLong(r[1]);
                f.loginStr = r[2];
                list.add(f);
            }
            s.state.put("favourites", list);
        }
        return list;
    }

    /** The size of the user's cart (CartEndpoints keeps the rows). */
    static int cartCount(ShopServer s, User user) {
        return CartEndpoints.rows(CartEndpoints.store(s), user.loginStr).size();
    }

    /** Adds the seed's detail replies to the comments, once. */
    static void seedReplies(ShopServer s) {
        if (s.state.containsKey("detailreplies")) {
            return;
        }
        s.state.put("detailreplies", Boolean.TRUE);
        // detailreply: ID, ItemID, UserID, Nickname, Time, Content
        for (String[] r : s.seed("detailreply")) {
            ShopPagesEndpoints.Comment c = new ShopPagesEndpoints.Comment();
            c.id = Long.parseLong(r[0]);
            c.itemId = Long.parseLong(r[1]);
            c.userId = Long.parseLong(r[2]);
            c.nickname = r[3];
            c.time = r[4];
            c.content = r[5];
            c.images = new String[0];
            c.replyId = c.id;
            ShopPagesEndpoints.comments(s).add(c);
        }
    }

    static Json favourite(ShopServer s, Favourite f) {
        return Json.obj().put("Id", f.id).put("Uid", f.uid).put("PicUrl", s.imageUrl("placeholder.png"));
    }

    static Json action(int type, String title, String param) {
        return Json.obj().put("Type", type).put("Title", title).put("ActionParam", param);
    }

    static Json item(ShopServer s, String[] d, String[] g, User user) {
        Json favs = Json.arr();
        int count = 0;
        boolean mine = false;
        for (int i = favourites(s).size() - 1; i >= 0; i--) {
            Favourite f = favourites(s).get(i);
            if (String.valueOf(f.itemId).equals(d[0])) {
                count++;
                mine |= user != null && f.loginStr.equals(user.loginStr);
                if (count <= 6) {
                    favs.add(favourite(s, f));
                }
            }
        }
        Json images = ShopPagesEndpoints.images(s, ShopPagesEndpoints.list(d[10]));
        return Json.obj().put("Id", Long.parseLong(d[0])).put("GroupId", Long.parseLong(g[2])).put("Title", g[3])
                .put("Stock", Integer.parseInt(d[1])).put("ImageUrls", images)
                .put("BuyAction", action(230, "Buy", "?ItemID=" + d[0] + "&SkuID=-1&BuyCount=1"))
                .put("Favorited", mine).put("FavoriteCount", count).put("Favorites", favs)
                .put("Currency", Json.obj().put("Symbol", d[5]));
    }

    static Json specs(String text) {
        Json array = Json.arr();
        for (String spec : ShopPagesEndpoints.list(text)) {
            array.add(spec);
        }
        return array;
    }

    static Json pageData(ShopServer s, String[] d, String[] g) {
        Json skus = Json.arr();
        for (String sku : ShopPagesEndpoints.list(d[4])) {
            String[] f = sku.split(":");
            skus.add(f.length < 3 ? null
                    : Json.obj().put("Stock", Integer.parseInt(f[0])).put("Price", f[1]).put("SkuId", Long.parseLong(f[2])));
        }
        return Json.obj().put("ShopInfo", action(200010, "Our store", "&shopId=" + g[1]))
                .put("Detail", Json.obj().put("MultiSpec", d[3].length() > 0).put("FirstSpecs", specs(d[2]))
                        .put("SecondSpecs", specs(d[3])).put("Skus", skus)
                        .put("PriceInfo", Json.obj().put("BasePrice", g[4]).put("Symbol", d[5]))
                        .put("PicList", ShopPagesEndpoints.images(s, ShopPagesEndpoints.list(d[10]))));
    }

    public static void register(ShopServer server) {
        // The detail of the item ItemID (a pushed one: ZID).
        server.handle("/weshop/item/WsItemDetail.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                String[] d = detail(s, ShopPagesEndpoints.itemId(p));
                String[] g = ShopPagesEndpoints.goods(s, ShopPagesEndpoints.itemId(p));
                if (d == null || g == null) {
                    return ShopServer.fail("No such item");
                }
                User user = s.user(p);
                seedReplies(s);
                Json replies = Json.arr();
                int shown = 0;
                for (ShopPagesEndpoints.Comment c : ShopPagesEndpoints.comments(s)) {
                    if (String.valueOf(c.itemId).equals(d[0]) && !c.special && !c.picked && shown++ < 3) {
                        replies.add(ShopPagesEndpoints.json(s, c)
                                .put("Deletable", user != null && c.nickname.equals(user.userName)));
                    }
                }
                Json hot = Json.arr();
                for (String id : ShopPagesEndpoints.list(d[9])) {
                    String[] h = ShopPagesEndpoints.goods(s, id);
                    hot.add(Json.obj().put("Title", h[3]).put("Price", Json.obj().put("Symbol", d[5]).put("Amount", h[4]))
                            .put("Images", Json.arr().add(s.imageUrl(h[5]))).put("Action", action(200, h[3], "&ItemID=" + id)));
                }
                Json pictures = ShopPagesEndpoints.images(s, ShopPagesEndpoints.list(d[10]));
                return ShopServer.ok(Json.obj().put("Item", item(s, d, g, user))
                        .put("Shop", Json.obj().put("Id", Long.parseLong(g[1])).put("Name", d[6])
                                .put("OwnerUid", Long.parseLong(d[7])).put("HostUid", Long.parseLong(d[8]))
                                .put("InfoAction", action(200010, d[6], "&shopId=" + g[1])))
                        .put("Comments", Json.obj().put("Items", replies)
                                .put("AllAction", action(220, "Comments", "&ItemID=" + d[0])))
                        .put("HotItems", hot).put("Pictures", pictures).put("PageData", pageData(s, d, g)));
            }
        });
        // Adds Num of the item (SkuId, -1 none) to the user's cart; refused beyond the stock (the SKU's)
        // and, for an item with SKUs, without one of them.
        server.handle("/weshop/order/WsShopCartAdd.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                String[] d = detail(s, p.get("ItemID"));
                String[] sku = sku(s, p.get("ItemID"), p.get("SkuId"));
                int num = Integer.parseInt(p.getOrDefault("Num", "0"));
                if (user == null) {
                    return ShopServer.fail("Please log in");
                }
                if (specMissing(s, p.get("ItemID"), p.get("SkuId"))) {
                    return ShopServer.fail("Choose a spec first");
                }
                if (d == null || num <= 0 || num > CartEndpoints.stock(s, d[0], p.get("SkuId"))) {
                    return ShopServer.fail("Not enough in stock");
                }
                CartEndpoints.CartStore store = CartEndpoints.store(s);
                CartEndpoints.Row row = new CartEndpoints.Row();
                row.id = store.nextId++;
                row.itemId = Long.parseLong(p.get("ItemID"));
                row.spec = sku != null ? sku[3] : "";
                row.skuId = sku != null ? Long.parseLong(sku[2]) : -1;
                row.count = num;
                CartEndpoints.rows(store, user.loginStr).add(row);
                return ShopServer.ok("Added", Json.obj().put("CartCount", cartCount(s, user)));
            }
        });
        server.handle("/weshop/order/WsShopCartListSimple.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                if (user == null) {
                    return ShopServer.fail("Please log in");
                }
                return ShopServer.ok(Json.obj().put("CartCount", cartCount(s, user)));
            }
        });
        server.handle("/weshop/item/WsUserFavAdd.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                if (user == null || detail(s, p.get("ItemId")) == null) {
                    return ShopServer.fail("Cannot add this favourite");
                }
                Favourite f = new Favourite();
                f.id = favourites(s).size() + 1;
                f.itemId = Long.parseLong(p.get("ItemId"));
                f.uid = user.uid;
                f.loginStr = user.loginStr;
                favourites(s).add(f);
                return ShopServer.ok(Json.obj().put("Item", favourite(s, f)));
            }
        });
        server.handle("/weshop/item/WsUserFavDel.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                for (Favourite f : favourites(s)) {
                    if (user != null && f.loginStr.equals(user.loginStr) && String.valueOf(f.itemId).equals(p.get("ItemId"))) {
                        favourites(s).remove(f);
                        return ShopServer.ok(Json.obj().put("Item", favourite(s, f)));
                    }
                }
                return ShopServer.fail("Not in your favourites");
            }
        });
        // Deletes the user's own comment commentId (or the user's newest reply in that thread).
        server.handle("/weshop/item/WsCommentDel.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> p) {
                User user = s.user(p);
                for (ShopPagesEndpoints.Comment c : ShopPagesEndpoints.comments(s)) {
                    if ((String.valueOf(c.id).equals(p.get("commentId")) || String.valueOf(c.replyId).equals(p.get("commentId")))
                            && user != null && c.nickname.equals(user.userName)) {
                        ShopPagesEndpoints.comments(s).remove(c);
                        return ShopServer.ok("Deleted", null);
                    }
                }
                return ShopServer.fail("You can only delete your own replies");
            }
        });
    }
}
