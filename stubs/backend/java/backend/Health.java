// Backend stand-in for local runs and tests: "My Health" (lessons, medical records, medicine alerts, diet plan, training).
package backend;

import static backend.BackendServer.bool;
import static backend.BackendServer.byId;
import static backend.BackendServer.imgMap;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.objects;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

import backend.Accounts.User;
import backend.BackendServer.Fail;
import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Lessons, alerts and diets go by the user id the app sends (some of its hosts send no cookie); records and training by the session. */
final class Health {
    private static final String[] ALERT_FIELDS = {"name", "hour", "interval", "days", "enabled", "user_id"};
    private final BackendServer s;
    private final Accounts accounts;
    private final Set<String> watched = new HashSet<>();                  // "user:lesson"
    private final Map<Long, JsonObject> alerts = new LinkedHashMap<>();
    private final Map<Long, long[]> diets = new HashMap<>();              // user -> {diet, gender, choice id}
    private long nextId = 1;

    Health(BackendServer s) {
        this.s = s;
        this.accounts = s.accounts;
        s.route("GET", "/api/health/{user_id}", this::home);
        s.route("GET", "/api/health/{user_id}/{section_id}", r -> {
            JsonObject section = byId(s.list("healthSections"), r.longVar("section_id"));
            return ok(r, obj("categories", lessons(section, r.longVar("user_id")), "title", section.get("title"),
                    "specialist_url", section.get("specialistImage")));   // a URL in this reply
        });
        s.route("GET", "/api/health/detail/{id}", r -> {
            User u = accounts.current(r);
            return ok(r, lesson(lessonById(r.longVar("id")), u == null ? -1 : u.id));
        });
        s.route("POST", "/api/health/watched", r -> {
            JsonObject body = r.json().getAsJsonObject();
            watched.add(num(body, "user_id") + ":" + lessonById(num(body, "category_id")).get("id"));
            return ok(r, obj("success", true));
        });
        s.route("GET", "/api/user/medical-records", this::records);
        s.route("POST", "/api/user/medical-records", r -> saveRecord(r, false));
        s.route("PUT", "/api/user/medical-records", r -> saveRecord(r, true));
        s.route("DELETE", "/api/user/medical-records/{id}", r -> {
            long item = r.longVar("id");
            if (accounts.sessionUser(r).records.values().stream().noneMatch(items -> items.remove(item) != null)) {
                throw new Fail(404);
            }
            return Reply.empty();
        });
        s.route("GET", "/api/medicine-alert/{id}", r -> {
            JsonArray list = new JsonArray();
            alerts.values().stream().filter(a -> a.get("user_id").getAsLong() == r.longVar("id")).forEach(list::add);
            return ok(r, list);
        });
        s.route("POST", "/api/medicine-alert", r -> {
            JsonObject body = r.json().getAsJsonObject(), alert = obj("id", nextId++, "enabled", true, "days", "");
            num(body, "user_id");
            num(body, "interval");
            if (str(body, "name") == null || str(body, "name").trim().isEmpty() || !validHour(str(body, "hour"))) {
                throw new Fail(400);
            }
            copyAlert(body, alert);
            alerts.put(alert.get("id").getAsLong(), alert);
            return ok(r, alert);
        });
        s.route("PUT", "/api/medicine-alert", r -> {   // partial: the list's switch sends only id, user_id, enabled
            JsonObject body = r.json().getAsJsonObject(), alert = alerts.get(num(body, "id"));
            if (alert == null || body.has("user_id") && !body.get("user_id").equals(alert.get("user_id"))) {
                throw new Fail(404);
            }
            if (body.has("hour") && !validHour(str(body, "hour"))) {
                throw new Fail(400);
            }
            copyAlert(body, alert);
            return ok(r, alert);
        });
        s.route("DELETE", "/api/medicine-alert/{id}", r -> {
            if (alerts.remove(r.longVar("id")) == null) {
                throw new Fail(404);
            }
            return ok(r, obj("success", true));
        });
        dietRoutes();
        trainingRoutes();
    }

