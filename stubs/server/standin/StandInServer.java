/*
 * Stand-in for the app's server, which cannot be had here: a small HTTP server on loopback that
 * answers the app's requests with real work on its own state. The app keeps its hosts
 * (api.example, track.example) and reaches this server as its HTTP proxy (useAsProxy()); for https
 * it asks the proxy to CONNECT to host:443 and speaks TLS through the tunnel with the server's
 * own certificate for both hosts (standin.p12 beside this file), which the tests' JVM trusts
 * (javax.net.ssl.trustStore in pom.xml).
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
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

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
    /** The server's certificate (for api.example and track.example) and key; the tests' JVM trusts it (pom.xml). */
    private static final String KEYSTORE = "stubs/server/standin/standin.p12";
    private static final String PASSWORD = "standin";
    /** What the proxy CONNECTs to (its own HTTPS side). */
    private static final List<String> HOSTS = List.of("api.example:443", "track.example:443");
    private final Map<String, Service> services = new HashMap<>();
    private final Map<String, PathService> paths = new HashMap<>();
    private final List<String> urls = new ArrayList<>();
    private HttpServer http;
    private HttpsServer https;
    private ServerSocket tunnels;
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
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", this::exchange);
        https.start();
        tunnels = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        daemon(this::tunnel);
        return this;
    }

    /** The URL of each request received, in order, as the app wrote it (http:// or https://). */
    public List<String> urls() {
        synchronized (urls) {
            return new ArrayList<>(urls);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The port that takes CONNECT for HOSTS. */
    public int tunnelPort() {
        return tunnels.getLocalPort();
    }

    /** Points this JVM's HTTP and HTTPS at the server: the app's hosts stay as written. */
    public StandInServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnelPort()));
        return this;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        try {
            tunnels.close();
        } catch (IOException ignored) {
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    private static SSLContext tls() throws IOException {
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Takes the proxy's CONNECTs until stop(). */
    private void tunnel() {
        ServerSocket listener = tunnels;
        while (!listener.isClosed()) {
            try {
                Socket client = listener.accept();
                daemon(() -> connect(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** "CONNECT host:443" for one of HOSTS: bytes both ways between the app and the HTTPS side. */
    private void connect(Socket client) {
        try {
            String[] line = head(client.getInputStream()).split(" ");
            OutputStream out = client.getOutputStream();
            if (line.length < 2 || !line[0].equals("CONNECT") || !HOSTS.contains(line[1])) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                client.close();
                return;
            }
            Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> pipe(server, client));
            pipe(client, server);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The request line of a proxy request; its headers are read and dropped. */
    private static String head(InputStream in) throws IOException {
        StringBuilder text = new StringBuilder();
        int read;
        while (text.indexOf("\r\n\r\n") < 0 && (read = in.read()) != -1) {
            text.append((char) read);
        }
        return text.toString().split("\r\n", 2)[0];
    }

    /** Copies from to to until either side closes, then closes both. */
    private static void pipe(Socket from, Socket to) {
        try (from; to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // the other direction closed the sockets
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "standin-tunnel");
        thread.setDaemon(true);
        thread.start();
    }

    private void exchange(HttpExchange ex) throws IOException {
        String in = read(ex.getRequestBody());
        synchronized (urls) {
            // a proxy request names its URL in full; one through the tunnel names its path
            urls.add(ex instanceof HttpsExchange ? "https://" + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI()
                    : ex.getRequestURI().toString());
        }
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
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
