// Backend stand-in for local runs and tests: articles, themes, authors, search, help texts, version, orientations, glossary and coupons.
package backend;

import static backend.BackendServer.bool;
import static backend.BackendServer.byId;
import static backend.BackendServer.fold;
import static backend.BackendServer.imgMap;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

import backend.Accounts.User;
import backend.BackendServer.Fail;
import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Content {
    static final int PAGE_SIZE = 5;
    private final BackendServer s;
    private final Accounts accounts;

    Content(BackendServer s) {
        this.s = s;
        this.accounts = s.accounts;
        s.route("GET", "/api/articles/all", r -> articles(r, a -> true, null));
        s.route("GET", "/api/articles/theme/{id}", r -> {
            JsonElement theme = idOf("themes", r);
            return articles(r, a -> a.get("themeId").equals(theme), null);
        });
        s.route("GET", "/api/articles/author/{id}", r -> {
            JsonElement author = idOf("authors", r);
            return articles(r, a -> a.get("authorId").equals(author), null);
        });
        s.route("GET", "/api/articles/featured", r -> articles(r, a -> bool(a, "featured"), null));
        s.route("GET", "/api/articles/recommended", r -> {   // not read yet, of the favourite themes if there are any
            User u = accounts.sessionUser(r);
            return articles(r, a -> !in(u.visited, a, "id") && (u.themes.isEmpty() || in(u.themes, a, "themeId")), null);
        });
        s.route("GET", "/api/articles/favorites", r -> articles(r, a -> in(accounts.sessionUser(r).articles, a, "id"), null));
        s.route("GET", "/api/articles/detail/{id}", this::article);
        favorites("/api/articles/favorites/{id}", "articles", u -> u.articles);
        s.route("GET", "/api/themes/list", r -> listResult(r, all(r, "themes", t -> true, this::theme), null));
        s.route("GET", "/api/themes/favorites/get",
                r -> listResult(r, all(r, "themes", t -> in(accounts.sessionUser(r).themes, t, "id"), this::theme), null));
        s.route("GET", "/api/themes/{id}", r -> ok(r, theme(byId(s.list("themes"), r.longVar("id")), accounts.current(r))));
        favorites("/api/themes/favorites/{id}", "themes", u -> u.themes);
        s.route("POST", "/api/themes/favorites/set", r -> {   // query themes=3&themes=7
            List<Long> ids = r.params("themes").stream().map(id -> byId(s.list("themes"), id).get("id").getAsLong())
                    .collect(Collectors.toList());
            Set<Long> themes = accounts.sessionUser(r).themes;
            themes.clear();
            themes.addAll(ids);
            return ok(r, obj("success", true));
        });
        s.route("GET", "/api/authors/list", r -> listResult(r, all(r, "authors", a -> true, this::author), null));
        s.route("GET", "/api/authors/favorites/get",
                r -> listResult(r, all(r, "authors", a -> in(accounts.sessionUser(r).authors, a, "id"), this::author), null));
        s.route("GET", "/api/authors/{id}", r -> ok(r, author(byId(s.list("authors"), r.longVar("id")), accounts.current(r))));
        favorites("/api/authors/favorites/{id}", "authors", u -> u.authors);
        s.route("POST", "/api/search", r -> {   // form q, tag, page
            String q = fold(r.param("q")), tag = r.param("tag");
            Predicate<JsonObject> found = a -> fold(str(a, "title") + " " + str(a, "shortTitle") + " " + str(a, "body")
                    + " " + a.get("tags")).contains(q)
                    && (tag == null || tag.isEmpty() || a.getAsJsonArray("tags").toString().contains("\"" + tag + "\""));
            return articles(r, found, obj("q", r.param("q"), "total", s.list("articles").stream().filter(found).count()));
        });
        s.route("GET", "/api/faq", r -> ok(r, s.data.get("faq")));
        s.route("GET", "/api/servicedescription", r -> ok(r, s.data.get("services")));
        s.route("GET", "/api/version", r -> {
            JsonObject v = s.data.getAsJsonObject("version");
            String user = r.param("userVersion");
            return ok(r, obj("currentVersion", str(v, "currentVersion"), "shouldUpdateRecommended", older(user, str(v, "currentVersion")),
                    "shouldForceUpdate", older(user, str(v, "minimumVersion"))));
        });
        s.route("GET", "/api/orientations", r -> ok(r, obj("articles", all(r, "articles", a -> bool(a, "featured"), (a, u) -> obj(
                "id", a.get("id"), "shortTitle", a.get("shortTitle"), "title", a.get("title"),
                "images", imgMap("artigo-" + a.get("id") + "-card"))),
                "specialists", s.data.get("specialists"), "themes", all(r, "themes", t -> true, this::theme))));
        s.route("GET", "/api/categories/{id}", r -> {
            JsonElement specialist = idOf("specialists", r);
            return ok(r, all(r, "categories", c -> c.get("specialistId").equals(specialist), this::strip));
        });
        s.route("GET", "/api/posts/{id}", r -> {
            JsonElement category = idOf("categories", r);
            return ok(r, all(r, "posts", p -> p.get("categoryId").equals(category), this::strip));
        });
        s.route("GET", "/api/posts/{id}/detail", r -> {
            JsonObject post = byId(s.list("posts"), r.longVar("id")), detail = strip(post, null);
            detail.add("related", all(r, "posts", p -> p != post && p.get("categoryId").equals(post.get("categoryId")), this::strip));
            JsonArray list = new JsonArray();
            list.add(detail);
            return ok(r, list);
        });
        s.route("POST", "/api/glossary", this::glossary);
        s.route("GET", "/api/glossary/{id}", r -> ok(r, glossaryItem(byId(s.list("glossary"), r.longVar("id")))));
        s.route("GET", "/api/coupons", r -> ok(r, s.data.get("coupons")));
    }

    /** The id of the data item (of this key) named by the path's {id}, else a 404. */
    private JsonElement idOf(String key, Req r) {
        return byId(s.list(key), r.longVar("id")).get("id");
    }

    private static boolean in(Set<Long> ids, JsonObject item, String key) {
        return ids.contains(item.get(key).getAsLong());
    }

    /** The data items that pass which, shaped by map for the caller's session user (may be null). */
    private JsonArray all(Req r, String key, Predicate<JsonObject> which, BiFunction<JsonObject, User, JsonObject> map) {
        User u = accounts.current(r);
        JsonArray out = new JsonArray();
        s.list(key).stream().filter(which).forEach(o -> out.add(map.apply(o, u)));
        return out;
    }

    private Reply articles(Req r, Predicate<JsonObject> which, JsonObject extra) {
        return listResult(r, all(r, "articles", which, this::simpleArticle), extra);
    }

    /** ListResult {list, nextPage}: query "page" (from 1) gives PAGE_SIZE items, no "page" or page 0 gives all. */
    private static Reply listResult(Req r, JsonArray all, JsonObject extra) {
        JsonObject result = extra != null ? extra : new JsonObject();
        long page = r.longParam("page", 0);
        result.add("list", page == 0 ? all : BackendServer.page(all, page, PAGE_SIZE));
        result.addProperty("nextPage", page > 0 && page * PAGE_SIZE < all.size() ? page + 1 : null);
        return ok(r, result);
    }

    private JsonObject simpleArticle(JsonObject a, User u) {
        JsonObject o = articleBase(a, u);
        o.add("themeId", a.get("themeId"));
        o.addProperty("theme", str(byId(s.list("themes"), a.get("themeId").getAsLong()), "name"));
        o.addProperty("link", "/api/articles/detail/" + str(a, "code"));
        return o;
    }

    private JsonObject articleBase(JsonObject a, User u) {
        long id = a.get("id").getAsLong();
        return obj("id", id, "title", a.get("title"), "shortTitle", a.get("shortTitle"), "type", "ARTICLE", "downloadContent", false,
                "favorited", u != null && u.articles.contains(id), "matureRating", false, "hasVideo", a.has("video"),
                "locked", bool(a, "locked"),
                "images", obj("card", obj("image", imgMap("artigo-" + id + "-card")), "detail", obj("image", imgMap("artigo-" + id))),
                "author", author(byId(s.list("authors"), a.get("authorId").getAsLong()), u));
    }

    /** By numeric id or by code; locked articles answer 403 to anyone but a subscriber. */
    private Reply article(Req r) {
        String key = r.var("id");
        JsonObject a = s.list("articles").stream().filter(o -> str(o, "id").equals(key) || key.equals(str(o, "code")))
                .findFirst().orElseThrow(() -> new Fail(404));
        User u = accounts.current(r);
        if (bool(a, "locked") && accounts.anonymous(u)) {
            throw new Fail(403);
        }
        if (u != null) {
            u.visited.add(a.get("id").getAsLong());
        }
        JsonObject o = articleBase(a, u);
        o.add("body", a.get("body"));
        o.add("date", a.get("date"));
        o.add("theme", theme(byId(s.list("themes"), a.get("themeId").getAsLong()), u));
        o.add("tags", a.get("tags"));
        o.add("video", a.has("video") ? obj("mp4", a.get("video")) : null);
        o.addProperty("shareUrl", "/api/articles/detail/" + str(a, "code"));
        o.add("related", all(r, "articles", x -> x != a && x.get("themeId").equals(a.get("themeId")), this::simpleArticle));
        return ok(r, o);
    }

    private JsonObject theme(JsonObject t, User u) {
        return obj("id", t.get("id"), "name", t.get("name"), "tabName", t.get("tabName"), "description", t.get("description"),
                "favorited", u != null && u.themes.contains(t.get("id").getAsLong()),
                "images", obj("icon", imgMap(str(t, "img") + "-icone"), "image", imgMap(str(t, "img"))));
    }

    private JsonObject author(JsonObject a, User u) {
        return obj("id", a.get("id"), "name", a.get("name"), "favorited", u != null && u.authors.contains(a.get("id").getAsLong()));
    }

    private void favorites(String prefix, String kind, Function<User, Set<Long>> set) {
        for (String action : new String[] {"add", "remove"}) {
            s.route("POST", prefix + "/" + action, r -> {
                long id = byId(s.list(kind), r.longVar("id")).get("id").getAsLong();
                Set<Long> ids = set.apply(accounts.sessionUser(r));
                if (action.equals("add") ? ids.add(id) : ids.remove(id)) {
                    return ok(r, obj("success", true));
                }
                return ok(r, obj("success", false));
            });
        }
    }

    private static boolean older(String version, String than) {
        if (version == null) {
            return false;
        }
        String[] x = version.split("\\."), y = than.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) {
                return c < 0;
            }
        }
        return false;
    }

    /** Chapters by first letter of the terms whose title holds the form field q (all terms without q). */
    private Reply glossary(Req r) {
        String q = fold(r.param("q")).trim();
        TreeMap<String, JsonArray> chapters = new TreeMap<>();
        s.list("glossary").stream().filter(g -> fold(str(g, "title")).contains(q))
                .forEach(g -> chapters.computeIfAbsent(fold(str(g, "title")).substring(0, 1).toUpperCase(), k -> new JsonArray())
                        .add(glossaryItem(g)));
        JsonArray list = new JsonArray();
        chapters.forEach((letter, items) -> list.add(obj("letter", letter, "items", items)));
        return ok(r, list);
    }

    private static JsonObject glossaryItem(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.add("image", imgMap("glossario-" + g.get("id")));
        o.add("thumb", imgMap("glossario-" + g.get("id") + "-mini"));
        o.addProperty("favorited", false);
        return o;
    }

    /** The item without the data file's parent ids. */
    private JsonObject strip(JsonObject item, User u) {
        JsonObject o = item.deepCopy();
        o.remove("specialistId");
        o.remove("categoryId");
        return o;
    }
}