    // ---- lessons ----

    private Reply home(Req r) {
        long user = r.longVar("user_id");
        JsonArray sections = new JsonArray();
        for (JsonObject section : s.list("healthSections")) {
            sections.add(obj("id", section.get("id"), "title", section.get("title"),
                    "specialist_url", section.get("specialistId"), "categories", lessons(section, user)));   // an int here
        }
        JsonObject dietHome = s.data.getAsJsonObject("dietHome").deepCopy();
        long[] choice = diets.getOrDefault(user, new long[] {1, 1});
        dietHome.add("diet", dietDetail(choice[0], choice[1], user));
        return ok(r, obj("alert_count", alerts.values().stream().filter(a -> a.get("user_id").getAsLong() == user).count(),
                "sections", sections, "dietPlan", dietHome));
    }

    private JsonArray lessons(JsonObject section, long user) {
        JsonArray list = new JsonArray();
        objects(section.getAsJsonArray("lessons")).forEach(l -> list.add(lesson(l, user)));
        return list;
    }

    private JsonObject lesson(JsonObject lesson, long user) {
        JsonObject o = lesson.deepCopy();
        o.addProperty("watched", watched.contains(user + ":" + lesson.get("id")));
        return o;
    }

    private JsonObject lessonById(long id) {
        return byId(s.list("healthSections").stream().flatMap(x -> objects(x.getAsJsonArray("lessons")).stream()).toList(), id);
    }

    // ---- medical records ----

    private Reply records(Req r) {
        User u = accounts.sessionUser(r);
        JsonArray list = new JsonArray();
        for (JsonObject record : s.list("medicalRecords")) {
            JsonArray values = new JsonArray();
            Accounts.items(u, record.get("id").getAsLong()).forEach((id, text) -> values.add(obj("id", id, "text", text)));
            list.add(obj("id", record.get("id"), "name", record.get("name"), "description", record.get("description"),
                    "placeholder", record.get("placeholder"), "icon", imgMap(str(record, "img")), "values", values));
        }
        return ok(r, list);
    }

    /** {"id": record, "text": [...]}: POST adds the texts, PUT replaces the record's items by them. */
    private Reply saveRecord(Req r, boolean replace) {
        JsonObject body = r.json().getAsJsonObject();
        long recordId = byId(s.list("medicalRecords"), num(body, "id")).get("id").getAsLong();
        JsonArray texts = body.getAsJsonArray("text");
        for (JsonElement t : texts) {
            if (t.getAsString().trim().isEmpty()) {
                throw new Fail(400);
            }
        }
        Map<Long, String> items = Accounts.items(accounts.sessionUser(r), recordId);
        if (replace) {
            items.clear();
        }
        texts.forEach(t -> items.put(nextId++, t.getAsString().trim()));
        return Reply.empty();
    }

    private static void copyAlert(JsonObject from, JsonObject to) {
        for (String key : ALERT_FIELDS) {
            if (from.has(key) && !from.get(key).isJsonNull()) {
                to.add(key, from.get(key));
            }
        }
    }

    private static boolean validHour(String hour) {
        return hour != null && hour.matches("([01]?\\d|2[0-3]):[0-5]\\d");
    }

    // ---- diet plan ----

