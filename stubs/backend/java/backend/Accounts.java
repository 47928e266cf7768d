// Backend stand-in for local runs and tests: users, sessions, sign-in by SMS PIN and the (unpaid) subscription.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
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
import java.util.Set;

/**
 * Nobody can pay here: a number becomes a subscriber only through BackendServer.markSubscribed.
 * Sessions are a cookie; a caller without one gets a new anonymous user with an id.
 */
final class Accounts {
    static final String COOKIE = "SESSION";
    private static final long DAY = 24L * 60 * 60 * 1000;

    static final class User {
        final long id;
        String msisdn;                   // national digits; null for anonymous users
        String birthdate, height, weight, gender, bloodType;
        Boolean organDonor, pushEnabled;
        long subscribedOn;
        final Set<Long> favoriteThemes = new LinkedHashSet<>(), favoriteArticles = new LinkedHashSet<>();
        final Set<Long> favoriteAuthors = new LinkedHashSet<>(), visitedArticles = new LinkedHashSet<>();
        final Map<Long, Map<Long, String>> records = new HashMap<>();   // record id -> item id -> text
        final Map<Long, Integer> topicProgress = new HashMap<>();       // topic id -> posts read
        final Set<Long> completedTopics = new HashSet<>();

        User(long id) {
            this.id = id;
        }
    }

    boolean hasSubscription;
    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, User> byMsisdn = new HashMap<>();
    private final Set<String> subscribers = new HashSet<>();
    private final Map<String, String> pins = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;

    Accounts(BackendServer s) {
        s.route("GET", "/api/product/has-subscription", r -> {
            JsonObject product = new JsonObject();
            product.addProperty("hasSubscription", hasSubscription);
            return BackendServer.ok(r, product);
        });
        s.route("GET", "/api/user", r -> BackendServer.ok(r, json(sessionUser(r))));
        s.route("POST", "/api/user/login", this::login);
        s.route("POST", "/api/user/login/send-pincode", r -> {
            sendPin(subscriberNumber(r));
            return Reply.empty(200);
        });
        s.route("POST", "/api/user/login/validate-pincode", this::validate);
        s.route("POST", "/api/user/subscribe", this::subscribeRequest);
        s.route("POST", "/api/user/subscribe/send-pincode", this::subscribeRequest);
        s.route("POST", "/api/user/subscribe/validate-pincode", this::validate);
        s.route("GET", "/api/user/logout", r -> BackendServer.ok(r, json(newSession(r, null))));
        s.route("GET", "/api/user/unsubscribe", r -> {
            User u = current(r);
            if (anonymous(u)) {
                throw new Fail(401);
            }
            subscribers.remove(u.msisdn);
            return BackendServer.ok(r, json(newSession(r, null)));
        });
        s.route("POST", "/api/user/config-push-notification", r -> {
            String enabled = r.requiredParam("enabled");
            if (!enabled.equals("true") && !enabled.equals("false")) {
                throw new Fail(400);
            }
            sessionUser(r).pushEnabled = Boolean.valueOf(enabled);
            return Reply.empty(200);
        });
        s.route("POST", "/api/user/personal-information", this::personalInformation);
    }

    // ---- numbers, PINs, sessions ----

