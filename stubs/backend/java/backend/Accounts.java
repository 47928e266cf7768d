// Backend stand-in for local runs and tests: users, sessions, sign-in by SMS PIN and the (unpaid) subscription.
package backend;

import static backend.BackendServer.ok;

import backend.BackendServer.Fail;
import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Nobody can pay here: only BackendServer.markSubscribed makes a subscriber.
 * A caller without a session cookie gets a new anonymous user.
 */
final class Accounts {
    private static final String COOKIE = "SESSION";
    private static final long DAY = 24L * 60 * 60 * 1000;

    static final class User {
        final long id;
        String msisdn;   // national digits; null for anonymous users
        String birthdate, height, weight, gender, bloodType;
        Boolean organDonor, pushEnabled;
        long subscribedOn;
        final Set<Long> themes = new LinkedHashSet<>(), articles = new LinkedHashSet<>(), authors = new LinkedHashSet<>();
        final Set<Long> visited = new LinkedHashSet<>(), completedTopics = new HashSet<>();
        final Map<Long, Map<Long, String>> records = new HashMap<>();   // record id -> item id -> text
        final Map<Long, Integer> topicProgress = new HashMap<>();       // topic id -> posts read

        User(long id) {
            this.id = id;
        }
    }

    boolean hasSubscription;
    final Map<String, String> pins = new HashMap<>();
    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, User> byMsisdn = new HashMap<>();
    private final Set<String> subscribers = new HashSet<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;

    Accounts(BackendServer s) {
        s.route("GET", "/api/product/has-subscription", r -> ok(r, BackendServer.obj("hasSubscription", hasSubscription)));
        s.route("GET", "/api/user", r -> ok(r, json(sessionUser(r))));
        s.route("POST", "/api/user/login", r -> {
            String n = subscriberNumber(r);
            if (current(r) == byMsisdn.get(n)) {
                return ok(r, json(byMsisdn.get(n)));   // the signed-in subscriber again (app start)
            }
            sendPin(n);
            return new Reply(202, null, null);
        });
        s.route("POST", "/api/user/login/send-pincode", r -> {
            sendPin(subscriberNumber(r));
            return Reply.empty();
        });
        s.route("POST", "/api/user/login/validate-pincode", this::validate);
        s.route("POST", "/api/user/subscribe", this::subscribeRequest);
        s.route("POST", "/api/user/subscribe/send-pincode", this::subscribeRequest);
        s.route("POST", "/api/user/subscribe/validate-pincode", this::validate);
        s.route("GET", "/api/user/logout", r -> ok(r, json(newSession(r, null))));
        s.route("GET", "/api/user/unsubscribe", r -> {
            User u = current(r);
            if (anonymous(u)) {
                throw new Fail(401);
            }
            subscribers.remove(u.msisdn);
            return ok(r, json(newSession(r, null)));
        });
        s.route("POST", "/api/user/config-push-notification", r -> {
            sessionUser(r).pushEnabled = bool(r.required("enabled"));
            return Reply.empty();
        });
        s.route("POST", "/api/user/personal-information", this::personalInformation);
    }

    /** National digits (DDD + number) of a number with or without 55, or null when it is no phone number. */
    static String national(String msisdn) {
        String digits = msisdn == null ? "" : msisdn.replaceAll("\\D", "");
        digits = digits.length() >= 12 && digits.startsWith("55") ? digits.substring(2) : digits;
        return digits.length() == 10 || digits.length() == 11 ? digits : null;
    }

    void subscribe(String msisdn) {
        String n = national(msisdn);
        if (n == null) {
            throw new IllegalArgumentException("not a phone number: " + msisdn);
        }
        User u = byMsisdn.computeIfAbsent(n, k -> newUser());
        u.msisdn = n;
        u.subscribedOn = System.currentTimeMillis();
        subscribers.add(n);
    }

    private User newUser() {
        User u = new User(nextId++);
        users.put(u.id, u);
        return u;
    }

    boolean anonymous(User u) {
        return u == null || !subscribers.contains(u.msisdn);
    }

    /** The subscriber with this number, or null. */
    User subscriber(String msisdn) {
        String n = national(msisdn);
        return subscribers.contains(n) ? byMsisdn.get(n) : null;
    }

