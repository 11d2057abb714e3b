package stubs.server;

import java.util.Map;

/**
 * The stand-in's module pages (/content/ModulePage.aspx). Pages are seed rows: "page" (name,
 * background), "module" (its page, number and config) and "item" (its page and module number, its
 * text, image and actions).
 */
public final class ModuleEndpoints {

    private ModuleEndpoints() {
    }

    public static void register(ShopServer server) {
        // ModuleUrl names the page; "search" lists the items whose title holds KeyWord.
        server.handle("/content/ModulePage.aspx", new Handler() {
            public String handle(ShopServer server, Map<String, String> params) {
                if ("search".equals(params.get("ModuleUrl"))) {
                    return ShopServer.ok(search(server, params.get("KeyWord")));
                }
                Json page = modulePage(server, params.get("ModuleUrl"));
                if (page != null) {
                    return ShopServer.ok(page);
                }
                // a refused page: its message and the one step offered (the error dialog's button)
                for (String[] refused : server.seed("refusedpage")) {
                    if (refused[0].equals(params.get("ModuleUrl"))) {
                        return ShopServer.reply(false, refused[1], Json.arr().add(Json.obj()
                                .put("Title", refused[2]).put("UIControl", number(refused[3]))), null);
                    }
                }
                return ShopServer.fail("No such page");
            }
        });
    }

    /** The payload of a module page (BackgroundColor, BackgroundImage, Modules), or null. */
    public static Json modulePage(ShopServer s, String name) {
        for (String[] page : s.seed("page")) {
            if (page[0].equals(name)) {
                Json modules = Json.arr();
                for (String[] m : s.seed("module")) {
                    if (m[0].equals(name)) {
                        modules.add(module(s, m));
                    }
                }
                return Json.obj()
                        .put("BackgroundColor", page[1])
                        .put("BackgroundImage", page[2].length() > 0 ? s.imageUrl(page[2]) : "")
                        .put("Modules", modules);
            }
        }
        return null;
    }

    /** A page of one list module: the items of every page whose title holds the word. */
    static Json search(ShopServer s, String word) {
        Json items = Json.arr();
        for (String[] item : s.seed("item")) {
            if (word != null && word.length() > 0 && item[2].toLowerCase().contains(word.toLowerCase())) {
                items.add(item(s, item));
            }
        }
        Json config = Json.obj().put("Columns", 0).put("ImageRatio", 0).put("HideTitle", Boolean.FALSE)
                .put("IconSize", 1).put("SearchUrl", "");
        return Json.obj().put("BackgroundColor", "#ffffff").put("BackgroundImage", "")
                .put("Modules", Json.arr().add(Json.obj().put("Type", 5).put("Layout", "").put("Config", config)
                        .put("Items", items)));
    }

    // module: Page, No, Type, Layout, Columns, ImageRatio, HideTitle, IconSize, TitleColor,
    // DescriptionColor, SearchUrl
    private static Json module(ShopServer s, String[] m) {
        Json config = Json.obj()
                .put("Columns", number(m[4]))
                .put("ImageRatio", number(m[5]))
                .put("HideTitle", Boolean.valueOf(m[6].equals("true")))
                .put("IconSize", number(m[7]))
                .put("SearchUrl", url(s, m[10]));
        if (m[8].length() > 0) {
            config.put("TitleColor", m[8]);
        }
        if (m[9].length() > 0) {
            config.put("DescriptionColor", m[9]);
        }
        Json items = Json.arr();
        for (String[] item : s.seed("item")) {
            if (item[0].equals(m[0]) && item[1].equals(m[1])) {
                items.add(item(s, item));
            }
        }
        return Json.obj()
                .put("Type", number(m[2]))
                .put("Layout", m[3])
                .put("Config", config)
                .put("Items", items);
    }

    // item: Page, ModuleNo, Title, Description, Image, then one column an action:
    // Type|Title|ModuleUrl|ActionParam|Url|ExtraData|SourceID|IsComment
    private static Json item(ShopServer s, String[] item) {
        Json actions = Json.arr();
        for (int i = 5; i < item.length; i++) {
            String[] a = (item[i] + "|||||||").split("\\|", -1);
            actions.add(Json.obj()
                    .put("Type", number(a[0]))
                    .put("Title", a[1])
                    .put("ModuleUrl", a[2])
                    .put("ActionParam", a[3])
                    .put("Url", url(s, a[4]))
                    .put("ExtraData", a[5])
                    .put("SourceID", a[6])
                    .put("IsComment", a[7].equals("true")));
        }
        Json json = Json.obj()
                .put("Title", item[2])
                .put("ImageUrl", item[4].length() > 0 ? s.imageUrl(item[4]) : "")
                .put("Actions", actions);
        if (item[3].length() > 0) {
            json.put("Description", item[3]);
        }
        return json;
    }

    private static int number(String text) {
        return text.length() > 0 ? Integer.parseInt(text) : 0;
    }

    /** A path of this server ("/...") as a full address; anything else as it is. */
    private static String url(ShopServer s, String path) {
        return path.startsWith("/") ? "http://127.0.0.1:" + s.port + path : path;
    }
}
