// Stand-in for the app's backend (the real server can't be had): a small HTTP server on 127.0.0.1
// (JDK com.sun.net.httpserver) that answers the paths the app calls with the JSON shapes of
// com.seldarel.model, {"c":code,"m":message,"d":data}, computed from the state it keeps (Store).
//
// How to add paths: write one class per domain, implementing Routes, in this folder (e.g.
// backend/RoomRoutes.java); its register(map, store) puts "/path" -> handler entries; add one line
// for it to `domains` below. A handler reads the request (Call; call.user() is the signed-in user),
// changes or reads the Store (keep state there, so reset() clears it; rooms, posts, gifts and
// orders are plain records by id), and returns the "d" payload (a Map, List or null), or throws
// ApiError for a non-zero code. A path no Routes class answers gets HTTP 404.
//
// How it is started: tests call BackendServer.start() (starts once per class loader on a free port
// and sets the system property "app.server.url", which NetConstant reads); a run starts it with
// main(), port from "backend.port" (default 8080, where NetConstant looks when the property is
// unset). start().store() is the state; received(path) gives what the app sent. Billing stays
// unpaid: an order is credited only when a test marks it paid with store().markPaid(orderId).
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.Deflater;

public final class BackendServer {
    /** Each domain's paths: one line per Routes class. */
    private final Routes[] domains = {
            new AppRoutes(),
            new AccountRoutes(),
            new LoginRoutes(),
            new UserRoutes(),
            new MallRoutes(),
            new TreasureRoutes(),
            new TaskRoutes(),
            new CommunityRoutes(),
            new HomeRoutes(),
            new LiveRoomRoutes(),
            new GiftRoutes(),
            new RankRoutes(),
            new WalletRoutes(),
            new GuildRoutes(),
            new MessageRoutes(),
            new ProfileRoutes(),
            new CommentRoutes(),
            new RoomAdminRoutes(),
            new PublicChatRoutes(),
            new GreetingRoutes(),
            new MusicGameRoutes(),
            new HomeBizRoutes(),
            new PartyRoutes(),
            new WebRoutes(),
            new ConfigRoutes(),
            new UploadRoutes(),
            new ImRoutes(),
            new SettingsRoutes(),
            new ChatRoutes(),
    };

    private static BackendServer running;

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Store store = new Store();
    private final List<Call> received = new ArrayList<>();
    private final Gson gson = new Gson();

    private BackendServer(int port) throws IOException {
        for (Routes r : domains) r.register(routes, store);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts the server once (free port) and points "app.server.url" at it. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                running = new BackendServer(Integer.getInteger("backend.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("app.server.url", running.url());
        System.setProperty("app.storage.url", running.url() + "/storage");
        // Where the chat SDK stand-in reports the private messages it delivers (the vendor's callback).
        System.setProperty("app.im.callback.url", running.url() + "/im/message/callback");
        return running;
    }

    public static void main(String[] args) {
        if (System.getProperty("backend.port") == null) System.setProperty("backend.port", "8080");
        System.out.println("backend stand-in on " + start().url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** Clears the state and the log of received requests. */
    public synchronized void reset() {
        store.clear();
        received.clear();
    }

    /** The last request received on this path, or null. */
    public synchronized Call received(String path) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).path.equals(path)) return received.get(i);
        }
        return null;
    }

    public synchronized List<Call> receivedAll() {
        return new ArrayList<>(received);
    }

    private static byte[] deflated(byte[] json) throws IOException {
        Deflater deflater = new Deflater();
        deflater.setInput(json);
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) zipped.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        String text = new String(zipped.toByteArray(), StandardCharsets.ISO_8859_1);
        return URLEncoder.encode(text, "ISO-8859-1").getBytes(StandardCharsets.ISO_8859_1);
    }

    private void handle(HttpExchange ex) throws IOException {
        Call call = Call.read(ex, store);
        synchronized (this) {
            received.add(call);
        }
        Route route = routes.get(call.path);
        if (route == null && call.path.startsWith("/storage/")) route = routes.get("/storage/");
        if (route == null && call.path.startsWith("/gift/source/")) route = routes.get("/gift/source/");
        byte[] out;
        int status = 200;
        if (route == null) {
            status = 404;
            System.err.println("backend stand-in: no route for " + call.path);
            out = ("no such path " + call.path).getBytes(StandardCharsets.UTF_8);
        } else {
            Map<String, Object> body = new LinkedHashMap<>();
            try {
                Object d;
                synchronized (store) {
                    d = route.handle(call);
                }
                if (d instanceof byte[]) {
                    // a file (a gift's animation), sent as it is
                    ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                    ex.sendResponseHeaders(200, ((byte[]) d).length);
                    try (OutputStream os = ex.getResponseBody()) {
                        os.write((byte[]) d);
                    }
                    return;
                }
                body.put("c", 0);
                body.put("m", "success");
                body.put("d", d);
                body.put("t", String.valueOf(System.currentTimeMillis() / 1000));
            } catch (ApiError e) {
                body.put("c", e.code);
                body.put("m", e.getMessage());
                body.put("d", e.data);
            }
            out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            // A client that sends "ENCODE: gz" takes the body deflated (zlib) and URL-encoded as
            // ISO-8859-1 text, as its JsonConvert reads it.
            if ("gz".equalsIgnoreCase(call.header("ENCODE"))) out = deflated(out);
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
