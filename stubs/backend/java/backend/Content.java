// Backend stand-in for local runs and tests: articles, themes, authors, search, help texts, version, orientations, glossary and coupons.
package backend;

import static backend.BackendServer.bool;
import static backend.BackendServer.byId;
import static backend.BackendServer.fold;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;

final class Content {
    private final BackendServer s;
    private final Accounts accounts;

    Content(BackendServer s) {
        this.s = s;
        this.accounts = s.accounts;
        s.route("GET", "/api/articles/all", r -> articlePage(r, a -> true));
        s.route("GET", "/api/articles/theme/{id}", r -> {
            long theme = byId(s.array("themes"), r.longVar("id")).get("id").getAsLong();
            return articlePage(r, a -> a.get("themeId").getAsLong() == theme);
        });
        s.route("GET", "/api/articles/author/{id}", r -> {
            long author = byId(s.array("authors"), r.longVar("id")).get("id").getAsLong();
            return articlePage(r, a -> a.get("authorId").getAsLong() == author);
        });
        s.route("GET", "/api/articles/featured", r -> articlePage(r, a -> bool(a, "featured")));
        s.route("GET", "/api/articles/recommended", r -> {
            User u = accounts.sessionUser(r);
            return articlePage(r, a -> !u.visitedArticles.contains(a.get("id").getAsLong())
                    && (u.favoriteThemes.isEmpty() || u.favoriteThemes.contains(a.get("themeId").getAsLong())));
        });
        s.route("GET", "/api/articles/favorites", r -> {
            User u = accounts.sessionUser(r);
            return articlePage(r, a -> u.favoriteArticles.contains(a.get("id").getAsLong()));
        });
        s.route("GET", "/api/articles/detail/{id}", this::articleDetail);
        favoriteRoutes("/api/articles/favorites/{id}", "articles", u -> u.favoriteArticles);
        s.route("GET", "/api/themes/list", r -> listResult(r, themes(r, t -> true), null));
        s.route("GET", "/api/themes/favorites/get", r -> {
            User u = accounts.sessionUser(r);
            return listResult(r, themes(r, t -> u.favoriteThemes.contains(t.get("id").getAsLong())), null);
        });
        s.route("GET", "/api/themes/{id}", r -> ok(r, theme(byId(s.array("themes"), r.longVar("id")), accounts.current(r))));
        favoriteRoutes("/api/themes/favorites/{id}", "themes", u -> u.favoriteThemes);
        s.route("POST", "/api/themes/favorites/set", r -> {
            List<Long> ids = new ArrayList<>();
            for (String id : r.params("themes")) {
                ids.add(byId(s.array("themes"), BackendServer.toLong(id)).get("id").getAsLong());
            }
            User u = accounts.sessionUser(r);
            u.favoriteThemes.clear();
            u.favoriteThemes.addAll(ids);
            return success(r);
        });
        s.route("GET", "/api/authors/list", r -> listResult(r, authors(r, a -> true), null));
        s.route("GET", "/api/authors/favorites/get", r -> {
            User u = accounts.sessionUser(r);
            return listResult(r, authors(r, a -> u.favoriteAuthors.contains(a.get("id").getAsLong())), null);
        });
        s.route("GET", "/api/authors/{id}", r -> ok(r, author(byId(s.array("authors"), r.longVar("id")), accounts.current(r))));
        favoriteRoutes("/api/authors/favorites/{id}", "authors", u -> u.favoriteAuthors);
        s.route("POST", "/api/search", this::search);
        s.route("GET", "/api/faq", r -> ok(r, s.data.get("faq")));
        s.route("GET", "/api/servicedescription", r -> ok(r, s.data.get("services")));
        s.route("GET", "/api/version", this::version);
        s.route("GET", "/api/orientations", this::orientations);
        s.route("GET", "/api/categories/{id}", r -> {
            long specialist = byId(s.array("specialists"), r.longVar("id")).get("id").getAsLong();
            return ok(r, filter(s.array("categories"), c -> c.get("specialistId").getAsLong() == specialist, this::strip));
        });
        s.route("GET", "/api/posts/{id}", r -> {
            long category = byId(s.array("categories"), r.longVar("id")).get("id").getAsLong();
            return ok(r, filter(s.array("posts"), p -> p.get("categoryId").getAsLong() == category, this::strip));
        });
        s.route("GET", "/api/posts/{id}/detail", r -> {
            JsonObject post = byId(s.array("posts"), r.longVar("id"));
            JsonObject detail = strip(post);
            detail.add("related", filter(s.array("posts"), p -> p != post
                    && p.get("categoryId").equals(post.get("categoryId")), this::strip));
            JsonArray list = new JsonArray();
            list.add(detail);
            return ok(r, list);
        });
        s.route("POST", "/api/glossary", this::glossary);
        s.route("GET", "/api/glossary/{id}", r -> ok(r, glossaryItem(byId(s.array("glossary"), r.longVar("id")))));
        s.route("GET", "/api/coupons", r -> ok(r, s.data.get("coupons")));
    }

