// Backend stand-in for local runs and tests: the app's backend, the medicine-price API, the pharmacy host, the number lookup, the checkout page.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** One server on loopback for every host the app calls; state in memory per run. Tests steer it by the public methods. */
public final class BackendServer {
    /** What the medicine API expects in "Authorization: Token: <token>" (@string/medicine_token). */
    public static final String MEDICINE_TOKEN = "token-local-medicamentos";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Every image of the stand-in: one grey pixel. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR42mM4AAAAwgDB/9Yt3AAAAABJRU5ErkJggg==");

    final JsonObject data;
    final Accounts accounts;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final List<String[]> failures = new ArrayList<>();
    private String lookupMsisdn;

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        accounts = new Accounts(this);
        new Content(this);
        new Health(this);
        new Partners(this);
        route("GET", "/h.php", r -> Reply.text("text/plain", "{\"msisdn\":\"" + (lookupMsisdn == null ? "N/A" : lookupMsisdn) + "\"}"));
        route("GET", "/checkout", r -> Reply.html("Assinatura", "<p>Plano de saúde por R$ 4,99 por semana.</p>"
                + "<p><a id=\"ok\" href=\"/saude/sucesso-assinatura\">Assinar</a></p>"
                + "<p><a id=\"erro\" href=\"/saude/erro\">Cancelar</a></p>"));
        route("GET", "/saude/sucesso-assinatura", r -> Reply.html("Pedido enviado", "<p>Aguarde o SMS de confirmação.</p>"));
        route("GET", "/saude/erro", r -> Reply.html("Erro", "<p>Não foi possível assinar.</p>"));
        route("GET", "/img/{name}", r -> new Reply(200, "image/png", PNG));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("http://localhost:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 18089).port() + "/");
    }

    // ---- test controls, not reachable over HTTP ----

    /** Makes the number a paying subscriber: its login then sends a PIN (see pinFor). */
    public synchronized void markSubscribed(String msisdn) {
        accounts.subscribe(msisdn);
    }

    /** The PIN last "sent by SMS" to the number, or null. */
    public synchronized String pinFor(String msisdn) {
        return accounts.pins.get(Accounts.national(msisdn));
    }

    /** The number h.php reports (as 55 + national digits); null reports N/A. */
    public synchronized void setLookupMsisdn(String msisdn) {
        String n = Accounts.national(msisdn);
        lookupMsisdn = n == null ? null : "55" + n;
    }

    /** The answer of /api/product/has-subscription (false until set). */
    public synchronized void setHasSubscription(boolean value) {
        accounts.hasSubscription = value;
    }

    /** The next call of this method ("*" = any) and path (as sent, or a route template like /api/health/{user_id}) answers status. */
    public synchronized void failNext(String method, String path, int status) {
        failures.add(new String[] {method, path, Integer.toString(status)});
    }

    // ---- routing: method + path template, literal segments win over {variables} ----

    interface Handler {
        Reply handle(Req r);
    }

    private record Route(String method, String template, String[] parts, long literals, Handler handler) {}

