package stubs.server;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

/** The stand-in's /passport/ endpoints. */
public final class PassportEndpoints {
    private static final Random RANDOM = new Random();

    private PassportEndpoints() {
    }

    public static void register(ShopServer server) {
        // Creates a user with a generated LoginStr, user name and password. DevName is not used.
        server.handle("/passport/UserRegAuto.aspx", new Handler() {
            public String handle(ShopServer server, Map<String, String> params) {
                String userName;
                int n = server.users.size() + 1;
                do {
                    userName = "user" + (10000 + n++);
                } while (server.userByName(userName) != null);
                User user = new User(UUID.randomUUID().toString().replace("-", ""), userName,
                        String.format("%06d", RANDOM.nextInt(1000000)), "");
                server.addUser(user);
                return ShopServer.ok("Registered", Json.obj()
                        .put("LoginStr", user.loginStr)
                        .put("UserName", user.userName)
                        .put("PassWord", user.passWord));
            }
        });
    }
}