    /** The user of the session cookie, or null. */
    User current(Req r) {
        Long id = sessions.get(r.cookies.get(COOKIE));
        return id == null ? null : users.get(id);
    }

    /** The user of the session cookie; a caller without a session gets a new anonymous one. */
    User sessionUser(Req r) {
        User u = current(r);
        return u != null ? u : newSession(r, null);
    }

    /** A new session of u (of a new anonymous user when null) in place of the caller's. */
    private User newSession(Req r, User u) {
        sessions.remove(r.cookies.get(COOKIE));
        u = u != null ? u : newUser();
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, u.id);
        r.cookies.put(COOKIE, token);
        r.setCookie = COOKIE + "=" + token + "; Path=/; Max-Age=31536000; HttpOnly";
        return u;
    }

    private static String number(Req r) {
        String n = national(r.param("msisdn"));
        if (n == null) {
            throw new Fail(412);
        }
        return n;
    }

    private String subscriberNumber(Req r) {
        String n = number(r);
        if (!subscribers.contains(n)) {
            throw new Fail(401);
        }
        return n;
    }

    private void sendPin(String n) {
        pins.put(n, String.format("%04d", random.nextInt(10000)));
    }

    /** Both PIN checks: the PIN last sent signs the subscriber in; another one is 406. */
    private Reply validate(Req r) {
        String n = subscriberNumber(r);
        if (!r.required("code").equals(pins.get(n))) {
            throw new Fail(406);
        }
        pins.remove(n);
        return ok(r, json(newSession(r, byMsisdn.get(n))));
    }

    /** Subscribing needs a payment this stand-in cannot take: 402 (409 for a subscriber). */
    private Reply subscribeRequest(Req r) {
        throw new Fail(subscribers.contains(number(r)) ? 409 : 402);
    }

    private Reply personalInformation(Req r) {
        User u = sessionUser(r);
        String birthdate = r.param("birthdate"), gender = r.param("gender"), height = r.param("height"), weight = r.param("weight");
        if (birthdate != null) {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            format.setLenient(false);
            try {
                format.parse(birthdate);
            } catch (ParseException e) {
                throw new Fail(400);
            }
        }
        boolean numbers = (Objects.toString(height, "") + Objects.toString(weight, "")).matches("[0-9.,]*");
        if (gender != null && !gender.matches("MALE|FEMALE") || !numbers) {
            throw new Fail(400);
        }
        u.organDonor = r.param("organDonor") != null ? bool(r.param("organDonor")) : u.organDonor;
        u.birthdate = birthdate != null ? birthdate : u.birthdate;
        u.gender = gender != null ? gender : u.gender;
        u.height = height != null ? height : u.height;
        u.weight = weight != null ? weight : u.weight;
        u.bloodType = r.param("bloodType") != null ? r.param("bloodType") : u.bloodType;
        return Reply.empty();
    }

    private static boolean bool(String v) {
        if (!v.matches("true|false")) {
            throw new Fail(400);
        }
        return Boolean.parseBoolean(v);
    }

    JsonObject json(User u) {
        JsonObject o = BackendServer.obj("id", u.id, "anonymous", anonymous(u), "msisdn", u.msisdn == null ? null : "55" + u.msisdn,
                "birthdate", u.birthdate, "height", u.height, "weight", u.weight, "gender", u.gender, "bloodType", u.bloodType,
                "organDonor", u.organDonor, "pushEnabled", u.pushEnabled, "favoritedThemes", u.themes, "favoritedArticles", u.articles,
                "visitedArticles", u.visited, "freemiumLimitReached", false, "isLight", false);
        if (!anonymous(u)) {   // dates: epoch milliseconds
            long expires = u.subscribedOn + 30 * DAY;
            o.addProperty("subscribedOn", u.subscribedOn);
            o.addProperty("expiresOn", expires);
            o.addProperty("nextChargeAttempt", expires);
            o.addProperty("discountCard", discountCard(u));
            o.addProperty("discountExpireDate", new SimpleDateFormat("MM/yyyy").format(new Date(u.subscribedOn + 730 * DAY)));
        }
        return o;
    }

    static String discountCard(User u) {
        return "60621" + u.msisdn;
    }

    static Map<Long, String> items(User u, long recordId) {
        return u.records.computeIfAbsent(recordId, k -> new LinkedHashMap<>());
    }
}
