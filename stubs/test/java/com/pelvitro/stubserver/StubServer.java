// Stands in for the app's remote hosts: the transit API (<abbr>.transit.example), the alerts host, Google Analytics and the on-demand boundaries hosts, reached as an HTTP proxy.
package com.pelvitro.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * One loopback server for every host the app calls. The app's URLs stay as they are: start() sets
 * the JVM's proxy properties (http.proxyHost/Port, https.proxyHost/Port) to this server, which
 * answers each request by its host. For https hosts it takes the proxy's CONNECT and speaks TLS with
 * a key made by keytool at the first start in the JVM, trusted through javax.net.ssl.trustStore
 * (the JDK's authorities plus that key). An HTTP client builds its trust when it is made, so one
 * made before the first start() does not trust the https hosts.
 *
 * <pre>
 *   StubServer server = StubServer.start();
 *   ... run the app ...
 *   server.feedbackPosts(); server.alerts(); server.analyticsHits();
 *   server.stop();
 * </pre>
 */
public final class StubServer {

    private static final String TRANSIT_SUFFIX = ".transit.example";
    private static final String ALERTS_HOST = "alerts.transit.example";
    private static final String ANALYTICS_HOST = "www.google-analytics.com";
    private static final Pattern ONDEMAND_HOST = Pattern.compile("ondemand-(.+)\\.example");
    private static final Pattern ALERT_PATH = Pattern.compile("/alerts/(\\d+)");
    private static final Pattern TIME = Pattern.compile("([01]\\d|2[0-3]):[0-5]\\d");
    private static final String[] PROXY_PROPERTIES = {"http.proxyHost", "http.proxyPort", "https.proxyHost",
            "https.proxyPort"};
    /** A 1x1 transparent GIF, what the analytics host answers. */
    private static final byte[] PIXEL = java.util.Base64.getDecoder()
            .decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7");

    private final Gson gson = new Gson();
    private final StubData data = StubData.load();
    private final ServerSocket serverSocket;
    private final SSLContext sslContext;
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "stub-server");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, String> previousProperties = new HashMap<>();

    private final List<Map<String, String>> feedbackPosts = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> analyticsHits = Collections.synchronizedList(new ArrayList<>());
    private final Map<Integer, JsonObject> alerts = Collections.synchronizedMap(new LinkedHashMap<>());
    private int nextAlertId = 1;

    private StubServer(File workDir) throws Exception {
        serverSocket = new ServerSocket();
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        KeyFiles keys = keys(new File(workDir, "stub-server-keys"), tlsHosts());
        String password = keys.password;
        sslContext = serverContext(keys.serverStore, password);
        setProperty("http.proxyHost", "127.0.0.1");
        setProperty("http.proxyPort", String.valueOf(port()));
        setProperty("https.proxyHost", "127.0.0.1");
        setProperty("https.proxyPort", String.valueOf(port()));
        System.setProperty("javax.net.ssl.trustStore", keys.trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", password);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        executor.execute(this::acceptLoop);
    }

    /** Starts on a free loopback port, keys under target/. */
    public static StubServer start() {
        return start(new File("target"));
    }

    /** Starts on a free loopback port; the run-time key files go under workDir. */
    public static StubServer start(File workDir) {
        try {
            return new StubServer(workDir);
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /**
     * Closes the server and puts the proxy properties back as they were. The trust store stays: it
     * holds the JDK's authorities as well as the server's key.
     */
    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        executor.shutdownNow();
        try {
            executor.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        for (String key : PROXY_PROPERTIES) {
            String previous = previousProperties.get(key);
            if (previous == null) {
                System.clearProperty(key);
            } else {
                System.setProperty(key, previous);
            }
        }
    }

    /** Each feedback post: system, name, email, message. */
    public List<Map<String, String>> feedbackPosts() {
        synchronized (feedbackPosts) {
            return new ArrayList<>(feedbackPosts);
        }
    }

    /** The alerts held now, as the alerts host answers them (with id). */
    public List<JsonObject> alerts() {
        synchronized (alerts) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject alert : alerts.values()) {
                copy.add(alert.deepCopy());
            }
            return copy;
        }
    }

    /** Each analytics hit's fields (v, t, tid, cid, dh, dp, ...). */
    public List<Map<String, String>> analyticsHits() {
        synchronized (analyticsHits) {
            return new ArrayList<>(analyticsHits);
        }
    }

    private void setProperty(String key, String value) {
        previousProperties.put(key, System.getProperty(key));
        System.setProperty(key, value);
    }

    private List<String> tlsHosts() {
        List<String> hosts = new ArrayList<>();
        hosts.add(ANALYTICS_HOST);
        for (StubData.SystemData system : data.systems()) {
            hosts.add("ondemand-" + system.abbr + ".example");
        }
        return hosts;
    }

    // ---------------------------------------------------------------- keys

    private static final class KeyFiles {
        final String key;
        final String password;
        final File serverStore;
        final File trustStore;

        KeyFiles(String key, String password, File serverStore, File trustStore) {
            this.key = key;
            this.password = password;
            this.serverStore = serverStore;
            this.trustStore = trustStore;
        }
    }

    /**
     * Keys made by an earlier start in this JVM are reused while the folder and hosts are the same.
     * They are noted in a system property, which every Robolectric sandbox (each with its own copy
     * of this class) sees.
     */
    private static final String KEYS_PROPERTY = "com.pelvitro.stubserver.keys";

    private static synchronized KeyFiles keys(File dir, List<String> hosts) throws Exception {
        String key = dir.getAbsolutePath() + hosts;
        String noted = System.getProperty(KEYS_PROPERTY);
        if (noted != null) {
            String[] parts = noted.split("\n");
            KeyFiles earlier = new KeyFiles(parts[0], parts[1], new File(parts[2]), new File(parts[3]));
            if (earlier.key.equals(key) && earlier.serverStore.isFile() && earlier.trustStore.isFile()) {
                return earlier;
            }
        }
        KeyFiles made = makeKeys(key, dir, Long.toHexString(new SecureRandom().nextLong()), hosts);
        System.setProperty(KEYS_PROPERTY, made.key + "\n" + made.password + "\n"
                + made.serverStore.getAbsolutePath() + "\n" + made.trustStore.getAbsolutePath());
        return made;
    }

    private static KeyFiles makeKeys(String key, File dir, String password, List<String> hosts) throws Exception {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        String stamp = Long.toString(System.nanoTime());
        File server = new File(dir, "server-" + stamp + ".p12");
        File trust = new File(dir, "trust-" + stamp + ".p12");
        server.deleteOnExit();
        trust.deleteOnExit();
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String host : hosts) {
            san.append(",dns:").append(host);
        }
        keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "7",
                "-dname", "CN=stub-server", "-ext", san.toString(),
                "-keystore", server.getPath(), "-storetype", "PKCS12", "-storepass", password, "-keypass", password);

        // The trust store holds the JDK's usual authorities and this key, so it can stay in force
        // after stop(): a client made later, before the next start(), still trusts the next server.
        KeyStore serverStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(server)) {
            serverStore.load(in, password.toCharArray());
        }
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
        if (cacerts.isFile()) {
            KeyStore defaults = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = new FileInputStream(cacerts)) {
                defaults.load(in, null);
            }
            for (String alias : Collections.list(defaults.aliases())) {
                if (defaults.isCertificateEntry(alias)) {
                    trustStore.setCertificateEntry(alias, defaults.getCertificate(alias));
                }
            }
        }
        trustStore.setCertificateEntry("stub-server", serverStore.getCertificate("stub"));
        try (OutputStream out = new java.io.FileOutputStream(trust)) {
            trustStore.store(out, password.toCharArray());
        }
        return new KeyFiles(key, password, server, trust);
    }

    private static void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        Collections.addAll(command, args);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        copy(process.getInputStream(), output);
        if (process.waitFor() != 0) {
            throw new IOException("keytool " + args[0] + " failed: " + output.toString("UTF-8"));
        }
    }

    private static SSLContext serverContext(File store, String password) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, password.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore, password.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        // Sets up the provider's TLS classes now. Started before Robolectric, this is the JDK's
        // TLS, whose set-up fails once Robolectric has put Conscrypt first among the providers.
        context.createSSLEngine();
        return context;
    }

    // ---------------------------------------------------------------- HTTP

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                executor.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            } catch (java.util.concurrent.RejectedExecutionException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try {
            socket.setSoTimeout(120_000);
            Connection connection = new Connection(socket.getInputStream(), socket.getOutputStream());
            Request first = connection.read();
            if (first == null) {
                return;
            }
            if ("CONNECT".equals(first.method)) {
                String authority = first.target;
                String host = authority.contains(":") ? authority.substring(0, authority.lastIndexOf(':')) : authority;
                connection.write(new Response(200, "text/plain", new byte[0]), true, "Connection established");
                // The client waits for the answer above before it starts TLS, so nothing of the
                // handshake has been read yet. (Conscrypt, the first provider under Robolectric,
                // has no server socket over already-read bytes.)
                SSLSocket tls = (SSLSocket) sslContext.getSocketFactory()
                        .createSocket(socket, host, socket.getPort(), true);
                tls.setUseClientMode(false);
                tls.startHandshake();
                Connection inner = new Connection(tls.getInputStream(), tls.getOutputStream());
                loop(inner, host);
            } else {
                handleAndWrite(connection, first, null);
                if (!first.close) {
                    loop(connection, null);
                }
            }
        } catch (javax.net.ssl.SSLHandshakeException e) {
            System.err.println("stub-server: TLS handshake failed (" + e.getMessage() + "); an HTTP client"
                    + " made before StubServer.start() does not trust the server's run-time key");
        } catch (SocketException | java.net.SocketTimeoutException ignored) {
            // the client went away, or left the connection idle
        } catch (IOException e) {
            if (!serverSocket.isClosed()) {
                System.err.println("stub-server: " + e);
            }
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void loop(Connection connection, String tunnelHost) throws IOException {
        Request request;
        while ((request = connection.read()) != null) {
            handleAndWrite(connection, request, tunnelHost);
            if (request.close) {
                return;
            }
        }
    }

    private void handleAndWrite(Connection connection, Request request, String tunnelHost) throws IOException {
        Response response;
        try {
            request.resolve(tunnelHost);
            response = handle(request);
        } catch (RuntimeException e) {
            e.printStackTrace();
            response = error(500, "server error: " + e);
        }
        connection.write(response, request.close, null);
    }

    private Response handle(Request request) {
        String host = request.host;
        if (ALERTS_HOST.equals(host)) {
            return alertsHost(request);
        }
        if (ANALYTICS_HOST.equals(host)) {
            return analyticsHost(request);
        }
        Matcher ondemand = ONDEMAND_HOST.matcher(host);
        if (ondemand.matches()) {
            return boundariesHost(request, ondemand.group(1));
        }
        if (host.endsWith(TRANSIT_SUFFIX)) {
            return transitHost(request, host.substring(0, host.length() - TRANSIT_SUFFIX.length()));
        }
        return error(404, "unknown host " + host);
    }

    // ---------------------------------------------------------------- hosts

    private Response transitHost(Request request, String abbr) {
        String path = request.path;
        if (path.equals("/map/v2/sites") && request.is("GET")) {
            return json(data.sites());
        }
        StubData.SystemData system = data.system(abbr);
        if (system == null) {
            return error(404, "no system " + abbr);
        }
        long now = System.currentTimeMillis();
        switch (path) {
            case "/map/v2/routes":
                return request.is("GET") ? json(system.routesJson()) : notAllowed();
            case "/map/v2/stops":
                return request.is("GET") ? json(system.stopsJson()) : notAllowed();
            case "/map/v2/buses":
                return request.is("GET") ? json(system.busesJson(now)) : notAllowed();
            case "/map/v2/eta": {
                if (!request.is("GET")) {
                    return notAllowed();
                }
                int stopId;
                try {
                    stopId = Integer.parseInt(request.query.get("stop"));
                } catch (NumberFormatException e) {
                    return error(422, "stop must be a stop id");
                }
                JsonObject eta = system.eta(stopId, now);
                return eta == null ? error(404, "no stop " + stopId) : json(eta);
            }
            case "/map/v2/announcements":
                return request.is("GET") ? json(system.member("announcements")) : notAllowed();
            case "/map/v2/external_links": {
                if (!request.is("GET")) {
                    return notAllowed();
                }
                JsonObject answer = new JsonObject();
                answer.add("external_links", system.member("external_links"));
                return json(answer);
            }
            case "/map/v2/logo":
                if (!request.is("GET")) {
                    return notAllowed();
                }
                return system.hasLogo() ? new Response(200, "image/png", logo(system)) : error(404, "no logo");
            case "/map/v2/feedback": {
                if (!request.is("POST")) {
                    return notAllowed();
                }
                Map<String, String> form = request.form();
                List<String> missing = new ArrayList<>();
                for (String field : new String[]{"name", "email", "message"}) {
                    if (form.get(field) == null || form.get(field).isEmpty()) {
                        missing.add(field + " is missing");
                    }
                }
                if (!missing.isEmpty()) {
                    return error(422, missing.toArray(new String[0]));
                }
                Map<String, String> post = new LinkedHashMap<>();
                post.put("system", abbr);
                post.put("name", form.get("name"));
                post.put("email", form.get("email"));
                post.put("message", form.get("message"));
                feedbackPosts.add(Collections.unmodifiableMap(post));
                return json(new JsonObject());
            }
            default:
                return error(404, "no such path " + path);
        }
    }

    private Response alertsHost(Request request) {
        Matcher one = ALERT_PATH.matcher(request.path);
        if (request.path.equals("/alerts") && request.is("GET")) {
            String deviceId = request.query.get("device_id");
            String system = request.query.get("system");
            JsonArray answer = new JsonArray();
            synchronized (alerts) {
                for (JsonObject alert : alerts.values()) {
                    if (alert.get("device_id").getAsString().equals(deviceId)
                            && (system == null || alert.get("system").getAsString().equals(system))) {
                        answer.add(alert.deepCopy());
                    }
                }
            }
            return json(answer);
        }
        if (request.path.equals("/alerts") && request.is("POST")) {
            JsonObject body;
            try {
                body = gson.fromJson(new String(request.body, StandardCharsets.UTF_8), JsonObject.class);
            } catch (JsonParseException e) {
                return error(400, "the body is not JSON");
            }
            if (body == null) {
                return error(400, "the body is empty");
            }
            List<String> problems = new ArrayList<>();
            String deviceId = text(body, "device_id");
            String systemAbbr = text(body, "system");
            String time = text(body, "time");
            StubData.SystemData system = systemAbbr == null ? null : data.system(systemAbbr);
            if (deviceId == null || deviceId.isEmpty()) {
                problems.add("device_id is missing");
            }
            if (system == null) {
                problems.add("unknown system");
            } else {
                if (!body.has("route_id") || !system.routes.containsKey(body.get("route_id").getAsInt())) {
                    problems.add("unknown route");
                }
                if (!body.has("stop_id") || !system.stops.containsKey(body.get("stop_id").getAsInt())) {
                    problems.add("unknown stop");
                }
            }
            if (time == null || !TIME.matcher(time).matches()) {
                problems.add("time must be HH:mm");
            }
            if (!problems.isEmpty()) {
                return error(422, problems.toArray(new String[0]));
            }
            JsonObject alert = new JsonObject();
            synchronized (alerts) {
                int id = nextAlertId++;
                alert.addProperty("id", id);
                alert.addProperty("device_id", deviceId);
                alert.addProperty("system", systemAbbr);
                alert.addProperty("route_id", body.get("route_id").getAsInt());
                alert.addProperty("stop_id", body.get("stop_id").getAsInt());
                alert.addProperty("time", time);
                alerts.put(id, alert);
            }
            return json(alert);
        }
        if (one.matches() && request.is("DELETE")) {
            int id = Integer.parseInt(one.group(1));
            synchronized (alerts) {
                JsonObject alert = alerts.get(id);
                if (alert == null || !alert.get("device_id").getAsString().equals(request.query.get("device_id"))) {
                    return error(404, "no alert " + id);
                }
                alerts.remove(id);
            }
            return new Response(200, "application/json", new byte[0]);
        }
        return request.path.equals("/alerts") || one.matches() ? notAllowed() : error(404, "no such path " + request.path);
    }

    private Response analyticsHost(Request request) {
        if (!request.path.equals("/collect")) {
            return error(404, "no such path " + request.path);
        }
        Map<String, String> hit = new LinkedHashMap<>(request.query);
        if (request.is("POST")) {
            hit.putAll(request.form());
        } else if (!request.is("GET")) {
            return notAllowed();
        }
        // The hit is only kept in memory for analyticsHits(), whereas Google Analytics feeds each
        // hit it receives into its reports.
        analyticsHits.add(Collections.unmodifiableMap(hit));
        return new Response(200, "image/gif", PIXEL);
    }

    private Response boundariesHost(Request request, String abbr) {
        if (!request.path.equals("/api/v1/boundaries")) {
            return error(404, "no such path " + request.path);
        }
        if (!request.is("GET")) {
            return notAllowed();
        }
        StubData.SystemData system = data.system(abbr);
        JsonElement boundaries = system == null ? null : system.member("boundaries");
        return boundaries == null || boundaries.isJsonNull() ? error(404, "no boundaries for " + abbr) : json(boundaries);
    }

    // ---------------------------------------------------------------- answers

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private Response json(JsonElement element) {
        return new Response(200, "application/json; charset=utf-8", gson.toJson(element).getBytes(StandardCharsets.UTF_8));
    }

    /** An error in the API's error shape: {"error": ["message", ...]}. */
    private Response error(int code, String... messages) {
        JsonObject body = new JsonObject();
        JsonArray list = new JsonArray();
        for (String message : messages) {
            list.add(message);
        }
        body.add("error", list);
        return new Response(code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private Response notAllowed() {
        return error(405, "method not allowed");
    }

    /** A small logo: the system's colour with a white band, drawn when asked. */
    private static byte[] logo(StubData.SystemData system) {
        BufferedImage image = new BufferedImage(96, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(system.mainColor()));
        graphics.fillRect(0, 0, 96, 48);
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 18, 96, 12);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    private static final class Response {
        final int code;
        final String contentType;
        final byte[] body;

        Response(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final class Request {
        String method;
        /** The request line's target: absolute URL (proxy form), path, or host:port for CONNECT. */
        String target;
        final Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];
        boolean close;
        String host;
        String path;
        Map<String, String> query = new LinkedHashMap<>();

        boolean is(String name) {
            return name.equals(method);
        }

        /** Works out the host (request line, then Host header, then the tunnel's) and the path. */
        void resolve(String tunnelHost) {
            URI uri = URI.create(target);
            String hostHeader = headers.get("host");
            if (uri.getHost() != null) {
                host = uri.getHost();
            } else if (hostHeader != null) {
                host = hostHeader.contains(":") ? hostHeader.substring(0, hostHeader.lastIndexOf(':')) : hostHeader;
            } else {
                host = tunnelHost == null ? "" : tunnelHost;
            }
            host = host.toLowerCase(Locale.ROOT);
            path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
            query = parseForm(uri.getRawQuery());
        }

        Map<String, String> form() {
            return parseForm(new String(body, StandardCharsets.UTF_8));
        }

        private static Map<String, String> parseForm(String raw) {
            Map<String, String> values = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) {
                return values;
            }
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                String key = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                try {
                    values.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            return values;
        }
    }

    /** HTTP/1.1 framing over one stream pair: Content-Length or chunked request bodies. */
    private static final class Connection {
        private final java.io.BufferedInputStream in;
        private final OutputStream out;

        Connection(InputStream in, OutputStream out) {
            this.in = new java.io.BufferedInputStream(in);
            this.out = out;
        }

        /** The next request, or null at the end of the stream. */
        Request read() throws IOException {
            String line = readLine();
            while (line != null && line.isEmpty()) {
                line = readLine();
            }
            if (line == null) {
                return null;
            }
            String[] parts = line.split(" ");
            if (parts.length < 3) {
                throw new IOException("bad request line: " + line);
            }
            Request request = new Request();
            request.method = parts[0];
            request.target = parts[1];
            String header;
            while ((header = readLine()) != null && !header.isEmpty()) {
                int colon = header.indexOf(':');
                if (colon > 0) {
                    request.headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT),
                            header.substring(colon + 1).trim());
                }
            }
            String connection = request.headers.get("connection");
            String proxyConnection = request.headers.get("proxy-connection");
            request.close = "close".equalsIgnoreCase(connection) || "close".equalsIgnoreCase(proxyConnection)
                    || "HTTP/1.0".equals(parts[2]);
            if ("chunked".equalsIgnoreCase(request.headers.get("transfer-encoding"))) {
                request.body = readChunked();
            } else if (request.headers.containsKey("content-length")) {
                request.body = readExactly(Integer.parseInt(request.headers.get("content-length")));
            }
            return request;
        }

        void write(Response response, boolean close, String reason) throws IOException {
            StringBuilder head = new StringBuilder();
            head.append("HTTP/1.1 ").append(response.code).append(' ')
                    .append(reason != null ? reason : reason(response.code)).append("\r\n");
            if (reason == null) {
                head.append("Content-Type: ").append(response.contentType).append("\r\n");
                head.append("Content-Length: ").append(response.body.length).append("\r\n");
                if (close) {
                    head.append("Connection: close\r\n");
                }
            }
            head.append("\r\n");
            out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
            out.write(response.body);
            out.flush();
        }

        private static String reason(int code) {
            switch (code) {
                case 200: return "OK";
                case 400: return "Bad Request";
                case 404: return "Not Found";
                case 405: return "Method Not Allowed";
                case 422: return "Unprocessable Entity";
                default: return "Error";
            }
        }

        private String readLine() throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                if (b == '\n') {
                    byte[] bytes = line.toByteArray();
                    int length = bytes.length > 0 && bytes[bytes.length - 1] == '\r' ? bytes.length - 1 : bytes.length;
                    return new String(bytes, 0, length, StandardCharsets.ISO_8859_1);
                }
                line.write(b);
            }
            return line.size() == 0 ? null : line.toString("ISO-8859-1");
        }

        private byte[] readExactly(int length) throws IOException {
            byte[] bytes = new byte[length];
            int read = 0;
            while (read < length) {
                int n = in.read(bytes, read, length - read);
                if (n == -1) {
                    throw new IOException("body cut short");
                }
                read += n;
            }
            return bytes;
        }

        private byte[] readChunked() throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            while (true) {
                String sizeLine = readLine();
                if (sizeLine == null) {
                    throw new IOException("chunked body cut short");
                }
                int semicolon = sizeLine.indexOf(';');
                int size = Integer.parseInt((semicolon < 0 ? sizeLine : sizeLine.substring(0, semicolon)).trim(), 16);
                if (size == 0) {
                    String trailer;
                    while ((trailer = readLine()) != null && !trailer.isEmpty()) {
                        // trailers are not used
                    }
                    return body.toByteArray();
                }
                body.write(readExactly(size));
                readLine();
            }
        }
    }
}
