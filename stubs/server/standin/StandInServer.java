/*
 * Stand-in for the app's server, which cannot be had here: a small HTTP server on loopback that
 * answers the app's requests with real work on its own state. The app keeps its hosts
 * (api.example, track.example) and reaches this server as its HTTP proxy (useAsProxy()).
 * Wire format: POST {"request":{"header":{"serviceName":..},"body":{..}}}, reply
 * {"response":{"header":{"rspCode":"0000","rspDesc":..},"body":{..}}}. Each area of the app has
 * its own class here that registers its services by serviceName (or a path for raw posts).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {

    /** One service: the request body in, the reply out. */
    public interface Service {
        Reply handle(JsonObject body);
    }

    /** A raw post to a path (no envelope): the text in, the text out. */
    public interface PathService {
        String handle(String body);
    }

    public static final class Reply {
        final String code;
        final String desc;
        final Object body;

        private Reply(String code, String desc, Object body) {
            this.code = code;
            this.desc = desc;
            this.body = body;
        }

        public static Reply ok(Object body) {
            return new Reply("0000", "success", body);
        }

        public static Reply fail(String code, String desc) {
            return new Reply(code, desc, null);
        }
    }

    private static final Gson GSON = new Gson();
    private final Map<String, Service> services = new HashMap<>();
    private final Map<String, PathService> paths = new HashMap<>();
    private HttpServer http;
    public final NoticeApi noticeApi;
    public final TrainApi trains;
    public final TrackApi track;
    public final AccountApi accounts;
    public final OrderApi orders;
    public final HomeApi home;
    public final BookingApi booking;
    public final TransformApi transform;

    public StandInServer() {
        noticeApi = new NoticeApi(this);
        trains = new TrainApi(this);
        track = new TrackApi(this);
        accounts = new AccountApi(this);
        orders = new OrderApi(this);
        home = new HomeApi(this);
        booking = new BookingApi(this);
        transform = new TransformApi(this);
    }

    public void register(String serviceName, Service service) {
        services.put(serviceName, service);
    }

    public void registerPath(String path, PathService service) {
        paths.put(path, service);
    }

    public StandInServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::exchange);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Points this JVM's HTTP at the server: the app's hosts stay as written. */
    public StandInServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    public void stop() {
        http.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void exchange(HttpExchange ex) throws IOException {
        String in = read(ex.getRequestBody());
        String out;
        int status = 200;
        PathService raw = paths.get(ex.getRequestURI().getPath());
        try {
            out = raw != null ? raw.handle(in) : envelope(in);
        } catch (RuntimeException e) {
            status = 500;
            out = String.valueOf(e);
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // the stops page, loaded from a file, reads the reply too
        ex.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Unwraps the request, dispatches by serviceName and wraps the reply. */
    String envelope(String in) {
        JsonObject request = JsonParser.parseString(in).getAsJsonObject().getAsJsonObject("request");
        String name = request.getAsJsonObject("header").get("serviceName").getAsString();
        JsonElement body = request.get("body");
        Service service = services.get(name);
        Reply reply = service == null ? Reply.fail("9999", "unknown service " + name)
                : service.handle(body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        JsonObject header = new JsonObject();
        header.addProperty("rspCode", reply.code);
        header.addProperty("rspDesc", reply.desc);
        JsonObject response = new JsonObject();
        response.add("header", header);
        response.add("body", GSON.toJsonTree(reply.body));
        JsonObject root = new JsonObject();
        root.add("response", response);
        return root.toString();
    }

    /** A string field of a request body, or null. */
    public static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