    /** National digits (DDD + number) of a number given with or without 55, or null when it is no phone number. */
    static String national(String msisdn) {
        if (msisdn == null) {
            return null;
        }
        String digits = msisdn.replaceAll("\\D", "");
        if (digits.length() >= 12 && digits.startsWith("55")) {
            digits = digits.substring(2);
        }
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

    String pinFor(String msisdn) {
        return pins.get(national(msisdn));
    }

    private User newUser() {
        User u = new User(nextId++);
        users.put(u.id, u);
        return u;
    }

    boolean anonymous(User u) {
        return u == null || u.msisdn == null || !subscribers.contains(u.msisdn);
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

    /** Starts a session for u (a new anonymous user when null) and drops the caller's old session. */
    private User newSession(Req r, User u) {
        sessions.remove(r.cookies.get(COOKIE));
        if (u == null) {
            u = newUser();
        }
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, u.id);
        r.cookies.put(COOKIE, token);
        r.setCookie = COOKIE + "=" + token + "; Path=/; Max-Age=31536000; HttpOnly";
        return u;
    }

    private String number(Req r) {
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

    // ---- routes ----

    private Reply login(Req r) {
        String n = subscriberNumber(r);
        User u = byMsisdn.get(n);
        if (current(r) == u) {
            return BackendServer.ok(r, json(u));   // the same subscriber signing in again (start-up)
        }
        sendPin(n);
        return Reply.empty(202);
    }

    /** Both PIN checks: the right PIN signs the subscriber in. */
    private Reply validate(Req r) {
        String n = subscriberNumber(r);
        String pin = pins.get(n);
        if (pin == null || !pin.equals(r.param("code"))) {
            throw new Fail(406);
        }
        pins.remove(n);
        return BackendServer.ok(r, json(newSession(r, byMsisdn.get(n))));
    }

    /** Subscribing needs a payment this stand-in cannot take. */
    private Reply subscribeRequest(Req r) {
        if (subscribers.contains(number(r))) {
            throw new Fail(409);
        }
        throw new Fail(402);
    }

    private Reply personalInformation(Req r) {
        User u = sessionUser(r);
        String birthdate = r.param("birthdate"), gender = r.param("gender"), donor = r.param("organDonor");
        if (birthdate != null) {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            format.setLenient(false);
            try {
                format.parse(birthdate);
            } catch (ParseException e) {
                throw new Fail(400);
            }
        }
        if (gender != null && !gender.equals("MALE") && !gender.equals("FEMALE")) {
            throw new Fail(400);
        }
        if (donor != null && !donor.equals("true") && !donor.equals("false")) {
            throw new Fail(400);
        }
        for (String number : new String[] {r.param("height"), r.param("weight")}) {
            if (number != null && !number.matches("\\d+([.,]\\d+)?")) {
                throw new Fail(400);
            }
        }
        u.birthdate = birthdate != null ? birthdate : u.birthdate;
        u.gender = gender != null ? gender : u.gender;
        u.organDonor = donor != null ? Boolean.valueOf(donor) : u.organDonor;
        u.height = r.param("height") != null ? r.param("height") : u.height;
        u.weight = r.param("weight") != null ? r.param("weight") : u.weight;
        u.bloodType = r.param("bloodType") != null ? r.param("bloodType") : u.bloodType;
        return Reply.empty(200);
    }

    JsonObject json(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        boolean anonymous = anonymous(u);
        o.addProperty("anonymous", anonymous);
        if (u.msisdn != null) {
            o.addProperty("msisdn", "55" + u.msisdn);
        }
        o.addProperty("birthdate", u.birthdate);
        o.addProperty("height", u.height);
        o.addProperty("weight", u.weight);
        o.addProperty("gender", u.gender);
        o.addProperty("bloodType", u.bloodType);
        o.addProperty("organDonor", u.organDonor);
        o.addProperty("pushEnabled", u.pushEnabled);
        o.add("favoritedThemes", ids(u.favoriteThemes));
        o.add("favoritedArticles", ids(u.favoriteArticles));
        o.add("visitedArticles", ids(u.visitedArticles));
        o.addProperty("freemiumLimitReached", false);
        o.addProperty("isLight", false);
        if (!anonymous) {
            long expires = u.subscribedOn + 30 * DAY;
            o.addProperty("subscribedOn", u.subscribedOn);   // dates: epoch milliseconds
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

    /** The subscriber owning this number, or null. */
    User subscriber(String msisdn) {
        String n = national(msisdn);
        return n != null && subscribers.contains(n) ? byMsisdn.get(n) : null;
    }

    static JsonArray ids(Set<Long> ids) {
        JsonArray a = new JsonArray();
        ids.forEach(a::add);
        return a;
    }

    /** Record items of a user, kept in insertion order. */
    static Map<Long, String> items(User u, long recordId) {
        return u.records.computeIfAbsent(recordId, k -> new LinkedHashMap<>());
    }
}