    // ---- articles ----

    private Reply articlePage(Req r, Predicate<JsonObject> which) {
        User u = accounts.current(r);
        return listResult(r, filter(s.array("articles"), which, a -> simpleArticle(a, u)), null);
    }

    /** ListResult {list, nextPage} of one page (query "page", from 1) of PAGE_SIZE items. */
    private Reply listResult(Req r, JsonArray all, JsonObject extra) {
        JsonObject result = extra != null ? extra : new JsonObject();
        long page = r.longParam("page", 1);
        if (page < 1) {
            throw new Fail(400);
        }
        boolean paged = r.param("page") != null;
        JsonArray list = new JsonArray();
        long from = paged ? (page - 1) * BackendServer.PAGE_SIZE : 0, to = paged ? from + BackendServer.PAGE_SIZE : all.size();
        for (long i = from; i < Math.min(to, all.size()); i++) {
            list.add(all.get((int) i));
        }
        result.add("list", list);
        result.addProperty("nextPage", to < all.size() ? Long.valueOf(page + 1) : null);
        return ok(r, result);
    }

    private JsonObject simpleArticle(JsonObject a, User u) {
        JsonObject o = articleBase(a, u);
        o.addProperty("themeId", a.get("themeId").getAsLong());
        o.addProperty("theme", str(byId(s.array("themes"), a.get("themeId").getAsLong()), "name"));
        o.addProperty("link", "/api/articles/detail/" + str(a, "code"));
        return o;
    }

    private JsonObject articleBase(JsonObject a, User u) {
        long id = a.get("id").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", str(a, "title"));
        o.addProperty("shortTitle", str(a, "shortTitle"));
        o.addProperty("type", "ARTICLE");
        o.addProperty("downloadContent", false);
        o.addProperty("favorited", u != null && u.favoriteArticles.contains(id));
        o.addProperty("matureRating", false);
        o.addProperty("hasVideo", a.has("video"));
        o.addProperty("locked", bool(a, "locked"));
        JsonObject images = new JsonObject();
        for (String kind : new String[] {"card", "detail"}) {
            JsonObject image = new JsonObject();
            image.add("image", imgMap("artigo-" + id + "-" + kind));
            images.add(kind, image);
        }
        o.add("images", images);
        o.add("author", author(byId(s.array("authors"), a.get("authorId").getAsLong()), u));
        return o;
    }

