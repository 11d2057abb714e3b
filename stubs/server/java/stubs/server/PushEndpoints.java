package stubs.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in's pushes: tokens bound to users (/apns/Bind), the poll for pushes newer than an id
 * (/apns/CheckNew), the push socket (port 18081: a client says "TOKEN t", then gets one JSON
 * record a line), the update check (/utility/Update).
 */
public final class PushEndpoints {
    public static final int PUSH_PORT = 18081;

    private PushEndpoints() {
    }

    /** Tokens by LoginStr. */
    static Map<String, String> tokens(ShopServer s) {
        return PushEndpoints.<String, String>map(s, "push.tokens");
    }

    /** A map of the server's state, made when first asked for. */
    @SuppressWarnings("unchecked")
    static <K, V> Map<K, V> map(ShopServer s, String name) {
        Map<K, V> m = (Map<K, V>) s.state.get(name);
        if (m == null) {
            m = new HashMap<K, V>();
            s.state.put(name, m);
        }
        return m;
    }

    /** A push record in the form the app reads. */
    static Json record(String[] p) {
        return Json.obj().put("NewLastID", Long.parseLong(p[0])).put("SCID", Integer.parseInt(p[1]))
                .put("SoftID", Integer.parseInt(p[2])).put("NewContent", p[3])
                .put("ZhuiType", Integer.parseInt(p[4])).put("ZhuiID", Integer.parseInt(p[5]));
    }

    public static void register(ShopServer server) {
        server.closeables.add(listen(server));
        server.handle("/apns/Bind.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> params) {
                if (s.user(params) == null || params.get("TOKEN") == null) {
                    return ShopServer.fail("Unknown user");
                }
                tokens(s).put(params.get("LoginStr"), params.get("TOKEN"));
                return ShopServer.ok(Json.obj());
            }
        });
        // seed rows: push  NewLastID  SCID  SoftID  NewContent  ZhuiType  ZhuiID
        server.handle("/apns/CheckNew.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> params) {
                long last = Long.parseLong(params.containsKey("LastID") ? params.get("LastID") : "0");
                Json pushes = Json.arr();
                for (String[] p : s.seed("push")) {
                    if (Long.parseLong(p[0]) > last) {
                        pushes.add(record(p));
                    }
                }
                return ShopServer.ok(Json.obj().put("Pushes", pushes));
            }
        });
        // seed row: update  Version  Description  DownloadUrl (none: the app is the latest)
        server.handle("/utility/Update.aspx", new Handler() {
            public String handle(ShopServer s, Map<String, String> params) {
                for (String[] u : s.seed("update")) {
                    return ShopServer.ok(Json.obj().put("Version", u[0]).put("Description", u[1])
                            .put("DownloadUrl", u[2]));
                }
                return ShopServer.fail("You have the latest version.");
            }
        });
    }

    /** Listens on the push port; each client is kept by the token it says. */
    static ServerSocket listen(final ShopServer s) {
        try {
            final ServerSocket socket = new ServerSocket(PUSH_PORT, 50, InetAddress.getLoopbackAddress());
            Thread accept = new Thread() {
                public void run() {
                    while (!socket.isClosed()) {
                        try {
                            Socket client = socket.accept();
                            String line = new BufferedReader(new InputStreamReader(client.getInputStream(),
                                    StandardCharsets.UTF_8)).readLine();
                            if (line != null && line.startsWith("TOKEN ")) {
                                synchronized (s) {
                                    PushEndpoints.<String, Socket>map(s, "push.clients").put(line.substring(6), client);
                                    s.notifyAll();
                                }
                            }
                        } catch (IOException e) {
                            // closed
                        }
                    }
                }
            };
            accept.setDaemon(true);
            accept.start();
            return socket;
        } catch (IOException e) {
            return null;
        }
    }

    /** Pushes a record to the connected client of the user's bound token; false if there is none. */
    public static boolean push(ShopServer s, String loginStr, String[] record) throws IOException {
        Socket client;
        synchronized (s) {
            client = PushEndpoints.<String, Socket>map(s, "push.clients").get(tokens(s).get(loginStr));
        }
        if (client == null) {
            return false;
        }
        OutputStream out = client.getOutputStream();
        out.write((record(record).toString() + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        return true;
    }
}
