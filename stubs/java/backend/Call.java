// Part of the backend stand-in (see BackendServer): one received request, with its params read from
// the query, a form, a multipart or a JSON body, and its headers.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Call {
    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final String body;
    private final Store store;

    private Call(String method, String path, String body, Store store) {
        this.method = method;
        this.path = path;
        this.body = body;
        this.store = store;
    }

    static Call read(HttpExchange ex, Store store) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String text = new String(raw, StandardCharsets.UTF_8);
        Call call = new Call(ex.getRequestMethod(), ex.getRequestURI().getPath(), text, store);
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            call.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        call.parseForm(ex.getRequestURI().getRawQuery());
        String type = call.header("content-type");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            call.parseForm(text);
        } else if (type.startsWith("multipart/form-data")) {
            call.parseMultipart(text, type.substring(type.indexOf("boundary=") + 9));
        } else if (type.startsWith("application/json") && !text.isEmpty()) {
            JsonObject o = new Gson().fromJson(text, JsonObject.class);
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement v = e.getValue();
                call.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        return call;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void parseForm(String form) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void parseMultipart(String text, String boundary) {
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            int n = head.indexOf("name=\"");
            if (n < 0) continue;
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            params.put(name, value);
        }
    }

    public String header(String name) {
        String v = headers.get(name.toLowerCase());
        return v == null ? "" : v;
    }

    /** The param, or "" when it was not sent. */
    public String param(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    /** The param, or an ApiError(10002) naming it when it is missing or blank. */
    public String required(String key) throws ApiError {
        String v = param(key).trim();
        if (v.isEmpty()) throw new ApiError(ApiError.FAILED, "missing " + key);
        return v;
    }

    public int intParam(String key, int fallback) {
        try {
            return Integer.parseInt(param(key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The token the app sends as access_token or in the Authorization header. */
    public String token() {
        String t = param("access_token");
        return t.isEmpty() ? header("Authorization") : t;
    }

    /** The signed-in user, or ApiError(10001) when the token names no session. */
    public Store.User user() throws ApiError {
        Store.User u = store.userByToken(token());
        if (u == null) throw new ApiError(ApiError.NOT_LOGGED_IN, "not logged in");
        return u;
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params;
    }
}
