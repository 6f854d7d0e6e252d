package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend (the api/abs/uc/icloud/pay hosts the code names): a small HTTP
 * server on 127.0.0.1 that keeps its own data ({@link Store}) and computes each answer from the
 * request, mostly in the envelope {"code":0,"msg":"...","body":...}. Request signatures are ignored.
 * Alone: main, port from -Dstub.server.port (default 18080). Tests and the start command:
 * start(port) (0 = any free port) returns the bound port; stop() ends it. The app is pointed at it
 * with the system property backend.url = url().
 * Each area keeps its endpoints in one class whose register() calls route(); add it to the list below.
 */
public final class BackendServer {
    public static final int DEFAULT_PORT = 18080;

    /** Answers one request: a {@link Reply}, or any other value, which becomes the body of a code 0 envelope. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final Map<String, Handler> routes = new HashMap<>();
    private static HttpServer server;
    private static ExecutorService pool;

    static {
        StartupApi.register();
        FileApi.register();
        ReaderApi.register();
        StoreApi.register();
        AccountApi.register();
        EngageApi.register();
        PayApi.register();
        CatchGiftApi.register();
        ActivityApi.register();
        ReaderExtraApi.register();
        SettingsApi.register(); // after StartupApi, EngageApi and ReaderApi: it wraps their api.php, order.php and version answers
        PluginApi.register();
        TipApi.register();
    }

    private BackendServer() {
    }

    /** Registers a path (without host; "/a/b" and "a/b" are the same). A path ending in "/*" takes everything below it. */
    public static void route(String path, Handler handler) {
        routes.put(normalize(path), handler);
    }

    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
            pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-server");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(pool);
            server.createContext("/", BackendServer::serve);
            server.start();
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    public static String url() {
        return "http://127.0.0.1:" + port();
    }

    public static void main(String[] args) throws Exception {
        start(Integer.getInteger("stub.server.port", DEFAULT_PORT));
        System.out.println("Backend server on " + url() + " (stop with Ctrl-C)");
        Thread.currentThread().join();
    }

    static String normalize(String path) {
        path = ("/" + (path == null ? "" : path)).replaceAll("/{2,}", "/");
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    public static Handler find(String path) {
        Handler h = routes.get(path);
        for (String p = path; h == null && p.lastIndexOf('/') > 0; ) {
            p = p.substring(0, p.lastIndexOf('/'));
            h = routes.get(p + "/*");
        }
        return h;
    }

    static void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex);
            Handler h = find(req.path);
            if (h == null) {
                System.err.println("backend: no endpoint for " + req.method + " " + req.path);
                reply = Reply.fail(404, "no such endpoint: " + req.path).status(404);
            } else {
                Object out;
                synchronized (Store.class) {
                    out = h.handle(req);
                }
                reply = out instanceof Reply ? (Reply) out : Reply.ok(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail(500, String.valueOf(e)).status(500);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        byte[] data = "HEAD".equals(ex.getRequestMethod()) ? new byte[0] : reply.data;
        ex.sendResponseHeaders(reply.status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