    private void dietRoutes() {
        s.route("GET", "/api/diet-plan", r -> {
            long[] choice = diets.get(Long.parseLong(r.required("id")));
            JsonArray list = new JsonArray();
            s.list("diets").forEach(d -> list.add(dietSimple(d)));
            return ok(r, obj("dietAndGenderId", choice == null ? null : obj("id", choice[2], "calories", calories(choice[0], choice[1]),
                    "genderId", choice[1], "dietId", choice[0]), "gender", s.data.get("dietGenders"), "dietList", list));
        });
        s.route("GET", "/api/diet-plan/detail/{id}", r -> {   // query gender, user
            JsonObject diet = dietDetail(r.longVar("id"), Long.parseLong(r.required("gender")), Long.parseLong(r.required("user")));
            return ok(r, obj("diet", diet, "meals", byId(s.list("diets"), r.longVar("id")).get("meals")));
        });
        s.route("PUT", "/api/diet-plan/my-diet/{id}", r -> {
            JsonObject body = r.json().getAsJsonObject();
            long diet = byId(s.list("diets"), r.longVar("id")).get("id").getAsLong();
            long gender = byId(s.list("dietGenders"), num(body, "gender_id")).get("id").getAsLong(), user = num(body, "user_id");
            boolean first = diets.put(user, new long[] {diet, gender, nextId++}) == null;
            return ok(r, obj("update", obj("response", obj("isFulfilled", true, "isRejected", false), "firstDiet", first)));
        });
        s.route("GET", "/api/diet-plan/diet-mapping", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject item : s.list("dietMapping")) {
                JsonArray options = new JsonArray();
                objects(item.getAsJsonArray("options")).forEach(o -> options.add(obj("id", o.get("id"), "title", o.get("title"))));
                list.add(obj("id", item.get("id"), "title", item.get("title"), "columns", item.get("columns"), "options", options));
            }
            return ok(r, list);
        });
        s.route("POST", "/api/diet-plan/diet-mapping", this::recommendDiet);
        s.route("GET", "/api/diet-plan/be-premium-video", r -> ok(r, s.data.get("dietPremium")));
    }

    /** [{"section", "options": [...]}]: the diet and the gender with most points over the chosen options (ties: the first). */
    private Reply recommendDiet(Req r) {
        Map<String, Map<Long, Integer>> points = Map.of("gender", new HashMap<>(), "diet", new HashMap<>());
        for (JsonElement answer : r.json().getAsJsonArray()) {
            JsonObject question = byId(s.list("dietMapping"), num(answer.getAsJsonObject(), "section"));
            for (JsonElement chosen : answer.getAsJsonObject().getAsJsonArray("options")) {
                JsonObject option = byId(objects(question.getAsJsonArray("options")), chosen.getAsLong());
                points.forEach((key, votes) -> {
                    if (option.has(key)) {
                        votes.merge(option.get(key).getAsLong(), option.has("weight") ? option.get("weight").getAsInt() : 1, Integer::sum);
                    }
                });
            }
        }
        return ok(r, dietDetail(best(points.get("diet"), "diets"), best(points.get("gender"), "dietGenders"), -1));
    }

    private long best(Map<Long, Integer> points, String key) {
        long best = 0;
        for (JsonObject o : s.list(key)) {
            long id = o.get("id").getAsLong();
            best = best == 0 || points.getOrDefault(id, 0) > points.getOrDefault(best, 0) ? id : best;
        }
        return best;
    }

    private static JsonObject dietSimple(JsonObject diet) {
        return obj("id", diet.get("id"), "title", diet.get("title"), "dietImg", "/img/" + str(diet, "img") + ".png");
    }

    private JsonObject dietDetail(long dietId, long gender, long user) {
        JsonObject o = dietSimple(byId(s.list("diets"), dietId));
        long[] choice = diets.get(user);
        o.addProperty("video", "/media/" + str(byId(s.list("diets"), dietId), "img") + ".mp4");
        o.addProperty("calories", calories(dietId, gender));
        o.addProperty("myDiet", choice != null && choice[0] == dietId && choice[1] == gender);
        o.addProperty("genderId", byId(s.list("dietGenders"), gender).get("id").getAsLong());
        return o;
    }

    private long calories(long diet, long gender) {
        return byId(s.list("diets"), diet).getAsJsonObject("calories").get(Long.toString(gender)).getAsLong();
    }

    // ---- training ----

    private void trainingRoutes() {
        s.route("GET", "/api/training/categories", r -> {
            JsonArray list = new JsonArray();
            s.list("training").forEach(c -> list.add(obj("id", c.get("id"), "name", c.get("name"), "color", c.get("color"),
                    "textConclusion", c.get("textConclusion"), "iconMap", imgMap(str(c, "img")),
                    "completed", objects(c.getAsJsonArray("topics")).stream().allMatch(t -> done(r, t)))));
            return ok(r, list);
        });
        s.route("GET", "/api/training/badges", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : s.list("training")) {
                JsonArray badges = new JsonArray();
                objects(c.getAsJsonArray("topics")).forEach(t -> badges.add(obj("id", t.get("id"), "name", t.get("badgeName"),
                        "description", t.get("badgeDescription"), "badgeMap", imgMap("selo-" + t.get("id")), "earned", done(r, t))));
                list.add(obj("category", c.get("name"), "badges", badges));
            }
            return ok(r, list);
        });
        s.route("GET", "/api/training/topics/category/{id}", r -> {
            JsonArray list = new JsonArray();
            topics(r).forEach(t -> list.add(topic(t)));
            return ok(r, list);
        });
        s.route("GET", "/api/training/topics/category/{id}/progress", r -> {
            JsonArray list = new JsonArray();
            User u = accounts.current(r);
            topics(r).forEach(t -> list.add(obj("id", t.get("id"), "completed", done(r, t), "progress",
                    (u == null ? 0f : u.topicProgress.getOrDefault(t.get("id").getAsLong(), 0)) / t.getAsJsonArray("posts").size())));
            return ok(r, list);
        });
        s.route("POST", "/api/training/topic/{id}/progress", r -> {   // form: position of the post read
            JsonObject topic = topic(r);
            long position = Long.parseLong(r.required("position"));
            if (position < 0 || position >= topic.getAsJsonArray("posts").size()) {
                throw new Fail(400);
            }
            accounts.sessionUser(r).topicProgress.merge(topic.get("id").getAsLong(), (int) position + 1, Math::max);
            return Reply.empty();
        });
        s.route("GET", "/api/training/topic/{id}/post", r -> {   // locked topics: subscribers only
            JsonObject topic = topic(r);
            int position = (int) r.longParam("position", 0);
            if (bool(topic, "locked") && accounts.anonymous(accounts.current(r))) {
                throw new Fail(403);
            }
            if (position < 0 || position >= topic.getAsJsonArray("posts").size()) {
                throw new Fail(404);
            }
            return ok(r, obj("id", topic.get("id").getAsLong() * 100 + position, "text", topic.getAsJsonArray("posts").get(position),
                    "imageMap", imgMap("treino-" + topic.get("id") + "-" + position), "video", null));
        });
        s.route("GET", "/api/training/topic/{id}/answers", r -> {
            JsonObject topic = topic(r), o = topic(topic);
            o.add("textConclusion", topic.get("textConclusion"));
            o.add("answers", topic.get("answers"));
            return ok(r, o);
        });
        s.route("POST", "/api/training/topic/{id}/complete", r -> {
            accounts.sessionUser(r).completedTopics.add(topic(r).get("id").getAsLong());
            return Reply.empty();
        });
    }

    private boolean done(Req r, JsonObject topic) {
        User u = accounts.current(r);
        return u != null && u.completedTopics.contains(topic.get("id").getAsLong());
    }

    private List<JsonObject> topics(Req r) {
        return objects(byId(s.list("training"), r.longVar("id")).getAsJsonArray("topics"));
    }

    /** The topic of the path's {id}. */
    private JsonObject topic(Req r) {
        return byId(s.list("training").stream().flatMap(c -> objects(c.getAsJsonArray("topics")).stream()).toList(), r.longVar("id"));
    }

    private static JsonObject topic(JsonObject t) {
        return obj("id", t.get("id"), "title", t.get("title"), "badgeName", t.get("badgeName"),
                "badgeDescription", t.get("badgeDescription"), "question", t.get("question"), "totalPosts", t.getAsJsonArray("posts").size(),
                "iconMap", imgMap("topico-" + t.get("id")),
                "badgeMap", imgMap("selo-" + t.get("id")), "imageConclusion", imgMap("conclusao-" + t.get("id")),
                "videoConclusion", obj("mp4", "/media/conclusao-" + t.get("id") + ".mp4"));
    }
}
