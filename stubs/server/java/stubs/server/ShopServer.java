/*
 * A stand-in for the shop's HTTP server, which cannot be had. It answers the app's calls
 * (http://127.0.0.1:18080/<path>.aspx?params, the server_url setting) from state held in
 * memory, seeded from stubs/server/data/seed.txt, and serves the images in
 * stubs/server/data/img/ under /img/<name> (and the pictures uploaded to the picture server
 * under /img/<id>). Every reply is a JSON object with a "StatusInfo"
 * object beside its payload. Tests start it in-process with ShopServer.start(18080); it also
 * runs alone: java -cp <classes> stubs.server.ShopServer [port] [pic80]
 * ("pic80" also listens on port 80 for /api/PicUpload.aspx).
 * The web pages in stubs/server/data/web/ are served under /web/<name>.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShopServer {
    public static final int DEFAULT_PORT = 18080;
    public static final int PIC_PORT = 80;

    private static final Map<Integer, ShopServer> RUNNING = new HashMap<Integer, ShopServer>();

    public final int port;
    /** Users by LoginStr. */
    public final Map<String, User> users = new LinkedHashMap<String, User>();
    /** Each part's own state (carts, orders, ...) by a name it picks; reset() clears it. */
    public final Map<String, Object> state = new HashMap<String, Object>();

    private final Map<String, List<String[]>> seed = new HashMap<String, List<String[]>>();
    /** What an endpoint class opened beside the HTTP server (a socket), closed by stop(). */
    public final List<java.io.Closeable> closeables = new ArrayList<java.io.Closeable>();
    private final Map<String, Handler> handlers = new HashMap<String, Handler>();
    private final File dataDir;
    private HttpServer http;
    private HttpServer picHttp;

    private ShopServer(int port) {
        this.port = port;
        this.dataDir = new File(System.getProperty("stubs.server.data", "stubs/server/data"));
        // Each part registers its endpoints here.
        PassportEndpoints.register(this);
        ModuleEndpoints.register(this);
        ConfigEndpoints.register(this);
        ActionEndpoints.register(this);
        PushEndpoints.register(this);
        AccountEndpoints.register(this);
        ContentEndpoints.register(this);
        ShopPagesEndpoints.register(this);
        MessageEndpoints.register(this);
        OrderEndpoints.register(this);
        UserCenterEndpoints.register(this);
        DetailEndpoints.register(this);
        CartEndpoints.register(this);
        ShakeMediaEndpoints.register(this);
        reset();
    }

    /** Starts the stand-in on 127.0.0.1:port, or returns the one already running there. */
    public static synchronized ShopServer start(int port) {
        ShopServer server = RUNNING.get(port);
        if (server != null) {
            return server;
        }
        server = new ShopServer(port);
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.http.createContext("/", server.new Exchange());
        server.http.start();
        RUNNING.put(port, server);
        return server;
    }

    /** Also answers /api/PicUpload.aspx on the given port (80); false if it may not listen there. */
    public boolean listenPicUpload(int picPort) {
        try {
            picHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), picPort), 0);
        } catch (IOException e) {
            return false;
        } catch (SecurityException e) {
            return false;
        }
        picHttp.createContext("/api/PicUpload.aspx", new Exchange());
        picHttp.start();
        return true;
    }

    public void stop() {
        synchronized (ShopServer.class) {
            RUNNING.remove(port);
        }
        http.stop(0);
        for (java.io.Closeable c : closeables) {
            try {
                c.close();
            } catch (IOException e) {
                // already closed
            }
        }
        if (picHttp != null) {
            picHttp.stop(0);
            picHttp = null;
        }
    }

    /** Forgets all state and reloads the seed file. */
    public synchronized void reset() {
        users.clear();
        state.clear();
        seed.clear();
        try {
            for (String line : Files.readAllLines(new File(dataDir, "seed.txt").toPath(), StandardCharsets.UTF_8)) {
                if (line.trim().length() == 0 || line.startsWith("#")) {
                    continue;
                }
                String[] cols = line.split("\t", -1);
                List<String[]> rows = seed.get(cols[0]);
                if (rows == null) {
                    rows = new ArrayList<String[]>();
                    seed.put(cols[0], rows);
                }
                String[] row = new String[cols.length - 1];
                System.arraycopy(cols, 1, row, 0, row.length);
                rows.add(row);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String[] row : seed("user")) {
            addUser(new User(row[0], row[1], row[2], row[3]));
        }
    }

    /** The seed file's rows of one kind, without the kind column. */
    public List<String[]> seed(String kind) {
        List<String[]> rows = seed.get(kind);
        return rows != null ? rows : Collections.<String[]>emptyList();
    }

    /** Registers an endpoint under its path, e.g. "/passport/UserRegAuto.aspx". */
    public void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public void addUser(User user) {
        user.uid = 1001 + users.size();
        users.put(user.loginStr, user);
    }

    /** The user of a request (by its LoginStr parameter), or null. */
    public User user(Map<String, String> params) {
        return users.get(params.get("LoginStr"));
    }

    public User userByUid(String uid) {
        for (User u : users.values()) {
            if (String.valueOf(u.uid).equals(uid)) {
                return u;
            }
        }
        return null;
    }

    public User userByName(String userName) {
        for (User u : users.values()) {
            if (u.userName.equals(userName)) {
                return u;
            }
        }
        return null;
    }

    public String imageUrl(String name) {
        return "http://127.0.0.1:" + port + "/img/" + name;
    }

    public static String ok(Json payload) {
        return reply(true, "", null, payload);
    }

    public static String ok(String message, Json payload) {
        return reply(true, message, null, payload);
    }

    public static String fail(String message) {
        return reply(false, message, null, null);
    }

    /** {"StatusInfo":{"Status":..,"ReturnCode":..,"ActionItems":[..]}, ...payload}; nulls mean none. */
    public static String reply(boolean status, String message, Json actionItems, Json payload) {
        Json reply = Json.obj().put("StatusInfo", Json.obj()
                .put("Status", status)
                .put("ReturnCode", message)
                .put("ActionItems", actionItems != null ? actionItems : Json.arr()));
        if (payload != null) {
            reply.putAll(payload);
        }
        return reply.toString();
    }

    static void parseParams(String text, Map<String, String> params) {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!params.containsKey(key)) {
                params.put(key, value);
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            // Some callers send values unencoded; take those as they are.
            return s;
        }
    }

    private final class Exchange implements HttpHandler {
        public void handle(HttpExchange ex) throws IOException {
            int code = 200;
            String type = "application/json; charset=utf-8";
            byte[] out;
            try {
                // Taken from the raw text: java.net.URI reads "//passport/..." as a host name.
                String uri = ex.getRequestURI().toString();
                int q = uri.indexOf('?');
                String path = (q < 0 ? uri : uri.substring(0, q)).replaceAll("/{2,}", "/");
                byte[] body = ex.getRequestBody().readAllBytes();
                if (path.startsWith("/img/") || path.startsWith("/web/")) {
                    File file = new File(new File(dataDir, path.substring(1, 4)), new File(path.substring(5)).getName());
                    if (file.isFile()) {
                        out = Files.readAllBytes(file.toPath());
                        type = path.endsWith(".html") ? "text/html; charset=utf-8" : path.endsWith(".png") ? "image/png" : "image/jpeg";
                    } else if (path.startsWith("/img/") && file.getName().matches("\\d+")
                            && MessageEndpoints.pics(ShopServer.this).containsKey(Long.valueOf(file.getName()))) {
                        out = MessageEndpoints.pics(ShopServer.this).get(Long.valueOf(file.getName()));
                        type = "image/jpeg";
                    } else {
                        code = 404;
                        out = fail("no image " + path).getBytes(StandardCharsets.UTF_8);
                    }
                } else {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    parseParams(q < 0 ? null : uri.substring(q + 1), params);
                    String contentType = ex.getRequestHeaders().getFirst("Content-Type");
                    if (body.length > 0 && (contentType == null
                            || contentType.startsWith("application/x-www-form-urlencoded"))) {
                        parseParams(new String(body, StandardCharsets.UTF_8), params);
                    } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
                        Multipart.parse(body, contentType, params);
                    }
                    String json;
                    synchronized (ShopServer.this) {
                        Handler handler = handlers.get(path);
                        if (handler == null) {
                            code = 404;
                            json = fail("unknown path " + path);
                        } else {
                            json = handler.handle(ShopServer.this, params);
                        }
                    }
                    out = json.getBytes(StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                e.printStackTrace();
                code = 500;
                out = fail(String.valueOf(e)).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ShopServer server = start(port);
        System.out.println("shop server stand-in at http://127.0.0.1:" + port);
        if (args.length > 1 && args[1].equals("pic80")) {
            System.out.println("port " + PIC_PORT + " for /api/PicUpload.aspx: "
                    + (server.listenPicUpload(PIC_PORT) ? "listening" : "refused"));
        }
    }
}
