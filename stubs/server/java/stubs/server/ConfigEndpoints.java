package stubs.server;

import java.util.Map;

/** The stand-in's app config: the home module page, the actions that links name, and the notice. */
public final class ConfigEndpoints {

    private ConfigEndpoints() {
    }

    /** An action as the app reads it (ActionItem's JSON keys). */
    public static Json action(int type, String title, String moduleUrl, String actionParam) {
        return Json.obj().put("Type", type).put("Title", title).put("ModuleUrl", moduleUrl)
                .put("ActionParam", actionParam).put("KeepHistory", true);
    }

    public static void register(ShopServer server) {
        server.handle("/action/AppConfig.aspx", new Handler() {
            public String handle(ShopServer server, Map<String, String> params) {
                Json payload = Json.obj()
                        .put("Actions", Json.arr().add(action(4, "More", "sub1", "")))
                        .put("ActionGroups", Json.arr().add(Json.obj().put("ID", 1).put("Actions", Json.arr()
                                .add(action(4, "Home", "home", "")).add(action(4, "More", "sub1", "")))))
                        .put("ModulePage", ModuleEndpoints.modulePage(server, "home"));
                for (String[] notice : server.seed("notice")) {
                    payload.put("Notice", Json.obj().put("ID", notice[0]).put("Url", notice[1])
                            .put("Message", notice[2]).put("CheckDate", notice[3]));
                }
                for (String[] category : server.seed("storecategory")) {
                    payload.put(category[0], category[1]);
                }
                return ShopServer.ok(payload);
            }
        });
    }
}
