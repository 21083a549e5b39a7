package stubs.server;

import com.pritevo.anycam.utils.RC4Test;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the cloud servers the app talks to (account and device API, login, phone codes,
 * account deletion, cloud storage and its shop pages, SIM and recharge cards, AI services, app and
 * firmware version checks, alarm server). One in-process server
 * on this machine: HTTP on port 80, HTTPS on 443 and 8080, requests routed by path whatever the
 * host name (the host names reach it through the JVM's hosts file, stubs/server/hosts). Its state
 * (users, devices, plans, cards ...) lives in memory (-Dcloud.data=FILE keeps the users and their
 * devices in FILE between starts); stubs/server/cloud.properties seeds what a
 * real cloud would know beforehand (devices made, SIM cards, version tables).
 *
 * HTTPS uses the key store named by javax.net.ssl.trustStore (password
 * javax.net.ssl.trustStorePassword; stubs/server/cloud-server.p12, made with the JDK's keytool when
 * missing): the same file is the app side's trust store, so the app trusts this server through
 * that setting, and every checkout trusts the server another one started.
 */
public final class CloudServer {

    /** Request and reply keys of the RC4+Base64 envelope, as the app's code names them. */
    static final String DEFAULT = "DEFAULT_KEY_PLACEHOLDER";
    static final String RC4_KEY = "RC4_KEY_PLACEHOLDER";
    static final String STORAGE_KEY = "STORAGE_KEY_PLACEHOLDER";
    static final String ALARM_KEY = "67616e796f6e67";
    static final String[] KEYS = {DEFAULT, RC4_KEY, "YOUR_RC4_KEY", "YOUR_RC4_SERVER_KEY",
            "DELETE_USER_KEY_PLACEHOLDER", "VERSION_CHECK_KEY_PLACEHOLDER", "IOT_QUERY_KEY_PLACEHOLDER",
            "YOUR_IOT_KEY", "PUSH_KEY_PLACEHOLDER"};
    /** A reply encoded with this key goes out as plain JSON. */
    static final String PLAIN = "";

    static final String[] HOSTS = {"app.login.example", "login.example", "api.vendor.example",
            "app.login.vendor.example", "account.vendor.example", "user-api.example",
            "app.login.firmware.example", "update.example", "sim.example", "sim.cardservice.example",
            "iot.cardservice.example", "traffic.example", "4g.payhost.example", "pay.example",
            "api.camera-cloud.example", "api.example", "alarm.example", "api.pixalai.com"};

    interface Route {
        /** Returns a JSONObject (sent in the envelope of call.replyKey), a String or a byte[]. */
        Object handle(Call call) throws Exception;
    }

    static final Map<String, Route> routes = new HashMap<>();
    static final Properties settings = new Properties();
    private static final String STARTED = "stubs.server.started";

    private CloudServer() {
    }

    /** Starts the server once per JVM (also when several Robolectric sandboxes load this class). */
    public static synchronized void start() throws Exception {
        if (System.getProperty(STARTED) != null) {
            return;
        }
        File settingsFile = new File(System.getProperty("stubs.server.settings", "stubs/server/cloud.properties"));
        if (settingsFile.exists()) {
            try (InputStream in = new FileInputStream(settingsFile)) {
                settings.load(in);
            }
        }
        Accounts.install();
        Accounts.load();
        Services.install();
        AlarmPushes.install();

        InetAddress loopback = InetAddress.getByName("localhost"); // as the hosts file gives it
        SSLContext tls = tlsContext();
        HttpServer[] servers = new HttpServer[3];
        try {
            servers[0] = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
            servers[1] = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
            servers[2] = HttpsServer.create(new InetSocketAddress(loopback, 8080), 0);
        } catch (java.net.BindException e) {
            // Another JVM on this machine (a start or a test run) serves these ports already: use it.
            for (HttpServer server : servers) {
                if (server != null) {
                    server.stop(0);
                }
            }
            System.setProperty(STARTED, "elsewhere");
            System.out.println("[cloud] ports 80/443/8080 taken, using the stand-in server already running there");
            return;
        }
        for (HttpServer server : servers) {
            if (server instanceof HttpsServer) {
                ((HttpsServer) server).setHttpsConfigurator(new HttpsConfigurator(tls));
            }
            server.createContext("/", CloudServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "cloud-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
        System.setProperty(STARTED, "true");
        System.out.println("[cloud] stand-in server listening on ports 80, 443 and 8080");
    }

    private static SSLContext tlsContext() throws Exception {
        File store = new File(System.getProperty("javax.net.ssl.trustStore", "stubs/server/cloud-server.p12"));
        String pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", pass);
        if (!store.exists()) {
            StringBuilder san = new StringBuilder();
            for (String host : HOSTS) {
                san.append(san.length() == 0 ? "SAN=" : ",").append("dns:").append(host);
            }
            File tmp = File.createTempFile("cloud", ".p12");
            tmp.delete();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-alias", "cloud", "-keyalg", "RSA", "-keysize", "2048", "-startdate", "2000/01/01 00:00:00", "-validity", "36500",
                    "-dname", "CN=" + HOSTS[0], "-ext", san.toString(), "-storetype", "PKCS12",
                    "-keystore", tmp.getPath(), "-storepass", pass, "-keypass", pass)
                    .inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IllegalStateException("keytool failed");
            }
            if (store.getParentFile() != null) {
                store.getParentFile().mkdirs();
            }
            Files.move(tmp.toPath(), store.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, pass.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        return tls;
    }

    /** One request: its path, query, raw body and, once decoded, its JSON and the key it came in. */
    static final class Call {
        final HttpExchange exchange;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] body;
        JSONObject in;
        String replyKey = PLAIN;
        String contentType = "text/plain; charset=utf-8";

        Call(HttpExchange exchange, byte[] body) {
            this.exchange = exchange;
            this.path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
                }
            }
            this.body = body;
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** Decodes the body (or a query value) by trial over the known keys; the reply uses the same key. */
        JSONObject json() {
            return json(text());
        }

        JSONObject json(String encoded) {
            for (String key : KEYS) {
                JSONObject json = decode(encoded, key);
                if (json != null) {
                    replyKey = key;
                    return in = json;
                }
            }
            JSONObject plain = parse(encoded);
            replyKey = PLAIN;
            return in = plain != null ? plain : new JSONObject();
        }

        /** "https://host" of this request, for URLs the reply hands out. */
        String base() {
            String host = exchange.getRequestHeaders().getFirst("Host");
            return (exchange instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://") + host;
        }
    }

    static String encode(String text, String key) {
        return Base64.getEncoder().encodeToString(RC4Test.RC4(text.getBytes(StandardCharsets.UTF_8), key));
    }

    /** RC4+Base64 text as JSON with this key, or null. Query values may come unescaped or %-escaped. */
    static JSONObject decode(String encoded, String key) {
        try {
            String text = encoded.trim();
            if (text.contains("%")) {
                text = URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
            }
            byte[] data = Base64.getMimeDecoder().decode(text.replace(' ', '+'));
            return data.length == 0 ? null : parse(new String(RC4Test.RC4(data, key), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return null;
        }
    }

    /** A JSON object made of printable text only, or null (tells a right key from a wrong one). */
    static JSONObject parse(String text) {
        String t = text.trim();
        if (!t.startsWith("{") || !t.endsWith("}")) {
            return null;
        }
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            if ((c < 0x20 && c != '\t' && c != '\n' && c != '\r') || c == '\uFFFD') {
                return null;
            }
        }
        try {
            return new JSONObject(t);
        } catch (Exception e) {
            return null;
        }
    }

    /** Parts of a multipart/form-data body, by name. */
    static Map<String, String> form(Call call) {
        Map<String, String> parts = new HashMap<>();
        String type = call.exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        for (String part : call.text().split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String value = part.substring(split + 4);
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                    value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return parts;
    }

    private static void serve(HttpExchange exchange) throws java.io.IOException {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            Call call = new Call(exchange, body.toByteArray());
            Route route = routes.get(call.path);
            Object reply = null;
            if (route != null) {
                synchronized (routes) {
                    reply = route.handle(call);
                    Accounts.keep();
                }
            }
            byte[] out;
            if (reply instanceof JSONObject) {
                String json = reply.toString();
                out = (call.replyKey.isEmpty() ? json : encode(json, call.replyKey)).getBytes(StandardCharsets.UTF_8);
            } else if (reply instanceof String) {
                out = ((String) reply).getBytes(StandardCharsets.UTF_8);
            } else {
                out = (byte[]) reply;
            }
            if (out == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", call.contentType);
            int status = 200;
            String range = exchange.getRequestHeaders().getFirst("Range"); // bytes=FROM-TO, as a resumed download asks
            if (reply instanceof byte[] && range != null && range.matches("bytes=\\d+-\\d+")) {
                String[] r = range.substring(6).split("-");
                out = java.util.Arrays.copyOfRange(out, Integer.parseInt(r[0]), Math.min(out.length, Integer.parseInt(r[1]) + 1));
                status = 206;
            }
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** JSON object from alternating keys and values. */
    static JSONObject json(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    static String escapeHtml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
