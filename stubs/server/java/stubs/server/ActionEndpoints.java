package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's forms of action type 3 (seed rows "form", "formfield", "formcatalog"): a form's
 * description, its catalogs and its submit; and the share of an item (/content/share2aiidnew).
 * State: "formLoads" (descriptions served), "formSubmissions" and "shares" (what was sent).
 */
public final class ActionEndpoints {

    private ActionEndpoints() {
    }

    public static void register(ShopServer server) {
        server.handle("/action/ActionForm.aspx", new Handler() {
            public String handle(ShopServer server, Map<String, String> params) {
                String[] form = form(server, params.get("SourceID"));
                if (form == null) {
                    return ShopServer.fail("No such form");
                }
                Integer loads = (Integer) server.state.get("formLoads");
                server.state.put("formLoads", loads == null ? 1 : loads + 1);
                Json fields = Json.arr();
                for (String[] f : server.seed("formfield")) {
                    if (f[0].equals(form[0])) {
                        Json items = Json.arr();
                        for (String pair : f[8].split(",")) {
                            if (pair.length() > 0) {
                                items.add(Json.obj().put("Text", pair.split("=")[0]).put("Value", pair.split("=")[1]));
                            }
                        }
                        fields.add(Json.obj().put("ID", f[1]).put("Type", Integer.parseInt(f[2])).put("Title", f[3])
                                .put("Value", f[4]).put("CatalogID", f[5]).put("ParentID", f[6])
                                .put("SourceID", f[7]).put("Items", items));
                    }
                }
                return ShopServer.ok(Json.obj().put("Title", form[1]).put("Fields", fields));
            }
        });
        // The entries of catalog CataLogID for the parent's value CataValue.
        server.handle("/action/Catalog.aspx", new Handler() {
            public String handle(ShopServer server, Map<String, String> params) {
                Json items = Json.arr();
                boolean known = false;
                for (String[] c : server.seed("formcatalog")) {
                    if (c[0].equals(params.get("CataLogID"))) {
                        known = true;
                        if (c[1].equals(params.get("CataValue"))) {
                            items.add(Json.obj().put("Text", c[2]).put("Value", c[3]));
                        }
                    }
                }
                return known ? ShopServer.ok(Json.obj().put("Items", items)) : ShopServer.fail("No such catalog");
            }
        });
        // Keeps the form's values; every text input must be filled in.
        server.handle("/action/ActionSubmit.aspx", new Handler() {
            public String handle(ShopServer server, Map<String, String> params) {
                String[] form = form(server, params.get("SourceID"));
                if (form == null) {
                    return ShopServer.fail("No such form");
                }
                Map<String, String> values = new LinkedHashMap<String, String>();
                for (String[] f : server.seed("formfield")) {
                    if (f[0].equals(form[0]) && !f[2].equals("0") && !f[2].equals("4")) {
                        String value = params.get(f[1]);
                        if (f[2].equals("1") && (value == null || value.trim().length() == 0)) {
                            return ShopServer.fail("Please fill in " + f[3]);
                        }
                        values.put(f[1], value);
                    }
                }
                values.put("LoginStr", params.get("LoginStr"));
                list(server, "formSubmissions").add(values);
                return ShopServer.ok("Your " + form[1].toLowerCase() + " was received", null);
            }
        });
        // Records the share of an item to a target: 1 a WeChat chat, 2 the WeChat timeline, 3 Weibo.
        server.handle("/content/share2aiidnew.aspx", new Handler() {
            public String handle(ShopServer server, Map<String, String> params) {
                String title = params.get("title");
                if (title == null || title.trim().length() == 0) {
                    return ShopServer.fail("Nothing to share: the title is empty");
                }
                String[] targets = {"", "WeChat friends", "WeChat moments", "Weibo"};
                int type = Integer.parseInt(params.get("sharetype"));
                if (type < 1 || type >= targets.length) {
                    return ShopServer.fail("Unknown share target");
                }
                List<Map<String, String>> shares = list(server, "shares");
                Map<String, String> share = new LinkedHashMap<String, String>(params);
                shares.add(share);
                String link = "http://127.0.0.1:" + server.port + "/share/" + shares.size();
                Json fields = Json.arr()
                        .add(Json.obj().put("Type", 0).put("Title", "Shared to").put("Value", targets[type]))
                        .add(Json.obj().put("Type", 0).put("Title", "Link").put("Value", link));
                return ShopServer.ok("Shared", Json.obj().put("Title", title)
                        .put("Description", params.get("description")).put("ImageUrl", params.get("imgurl"))
                        .put("LinkUrl", link).put("Fields", fields));
            }
        });
    }

    static String[] form(ShopServer server, String sourceId) {
        for (String[] form : server.seed("form")) {
            if (form[0].equals(sourceId)) {
                return form;
            }
        }
        return null;
    }

    /** The list of that name in the state, made empty when there is none. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> list(ShopServer server, String name) {
        List<Map<String, String>> list = (List<Map<String, String>>) server.state.get(name);
        if (list == null) {
            list = new ArrayList<Map<String, String>>();
            server.state.put(name, list);
        }
        return list;
    }
}