    /** The article by numeric id or by its code; locked articles are for subscribers only. */
    private Reply articleDetail(Req r) {
        String key = r.var("id");
        JsonObject a = null;
        for (JsonElement e : s.array("articles")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(key) || key.equals(str(o, "code"))) {
                a = o;
            }
        }
        if (a == null) {
            throw new Fail(404);
        }
        User u = accounts.current(r);
        if (bool(a, "locked") && accounts.anonymous(u)) {
            throw new Fail(403);
        }
        if (u != null) {
            u.visitedArticles.add(a.get("id").getAsLong());
        }
        JsonObject o = articleBase(a, u);
        o.addProperty("body", str(a, "body"));
        o.addProperty("date", str(a, "date"));
        o.add("theme", theme(byId(s.array("themes"), a.get("themeId").getAsLong()), u));
        o.add("tags", a.get("tags"));
        if (a.has("video")) {
            JsonObject video = new JsonObject();
            video.addProperty("mp4", str(a, "video"));
            o.add("video", video);
        }
        o.addProperty("shareUrl", "/api/articles/detail/" + str(a, "code"));
        JsonObject article = a;
        JsonArray related = filter(s.array("articles"), x -> x != article && x.get("themeId").equals(article.get("themeId")),
                x -> simpleArticle(x, u));
        o.add("related", related);
        return ok(r, o);
    }

    private Reply search(Req r) {
        String q = fold(r.param("q")), tag = r.param("tag");
        User u = accounts.current(r);
        JsonArray found = filter(s.array("articles"), a -> {
            String text = fold(str(a, "title") + " " + str(a, "shortTitle") + " " + str(a, "body") + " " + a.get("tags"));
            boolean tagged = tag == null || tag.isEmpty() || a.get("tags").toString().contains("\"" + tag + "\"");
            return tagged && text.contains(q);
        }, a -> simpleArticle(a, u));
        JsonObject result = new JsonObject();
        result.addProperty("q", r.param("q"));
        result.addProperty("total", found.size());
        return listResult(r, found, result);
    }

    // ---- themes, authors, favourites ----

    private JsonArray themes(Req r, Predicate<JsonObject> which) {
        User u = accounts.current(r);
        return filter(s.array("themes"), which, t -> theme(t, u));
    }

    private JsonObject theme(JsonObject t, User u) {
        JsonObject o = new JsonObject();
        long id = t.get("id").getAsLong();
        o.addProperty("id", id);
        o.addProperty("name", str(t, "name"));
        o.addProperty("tabName", str(t, "tabName"));
        o.addProperty("description", str(t, "description"));
        o.addProperty("favorited", u != null && u.favoriteThemes.contains(id));
        JsonObject images = new JsonObject();
        images.add("icon", imgMap(str(t, "img") + "-icone"));
        images.add("image", imgMap(str(t, "img")));
        o.add("images", images);
        return o;
    }

    private JsonArray authors(Req r, Predicate<JsonObject> which) {
        User u = accounts.current(r);
        return filter(s.array("authors"), which, a -> author(a, u));
    }

    private JsonObject author(JsonObject a, User u) {
        JsonObject o = a.deepCopy();
        o.addProperty("favorited", u != null && u.favoriteAuthors.contains(a.get("id").getAsLong()));
        return o;
    }

    private void favoriteRoutes(String prefix, String kind, Function<User, Set<Long>> set) {
        s.route("POST", prefix + "/add", r -> {
            set.apply(accounts.sessionUser(r)).add(byId(s.array(kind), r.longVar("id")).get("id").getAsLong());
            return success(r);
        });
        s.route("POST", prefix + "/remove", r -> {
            set.apply(accounts.sessionUser(r)).remove(byId(s.array(kind), r.longVar("id")).get("id").getAsLong());
            return success(r);
        });
    }

    private static Reply success(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return ok(r, o);
    }

    // ---- version, orientations, glossary ----

    private Reply version(Req r) {
        JsonObject v = s.data.getAsJsonObject("version");
        String user = r.param("userVersion");
        JsonObject o = new JsonObject();
        o.addProperty("currentVersion", str(v, "currentVersion"));
        o.addProperty("shouldUpdateRecommended", user != null && compareVersions(user, str(v, "currentVersion")) < 0);
        o.addProperty("shouldForceUpdate", user != null && compareVersions(user, str(v, "minimumVersion")) < 0);
        return ok(r, o);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(i < x.length ? BackendServer.toLong(x[i].replaceAll("\\D", "")) : 0,
                    i < y.length ? BackendServer.toLong(y[i].replaceAll("\\D", "")) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private Reply orientations(Req r) {
        JsonObject o = new JsonObject();
        o.add("articles", filter(s.array("articles"), a -> bool(a, "featured"), a -> {
            JsonObject item = new JsonObject();
            item.addProperty("id", a.get("id").getAsInt());
            item.addProperty("shortTitle", str(a, "shortTitle"));
            item.addProperty("title", str(a, "title"));
            item.add("images", imgMap("artigo-" + a.get("id") + "-card"));
            return item;
        }));
        o.add("specialists", s.data.get("specialists"));
        o.add("themes", themes(r, t -> true));
        return ok(r, o);
    }

    /** Chapters by first letter of the terms whose title holds q (all terms without q). */
    private Reply glossary(Req r) {
        String q = fold(r.param("q")).trim();
        TreeMap<String, JsonArray> chapters = new TreeMap<>();
        for (JsonElement e : s.array("glossary")) {
            JsonObject g = e.getAsJsonObject();
            String title = fold(str(g, "title"));
            if (title.contains(q)) {
                chapters.computeIfAbsent(title.substring(0, 1).toUpperCase(), k -> new JsonArray()).add(glossaryItem(g));
            }
        }
        JsonArray list = new JsonArray();
        chapters.forEach((letter, items) -> {
            JsonObject chapter = new JsonObject();
            chapter.addProperty("letter", letter);
            chapter.add("items", items);
            list.add(chapter);
        });
        return ok(r, list);
    }

    private JsonObject glossaryItem(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.add("image", imgMap("glossario-" + g.get("id")));
        o.add("thumb", imgMap("glossario-" + g.get("id") + "-mini"));
        o.addProperty("favorited", false);
        return o;
    }

    // ---- helpers ----

    /** The item without the data file's link fields (ids of parents). */
    private JsonObject strip(JsonObject item) {
        JsonObject o = item.deepCopy();
        o.remove("specialistId");
        o.remove("categoryId");
        return o;
    }

    static JsonArray filter(JsonArray items, Predicate<JsonObject> which, Function<JsonObject, JsonObject> map) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (which.test(e.getAsJsonObject())) {
                out.add(map.apply(e.getAsJsonObject()));
            }
        }
        return out;
    }
}
