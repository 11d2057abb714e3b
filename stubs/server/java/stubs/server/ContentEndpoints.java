package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's content: the user's favourites (/weshop/item/WsItemFavList), content lists by
 * page with their tabs and places (/content/ContentList), content pages (/content/ContentShow)
 * and posts with their two lists (/content/PostDetail). Seed rows "listitem", "listtab",
 * "content", "post" and "postentry"; the favourites are DetailEndpoints'.
 */
public final class ContentEndpoints {

    private ContentEndpoints() {
    }

    public static void register(ShopServer server) {
        server.handle("/weshop/item/WsItemFavList.aspx", new Handler() {
            public String handle(ShopServer server, Map<String, String> params) {
                User user = server.user(params);
                if (user == null) {
                    return ShopServer.fail("Please log in first");
                }
                List<Json> items = new ArrayList<Json>();
                for (DetailEndpoints.Favourite f : DetailEndpoints.favourites(server)) {
                    String[] g = ShopPagesEndpoints.goods(server, String.valueOf(f.itemId));
                    if (f.loginStr.equals(user.loginStr) && g != null) {
                        items.add(Json.obj().put("Title", g[3]).put("Description", g[4]).put("ImageUrl", server.imageUrl(g[5]))
                                .put("Actions", Json.arr().add(ConfigEndpoints.action(200, g[3], "", "&ItemID=" + g[0]))));
                    }
                }
                return ShopServer.ok(page(items, params, 20));
            }
        });
        server.handle("/content/ContentList.aspx", new Handler() {
            public String handle(ShopServer server, Map<String, String> params) {
                String list = params.get("List");
                List<Json> items = new ArrayList<Json>();
                for (String[] row : server.seed("listitem")) {
                    if (row[0].equals(list)) {
                        items.add(listItem(server, row));
                    }
                }
                Json tabs = Json.arr();
                for (String[] row : server.seed("listtab")) {
                    if (row[0].equals(list)) {
                        tabs.add(action(server, row[1]));
                    }
                }
                if (items.isEmpty()) {
                    return ShopServer.fail("No such list");
                }
                return ShopServer.reply(true, "", tabs, page(items, params, 10));
            }
        });
        server.handle("/content/ContentShow.aspx", new Handler() {
            public String handle(ShopServer server, Map<String, String> params) {
                for (String[] row : server.seed("content")) {
                    if (row[0].equals(params.get("ContentID"))) {
                        return ShopServer.ok(Json.obj().put("Title", row[1]).put("Content", row[2])
                                .put("OrgURL", url(server, row[3])));
                    }
                }
                return ShopServer.fail("No such content");
            }
        });
        // PostID names the post; List (1 or 2) and CurrentPage ask for a later page of one list.
        server.handle("/content/PostDetail.aspx", new Handler() {
            public String handle(ShopServer server, Map<String, String> params) {
                String[] post = post(server, params.get("PostID"));
                if (post == null) {
                    return ShopServer.fail("No such post");
                }
                Json reply = Json.obj().put("Post", section(server, post, true));
                for (int list = 1; list <= 2; list++) {
                    int page = String.valueOf(list).equals(params.get("List")) ? number(params.get("CurrentPage")) : 1;
                    reply.put(list == 1 ? "FirstList" : "SecondList", entries(server, post[0], list, page));
                }
                if (post[7].length() > 0) {
                    reply.put("PrimaryAction", action(server, post[7]));
                }
                if (post[8].length() > 0) {
                    reply.put("SecondaryAction", action(server, post[8]));
                }
                return ShopServer.ok(reply);
            }
        });
    }

    /** Page CurrentPage (from 1) of PageSize items: Items, PageIndex, PageCount. */
    private static Json page(List<Json> items, Map<String, String> params, int defaultSize) {
        int size = number(params.get("PageSize"));
        size = size > 0 ? size : defaultSize;
        int pageCount = Math.max(1, (items.size() + size - 1) / size);
        int index = Math.min(Math.max(1, number(params.get("CurrentPage"))), pageCount);
        Json page = Json.arr();
        for (int i = (index - 1) * size; i < Math.min(items.size(), index * size); i++) {
            page.add(items.get(i));
        }
        return Json.obj().put("Items", page).put("PageIndex", index).put("PageCount", pageCount);
    }

