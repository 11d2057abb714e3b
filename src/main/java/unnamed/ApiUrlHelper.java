package unnamed;

import android.content.Context;

import cn.ralrotra.client161788.R;

import java.net.URLEncoder;

/** Builds the server's URLs: its root, the page extension and the parameters every call sends. */
public final class ApiUrlHelper {

    public static final String extension = "aspx";

    /** The session string of this install, mirrored from the prefs "login"/"loginstr". */
    public static String loginString = "";

    /** The last location fix as "lat,lng". */
    public static String location = "";

    private ApiUrlHelper() {
    }

    public static String getBaseUrl(Context context, String host) {
        if (host != null && !host.equals("")) {
            return host;
        }
        return context.getString(R.string.server_url);
    }

    public static String getCommonParams(Context context) {
        String login = context.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
        if (login.equals("")) {
            login = loginString == null ? "" : loginString;
        }
        try {
            return "&LoginStr=" + URLEncoder.encode(login, "UTF-8")
                    + "&Location=" + URLEncoder.encode(location == null ? "" : location, "UTF-8");
        } catch (Exception e) {
            return "&LoginStr=" + login + "&Location=" + location;
        }
    }
}
