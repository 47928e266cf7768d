// Backend stand-in for local runs and tests: the app's backend (/api), the medicine-price API (/v1), the pharmacy host, the number lookup and the checkout page.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * One HTTP server on loopback for every host the app talks to. State lives in memory per run.
 * Tests drive it through the public methods below; none of them is reachable over HTTP.
 */
public final class BackendServer {
    /** Value the medicine API expects after "Token:" in the Authorization header (@string/medicine_token). */
    public static final String MEDICINE_TOKEN = "token-local-medicamentos";
    static final int PAGE_SIZE = 5;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final JsonObject data;
    final Accounts accounts;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final List<String[]> failures = new ArrayList<>();
    private String lookupMsisdn;

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json")) {
            if (in == null) {
                throw new IOException("backend-data.json is not on the class path");
            }
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        accounts = new Accounts(this);
        new Content(this);
        new Health(this);
        new Partners(this);
        route("GET", "/h.php", r -> Reply.text(200, "text/plain",
                "{\"msisdn\":\"" + (lookupMsisdn == null ? "N/A" : lookupMsisdn) + "\"}"));
        route("GET", "/checkout", r -> Reply.html("Assinatura", "<p>Assine o plano de saúde por R$ 4,99 por semana.</p>"
                + "<p><a id=\"ok\" href=\"/saude/sucesso-assinatura\">Confirmar assinatura</a></p>"
                + "<p><a id=\"erro\" href=\"/saude/erro\">Cancelar</a></p>"));
        route("GET", "/saude/sucesso-assinatura", r -> Reply.html("Pedido enviado", "<p>Aguarde o SMS de confirmação.</p>"));
        route("GET", "/saude/erro", r -> Reply.html("Erro", "<p>Não foi possível concluir a assinatura.</p>"));
        route("GET", "/img/{name}", r -> Reply.png(r.var("name")));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static BackendServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        return new BackendServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
        System.out.println("http://localhost:" + server.port() + "/");
    }

    // ---- test controls (not HTTP routes) ----

    /** Marks a number as a paying subscriber: login then sends a PIN (read it with pinFor). */
    public synchronized void markSubscribed(String msisdn) {
        accounts.subscribe(msisdn);
    }

    /** The PIN last "sent by SMS" to the number, or null. */
    public synchronized String pinFor(String msisdn) {
        return accounts.pinFor(msisdn);
    }

    /** The number h.php reports (with country code 55), or null for N/A. */
    public synchronized void setLookupMsisdn(String msisdn) {
        String n = msisdn == null ? null : Accounts.national(msisdn);
        lookupMsisdn = n == null ? null : "55" + n;
    }

    /** The answer of /api/product/has-subscription (false unless a test sets it). */
    public synchronized void setHasSubscription(boolean value) {
        accounts.hasSubscription = value;
    }

    /** The next call with this method ("*" = any) and path (as sent, or a route template) answers status. */
    public synchronized void failNext(String method, String path, int status) {
        failures.add(new String[] {method, path, Integer.toString(status)});
    }

    // ---- routing ----

    interface Handler {
        Reply handle(Req r);
    }

    private static final class Route {
        String method, template;
        String[] parts;
        int literals;
        Handler handler;
    }

    void route(String method, String template, Handler handler) {
        Route route = new Route();
        route.method = method;
        route.template = template;
        route.parts = template.substring(1).split("/");
        for (String p : route.parts) {
            route.literals += p.startsWith("{") ? 0 : 1;
        }
        route.handler = handler;
        routes.add(route);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        Req req = null;
        synchronized (this) {
            try {
                req = new Req(ex);
                reply = dispatch(req);
            } catch (Fail f) {
                reply = Reply.empty(f.status);
            } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException e) {
                reply = Reply.empty(400);   // Gson's answer to a value of the wrong kind in the request
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Reply.empty(500);
            }
        }
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        if (req != null && req.setCookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", req.setCookie);
        }
        if (reply.body == null) {
            ex.sendResponseHeaders(reply.status, -1);   // -1: no body, Content-Length: 0
        } else {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length);
            ex.getResponseBody().write(reply.body);
        }
        ex.close();
    }

    private Reply dispatch(Req r) {
        String[] parts = r.path.substring(1).split("/");
        Route best = null;
        Map<String, String> bestVars = null;
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> vars = match(route, parts);
            if (vars == null) {
                continue;
            }
            pathKnown = true;
            if (route.method.equals(r.method) && (best == null || route.literals > best.literals)) {
                best = route;
                bestVars = vars;
            }
        }
        if (best == null) {
            return Reply.empty(pathKnown ? 405 : 404);
        }
        for (Iterator<String[]> it = failures.iterator(); it.hasNext(); ) {
            String[] f = it.next();
            if ((f[0].equals("*") || f[0].equalsIgnoreCase(r.method)) && (f[1].equals(r.path) || f[1].equals(best.template))) {
                it.remove();
                return Reply.empty(Integer.parseInt(f[2]));
            }
        }
        r.vars = bestVars;
        return best.handler.handle(r);
    }

    private static Map<String, String> match(Route route, String[] parts) {
        if (route.parts.length != parts.length) {
            return null;
        }
        Map<String, String> vars = new LinkedHashMap<>();
        for (int i = 0; i < parts.length; i++) {
            String p = route.parts[i];
            if (p.startsWith("{")) {
                if (parts[i].isEmpty()) {
                    return null;
                }
                vars.put(p.substring(1, p.length() - 1), parts[i]);
            } else if (!p.equals(parts[i])) {
                return null;
            }
        }
        return vars;
    }

    // ---- request and reply ----

    /** Ends a handler with an empty reply of this status. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status) {
            super(null, null, false, false);
            this.status = status;
        }
    }

    static final class Req {
        final String method, path, body, base;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, String> cookies = new LinkedHashMap<>();
        final String authorization;
        Map<String, String> vars;
        String setCookie;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "localhost:" + ex.getLocalAddress().getPort());
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            authorization = ex.getRequestHeaders().getFirst("Authorization");
            parseForm(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body);
            }
            List<String> cookieHeaders = ex.getRequestHeaders().get("Cookie");
            if (cookieHeaders != null) {
                for (String header : cookieHeaders) {
                    for (String c : header.split(";")) {
                        int eq = c.indexOf('=');
                        if (eq > 0) {
                            cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
                        }
                    }
                }
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        String var(String name) {
            return vars.get(name);
        }

        long longVar(String name) {
            return toLong(vars.get(name));
        }

        String param(String name) {
            List<String> values = params.get(name);
            return values == null ? null : values.get(0);
        }

        List<String> params(String name) {
            return params.getOrDefault(name, new ArrayList<>());
        }

        /** The parameter as a number, def when absent, 400 when not a number. */
        long longParam(String name, long def) {
            String v = param(name);
            return v == null || v.isEmpty() ? def : toLong(v);
        }

        String requiredParam(String name) {
            String v = param(name);
            if (v == null || v.isEmpty()) {
                throw new Fail(400);
            }
            return v;
        }

        JsonElement json() {
            try {
                JsonElement e = new JsonParser().parse(body);
                if (e == null || e.isJsonNull()) {
                    throw new Fail(400);
                }
                return e;
            } catch (com.google.gson.JsonParseException e) {
                throw new Fail(400);
            }
        }

        JsonObject jsonObject() {
            JsonElement e = json();
            if (!e.isJsonObject()) {
                throw new Fail(400);
            }
            return e.getAsJsonObject();
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply empty(int status) {
            return new Reply(status, null, null);
        }

        static Reply text(int status, String type, String text) {
            return new Reply(status, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String title, String content) {
            return text(200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1>" + content + "</body></html>");
        }

        /** A small square PNG whose colour comes from the name. */
        static Reply png(String name) {
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int y = 0; y < 48; y++) {
                for (int x = 0; x < 48; x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new Fail(500);
            }
            return new Reply(200, "image/png", out.toByteArray());
        }
    }

    /** A 200 reply with this JSON, where paths of the stand-in's images and media become absolute URLs. */
    static Reply ok(Req r, JsonElement json) {
        return Reply.text(200, "application/json", GSON.toJson(absolute(json, r.base)));
    }

    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), absolute(entry.getValue(), base));
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(absolute(item, base));
            }
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/img/") || s.startsWith("/media/") || s.startsWith("/loja/")) {
                return new JsonPrimitive(base + s);
            }
        }
        return e;
    }

    // ---- helpers shared by the route classes ----

    static long toLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException | NullPointerException e) {
            throw new Fail(400);
        }
    }

    /** Image map keyed by density, as the app's image loader reads it. */
    static JsonObject imgMap(String name) {
        JsonObject map = new JsonObject();
        for (int d = 1; d <= 3; d++) {
            map.addProperty("@" + d + "x", "/img/" + name + "@" + d + "x.png");
        }
        return map;
    }

    /** Lower case without accents, for searches. */
    static String fold(String s) {
        return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    JsonArray array(String key) {
        return data.getAsJsonArray(key);
    }

    /** The element of the data array whose field "id" equals id, or a 404. */
    static JsonObject byId(JsonArray items, long id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(404);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }
}
