package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in's shake results (/content/ShakeList.aspx: one random item of the list that List
 * names, each time) and place cards (/content/MapCard.aspx by PlaceID). Seed rows "shake" and
 * "place". The media file is web/clip.wav.
 */
public final class ShakeMediaEndpoints {

    private static final Random RANDOM = new Random();

    private ShakeMediaEndpoints() {
    }

    public static void register(ShopServer server) {
        server.handle("/content/ShakeList.aspx", new Handler() {
            public String handle(ShopServer server, Map<String, String> params) {
                List<String[]> rows = new ArrayList<String[]>();
                for (String[] row : server.seed("shake")) {
                    if (row[0].equals(params.get("List"))) {
                        rows.add(row);
                    }
                }
                if (rows.isEmpty()) {
                    return ShopServer.fail("Nothing to find here");
                }
                return ShopServer.ok(Json.obj().put("Items", Json.arr().add(shakeItem(server, rows.get(RANDOM.nextInt(rows.size()))))));
            }
        });
        server.handle("/content/MapCard.aspx", new Handler() {
            public String handle(ShopServer server, Map<String, String> params) {
                for (String[] p : server.seed("place")) {
                    if (p[0].equals(params.get("PlaceID"))) {
                        return ShopServer.ok(Json.obj().put("Card", Json.obj().put("Title", p[1]).put("Subtitle", p[2])
                                .put("Description", p[3]).put("Phone", p[4]).put("ImageUrl", server.imageUrl(p[5]))));
                    }
                }
                return ShopServer.fail("No such place");
            }
        });
    }

    // shake: List, Type, Title, Text, Image, Picture, Extra, Marked, Action (Type|Title|ModuleUrl|ActionParam|Url)
    private static Json shakeItem(ShopServer s, String[] r) {
        int type = Integer.parseInt(r[1]);
        String image = r[4].length() > 0 ? s.imageUrl(r[4]) : "";
        String picture = r[5].length() > 0 ? s.imageUrl(r[5]) : "";
        Json detail = Json.obj();
        if (type == 11) {
            detail.put("Goods", Json.obj().put("Title", r[2]).put("Info", r[3]).put("ImageUrl", image));
        } else if (type == 18) {
            detail.put("Card", Json.obj().put("Title", r[2]).put("Description", r[3]).put("ImageUrl", image)
                    .put("Extra", r[6]).put("Marked", Boolean.valueOf(r[7].equals("true"))));
        } else {
            detail.put("Message", Json.obj().put("Author", r[2]).put("Content", r[3]).put("AvatarUrl", image)
                    .put("PictureUrl", picture));
        }
        String[] a = (r[8] + "||||").split("\\|", -1);
        Json action = Json.obj().put("Type", Integer.parseInt(a[0])).put("Title", a[1]).put("ModuleUrl", a[2])
                .put("ActionParam", a[3]).put("Url", a[4]);
        return Json.obj().put("Type", type).put("Title", r[2]).put("Detail", detail).put("Actions", Json.arr().add(action));
    }
}
