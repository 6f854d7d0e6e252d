package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (see BackendServer): one request. params holds the query and, for a
 * form POST, the form fields (later ones win); client holds the pairs of the X-ZY-Client header
 * (the app's common params p1, p2, ..., version, session).
 */
public final class Req {
    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> client = new LinkedHashMap<>();
    public final byte[] body;
    final HttpExchange ex;

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod();
        path = BackendServer.normalize(ex.getRequestURI().getPath());
        parse(ex.getRequestURI().getRawQuery(), params);
        body = ex.getRequestBody().readAllBytes();
        String type = header("Content-Type");
        if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parse(text(), params);
        }
        parse(header("X-ZY-Client"), client);
    }

    static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (!key.isEmpty()) {
                into.put(decode(key), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** A parameter, or null. */
    public String str(String name) {
        return params.get(name);
    }

    public String str(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int num(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** How the client reached this server, e.g. http://127.0.0.1:18080, for links in answers. */
    public String base() {
        String host = header("Host");
        return host == null ? BackendServer.url() : "http://" + host;
    }

    /**
     * The signed-in user: named by user_name / usr / p1 (parameter or common param), or found by a
     * session token (zysid, session_id, session, token). Null when none matches.
     */
    public Store.User user() {
        for (String key : new String[]{"user_name", "usr", "p1"}) {
            Store.User u = Store.users.get(params.containsKey(key) ? params.get(key) : client.get(key));
            if (u != null) {
                return u;
            }
        }
        for (String key : new String[]{"zysid", "session_id", "session", "token"}) {
            String name = Store.sessions.get(params.containsKey(key) ? params.get(key) : client.get(key));
            if (name != null) {
                return Store.users.get(name);
            }
        }
        return null;
    }
}
