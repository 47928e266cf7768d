// Backend stand-in for local runs and tests: the pharmacy host (/farmacias, /extratos) and the medicine-price API (/v1).
package backend;

import static backend.BackendServer.byId;
import static backend.BackendServer.fold;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.str;

import backend.BackendServer.Fail;
import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

final class Partners {
    private final BackendServer s;

    Partners(BackendServer s) {
        this.s = s;
        s.route("GET", "/farmacias", this::pharmacies);
        s.route("GET", "/extratos", this::statements);
        s.route("GET", "/v1/search", r -> search(authorized(r)));
        s.route("GET", "/v1/offers/{id}", r -> offers(authorized(r)));
        s.route("GET", "/v1/{type}/{id}", r -> {
            JsonObject m = byId(s.list("medicines"), authorized(r).var("id"));
            if (!str(m, "type").equals(r.var("type"))) {
                throw new Fail(404);
            }
            return ok(r, fullMedicine(m));
        });
        s.route("GET", "/loja/{variation}/{pharmacy}",
                r -> Reply.html("Oferta", "<p>" + r.var("variation") + " em " + r.var("pharmacy") + "</p>"));
    }

    /** Pharmacies within raio km of lat/lon (haversine), nearest first, with their distance. */
    private Reply pharmacies(Req r) {
        double lat = Double.parseDouble(r.required("lat")), lon = Double.parseDouble(r.required("lon"));
        double radius = r.param("raio") == null ? 7.0 : Double.parseDouble(r.param("raio"));
        JsonArray near = new JsonArray();
        s.list("pharmacies").stream()
                .map(p -> {
                    JsonObject o = p.deepCopy();
                    double km = haversineKm(lat, lon, p.get("lat").getAsDouble(), p.get("lon").getAsDouble());
                    o.addProperty("distance", Math.round(km * 100) / 100.0);
                    return o;
                })
                .filter(p -> p.get("distance").getAsDouble() <= radius)
                .sorted(Comparator.comparingDouble(p -> p.get("distance").getAsDouble()))
                .forEach(near::add);
        return ok(r, obj("data", near));
    }

