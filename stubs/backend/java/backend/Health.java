// Backend stand-in for local runs and tests: "My Health" (lessons, medical records, medicine alerts, diet plan, training).
package backend;

import static backend.BackendServer.bool;
import static backend.BackendServer.byId;
import static backend.BackendServer.imgMap;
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
import java.util.Map;
import java.util.Set;

/** Lessons, alerts and diets are keyed by the user id the app sends; records and training by the session. */
final class Health {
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
            JsonObject section = byId(s.array("healthSections"), r.longVar("section_id"));
            JsonObject o = new JsonObject();
            o.add("categories", lessons(section, r.longVar("user_id")));
            o.addProperty("specialist_url", str(section, "specialistImage"));
            o.addProperty("title", str(section, "title"));
            return ok(r, o);
        });
        s.route("GET", "/api/health/detail/{id}", r -> {
            User u = accounts.current(r);
            return ok(r, lesson(lessonById(r.longVar("id")), u == null ? -1 : u.id));
        });
        s.route("POST", "/api/health/watched", r -> {
            JsonObject body = r.jsonObject();
            long lesson = required(body, "category_id"), user = required(body, "user_id");
            lessonById(lesson);
            watched.add(user + ":" + lesson);
            return success(r);
        });
        s.route("GET", "/api/user/medical-records", this::records);
        s.route("POST", "/api/user/medical-records", r -> saveRecord(r, false));
        s.route("PUT", "/api/user/medical-records", r -> saveRecord(r, true));
        s.route("DELETE", "/api/user/medical-records/{id}", r -> {
            long item = r.longVar("id");
            for (Map<Long, String> items : accounts.sessionUser(r).records.values()) {
                if (items.remove(item) != null) {
                    return Reply.empty(200);
                }
            }
            throw new Fail(404);
        });
        s.route("GET", "/api/medicine-alert/{id}", r -> {
            JsonArray list = new JsonArray();
            long user = r.longVar("id");
            alerts.values().stream().filter(a -> a.get("user_id").getAsLong() == user).forEach(list::add);
            return ok(r, list);
        });
        s.route("POST", "/api/medicine-alert", this::createAlert);
        s.route("PUT", "/api/medicine-alert", this::updateAlert);
        s.route("DELETE", "/api/medicine-alert/{id}", r -> {
            if (alerts.remove(r.longVar("id")) == null) {
                throw new Fail(404);
            }
            return success(r);
        });
        dietRoutes();
        trainingRoutes();
    }

    // ---- lessons ----

    private Reply home(Req r) {
        long user = r.longVar("user_id");
        JsonObject o = new JsonObject();
        o.addProperty("alert_count", alerts.values().stream().filter(a -> a.get("user_id").getAsLong() == user).count());
        JsonArray sections = new JsonArray();
        for (JsonElement e : s.array("healthSections")) {
            JsonObject section = e.getAsJsonObject(), item = new JsonObject();
            item.addProperty("id", section.get("id").getAsInt());
            item.addProperty("title", str(section, "title"));
            item.addProperty("specialist_url", section.get("specialistId").getAsInt());   // an int in this reply
            item.add("categories", lessons(section, user));
            sections.add(item);
        }
        o.add("sections", sections);
        JsonObject dietHome = s.data.getAsJsonObject("dietHome").deepCopy();
        long[] choice = diets.get(user);
        dietHome.add("diet", choice != null ? dietDetail(choice[0], choice[1], user) : dietDetail(1, 1, user));
        o.add("dietPlan", dietHome);
        return ok(r, o);
    }

    private JsonArray lessons(JsonObject section, long user) {
        JsonArray list = new JsonArray();
        section.getAsJsonArray("lessons").forEach(l -> list.add(lesson(l.getAsJsonObject(), user)));
        return list;
    }

    private JsonObject lesson(JsonObject lesson, long user) {
        JsonObject o = lesson.deepCopy();
        o.addProperty("watched", watched.contains(user + ":" + lesson.get("id")));
        return o;
    }

    private JsonObject lessonById(long id) {
        for (JsonElement section : s.array("healthSections")) {
            for (JsonElement l : section.getAsJsonObject().getAsJsonArray("lessons")) {
                if (l.getAsJsonObject().get("id").getAsLong() == id) {
                    return l.getAsJsonObject();
                }
            }
        }
        throw new Fail(404);
    }

    // ---- medical records (the session's user) ----

    private Reply records(Req r) {
        User u = accounts.sessionUser(r);
        JsonArray list = new JsonArray();
        for (JsonElement e : s.array("medicalRecords")) {
            JsonObject record = e.getAsJsonObject().deepCopy();
            record.add("icon", imgMap(str(record, "img")));
            record.remove("img");
            JsonArray values = new JsonArray();
            Accounts.items(u, record.get("id").getAsLong()).forEach((id, text) -> {
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.addProperty("text", text);
                values.add(item);
            });
            record.add("values", values);
            list.add(record);
        }
        return ok(r, list);
    }

    /** POST adds the texts to the record; PUT replaces the record's items by them. */
    private Reply saveRecord(Req r, boolean replace) {
        JsonObject body = r.jsonObject();
        long recordId = required(body, "id");
        byId(s.array("medicalRecords"), recordId);
        JsonElement texts = body.get("text");
        if (texts == null || !texts.isJsonArray()) {
            throw new Fail(400);
        }
        for (JsonElement t : texts.getAsJsonArray()) {
            if (!t.isJsonPrimitive() || t.getAsString().trim().isEmpty()) {
                throw new Fail(400);
            }
        }
        Map<Long, String> items = Accounts.items(accounts.sessionUser(r), recordId);
        if (replace) {
            items.clear();
        }
        texts.getAsJsonArray().forEach(t -> items.put(nextId++, t.getAsString().trim()));
        return Reply.empty(200);
    }

    // ---- medicine alerts ----

    private static final String[] ALERT_FIELDS = {"name", "hour", "interval", "days", "enabled", "user_id"};

    private Reply createAlert(Req r) {
        JsonObject body = r.jsonObject();
        required(body, "user_id");
        required(body, "interval");
        if (str(body, "name") == null || str(body, "name").trim().isEmpty() || !validHour(str(body, "hour"))) {
            throw new Fail(400);
        }
        JsonObject alert = new JsonObject();
        alert.addProperty("id", nextId++);
        alert.addProperty("enabled", true);
        alert.addProperty("days", "");
        for (String key : ALERT_FIELDS) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                alert.add(key, body.get(key));
            }
        }
        alerts.put(alert.get("id").getAsLong(), alert);
        return ok(r, alert);
    }

    /** Changes only the fields the app sends (the list's switch sends id, user_id and enabled). */
    private Reply updateAlert(Req r) {
        JsonObject body = r.jsonObject();
        JsonObject alert = alerts.get(required(body, "id"));
        if (alert == null || (body.has("user_id") && !body.get("user_id").equals(alert.get("user_id")))) {
            throw new Fail(404);
        }
        if (body.has("hour") && !validHour(str(body, "hour"))) {
            throw new Fail(400);
        }
        for (String key : ALERT_FIELDS) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                alert.add(key, body.get(key));
            }
        }
        return ok(r, alert);
    }

    private static boolean validHour(String hour) {
        return hour != null && hour.matches("([01]?\\d|2[0-3]):[0-5]\\d");
    }

    // ---- diet plan (no cookies on this host: the user id comes in the request) ----

    private void dietRoutes() {
        s.route("GET", "/api/diet-plan", r -> {
            long user = BackendServer.toLong(r.requiredParam("id"));
            JsonObject o = new JsonObject();
            long[] choice = diets.get(user);
            if (choice != null) {
                JsonObject mine = new JsonObject();
                mine.addProperty("id", choice[2]);
                mine.addProperty("calories", calories(choice[0], choice[1]));
                mine.addProperty("genderId", choice[1]);
                mine.addProperty("dietId", choice[0]);
                o.add("dietAndGenderId", mine);
            } else {
                o.add("dietAndGenderId", null);
            }
            o.add("gender", s.data.get("dietGenders"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("diets")) {
                list.add(dietSimple(e.getAsJsonObject()));
            }
            o.add("dietList", list);
            return ok(r, o);
        });
        s.route("GET", "/api/diet-plan/detail/{id}", r -> {
            long diet = r.longVar("id"), gender = BackendServer.toLong(r.requiredParam("gender"));
            JsonObject o = new JsonObject();
            o.add("diet", dietDetail(diet, gender, BackendServer.toLong(r.requiredParam("user"))));
            o.add("meals", byId(s.array("diets"), diet).get("meals"));
            return ok(r, o);
        });
        s.route("PUT", "/api/diet-plan/my-diet/{id}", r -> {
            long diet = byId(s.array("diets"), r.longVar("id")).get("id").getAsLong();
            JsonObject body = r.jsonObject();
            long gender = byId(s.array("dietGenders"), required(body, "gender_id")).get("id").getAsLong();
            long user = required(body, "user_id");
            boolean first = !diets.containsKey(user);
            diets.put(user, new long[] {diet, gender, nextId++});
            JsonObject response = new JsonObject(), update = new JsonObject(), o = new JsonObject();
            response.addProperty("isFulfilled", true);
            response.addProperty("isRejected", false);
            update.add("response", response);
            update.addProperty("firstDiet", first);
            o.add("update", update);
            return ok(r, o);
        });
        s.route("GET", "/api/diet-plan/diet-mapping", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("dietMapping")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                for (JsonElement option : item.getAsJsonArray("options")) {
                    for (String key : new String[] {"gender", "diet", "weight"}) {
                        option.getAsJsonObject().remove(key);
                    }
                }
                list.add(item);
            }
            return ok(r, list);
        });
        s.route("POST", "/api/diet-plan/diet-mapping", this::recommendDiet);
        s.route("GET", "/api/diet-plan/be-premium-video", r -> ok(r, s.data.get("dietPremium")));
    }

    /** The diet and gender with most points over the chosen options (ties: the lower id). */
    private Reply recommendDiet(Req r) {
        JsonElement body = r.json();
        if (!body.isJsonArray()) {
            throw new Fail(400);
        }
        Map<String, Map<Long, Integer>> points = new HashMap<>();
        for (JsonElement e : body.getAsJsonArray()) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("options") || !e.getAsJsonObject().get("options").isJsonArray()) {
                throw new Fail(400);
            }
            JsonObject question = byId(s.array("dietMapping"), required(e.getAsJsonObject(), "section"));
            for (JsonElement chosen : e.getAsJsonObject().getAsJsonArray("options")) {
                JsonObject option = byId(question.getAsJsonArray("options"), chosen.getAsLong());
                int weight = option.has("weight") ? option.get("weight").getAsInt() : 1;
                for (String key : new String[] {"gender", "diet"}) {
                    if (option.has(key)) {
                        points.computeIfAbsent(key, k -> new HashMap<>()).merge(option.get(key).getAsLong(), weight, Integer::sum);
                    }
                }
            }
        }
        return ok(r, dietDetail(best(points.get("diet"), s.array("diets")), best(points.get("gender"), s.array("dietGenders")), -1));
    }

    private static long best(Map<Long, Integer> points, JsonArray all) {
        long best = all.get(0).getAsJsonObject().get("id").getAsLong();
        for (JsonElement e : all) {
            long id = e.getAsJsonObject().get("id").getAsLong();
            if (points != null && points.getOrDefault(id, 0) > points.getOrDefault(best, 0)) {
                best = id;
            }
        }
        return best;
    }

    private JsonObject dietSimple(JsonObject diet) {
        JsonObject o = new JsonObject();
        o.addProperty("id", diet.get("id").getAsLong());
        o.addProperty("title", str(diet, "title"));
        o.addProperty("dietImg", "/img/" + str(diet, "img") + ".png");
        return o;
    }

    private JsonObject dietDetail(long dietId, long gender, long user) {
        JsonObject diet = byId(s.array("diets"), dietId);
        byId(s.array("dietGenders"), gender);
        JsonObject o = dietSimple(diet);
        o.addProperty("video", str(diet, "video"));
        o.addProperty("calories", calories(dietId, gender));
        long[] choice = diets.get(user);
        o.addProperty("myDiet", choice != null && choice[0] == dietId && choice[1] == gender);
        o.addProperty("genderId", gender);
        return o;
    }

    private long calories(long diet, long gender) {
        return byId(s.array("diets"), diet).getAsJsonObject("calories").get(Long.toString(gender)).getAsLong();
    }

    // ---- training (the session's user) ----

    private void trainingRoutes() {
        s.route("GET", "/api/training/categories", r -> {
            User u = accounts.current(r);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("training")) {
                JsonObject c = e.getAsJsonObject(), o = new JsonObject();
                for (String key : new String[] {"id", "name", "color", "textConclusion"}) {
                    o.add(key, c.get(key));
                }
                o.add("iconMap", imgMap(str(c, "img")));
                boolean done = u != null;
                for (JsonElement t : c.getAsJsonArray("topics")) {
                    done &= u != null && u.completedTopics.contains(t.getAsJsonObject().get("id").getAsLong());
                }
                o.addProperty("completed", done);
                list.add(o);
            }
            return ok(r, list);
        });
        s.route("GET", "/api/training/badges", r -> {
            User u = accounts.current(r);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("training")) {
                JsonArray badges = new JsonArray();
                for (JsonElement t : e.getAsJsonObject().getAsJsonArray("topics")) {
                    JsonObject topic = t.getAsJsonObject(), badge = new JsonObject();
                    badge.add("id", topic.get("id"));
                    badge.add("name", topic.get("badgeName"));
                    badge.add("description", topic.get("badgeDescription"));
                    badge.add("badgeMap", imgMap("selo-" + topic.get("id")));
                    badge.addProperty("earned", u != null && u.completedTopics.contains(topic.get("id").getAsLong()));
                    badges.add(badge);
                }
                JsonObject o = new JsonObject();
                o.add("category", e.getAsJsonObject().get("name"));
                o.add("badges", badges);
                list.add(o);
            }
            return ok(r, list);
        });
        s.route("GET", "/api/training/topics/category/{id}", r -> {
            JsonArray list = new JsonArray();
            trainingCategory(r).getAsJsonArray("topics").forEach(t -> list.add(topic(t.getAsJsonObject())));
            return ok(r, list);
        });
        s.route("GET", "/api/training/topics/category/{id}/progress", r -> {
            User u = accounts.current(r);
            JsonArray list = new JsonArray();
            for (JsonElement t : trainingCategory(r).getAsJsonArray("topics")) {
                long id = t.getAsJsonObject().get("id").getAsLong();
                int read = u == null ? 0 : u.topicProgress.getOrDefault(id, 0);
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("progress", (float) read / t.getAsJsonObject().getAsJsonArray("posts").size());
                o.addProperty("completed", u != null && u.completedTopics.contains(id));
                list.add(o);
            }
            return ok(r, list);
        });
        s.route("POST", "/api/training/topic/{id}/progress", r -> {
            JsonObject topic = topicById(r.longVar("id"));
            int position = (int) r.longParam("position", -1);
            if (position < 0 || position >= topic.getAsJsonArray("posts").size()) {
                throw new Fail(400);
            }
            accounts.sessionUser(r).topicProgress.merge(topic.get("id").getAsLong(), position + 1, Math::max);
            return Reply.empty(200);
        });
        s.route("GET", "/api/training/topic/{id}/post", r -> {
            JsonObject topic = topicById(r.longVar("id"));
            if (bool(topic, "locked") && accounts.anonymous(accounts.current(r))) {
                throw new Fail(403);
            }
            int position = (int) r.longParam("position", 0);
            JsonArray posts = topic.getAsJsonArray("posts");
            if (position < 0 || position >= posts.size()) {
                throw new Fail(404);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", topic.get("id").getAsLong() * 100 + position);
            o.add("text", posts.get(position));
            o.add("imageMap", imgMap("treino-" + topic.get("id") + "-" + position));
            o.add("video", null);
            return ok(r, o);
        });
        s.route("GET", "/api/training/topic/{id}/answers", r -> {
            JsonObject topic = topicById(r.longVar("id")), o = topic(topic);
            o.remove("badgeDescription");
            o.remove("totalPosts");
            o.remove("iconMap");
            o.add("textConclusion", topic.get("textConclusion"));
            o.add("answers", topic.get("answers"));
            return ok(r, o);
        });
        s.route("POST", "/api/training/topic/{id}/complete", r -> {
            accounts.sessionUser(r).completedTopics.add(topicById(r.longVar("id")).get("id").getAsLong());
            return Reply.empty(200);
        });
    }

    private JsonObject trainingCategory(Req r) {
        return byId(s.array("training"), r.longVar("id"));
    }

    private JsonObject topicById(long id) {
        for (JsonElement c : s.array("training")) {
            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("topics")) {
                if (t.getAsJsonObject().get("id").getAsLong() == id) {
                    return t.getAsJsonObject();
                }
            }
        }
        throw new Fail(404);
    }

    private static JsonObject topic(JsonObject t) {
        JsonObject o = new JsonObject();
        for (String key : new String[] {"id", "title", "badgeName", "badgeDescription", "question"}) {
            o.add(key, t.get(key));
        }
        o.addProperty("totalPosts", t.getAsJsonArray("posts").size());
        o.add("iconMap", imgMap("topico-" + t.get("id")));
        o.add("badgeMap", imgMap("selo-" + t.get("id")));
        o.add("imageConclusion", imgMap("conclusao-" + t.get("id")));
        JsonObject video = new JsonObject();
        video.addProperty("mp4", "/media/conclusao-" + t.get("id") + ".mp4");
        o.add("videoConclusion", video);
        return o;
    }

    // ---- helpers ----

    private static long required(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) {
            throw new Fail(400);
        }
        return e.getAsLong();
    }

    private static Reply success(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return ok(r, o);
    }
}