    // listitem: List, Title, Description, Image, Latitude, Longitude, then one column an action
    private static Json listItem(ShopServer s, String[] row) {
        Json actions = Json.arr();
        for (int i = 6; i < row.length; i++) {
            actions.add(action(s, row[i]));
        }
        Json item = Json.obj().put("Title", row[1]).put("Description", row[2])
                .put("ImageUrl", row[3].length() > 0 ? s.imageUrl(row[3]) : "").put("Actions", actions);
        if (row[4].length() > 0) {
            item.put("Detail", Json.obj().put("Location", Json.obj().put("Latitude", row[4]).put("Longitude", row[5])));
        }
        return item;
    }

    /** An action column: Type|Title|ModuleUrl|ActionParam|Url|IconType|SourceID. */
    private static Json action(ShopServer s, String column) {
        String[] a = (column + "||||||").split("\\|", -1);
        return Json.obj().put("Type", number(a[0])).put("Title", a[1]).put("ModuleUrl", a[2])
                .put("ActionParam", a[3]).put("Url", url(s, a[4])).put("IconType", number(a[5]))
                .put("KeepHistory", true).put("SourceID", a[6]);
    }

    /** The uid of the member of that name (member: UID, Name), or "". */
    private static String memberUid(ShopServer s, String name) {
        for (String[] m : s.seed("member")) {
            if (m[1].equals(name)) {
                return m[0];
            }
        }
        return "";
    }

    // post: ID, Author, Avatar, Text, Image, quoted post ID, Time, PrimaryAction, SecondaryAction
    private static String[] post(ShopServer s, String id) {
        for (String[] row : s.seed("post")) {
            if (row[0].equals(id)) {
                return row;
            }
        }
        return null;
    }

    private static Json section(ShopServer s, String[] post, boolean withOriginal) {
        Json section = Json.obj()
                .put("Author", Json.obj().put("Name", post[1])
                        .put("AvatarUrl", post[2].length() > 0 ? s.imageUrl(post[2]) : "")
                        .put("Action", ConfigEndpoints.action(200009, post[1], "", "&hpUid=" + memberUid(s, post[1]))))
                .put("Contents", Json.arr().add(Json.obj().put("B", post[3])))
                .put("FirstCount", entryRows(s, post[0], 1).size())
                .put("SecondCount", entryRows(s, post[0], 2).size())
                .put("TimeText", post[6]);
        if (post[4].length() > 0) {
            section.put("Image", Json.obj().put("Url", s.imageUrl(post[4])));
        }
        String[] original = withOriginal && post[5].length() > 0 ? post(s, post[5]) : null;
        if (original != null) {
            section.put("Original", section(s, original, false));
        }
        return section;
    }

    // postentry: PostID, List, Author, Text, Time
    private static List<String[]> entryRows(ShopServer s, String postId, int list) {
        List<String[]> rows = new ArrayList<String[]>();
        for (String[] row : s.seed("postentry")) {
            if (row[0].equals(postId) && row[1].equals(String.valueOf(list))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** One page (5 entries) of a post's list; NextPage names the next page while there is one. */
    private static Json entries(ShopServer s, String postId, int list, int page) {
        List<String[]> rows = entryRows(s, postId, list);
        page = Math.max(1, page);
        Json items = Json.arr();
        for (int i = (page - 1) * 5; i < Math.min(rows.size(), page * 5); i++) {
            items.add(Json.obj().put("Author", Json.obj().put("Name", rows.get(i)[2]).put("AvatarUrl", ""))
                    .put("Contents", Json.arr().add(Json.obj().put("B", rows.get(i)[3])))
                    .put("TimeText", rows.get(i)[4]));
        }
        Json json = Json.obj().put("Items", items);
        if (rows.size() > page * 5) {
            json.put("NextPage", "&List=" + list + "&CurrentPage=" + (page + 1));
        }
        return json;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A path of this server ("/...") as a full address; anything else as it is. */
    private static String url(ShopServer s, String path) {
        return path.startsWith("/") ? "http://127.0.0.1:" + s.port + path : path;
    }
}