    static double haversineKm(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(a));
    }

    /** Purchases with a subscriber's card, newest first; data=yyyyMM keeps one month. The data counts months back from today. */
    private Reply statements(Req r) {
        Accounts.User u = s.accounts.subscriber(r.required("msisdn"));
        String month = r.param("data");
        if (u == null || !Accounts.discountCard(u).equals(r.required("numCartao"))) {
            throw new Fail(404);
        }
        if (month != null && !month.matches("\\d{4}(0[1-9]|1[0-2])")) {
            throw new Fail(400);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject st : s.list("statements")) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, -st.get("monthsAgo").getAsInt());
            c.set(Calendar.DAY_OF_MONTH, st.get("day").getAsInt());
            if (month == null || new SimpleDateFormat("yyyyMM").format(c.getTime()).equals(month)) {
                found.add(obj("at", c.getTimeInMillis(), "date", new SimpleDateFormat("dd/MM/yyyy").format(c.getTime()),
                        "statement_item", st.get("items")));
            }
        }
        found.sort(Comparator.comparingLong(o -> -o.get("at").getAsLong()));
        JsonArray list = new JsonArray();
        found.forEach(o -> {
            o.remove("at");
            list.add(o);
        });
        return ok(r, obj("statement", list));
    }

    /** The request if it carries "Authorization: Token: <MEDICINE_TOKEN>" (or "Token <token>"), else 401. */
    private static Req authorized(Req r) {
        String auth = r.authorization == null ? "" : r.authorization.trim();
        if (!auth.replaceFirst("^Token\\s*[:=]?\\s*", "").equals(BackendServer.MEDICINE_TOKEN)) {
            throw new Fail(401);
        }
        return r;
    }

    /** Name, substance or brand holding q; each of the two groups (medicines, beauties) paged by page/per. */
    private Reply search(Req r) {
        String q = fold(r.required("q")).trim();
        long page = r.longParam("page", 1), per = r.longParam("per", 10);
        List<String> types = r.params("types").isEmpty() ? List.of("medicine", "beauty") : r.params("types");
        JsonObject results = new JsonObject();
        long total = 0;
        for (String type : new String[] {"medicine", "beauty"}) {
            JsonArray found = new JsonArray();
            s.list("medicines").stream().filter(m -> types.contains(type) && type.equals(str(m, "type"))
                    && fold(str(m, "name") + " " + str(m, "substance") + " " + str(m, "brand")).contains(q))
                    .forEach(m -> found.add(summary(m)));
            results.add(type.equals("medicine") ? "medicines" : "beauties",
                    obj("items", page(found, page, per), "page", page, "pages", (found.size() + per - 1) / per, "total", found.size()));
            total += found.size();
        }
        return ok(r, obj("page", page, "total", total, "results", results));
    }

    private static JsonObject summary(JsonObject m) {
        return obj("id", m.get("id"), "name", m.get("name"), "classification", m.get("classification"), "factory", m.get("factory"),
                "image", "/img/" + str(m, "id") + ".png", "lowestPrice", price(offers(m), true), "substance", m.get("substance"),
                "brand", m.get("brand"), "offersCount", offers(m).count(), "variationNumber", m.getAsJsonArray("variations").size());
    }

    private static JsonObject fullMedicine(JsonObject m) {
        JsonArray variations = new JsonArray();
        for (JsonObject v : BackendServer.objects(m.getAsJsonArray("variations"))) {
            JsonObject o = v.deepCopy();
            o.remove("offers");
            o.addProperty("image", "/img/" + str(v, "id") + ".png");
            o.addProperty("lowestPrice", price(BackendServer.objects(v.getAsJsonArray("offers")).stream(), true));
            variations.add(o);
        }
        return obj("id", m.get("id"), "category", m.get("category"), "name", m.get("name"), "classification", m.get("classification"),
                "prescriptionType", m.get("prescriptionType"), "prescriptionRequired", BackendServer.bool(m, "prescriptionRequired"),
                "therapeuticClass", m.get("therapeuticClass"), "substance", m.get("substance"), "specialties", m.get("specialties"),
                "variations", variations, "lowestPrice", price(offers(m), true), "highestPrice", price(offers(m), false),
                "isBeauty", "beauty".equals(str(m, "type")));
    }

    private static Float price(Stream<JsonObject> offers, boolean lowest) {
        Comparator<Float> order = Float::compare;
        return offers.map(o -> o.get("price").getAsFloat()).max(lowest ? order.reversed() : order).orElse(null);
    }

    private static Stream<JsonObject> offers(JsonObject m) {
        return BackendServer.objects(m.getAsJsonArray("variations")).stream()
                .flatMap(v -> BackendServer.objects(v.getAsJsonArray("offers")).stream());
    }

    /** Offers of a variation sorted by "price" (or "-price", "pharmacy"), paged by page/per. */
    private Reply offers(Req r) {
        String id = r.var("id");
        JsonObject variation = s.list("medicines").stream().flatMap(m -> BackendServer.objects(m.getAsJsonArray("variations")).stream())
                .filter(v -> str(v, "id").equals(id)).findFirst().orElseThrow(() -> new Fail(404));
        String sort = r.param("sort") == null ? "price" : r.param("sort");
        Comparator<JsonObject> order = switch (sort) {
            case "price" -> Comparator.comparingDouble(o -> o.get("price").getAsDouble());
            case "-price" -> Comparator.comparingDouble(o -> -o.get("price").getAsDouble());
            case "pharmacy" -> Comparator.comparing(o -> str(o, "pharmacy"));
            default -> throw new Fail(400);
        };
        JsonArray sorted = new JsonArray();
        BackendServer.objects(variation.getAsJsonArray("offers")).stream().sorted(order).forEach(o -> {
            String shop = fold(str(o, "pharmacy")).replaceAll("[^a-z0-9]+", "-");
            sorted.add(obj("pharmacy", o.get("pharmacy"), "price", o.get("price"), "link", "/loja/" + id + "/" + shop,
                    "message", "Retire na loja ou receba em casa", "pharmacyLogo", "/img/logo-" + shop + ".png"));
        });
        return ok(r, obj("items", page(sorted, r.longParam("page", 1), r.longParam("per", 10))));
    }
}
