// Backend stand-in for local runs and tests: the pharmacy host (/farmacias, /extratos) and the medicine-price API (/v1).
package backend;

import static backend.BackendServer.fold;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

import backend.BackendServer.Fail;
import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

final class Partners {
    private final BackendServer s;

    Partners(BackendServer s) {
        this.s = s;
        s.route("GET", "/farmacias", this::pharmacies);
        s.route("GET", "/extratos", this::statements);
        s.route("GET", "/v1/search", r -> search(authorized(r)));
        s.route("GET", "/v1/offers/{id}", r -> offers(authorized(r)));
        s.route("GET", "/v1/{type}/{id}", r -> {
            JsonObject m = medicine(authorized(r).var("id"));
            if (!str(m, "type").equals(r.var("type"))) {
                throw new Fail(404);
            }
            return ok(r, fullMedicine(m));
        });
        s.route("GET", "/loja/{variation}/{pharmacy}", r -> Reply.html("Oferta", "<p>Oferta de "
                + r.var("variation") + " na loja " + r.var("pharmacy") + ".</p>"));
    }

    // ---- pharmacies and discount-card statements ----

    /** Pharmacies within raio km of lat/lon, nearest first. */
    private Reply pharmacies(Req r) {
        double lat = number(r.requiredParam("lat")), lon = number(r.requiredParam("lon"));
        double radius = r.param("raio") == null ? 7.0 : number(r.param("raio"));
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : s.array("pharmacies")) {
            JsonObject p = e.getAsJsonObject();
            double km = haversineKm(lat, lon, p.get("lat").getAsDouble(), p.get("lon").getAsDouble());
            if (km <= radius) {
                JsonObject copy = p.deepCopy();
                copy.addProperty("distance", Math.round(km * 100) / 100.0);
                near.add(copy);
            }
        }
        near.sort(Comparator.comparingDouble(p -> p.get("distance").getAsDouble()));
        JsonArray list = new JsonArray();
        near.forEach(list::add);
        JsonObject o = new JsonObject();
        o.add("data", list);
        return ok(r, o);
    }

    static double haversineKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(a));
    }

    /** Purchases with the subscriber's card; data=yyyyMM keeps one month. Months count back from today. */
    private Reply statements(Req r) {
        Accounts.User u = s.accounts.subscriber(r.requiredParam("msisdn"));
        if (u == null || !Accounts.discountCard(u).equals(r.requiredParam("numCartao"))) {
            throw new Fail(404);
        }
        String month = r.param("data");
        if (month != null && !month.matches("\\d{4}(0[1-9]|1[0-2])")) {
            throw new Fail(400);
        }
        List<Calendar> days = new ArrayList<>();
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : s.array("statements")) {
            JsonObject st = e.getAsJsonObject();
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, -st.get("monthsAgo").getAsInt());
            c.set(Calendar.DAY_OF_MONTH, st.get("day").getAsInt());
            if (month == null || new SimpleDateFormat("yyyyMM").format(c.getTime()).equals(month)) {
                int at = 0;
                while (at < days.size() && days.get(at).after(c)) {
                    at++;
                }
                days.add(at, c);
                items.add(at, st.get("items"));
            }
        }
        JsonArray list = new JsonArray();   // newest first
        for (int i = 0; i < days.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("date", new SimpleDateFormat("dd/MM/yyyy").format(days.get(i).getTime()));
            o.add("statement_item", items.get(i));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("statement", list);
        return ok(r, o);
    }

    // ---- medicine prices ----

    /** The request when it carries "Authorization: Token: <MEDICINE_TOKEN>" (also "Token <token>"), else 401. */
    private static Req authorized(Req r) {
        String auth = r.authorization == null ? "" : r.authorization.trim();
        if (!auth.replaceFirst("^Token\\s*[:=]?\\s*", "").equals(BackendServer.MEDICINE_TOKEN)) {
            throw new Fail(401);
        }
        return r;
    }

    private Reply search(Req r) {
        String q = fold(r.requiredParam("q")).trim();
        long page = r.longParam("page", 1), per = r.longParam("per", 10);
        if (page < 1 || per < 1) {
            throw new Fail(400);
        }
        List<String> types = r.params("types").isEmpty() ? List.of("medicine", "beauty") : r.params("types");
        JsonObject results = new JsonObject();
        long total = 0;
        for (String type : new String[] {"medicine", "beauty"}) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.array("medicines")) {
                JsonObject m = e.getAsJsonObject();
                String text = fold(str(m, "name") + " " + str(m, "substance") + " " + str(m, "brand"));
                if (types.contains(type) && type.equals(str(m, "type")) && text.contains(q)) {
                    found.add(m);
                }
            }
            JsonArray items = new JsonArray();
            for (long i = (page - 1) * per; i < Math.min(page * per, found.size()); i++) {
                items.add(summary(found.get((int) i)));
            }
            JsonObject group = new JsonObject();
            group.add("items", items);
            group.addProperty("page", page);
            group.addProperty("pages", (found.size() + per - 1) / per);
            group.addProperty("total", found.size());
            results.add(type.equals("medicine") ? "medicines" : "beauties", group);
            total += found.size();
        }
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("total", total);
        o.add("results", results);
        return ok(r, o);
    }

    private JsonObject medicine(String id) {
        for (JsonElement e : s.array("medicines")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(404);
    }

    private JsonObject summary(JsonObject m) {
        JsonObject o = new JsonObject();
        for (String key : new String[] {"id", "name", "classification", "factory", "substance", "brand"}) {
            o.addProperty(key, str(m, key));
        }
        o.addProperty("image", "/img/" + str(m, "id") + ".png");
        int offers = 0;
        for (JsonElement v : m.getAsJsonArray("variations")) {
            offers += v.getAsJsonObject().getAsJsonArray("offers").size();
        }
        o.addProperty("offersCount", offers);
        o.addProperty("variationNumber", m.getAsJsonArray("variations").size());
        o.addProperty("lowestPrice", price(m, true));
        return o;
    }

    private JsonObject fullMedicine(JsonObject m) {
        JsonObject o = new JsonObject();
        for (String key : new String[] {"id", "category", "name", "classification", "prescriptionType", "therapeuticClass", "substance"}) {
            o.addProperty(key, str(m, key));
        }
        o.addProperty("prescriptionRequired", BackendServer.bool(m, "prescriptionRequired"));
        o.add("specialties", m.get("specialties"));
        JsonArray variations = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("variations")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.remove("offers");
            v.remove("pmc");
            v.addProperty("image", "/img/" + str(v, "id") + ".png");
            JsonObject factory = new JsonObject(), maximum = new JsonObject();
            double pmc = e.getAsJsonObject().get("pmc").getAsDouble();
            factory.addProperty("18%", String.format(java.util.Locale.ROOT, "%.2f", pmc * 0.72));
            maximum.addProperty("18%", String.format(java.util.Locale.ROOT, "%.2f", pmc));
            v.add("factoryPrice", factory);
            v.add("customerMaximumPrice", maximum);
            v.addProperty("lowestPrice", lowest(e.getAsJsonObject(), true));
            variations.add(v);
        }
        o.add("variations", variations);
        o.addProperty("lowestPrice", price(m, true));
        o.addProperty("highestPrice", price(m, false));
        o.addProperty("isBeauty", "beauty".equals(str(m, "type")));
        return o;
    }

    private static Float price(JsonObject m, boolean lowest) {
        Float best = null;
        for (JsonElement v : m.getAsJsonArray("variations")) {
            Float p = lowest(v.getAsJsonObject(), lowest);
            if (p != null && (best == null || (lowest ? p < best : p > best))) {
                best = p;
            }
        }
        return best;
    }

    private static Float lowest(JsonObject variation, boolean lowest) {
        Float best = null;
        for (JsonElement e : variation.getAsJsonArray("offers")) {
            float p = e.getAsJsonObject().get("price").getAsFloat();
            if (best == null || (lowest ? p < best : p > best)) {
                best = p;
            }
        }
        return best;
    }

    /** Offers of a variation, sorted by "price" (or "-price", "pharmacy") and paged by page/per. */
    private Reply offers(Req r) {
        String id = r.var("id");
        JsonObject variation = null;
        for (JsonElement m : s.array("medicines")) {
            for (JsonElement v : m.getAsJsonObject().getAsJsonArray("variations")) {
                if (str(v.getAsJsonObject(), "id").equals(id)) {
                    variation = v.getAsJsonObject();
                }
            }
        }
        if (variation == null) {
            throw new Fail(404);
        }
        long page = r.longParam("page", 1), per = r.longParam("per", 10);
        String sort = r.param("sort") == null ? "price" : r.param("sort");
        Comparator<JsonObject> order;
        if (sort.equals("price") || sort.equals("-price")) {
            order = Comparator.comparingDouble(o -> o.get("price").getAsDouble());
            order = sort.startsWith("-") ? order.reversed() : order;
        } else if (sort.equals("pharmacy")) {
            order = Comparator.comparing(o -> str(o, "pharmacy"));
        } else {
            throw new Fail(400);
        }
        if (page < 1 || per < 1) {
            throw new Fail(400);
        }
        List<JsonObject> offers = new ArrayList<>();
        for (JsonElement e : variation.getAsJsonArray("offers")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            String slug = fold(str(o, "pharmacy")).replaceAll("[^a-z0-9]+", "-");
            o.addProperty("link", "/loja/" + id + "/" + slug);
            o.addProperty("message", "Retire na loja ou receba em casa");
            o.addProperty("pharmacyLogo", "/img/logo-" + slug + ".png");
            offers.add(o);
        }
        offers.sort(order);
        JsonArray items = new JsonArray();
        for (long i = (page - 1) * per; i < Math.min(page * per, offers.size()); i++) {
            items.add(offers.get((int) i));
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        return ok(r, o);
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new Fail(400);
        }
    }
}
