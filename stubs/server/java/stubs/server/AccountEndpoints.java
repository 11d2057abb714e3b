package stubs.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The stand-in's accounts: the passport login, registration, rename and password change of the
 * users it keeps, and the shop's phone login. The shop sessions are state "shopSessions"
 * (LoginStr to the phone logged in with); the codes sent are state "phoneCodes" (phone to code).
 */
public final class AccountEndpoints {
    private static final Random RANDOM = new Random();

    private AccountEndpoints() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> map(ShopServer server, String name) {
        Map<String, String> map = (Map<String, String>) server.state.get(name);
        if (map == null) {
            map = new HashMap<String, String>();
            server.state.put(name, map);
        }
        return map;
    }

    public static void register(ShopServer server) {
        // u, p: answers the user's LoginStr when the password is right.
        server.handle("/passport/UserLogin.aspx", new Handler() {
            public String handle(ShopServer server, Map<String, String> params) {
                User user = server.userByName(String.valueOf(params.get("u")));
                if (user == null || !user.passWord.equals(params.get("p"))) {
                    return ShopServer.fail("Wrong user name or password");
                }
                return ShopServer.ok("Logged in", Json.obj().put("LoginStr", user.loginStr));
            }
        });
        // UserName, PassWord, UserPhone (optional): a new user unless the name is taken.
        server.handle("/passport/UserReg.aspx", new Handler() {
            public String handle(ShopServer server, Map<String, String> params) {
                String name = params.get("UserName");
                if (name == null || name.length() == 0 || server.userByName(name) != null) {
                    return ShopServer.fail("This user name is taken");
                }
                String phone = params.get("UserPhone");
                User user = new User(UUID.randomUUID().toString().replace("-", ""), name,
                        params.get("PassWord"), phone != null ? phone : "");
                server.addUser(user);
                return ShopServer.ok("Registered", Json.obj().put("LoginStr", user.loginStr));
            }
        });
        // PassWord, NewUserName: renames the user of LoginStr when the password is right.
        server.handle("/passport/UserNameEdit.aspx", new Handler() {
            public String handle(ShopServer server, Map<String, String> params) {
                User user = server.user(params);
                String name = params.get("NewUserName");
                if (user == null) {
                    return ShopServer.fail("Not logged in");
                }
                if (!user.passWord.equals(params.get("PassWord"))) {
                    return ShopServer.fail("Wrong password");
                }
                if (name == null || name.length() == 0 || server.userByName(name) != null) {
                    return ShopServer.fail("This user name is taken");
                }
                user.userName = name;
                return ShopServer.ok("User name changed", Json.obj().put("LoginStr", user.loginStr));
            }
        });
        // OldPassWord, NewPassWord: for the user of LoginStr.
        server.handle("/passport/UserPswEdit.aspx", new Handler() {
            public String handle(ShopServer server, Map<String, String> params) {
                User user = server.user(params);
                if (user == null) {
                    return ShopServer.fail("Not logged in");
                }
                if (!user.passWord.equals(params.get("OldPassWord"))) {
                    return ShopServer.fail("Wrong password");
                }
                if (params.getOrDefault("NewPassWord", "").length() == 0) {
                    return ShopServer.fail("Enter a new password");
                }
                user.passWord = params.get("NewPassWord");
                return ShopServer.ok("Password changed", null);
            }
        });
        // phone: keeps a new code for it (the text message it would send).
        server.handle("/weshop/login/WsUserLoginSendPhoneCode.aspx", new Handler() {
            public String handle(ShopServer server, Map<String, String> params) {
                String phone = params.get("phone");
                if (phone == null || !phone.matches("\\d{11}")) {
                    return ShopServer.fail("Not a phone number");
                }
                map(server, "phoneCodes").put(phone, String.format("%04d", RANDOM.nextInt(10000)));
                return ShopServer.ok("Code sent", null);
            }
        });
        // phone, code: the code sent to that phone starts the shop session of the user of LoginStr.
        server.handle("/weshop/login/WsUserLoginByPhone.aspx", new Handler() {
            public String handle(ShopServer server, Map<String, String> params) {
                User user = server.user(params);
                String phone = params.get("phone");
                String code = map(server, "phoneCodes").get(phone);
                if (user == null) {
                    return ShopServer.fail("Not registered");
                }
                if (code == null || !code.equals(params.get("code"))) {
                    return ShopServer.fail("Wrong code");
                }
                map(server, "phoneCodes").remove(phone);
                map(server, "shopSessions").put(user.loginStr, phone);
                return ShopServer.ok("Logged in", Json.obj().put("User", Json.obj()
                        .put("UserName", user.userName).put("Phone", phone)));
            }
        });
        // Ends the shop session of the user of LoginStr.
        server.handle("/weshop/login/WsUserLogout.aspx", new Handler() {
            public String handle(ShopServer server, Map<String, String> params) {
                if (map(server, "shopSessions").remove(params.get("LoginStr")) == null) {
                    return ShopServer.fail("Not logged in");
                }
                return ShopServer.ok("Logged out", null);
            }
        });
    }
}
