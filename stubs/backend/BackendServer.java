// Stand-in: the operator's back end (a server that can't be had here), replaced by a small HTTPS server
// on this machine. It holds one account state, read from a data file, and answers the app's calls
// from it through the routes that each job's file registers (see Routes).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {
    /** Where the app is pointed: setting_server_url of the server_settings store. */
    public static final String HOST = "127.0.0.1";
    /** The account data that a run gives when it names none. */
    public static final String DEFAULT_DATA = "stubs/backend/account.json";

    static final Gson GSON = new Gson();
    private static final String PASSWORD = "backend";
    private static final List<Object[]> ROUTES = new ArrayList<>();
    private static final List<String> LOG = new ArrayList<>();
    private static final List<String> CALLS = new ArrayList<>();
    private static HttpsServer server;
    private static JsonObject account;

    static {
        // The dispatch table: each job's file registers the calls that the app makes for that job.
        StartRoutes.register();
        LoginRoutes.register();
        HomeRoutes.register();
        BillsRoutes.register();
        PlansRoutes.register();
        AddonsRoutes.register();
        ProfileRoutes.register();
        HelpRoutes.register();
        UsageRoutes.register();
        CancelRoutes.register();
        NotificationsRoutes.register();
        RoamingRoutes.register();
        SimRoutes.register();
        RewardsRoutes.register();
        ReferralsRoutes.register();
        DiscoverRoutes.register();
        InsuranceRoutes.register();
        WalletRoutes.register();
        SurveysRoutes.register();
    }

    private BackendServer() {}

    /** A request as a route sees it: the path's groups, the query, the body and the account. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Matcher match;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final String body;

        Call(String method, String path, Matcher match, Map<String, String> query,
             Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.match = match;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String group(int i) {
            return match.group(i);
        }

        public JsonObject json() {
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name)) return e.getValue().get(0);
            }
            return null;
        }
    }

    /** What a route answers: a status and a JSON body (a tree or any object Gson writes). */
    public static final class Reply {
        final int status;
        final String body;

        private Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        public static Reply ok(Object body) {
            return new Reply(200, body instanceof JsonElement ? body.toString() : GSON.toJson(body));
        }

        public static Reply status(int status, Object body) {
            return new Reply(status, body instanceof JsonElement ? body.toString() : GSON.toJson(body));
        }

        /** An error in the shape the app's error converters read: code and message. */
        public static Reply error(int status, String code, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("message", message);
            return status(status, error);
        }
    }

    public interface Route {
        Reply handle(Call call) throws Exception;
    }

    /**
     * Adds a route of the account: the method and a pattern over the path (no leading slash, no
     * query). It answers only the account customer's sessions (see dispatch).
     */
    public static void route(String method, String pathPattern, Route route) {
        ROUTES.add(new Object[] {method, Pattern.compile(pathPattern), route, false});
    }

    /** Adds a route that answers without a session: the calls that the app makes before login. */
    public static void open(String method, String pathPattern, Route route) {
        ROUTES.add(new Object[] {method, Pattern.compile(pathPattern), route, true});
    }

    /** Adds a route of the signed-in user's own: it answers every session that the replacement opened. */
    public static void own(String method, String pathPattern, Route route) {
        ROUTES.add(new Object[] {method, Pattern.compile(pathPattern), route, null});
    }

    /** The account state that the routes read and change. */
    public static synchronized JsonObject account() {
        return account;
    }

    /** Sends a message to the phone: the one-time codes and SMS go to this log. */
    public static synchronized void message(String text) {
        LOG.add(text);
        System.out.println("[backend] message to the phone: " + text);
    }

    public static synchronized List<String> messages() {
        return new ArrayList<>(LOG);
    }

    /** The calls answered so far, as "METHOD path status". */
    public static synchronized List<String> calls() {
        return new ArrayList<>(CALLS);
    }

    /** Starts the server once (at the port the app's requests go to) and loads the account data. */
    public static synchronized void start(int port, String dataFile) throws Exception {
        load(dataFile);
        if (server != null) return;
        SSLContext ssl = SSLContext.getInstance("TLS");
        KeyStore keys = certificate();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(HOST, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", BackendServer::dispatch);
        server.start();
    }

    /** Reads the account data anew: every earlier change is dropped. */
    public static synchronized void load(String dataFile) throws IOException {
        account = JsonParser.parseString(Files.readString(Path.of(dataFile))).getAsJsonObject();
        LOG.clear();
        CALLS.clear();
    }

    /**
     * A self-signed certificate for 127.0.0.1, made by the JDK's keytool; the JVM's default trust
     * store is pointed at it, so the app's platform trust accepts this server.
     */
    private static KeyStore certificate() throws Exception {
        File store = Files.createTempDirectory("backend").resolve("backend.p12").toFile();
        store.deleteOnExit();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "30", "-dname", "CN=" + HOST, "-ext", "SAN=ip:" + HOST,
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", PASSWORD,
                "-keypass", PASSWORD).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool: " + out);
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        return keys;
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        Reply reply = null;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            for (Object[] r : ROUTES) {
                Matcher m = ((Pattern) r[1]).matcher(path);
                if (r[0].equals(method) && m.matches()) {
                    synchronized (BackendServer.class) {
                        Call call = new Call(method, path, m, query, exchange.getRequestHeaders(), body);
                        reply = Boolean.TRUE.equals(r[3]) ? null : LoginRoutes.refusal(call, r[3] == null);
                        if (reply == null) reply = ((Route) r[2]).handle(call);
                    }
                    break;
                }
            }
            if (reply == null) reply = Reply.error(404, "not_found", "No route for " + method + " " + path);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, "server_error", String.valueOf(e));
        }
        synchronized (BackendServer.class) {
            CALLS.add(method + " " + path + " " + reply.status);
        }
        System.out.println("[backend] " + method + " /" + path + " -> " + reply.status);
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }
}
