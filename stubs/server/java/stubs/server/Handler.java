package stubs.server;

import java.util.Map;

/**
 * One endpoint of the shop server stand-in: gets the request's parameters (query string and
 * form body, decoded) and returns the JSON reply text. Registered with ShopServer.handle(path, ...).
 */
public interface Handler {
    String handle(ShopServer server, Map<String, String> params) throws Exception;
}