    void route(String method, String template, Handler handler) {
        String[] parts = template.substring(1).split("/");
        routes.add(new Route(method, template, parts, List.of(parts).stream().filter(p -> !p.startsWith("{")).count(), handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        Req req = null;
        synchronized (this) {
            try {
                req = new Req(ex);
                reply = dispatch(req);
            } catch (Fail f) {
                reply = new Reply(f.status, null, null);
            } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException
                    | ClassCastException | NullPointerException e) {
                reply = new Reply(400, null, null);   // a value missing or of the wrong kind in the request
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = new Reply(500, null, null);
            }
        }
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        if (req != null && req.setCookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", req.setCookie);
        }
        if (reply.body() == null) {
            ex.sendResponseHeaders(reply.status(), -1);   // no body: Content-Length: 0
        } else {
            ex.getResponseHeaders().set("Content-Type", reply.type());
            ex.sendResponseHeaders(reply.status(), reply.body().length);
            ex.getResponseBody().write(reply.body());
        }
        ex.close();
    }

    private Reply dispatch(Req r) {
        String[] parts = r.path.substring(1).split("/", -1);
        Route best = null;
        boolean pathKnown = false;
        for (Route route : routes) {
            if (match(route, parts) != null) {
                pathKnown = true;
                if (route.method().equals(r.method) && (best == null || route.literals() > best.literals())) {
                    best = route;
                }
            }
        }
        if (best == null) {
            throw new Fail(pathKnown ? 405 : 404);
        }
        for (String[] f : failures) {
            if ((f[0].equals("*") || f[0].equalsIgnoreCase(r.method)) && (f[1].equals(r.path) || f[1].equals(best.template()))) {
                failures.remove(f);
                throw new Fail(Integer.parseInt(f[2]));
            }
        }
        r.vars = match(best, parts);
        return best.handler().handle(r);
    }

    private static Map<String, String> match(Route route, String[] parts) {
        if (route.parts().length != parts.length) {
            return null;
        }
        Map<String, String> vars = new HashMap<>();
        for (int i = 0; i < parts.length; i++) {
            String p = route.parts()[i];
            if (p.startsWith("{") && !parts[i].isEmpty()) {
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
        final String method, path, body, base, authorization;
        final Map<String, List<String>> params = new HashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        Map<String, String> vars;
        String setCookie;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "localhost:" + ex.getLocalAddress().getPort());
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            authorization = ex.getRequestHeaders().getFirst("Authorization");
            form(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                form(body);
            }
            for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
                for (String c : header.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    cookies.put(kv[0], kv.length > 1 ? kv[1] : "");
                }
            }
        }

        private void form(String raw) {
            for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                params.computeIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                        .add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }

        String var(String name) {
            return vars.get(name);
        }

        long longVar(String name) {
            return Long.parseLong(vars.get(name));
        }

        String param(String name) {
            return params.containsKey(name) ? params.get(name).get(0) : null;
        }

        List<String> params(String name) {
            return params.getOrDefault(name, List.of());
        }

        long longParam(String name, long def) {
            String v = param(name);
            return v == null || v.isEmpty() ? def : Long.parseLong(v);
        }

        String required(String name) {
            String v = param(name);
            if (v == null || v.isEmpty()) {
                throw new Fail(400);
            }
            return v;
        }

        JsonElement json() {
            JsonElement e = new JsonParser().parse(body);
            if (e.isJsonNull() || e.isJsonPrimitive()) {
                throw new Fail(400);
            }
            return e;
        }
    }

    record Reply(int status, String type, byte[] body) {
        static Reply text(String type, String text) {
            return new Reply(200, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply empty() {
            return new Reply(200, null, null);
        }

        static Reply html(String title, String content) {
            return text("text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1>" + content + "</body></html>");
        }
    }

    // ---- helpers of the route classes ----

    /** 200 with this JSON; paths of the stand-in (/img/, /media/, /loja/) become absolute URLs. */
    static Reply ok(Req r, JsonElement json) {
        return Reply.text("application/json", GSON.toJson(absolute(json, r.base)));
    }

    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(en -> copy.add(en.getKey(), absolute(en.getValue(), base)));
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            e.getAsJsonArray().forEach(item -> copy.add(absolute(item, base)));
            return copy;
        }
        String s = e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() ? e.getAsString() : "";
        return s.matches("/(img|media|loja)/.*") ? new JsonPrimitive(base + s) : e;
    }

    /** A JSON object from key, value pairs; values that are not JSON go through Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE : GSON.toJsonTree(v));
        }
        return o;
    }

    /** Page (from 1) of per items. */
    static JsonArray page(JsonArray all, long page, long per) {
        if (page < 1 || per < 1) {
            throw new Fail(400);
        }
        JsonArray out = new JsonArray();
        for (long i = (page - 1) * per; i < Math.min(page * per, all.size()); i++) {
            out.add(all.get((int) i));
        }
        return out;
    }

    /** Image map keyed by density, as the app's image loader reads it. */
    static JsonObject imgMap(String name) {
        return obj("@1x", "/img/" + name + "@1x.png", "@2x", "/img/" + name + "@2x.png", "@3x", "/img/" + name + "@3x.png");
    }

    /** Lower case without accents, for searches. */
    static String fold(String s) {
        return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    List<JsonObject> list(String key) {
        return objects(data.getAsJsonArray(key));
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** The item whose "id" is id (number or text), else a 404. */
    static JsonObject byId(List<JsonObject> items, String id) {
        return items.stream().filter(o -> o.get("id").getAsString().equals(id)).findFirst().orElseThrow(() -> new Fail(404));
    }

    static JsonObject byId(List<JsonObject> items, long id) {
        return byId(items, Long.toString(id));
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) {
            throw new Fail(400);
        }
        return e.getAsLong();
    }
}
