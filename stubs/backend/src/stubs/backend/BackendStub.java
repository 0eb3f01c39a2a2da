/*
 * Stand-in for the app's backend (the authority, data, push, smart-call and statistics hosts of
 * request/Repository, and the work card hosts). It serves them over https on this machine: the JVM
 * of a run or test maps the host names to this machine with -Djdk.net.hosts.file=stubs/backend/hosts
 * and trusts the stand-in's own certificate with -Djavax.net.ssl.trustStore=<file made by tls()>.
 * Answers use the app's envelope {code, requestId, msg, data}; the data comes from the seed file and
 * from what the app posted since the start.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendStub {

    /** The host names the app calls; the certificate covers each of them. */
    public static final String[] HOSTS = {
            "sc-authority.apphost.example", "sc-data.apphost.example", "smart-call-backend.apphost.example",
            "app-push.apphost.example", "sc-statistics.apphost.example", "smart-card.workcard.example",
            "api-server.example"
    };

    /** Codes the app reads: 200 success; 12 (like 13, 605, 606) logs the user out. */
    public static final int OK = 200;
    public static final int FAILED = 3;
    public static final int NOT_SIGNED_IN = 12;
    public static final int SERVICE_EXPIRED = 13;

    private static final String PASSWORD = "backend-stub";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static final String LISTENING = "listening on ";
    private static Process child;
    private static boolean hooked;

    /** One handler per path, for every host; a path in openPaths needs no token. */
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> openPaths = new HashSet<>();
    private final Store store;
    private HttpsServer server;

    public interface Handler {
        /** Returns the envelope's data (a JsonElement, a String, a number, a boolean or null). */
        Object handle(Req req);
    }

    /** Thrown by a handler to answer {code, msg} instead of data, or {code, msg, data} for a refusal that explains itself. */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final transient JsonElement data;

        public ApiError(int code, String msg) {
            this(code, msg, null);
        }

        public ApiError(int code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    private BackendStub(Store store) {
        this.store = store;
        LoginApi.register(this, store);
        HomeApi.register(this, store);
        ClientApi.register(this, store);
        ClientsPartApi.register(this, store);
        LoginHomeMeApi.register(this, store);
        PoolAssignApi.register(this, store);
        StatisticsApi.register(this, store);
        EstateApi.register(this, store);
        WorkCardApi.register(this, store);
    }

    /** Adds an endpoint that needs a signed-in user. */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Adds an endpoint that answers without a token (signing in, the upgrade check). */
    public void open(String path, Handler handler) {
        routes.put(path, handler);
        openPaths.add(path);
    }

    /**
     * Starts the stand-in in a JVM of its own (once; a second call keeps the running one) and waits
     * until it listens: port 443 of the address the hosts file gives the app's hosts, the seed from
     * -Dbackend.stub.seed (default stubs/backend/seed.json). Its own JVM keeps it clear of the test
     * host's crypto provider (Robolectric puts Conscrypt first, which the JDK's https server can't
     * use) and of its clock. Makes the key pair and trust store first if they are missing.
     */
    public static synchronized void start() {
        if (child != null) return;
        try {
            tls(keyStoreFile(), trustStoreFile());
            List<String> command = new ArrayList<>();
            command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
            for (String name : new String[] {"jdk.net.hosts.file", "javax.net.ssl.trustStore", "backend.stub.seed", "backend.stub.port"}) {
                if (System.getProperty(name) != null) command.add("-D" + name + "=" + System.getProperty(name));
            }
            command.add("-Dfile.encoding=UTF-8");
            command.add("-cp");
            command.add(classPathOf("stubs/backend/BackendStub.class") + File.pathSeparator + classPathOf("com/google/gson/Gson.class"));
            command.add(BackendStub.class.getName());
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            java.util.concurrent.CountDownLatch listening = new java.util.concurrent.CountDownLatch(1);
            Thread pump = new Thread(() -> {
                try (java.io.BufferedReader out = new java.io.BufferedReader(
                        new java.io.InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                    for (String line; (line = out.readLine()) != null; ) {
                        System.out.println(line);
                        if (line.contains(LISTENING)) listening.countDown();
                    }
                } catch (IOException ignored) {
                    // the stand-in stopped
                }
                listening.countDown();
            }, "backend stand-in log");
            pump.setDaemon(true);
            pump.start();
            if (!listening.await(60, java.util.concurrent.TimeUnit.SECONDS) || !process.isAlive()) {
                process.destroyForcibly();
                throw new IllegalStateException("it did not come up; see its log above");
            }
            child = process;
            if (!hooked) {
                hooked = true;
                Runtime.getRuntime().addShutdownHook(new Thread(BackendStub::stop));
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend stand-in could not start: " + e, e);
        }
    }

    /** Stops the stand-in started by start(); what the app posted is dropped with it. */
    public static synchronized void stop() {
        if (child == null) return;
        child.destroy();
        try {
            child.waitFor(30, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        child = null;
    }

    /**
     * The last sign-in code sent to this phone number since the stand-in started, as the SMS would
     * show it; null if none. The stand-in writes each SMS to its log and, before it answers, to
     * sms.log beside the trust store, which this reads.
     */
    public static String lastCode(String phone) {
        String code = null;
        try {
            for (String line : java.nio.file.Files.readAllLines(smsLog().toPath(), StandardCharsets.UTF_8)) {
                String[] parts = line.split(" ");
                if (parts.length == 2 && parts[0].equals(phone)) code = parts[1];
            }
        } catch (IOException e) {
            return null;
        }
        return code;
    }

    static File smsLog() {
        return new File(trustStoreFile().getParentFile(), "sms.log");
    }

    private static String classPathOf(String resource) {
        java.net.URL url = BackendStub.class.getClassLoader().getResource(resource);
        if (url == null) throw new IllegalStateException("not on the class path: " + resource);
        String text = url.toString();
        if (text.startsWith("jar:")) text = text.substring(4, text.indexOf("!/"));
        else text = text.substring(0, text.length() - resource.length());
        try {
            return new File(new java.net.URI(text)).getPath();
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static File keyStoreFile() {
        return new File(trustStoreFile().getParentFile(), "backend-stub-server.p12");
    }

    private static File trustStoreFile() {
        String path = System.getProperty("javax.net.ssl.trustStore");
        return new File(path != null ? path : "target/backend-stub/backend-stub-trust.jks").getAbsoluteFile();
    }

    /**
     * Makes the stand-in's self-signed key pair (keyStore, PKCS12) for all HOSTS and a trust store
     * (JKS, readable without a password) holding its certificate, with the JDK's keytool; skips
     * both when they exist.
     */
    public static void tls(File keyStore, File trustStore) throws IOException, InterruptedException {
        if (keyStore.isFile() && trustStore.isFile()) return;
        keyStore.getParentFile().mkdirs();
        trustStore.getParentFile().mkdirs();
        keyStore.delete();
        trustStore.delete();
        StringBuilder san = new StringBuilder("SAN=dns:localhost");
        for (String host : HOSTS) san.append(",dns:").append(host);
        File cert = new File(keyStore.getParentFile(), "backend-stub.cer");
        keytool("-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=backend stand-in", "-ext", san.toString(), "-keystore", keyStore.getPath(),
                "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool("-exportcert", "-alias", "backend", "-keystore", keyStore.getPath(), "-storepass", PASSWORD,
                "-file", cert.getPath());
        keytool("-importcert", "-noprompt", "-alias", "backend", "-file", cert.getPath(),
                "-keystore", trustStore.getPath(), "-storetype", "JKS", "-storepass", PASSWORD);
        cert.delete();
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) throw new IOException("keytool " + args[0] + " failed: " + out);
    }

    private void listen(File keyStoreFile) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keyStore, PASSWORD.toCharArray());
        // The JDK's own TLS, whatever provider a test host put first.
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Listen where the hosts file sends the app's hosts.
        InetAddress address = InetAddress.getByName(HOSTS[0]);
        int port = Integer.getInteger("backend.stub.port", 443);
        server = HttpsServer.create(new InetSocketAddress(address, port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::exchange);
        server.createContext("/images/", this::image);
        server.start();
        log(LISTENING + address.getHostAddress() + ":" + port + " for " + String.join(", ", HOSTS));
    }

    private void exchange(HttpExchange exchange) throws IOException {
        JsonObject envelope = new JsonObject();
        String path = exchange.getRequestURI().getPath();
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            Req req = new Req(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), body);
            Handler handler = routes.get(path);
            Object data;
            synchronized (store) {
                if (handler == null) throw new ApiError(404, "接口不存在：" + path);
                if (!openPaths.contains(path)) {
                    req.session = store.session(exchange.getRequestHeaders().getFirst("token"));
                    if (req.session == null) throw new ApiError(NOT_SIGNED_IN, "登录已失效，请重新登录");
                }
                data = handler.handle(req);
            }
            envelope.addProperty("code", OK);
            envelope.addProperty("msg", "success");
            envelope.add("data", GSON.toJsonTree(data));
        } catch (ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
            envelope.add("data", e.data);
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", "服务异常：" + e);
            envelope.add("data", null);
        }
        envelope.addProperty("requestId", UUID.randomUUID().toString());
        log(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host") + path
                + " -> " + envelope.get("code") + (envelope.get("code").getAsInt() == OK ? "" : " " + envelope.get("msg")));
        byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * GET /images/NAME, without a token: a picture the app uploaded (the images table), else the seed's
     * own under images/ beside the seed file; answered as its bytes with their content type, or 404.
     */
    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        JsonObject uploaded;
        synchronized (store) {
            uploaded = store.find("images", "name", name);
        }
        File seeded = new File(seedFile().getAbsoluteFile().getParentFile(), "images/" + name);
        byte[] out = uploaded != null ? java.util.Base64.getDecoder().decode(Store.str(uploaded, "data"))
                : seeded.isFile() ? java.nio.file.Files.readAllBytes(seeded.toPath()) : null;
        log(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host") + "/images/" + name
                + " -> " + (out == null ? 404 : 200));
        if (out == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = java.net.URLConnection.guessContentTypeFromStream(new java.io.ByteArrayInputStream(out));
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static File seedFile() {
        return new File(System.getProperty("backend.stub.seed", "stubs/backend/seed.json"));
    }

    static void log(String line) {
        System.out.println("[backend stand-in] " + line);
    }

    /** A page of a list in the app's paging shape: currentPage, pageSize, totalCount, totalPage, hasNext, list. */
    public static JsonObject page(List<? extends JsonElement> all, int pageNo, int pageSize) {
        int size = Math.max(pageSize, 1);
        int page = Math.max(pageNo, 1);
        int totalPage = (all.size() + size - 1) / size;
        JsonObject result = new JsonObject();
        result.addProperty("currentPage", page);
        result.addProperty("pageSize", size);
        result.addProperty("totalCount", all.size());
        result.addProperty("totalPage", totalPage);
        result.addProperty("hasNext", page < totalPage);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(all.get(i));
        result.add("list", list);
        return result;
    }

    /**
     * Runs the stand-in in this JVM until it is stopped: the README's start command, and start()'s JVM.
     * With "--tls TRUSTSTORE" it only makes the trust store and, beside it, the key pair (a build step,
     * so that they exist before any test JVM reads its trust store).
     */
    public static void main(String[] args) throws Exception {
        if (args.length == 2 && args[0].equals("--tls")) {
            File trustStore = new File(args[1]).getAbsoluteFile();
            tls(new File(trustStore.getParentFile(), "backend-stub-server.p12"), trustStore);
            return;
        }
        tls(keyStoreFile(), trustStoreFile());
        smsLog().delete();
        Store store = Store.load(seedFile());
        BackendStub stub = new BackendStub(store);
        stub.listen(keyStoreFile());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> stub.server.stop(0)));
        Thread.currentThread().join();
    }
}
