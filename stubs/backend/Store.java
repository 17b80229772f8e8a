// Stand-in for the app's backend (not the real server): the in-memory state behind BackendServer,
// loaded once from seed.json, and each reply computed from it in the shapes of the app's model
// classes (their @SerializedName names).
package backend;

import com.google.gson.*;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;

final class Store {
    /** A 4xx reply: {"message": ..., "code": status}. */
    static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    static final Gson G = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"), ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter PARSE_DT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    static final String POS = "GDMF";
    static final String[] POSITIONS = {"Goalkeeper", "Defender", "Midfielder", "Attacker"}, PERKS = {"fGoldBench", "fGoldCaptain", "fSuperstar"},
        FACTS = {"Shots on Goal", "Shots off Goal", "Total Shots", "Blocked Shots", "Fouls", "Corner Kicks", "Offsides", "Ball Possession", "Yellow Cards", "Red Cards", "Goalkeeper Saves", "Total passes"};
    static final Map<String, String> STATUS = Map.of("NS", "Not Started", "2H", "Second Half", "FT", "Match Finished", "PEN", "Match Finished After Penalty");

    final String root;
    final Random rnd = new SecureRandom();
    final JsonObject seed, conf, fantasy, shop;
    final int season;
    final Map<Integer, JsonObject> leagues = new LinkedHashMap<>(), teams = new LinkedHashMap<>(), players = new LinkedHashMap<>(),
        fixtures = new LinkedHashMap<>(), users = new LinkedHashMap<>(), fteams = new LinkedHashMap<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    final List<JsonObject> predictions = new ArrayList<>(), payments = new ArrayList<>(), bans = new ArrayList<>(), customs = new ArrayList<>();
    final Map<Integer, byte[]> avatars = new HashMap<>();
    /** The chat's Parse objects by class and objectId, and its uploaded files by name. */
    final Map<String, Map<String, JsonObject>> parseObjects = new HashMap<>();
    final Map<String, byte[]> parseFiles = new HashMap<>();
    /** The user of the request being answered, or null; BackendServer sets it. */
    JsonObject cur;
    int seq = 100000;

    Store(String root) {
        this.root = root;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            seed = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{img}", root + "/media/img/").replace("{root}", root)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed.json is missing from the class path", e);
        }
        conf = O(seed, "conf");
        fantasy = O(seed, "fantasy");
        shop = O(seed, "shop");
        season = I(seed, "season");
        list("leagues").forEach(x -> leagues.put(I(x, "id"), x));
        list("teams").forEach(x -> teams.put(I(x, "id"), x));
        for (JsonElement e : A(seed, "players")) {
            JsonArray r = e.getAsJsonArray();
            JsonObject p = new JsonObject();
            for (String k : "id team name pos number age nationality value total week".split(" ")) p.add(k, r.get(p.size()));
            players.put(I(p, "id"), p);
        }
        for (JsonObject f : list("fixtures")) { // a live match (el minutes played) kicked off el + 15 minutes ago
            f.addProperty("ts", f.has("el") ? Math.max(at(0, "00:00"), now() - (I(f, "el") + 15) * 60000L) : at(I(f, "d"), S(f, "t")));
            fixtures.put(I(f, "id"), f);
        }
        for (JsonObject u : list("users")) {
            users.put(I(u, "id"), u);
            A(u, "tokens").forEach(t -> session(u, t.getAsString(), "{\"brand\":\"Seed\",\"model\":\"Device\"}"));
        }
        list(fantasy, "teams").forEach(t -> fteams.put(I(t, "id"), t));
        list(fantasy, "weeks").forEach(w -> w.addProperty("ts", at(I(w, "d"), "18:00")));
        customs.addAll(list(fantasy, "custom"));
        list("predictions").forEach(p -> { p.addProperty("created", at(I(p, "d"), "12:00")); predictions.add(p); });
        List<JsonObject> chat = list("chat");
        for (int i = 0; i < chat.size(); i++) {
            String at = PARSE_DT.format(Instant.ofEpochMilli(now() - (chat.size() - i) * 60000L));
            chat.get(i).addProperty("createdAt", at);
            chat.get(i).addProperty("updatedAt", at);
            parseClass("Message").put(S(chat.get(i), "objectId"), chat.get(i));
        }
        list("payments").forEach(p -> { p.addProperty("created", at(I(p, "d"), "12:00")); if (B(p, "success")) p.add("paid", p.get("created")); payments.add(p); });
    }

    // ---- JSON and time helpers

    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], j(kv[i + 1]));
        return r;
    }
    static JsonElement j(Object v) { return v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : G.toJsonTree(v); }
    static JsonObject env(Object data) { return o("data", data); }
    static JsonObject msg(String message) { return o("message", message, "code", null); }
    static JsonElement get(JsonObject x, String k) { JsonElement e = x.get(k); return e == null || e.isJsonNull() ? null : e; }
    static int I(JsonObject x, String k) { return get(x, k) == null ? 0 : x.get(k).getAsInt(); }
    static long L(JsonObject x, String k) { return get(x, k) == null ? 0 : x.get(k).getAsLong(); }
    static double D(JsonObject x, String k) { return get(x, k) == null ? 0 : x.get(k).getAsDouble(); }
    static String S(JsonObject x, String k) { return get(x, k) == null ? null : x.get(k).getAsString(); }
    static boolean B(JsonObject x, String k) { return get(x, k) != null && x.get(k).getAsBoolean(); }
    static JsonObject O(JsonObject x, String k) { if (!(x.get(k) instanceof JsonObject)) x.add(k, new JsonObject()); return x.getAsJsonObject(k); }
    static JsonArray A(JsonObject x, String k) { if (!(x.get(k) instanceof JsonArray)) x.add(k, new JsonArray()); return x.getAsJsonArray(k); }
    static void add(JsonObject x, String k, int n) { x.addProperty(k, I(x, k) + n); }
    static List<JsonObject> list(JsonObject x, String k) { List<JsonObject> r = new ArrayList<>(); A(x, k).forEach(e -> r.add(e.getAsJsonObject())); return r; }
    List<JsonObject> list(String k) { return list(seed, k); }
    static List<Integer> ints(JsonArray a) { List<Integer> r = new ArrayList<>(); if (a != null) a.forEach(e -> r.add(e.getAsInt())); return r; }
    static JsonArray map(Collection<JsonObject> c, Function<JsonObject, ? extends JsonElement> f) { JsonArray a = new JsonArray(); c.forEach(x -> a.add(f.apply(x))); return a; }
    static JsonObject strip(JsonObject x, String... keys) { JsonObject r = x.deepCopy(); for (String k : keys) r.remove(k); return r; }
    static JsonObject byId(List<JsonObject> l, String key, int id, String what) {
        return l.stream().filter(x -> I(x, key) == id).findFirst().orElseThrow(() -> new Fail(404, "There is no such " + what));
    }
    static long now() { return System.currentTimeMillis(); }
    static String dt(long t) { return DT.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(t), ZoneId.systemDefault())); }
    static String iso(long t, ZoneId z) { return ISO.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(t), z)); }
    static long at(int day, String time) { return LocalDate.now().plusDays(day).atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(); }
    static LocalDate day(JsonObject f) { return Instant.ofEpochMilli(L(f, "ts")).atZone(ZoneId.systemDefault()).toLocalDate(); }
    static LocalDate date(String s) {
        try {
            return s.equalsIgnoreCase("yesterday") ? LocalDate.now().minusDays(1) : s.equalsIgnoreCase("today") ? LocalDate.now()
                : s.equalsIgnoreCase("tomorrow") ? LocalDate.now().plusDays(1) : LocalDate.parse(s);
        } catch (RuntimeException e) { throw new Fail(422, "date must be yesterday, today, tomorrow or yyyy-MM-dd"); }
    }
    String img(String kind, int id) { return root + "/media/img/" + kind + "/" + id + ".png"; }
    static String fa(JsonObject x) { return x.has("faName") ? S(x, "faName") : S(x, "name"); }

    /** One page of all as api.ApiResponseModel {data, links, meta}; page and perPage come from the request. */
    JsonObject page(BackendServer.Req q, List<JsonObject> all, Function<JsonObject, ? extends JsonElement> f) {
        int per = Math.max(1, q.i("perPage", 20)), pg = Math.max(1, q.i("page", 1)), n = all.size(), last = Math.max(1, (n + per - 1) / per);
        int from = Math.min(n, (pg - 1) * per), to = Math.min(n, from + per);
        String path = root + q.path + "?page=";
        return o("data", map(all.subList(from, to), f),
            "links", o("first", path + 1, "last", path + last, "next", pg < last ? path + (pg + 1) : null, "prev", pg > 1 ? path + (pg - 1) : null),
            "meta", o("current_page", pg, "from", from < to ? from + 1 : 0, "last_page", last, "links", new JsonArray(), "path", root + q.path, "per_page", "" + per, "to", to, "total", n));
    }
    /** A paged ranking of rows {uid, score...}, best first, with the asking user's row as userData. */
    JsonObject ranking(BackendServer.Req q, List<JsonObject> rows, Function<JsonObject, JsonObject> f) {
        rows.sort(Comparator.comparingInt((JsonObject r) -> -I(r, "score")).thenComparingInt(r -> I(r, "uid")));
        for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("position", i + 1);
        JsonObject r = page(q, rows, f);
        r.add("userData", rows.stream().filter(x -> cur != null && I(x, "uid") == I(cur, "id")).findFirst().map(f).orElse(null));
        return r;
    }
    /** Ranking rows: the seed rows [user, score, predictions, right] plus each user's predictions on the fixtures f accepts. */
    List<JsonObject> rows(JsonArray seedRows, Predicate<JsonObject> f, double points) {
        Map<Integer, JsonObject> m = new LinkedHashMap<>();
        Function<Integer, JsonObject> row = k -> m.computeIfAbsent(k, x -> o("uid", x, "score", 0, "total", 0, "right", 0));
        for (JsonElement e : seedRows) {
            JsonArray r = e.getAsJsonArray();
            m.put(r.get(0).getAsInt(), o("uid", r.get(0), "score", r.get(1), "total", r.get(2), "right", r.size() > 3 ? r.get(3) : 0));
        }
        for (JsonObject p : predictions) {
            JsonObject x = fixtures.get(I(p, "fixture")), r = f.test(x) ? row.apply(I(p, "user")) : null;
            if (r != null) add(r, "total", 1);
            if (r != null && outcome(x) == I(p, "result")) { add(r, "right", 1); add(r, "score", (int) Math.round(points * (perks(users.get(I(p, "user")), "booster").isEmpty() ? 1 : 1.5))); }
        }
        if (cur != null) row.apply(I(cur, "id"));
        return new ArrayList<>(m.values());
    }

    // ---- users, sessions, wallet

    JsonObject userJ(JsonObject u) {
        return u == null ? null : o("id", I(u, "id"), "avatar", S(u, "avatar"), "nickName", S(u, "nickName"), "firstName", null, "lastName", null, "username", S(u, "mobile"));
    }
    /** The user whose key (mobile or google) is value, new if there is none. */
    JsonObject userBy(String key, String value) {
        for (JsonObject u : users.values()) if (value.equals(S(u, key))) return u;
        JsonObject u = O(seed, "newUser").deepCopy();
        u.addProperty("id", users.size() + 1);
        u.addProperty(key, value);
        users.put(I(u, "id"), u);
        return u;
    }
    String login(JsonObject u, String device) {
        String token = UUID.randomUUID().toString().replace("-", "");
        session(u, token, device);
        return token;
    }
    void session(JsonObject u, String token, String device) {
        A(u, "sessions").add(o("id", "S" + ++seq, "token", token, "name", device, "expirationDate", dt(now() + 30 * 86400000L)));
        tokens.put(token, u);
    }
    JsonObject sessions(JsonObject u, String token) {
        List<JsonObject> l = list(u, "sessions");
        return o("currentId", l.stream().filter(x -> token.equals(S(x, "token"))).findFirst().map(x -> S(x, "id")).orElse(null), "data", map(l, x -> strip(x, "token")));
    }
    void revoke(JsonObject u, Predicate<JsonObject> which) {
        List<JsonObject> gone = list(u, "sessions").stream().filter(which).toList();
        if (gone.isEmpty()) throw new Fail(404, "There is no such session");
        gone.forEach(x -> { tokens.remove(S(x, "token")); A(u, "sessions").remove(x); });
    }
    JsonObject saveUser(JsonObject u, String nick, byte[] avatar) {
        if (nick == null && avatar == null) throw new Fail(422, "Send a nickname or an avatar");
        if (nick != null && (nick.trim().length() < 3 || nick.trim().length() > 20 || !Character.isLetter(nick.trim().charAt(0))))
            throw new Fail(422, "The nickname needs 3 to 20 characters and must start with a letter");
        if (nick != null) u.addProperty("nickName", nick.trim());
        if (avatar != null && avatar.length > 0) {
            avatars.put(I(u, "id"), avatar);
            u.addProperty("avatar", root + "/api/Login/Avatar/" + I(u, "id") + "?v=" + ++seq);
        }
        return userJ(u);
    }
    void spend(JsonObject u, int currency, int amount) {
        String k = currency == 2 ? "gem" : "coin";
        if (I(u, k) < amount) throw new Fail(400, "You don't have enough " + k + "s");
        add(u, k, -amount);
    }
    JsonObject ban(JsonObject admin, int uid, String reason) {
        if (!B(admin, "admin")) throw new Fail(403, "Only admins can ban users");
        if (!users.containsKey(uid)) throw new Fail(404, "There is no such user");
        bans.removeIf(b -> I(b, "user_id") == uid);
        bans.add(o("id", ++seq, "user_id", uid, "reason", reason == null || reason.isBlank() ? "Breaking the chat rules" : reason, "created_at", dt(now()), "updated_at", dt(now())));
        return banOf(uid);
    }
    JsonObject banOf(int uid) { return bans.stream().filter(b -> I(b, "user_id") == uid).findFirst().orElse(new JsonObject()); }

    // ---- app info, leagues, teams, players

    JsonObject info() {
        JsonArray lgs = new JsonArray(), cups = new JsonArray();
        leagues.values().forEach(l -> (B(l, "cup") ? cups : lgs).add(appLeague(l)));
        return o("currentChampionships", cups, "currentLeagues", lgs, "conf", conf);
    }
    /** AppLeagueModel: a cup has league_id 0 and its id as championship_id; description is KnockoutModel as text. */
    JsonObject appLeague(JsonObject l) {
        int id = I(l, "id");
        boolean cup = B(l, "cup");
        JsonObject desc = O(l, "desc").deepCopy();
        desc.addProperty("leagueId", id);
        desc.addProperty("season", "" + season);
        return o("id", id, "en_name", S(l, "name"), "fa_name", fa(l), "description", desc.toString(), "is_active", true, "league_id", cup ? 0 : id,
            "championship_id", cup ? id : 0, "order", I(l, "order"), "season", season, "logo", img("league", id), "isFav", false, "created_at", null, "updated_at", null);
    }
    JsonObject leagueJ(int id, String round) {
        JsonObject l = leagues.get(id);
        return o("id", id, "leagueId", id, "name", S(l, "name"), "faName", fa(l), "country", S(l, "country"), "flag", img("flag", id), "logo", img("league", id), "round", round, "season", season);
    }
    JsonObject teamJ(int id, Boolean winner) { return o("id", id, "name", S(teams.get(id), "name"), "faName", fa(teams.get(id)), "logo", img("team", id), "winner", winner); }
    JsonObject league(int id) { return Optional.ofNullable(leagues.get(id)).orElseThrow(() -> new Fail(404, "There is no such league")); }
    /** The clubs of a league: the group teams of a cup, else the teams that play in it. */
    Set<Integer> clubs(int lg) {
        Set<Integer> s = new LinkedHashSet<>();
        if (league(lg).has("groups")) O(leagues.get(lg), "groups").entrySet().forEach(g -> s.addAll(ints(g.getValue().getAsJsonArray())));
        else teams.values().stream().filter(t -> I(t, "lg") == lg).forEach(t -> s.add(I(t, "id")));
        return s;
    }
    JsonObject playerModel(JsonObject p) {
        int id = I(p, "id");
        String name = S(p, "name");
        return o("id", id, "name", name, "faName", name, "firstname", name.split(" ")[0], "lastname", name.substring(name.indexOf(' ') + 1), "age", I(p, "age"),
            "birth", o("date", LocalDate.now().minusYears(I(p, "age")).withDayOfYear(1 + id % 300).toString(), "place", S(teams.get(I(p, "team")), "city"), "country", S(p, "nationality")),
            "nationality", S(p, "nationality"), "height", 170 + id % 25 + " cm", "weight", 65 + id % 20 + " kg", "injured", false, "photo", img("player", id));
    }
    /** PlayerStatisticModel from s = [apps, minutes, goals, assists, yellow, red, rating]; the other counts follow from those. */
    JsonObject stat(JsonObject p, int lg, JsonArray s) {
        int apps = s.get(0).getAsInt(), g = s.get(2).getAsInt(), a = s.get(3).getAsInt();
        boolean gk = "G".equals(S(p, "pos"));
        return o("team", teamJ(I(p, "team"), null), "league", leagueJ(lg, null), "substitutes", o("in", 0, "out", 0, "bench", 0),
            "games", o("appearences", apps, "lineups", apps, "minutes", s.get(1), "number", I(p, "number"), "position", POSITIONS[POS.indexOf(S(p, "pos"))], "rating", s.get(6), "captain", false, "substitute", false),
            "goals", o("total", g, "assists", a, "conceded", gk ? apps : 0, "saves", gk ? apps * 3 : null), "shots", o("total", g * 3 + apps, "on", g * 2 + apps / 2),
            "passes", o("total", apps * 35, "key", a * 2 + apps / 3, "accuracy", 78), "tackles", o("total", apps * 2, "blocks", apps / 3, "interceptions", apps),
            "duels", o("total", apps * 10, "won", apps * 5), "dribbles", o("attempts", apps * 2, "success", apps, "past", 0), "fouls", o("drawn", apps, "committed", apps),
            "cards", o("yellow", s.get(4), "yellowred", 0, "red", s.get(5)), "penalty", o("won", 0, "commited", 0, "scored", 0, "missed", 0, "saved", 0));
    }
    /** PlayerDataModel: the player and their statistics in each league (or only in lg). */
    JsonObject playerData(JsonObject p, Integer lg) {
        JsonObject st = O(O(seed, "stats"), S(p, "id"));
        if (st.size() == 0) st.add(S(teams.get(I(p, "team")), "lg"), j(Arrays.asList(0, 0, 0, 0, 0, 0, null)));
        JsonArray r = new JsonArray();
        st.entrySet().forEach(e -> { if (lg == null || e.getKey().equals("" + lg)) r.add(stat(p, Integer.parseInt(e.getKey()), e.getValue().getAsJsonArray())); });
        return o("player", playerModel(p), "statistics", r);
    }
    /** The top 20 scorers (column 2) or assisters (column 3) of a league. */
    JsonArray top(int lg, int col) {
        league(lg);
        ToIntFunction<JsonObject> v = p -> Optional.ofNullable(O(O(seed, "stats"), S(p, "id")).getAsJsonArray("" + lg)).map(a -> a.get(col).getAsInt()).orElse(0);
        return map(players.values().stream().filter(p -> v.applyAsInt(p) > 0).sorted(Comparator.comparingInt(p -> -v.applyAsInt(p))).limit(20).toList(), p -> playerData(p, lg));
    }

    // ---- fixtures

    JsonObject fixture(int id) { return Optional.ofNullable(fixtures.get(id)).orElseThrow(() -> new Fail(404, "There is no such match")); }
    List<JsonObject> fixtures(Predicate<JsonObject> p, int order) {
        return fixtures.values().stream().filter(p).sorted(Comparator.comparingLong(f -> order * L(f, "ts"))).collect(Collectors.toCollection(ArrayList::new));
    }
    static boolean done(JsonObject f) { return Set.of("FT", "AET", "PEN").contains(S(f, "st")); }
    static boolean started(JsonObject f) { return !"NS".equals(S(f, "st")); }
    static int[] score(JsonObject f, String k) { JsonArray a = f.getAsJsonArray(k); return a == null ? null : new int[]{a.get(0).getAsInt(), a.get(1).getAsInt()}; }
    /** 1 home win, 2 away win, 3 draw (the prediction codes), 0 while not finished. */
    static int outcome(JsonObject f) { int[] g = score(f, "g"); return !done(f) ? 0 : g[0] > g[1] ? 1 : g[0] < g[1] ? 2 : 3; }
    /** The side that won or went through on penalties: 1 home, 2 away, 0 none. */
    static int winner(JsonObject f) { int[] p = score(f, "pen"); return outcome(f) == 3 && p != null ? (p[0] > p[1] ? 1 : 2) : outcome(f) % 3; }
    static JsonObject pair(JsonObject f, String k, boolean show) { int[] s = show ? score(f, k) : null; return o("home", s == null ? null : s[0], "away", s == null ? null : s[1]); }
    /** FixtureDataModel, with the asking user's prediction as isPredicted and the boards the match counts for. */
    JsonObject fx(JsonObject f) {
        int id = I(f, "id"), w = winner(f);
        long ts = L(f, "ts") / 1000;
        JsonObject h = teams.get(I(f, "h")), p = cur == null ? null : predictions.stream().filter(x -> I(x, "fixture") == id && I(x, "user") == I(cur, "id")).findFirst().orElse(null);
        return o("id", id, "fixtureId", id, "date", dt(L(f, "ts")), "timestamp", "" + ts, "referee", S(f, "ref"), "periods", o("first", ts, "second", ts + 3600),
            "venue", o("id", I(h, "id"), "name", S(h, "venue"), "city", S(h, "city")), "league", leagueJ(I(f, "lg"), S(f, "r")),
            "status", o("elapsed", f.has("el") ? I(f, "el") : done(f) ? 90 : 0, "long", STATUS.getOrDefault(S(f, "st"), S(f, "st")), "short", S(f, "st")),
            "teams", o("home", teamJ(I(f, "h"), w == 0 ? null : w == 1), "away", teamJ(I(f, "a"), w == 0 ? null : w == 2)), "goals", pair(f, "g", started(f)),
            "score", o("halftime", pair(f, "ht", started(f)), "fulltime", pair(f, "g", done(f)), "extratime", pair(f, "et", true), "penalty", pair(f, "pen", true)),
            "isPredicted", p == null ? null : prediction(p, false),
            "leaderBoardPlans", map(list("boards").stream().filter(b -> ints(A(b, "leagues")).contains(I(f, "lg"))).toList(), this::board));
    }
    /** LastGamesDataModel (head to head): the match data under "fixture", ISO date. */
    JsonObject lastGame(JsonObject f) {
        JsonObject x = fx(f), m = o("id", I(f, "id"), "date", iso(L(f, "ts"), ZoneId.systemDefault()), "timestamp", L(f, "ts") / 1000, "timezone", ZoneId.systemDefault().getId());
        for (String k : new String[]{"referee", "periods", "venue", "status"}) m.add(k, x.get(k));
        return o("fixture", m, "league", x.get("league"), "teams", x.get("teams"), "goals", x.get("goals"), "score", x.get("score"));
    }
    JsonObject h2h(int home, int away) {
        int[] c = new int[3];
        List<JsonObject> past = fixtures(Store::done, -1);
        past.stream().filter(f -> I(f, "h") + I(f, "a") == home + away && (I(f, "h") == home || I(f, "h") == away)).forEach(f -> {
            int w = winner(f), side = w == 0 ? 0 : I(f, w == 1 ? "h" : "a");
            c[side == home ? 0 : side == away ? 1 : 2]++;
        });
        Function<Integer, JsonArray> last = t -> map(past.stream().filter(f -> I(f, "h") == t || I(f, "a") == t).limit(5).toList(), this::lastGame);
        return o("home", last.apply(home), "away", last.apply(away), "h2h", o("home", c[0], "away", c[1], "tie", c[2]));
    }
    List<JsonArray> seedOf(String k, JsonObject f) { List<JsonArray> r = new ArrayList<>(); A(O(seed, k), S(f, "id")).forEach(e -> r.add(e.getAsJsonArray())); return r; }
    JsonObject lp(int id) {
        JsonObject p = players.get(id);
        return o("id", id, "name", p == null ? null : S(p, "name"), "faName", p == null ? null : S(p, "name"), "number", p == null ? 0 : I(p, "number"),
            "photo", p == null ? "" : img("player", id), "pos", p == null ? null : S(p, "pos"), "injury", false);
    }
    JsonArray events(JsonObject f) {
        JsonArray r = new JsonArray();
        seedOf("events", f).forEach(x -> r.add(o("time", o("elapsed", x.get(0), "extra", 0), "team", teamJ(x.get(1).getAsInt(), null), "player", lp(x.get(2).getAsInt()),
            "assist", lp(x.get(3).getAsInt()), "type", x.get(4), "detail", x.get(5), "comments", null)));
        return r;
    }
    JsonArray lineups(JsonObject f) {
        JsonArray r = new JsonArray();
        Function<JsonElement, JsonArray> side = a -> { JsonArray s = new JsonArray(); a.getAsJsonArray().forEach(id -> s.add(o("player", lp(id.getAsInt())))); return s; };
        for (JsonArray x : seedOf("lineups", f)) {
            int t = x.get(0).getAsInt();
            r.add(o("team", teamJ(t, null), "formation", x.get(1), "coach", o("id", t, "name", S(teams.get(t), "coach"), "photo", img("coach", t)),
                "startXI", side.apply(x.get(2)), "substitutes", side.apply(x.get(3))));
        }
        return r;
    }
    /** Per-player statistics of a match, counted from its lineups and events. */
    JsonArray playerStats(JsonObject f) {
        Map<Integer, int[]> n = new TreeMap<>(); // minutes, goals, assists, yellow, red
        seedOf("lineups", f).forEach(x -> x.get(2).getAsJsonArray().forEach(id -> n.put(id.getAsInt(), new int[]{90, 0, 0, 0, 0})));
        for (JsonArray x : seedOf("events", f)) {
            int min = x.get(0).getAsInt(), a = x.get(3).getAsInt();
            String type = x.get(4).getAsString(), detail = x.get(5).getAsString();
            int[] s = n.computeIfAbsent(x.get(2).getAsInt(), k -> new int[5]);
            if (type.equals("subst")) { s[0] = min; n.put(a, new int[]{90 - min, 0, 0, 0, 0}); }
            else if (type.equals("Card")) s[detail.startsWith("Red") ? 4 : 3]++;
            else if (!detail.equals("Own Goal")) { s[1]++; if (n.containsKey(a)) n.get(a)[2]++; }
        }
        JsonArray r = new JsonArray();
        for (JsonArray x : seedOf("lineups", f)) {
            int t = x.get(0).getAsInt();
            JsonArray ps = new JsonArray();
            n.forEach((id, s) -> {
                JsonObject p = players.get(id);
                if (p != null && I(p, "team") == t && s[0] > 0)
                    ps.add(o("player", playerModel(p), "statistics", j(List.of(stat(p, I(f, "lg"), (JsonArray) j(List.of(1, s[0], s[1], s[2], s[3], s[4],
                        String.format(Locale.US, "%.1f", 6.5 + s[1] + s[2] * 0.5 - s[4] * 2))))))));
            });
            r.add(o("team", teamJ(t, null), "players", ps));
        }
        return r;
    }
    JsonArray facts(JsonObject f) {
        JsonArray r = new JsonArray();
        List<JsonArray> sides = seedOf("facts", f);
        for (int i = 0; i < sides.size(); i++) {
            JsonArray st = new JsonArray();
            for (int k = 0; k < FACTS.length; k++) st.add(o("type", FACTS[k], "value", sides.get(i).get(k)));
            r.add(o("team", teamJ(I(f, i == 0 ? "h" : "a"), null), "statistics", st));
        }
        return r;
    }

    // ---- standings and groups

    /** StandingModel rows of a league (its base table plus its finished matches) or of one cup group. */
    JsonArray standings(int lg, String group) {
        JsonObject l = league(lg), base = group == null ? O(O(seed, "base"), "" + lg) : new JsonObject();
        Collection<Integer> clubs = group == null ? clubs(lg) : ints(O(l, "groups").getAsJsonArray(group));
        if (clubs.isEmpty()) throw new Fail(404, "There is no such group");
        Map<Integer, int[]> t = new LinkedHashMap<>(); // played, win, draw, lose, for, against: overall, at home, away
        Map<Integer, StringBuilder> form = new HashMap<>();
        for (int c : clubs) {
            int[] r = new int[18];
            JsonArray b = base.getAsJsonArray("" + c);
            for (int k = 0; b != null && k < 6; k++) { r[k] = b.get(k).getAsInt(); r[6 + k] = (r[k] + 1) / 2; r[12 + k] = r[k] / 2; }
            t.put(c, r);
            form.put(c, new StringBuilder(b == null ? "" : b.get(6).getAsString()));
        }
        for (JsonObject f : fixtures(f -> I(f, "lg") == lg && done(f) && t.containsKey(I(f, "h")) && t.containsKey(I(f, "a")) && (group == null || S(f, "r").startsWith("Group " + group + " ")), 1)) {
            int[] g = score(f, "g");
            for (int side = 0; side < 2; side++) {
                int c = I(f, side == 0 ? "h" : "a"), gf = g[side], ga = g[1 - side];
                for (int off : new int[]{0, 6 + 6 * side}) {
                    int[] r = t.get(c);
                    r[off]++;
                    r[off + (gf > ga ? 1 : gf == ga ? 2 : 3)]++;
                    r[off + 4] += gf;
                    r[off + 5] += ga;
                }
                form.get(c).append(gf > ga ? 'W' : gf == ga ? 'D' : 'L');
            }
        }
        List<Integer> order = new ArrayList<>(t.keySet());
        order.sort(Comparator.comparingInt((Integer c) -> -(t.get(c)[1] * 3 + t.get(c)[2])).thenComparingInt(c -> t.get(c)[5] - t.get(c)[4]).thenComparingInt(c -> -t.get(c)[4]));
        BiFunction<int[], Integer, JsonObject> games = (r, k) -> o("played", r[k], "win", r[k + 1], "draw", r[k + 2], "lose", r[k + 3], "goals", o("for", r[k + 4], "against", r[k + 5]));
        JsonArray rows = new JsonArray();
        for (int i = 0; i < order.size(); i++) {
            int c = order.get(i), rank = i + 1;
            int[] r = t.get(c);
            String f = form.get(c).toString();
            rows.add(o("rank", rank, "team", teamJ(c, null), "points", r[1] * 3 + r[2], "goalsDiff", r[4] - r[5], "group", group == null ? S(l, "name") : group,
                "form", f.substring(Math.max(0, f.length() - 5)), "status", "same", "update", dt(now()), "all", games.apply(r, 0), "home", games.apply(r, 6), "away", games.apply(r, 12),
                "description", list(O(l, "desc"), "standingConfig").stream().filter(x -> I(x, "pos") == rank).findFirst().map(x -> S(x, "desc")).orElse("")));
        }
        return rows;
    }
    JsonObject standingData(int lg, Integer team) {
        JsonObject l = league(lg);
        JsonArray rows = new JsonArray(), r = new JsonArray();
        if (l.has("groups")) O(l, "groups").keySet().forEach(g -> rows.addAll(standings(lg, g)));
        else rows.addAll(standings(lg, null));
        rows.forEach(x -> { if (team == null || I(O(x.getAsJsonObject(), "team"), "id") == team) r.add(x); });
        return o("leagueId", lg, "name", S(l, "name"), "country", S(l, "country"), "flag", img("flag", lg), "logo", img("league", lg), "season", season, "standings", r);
    }
    JsonObject groups(int lg) {
        JsonArray r = new JsonArray();
        O(league(lg), "groups").entrySet().forEach(g -> r.add(o("group", g.getKey(), "teams", j(ints(g.getValue().getAsJsonArray()).stream().map(c -> teamJ(c, null)).toList()))));
        return env(r);
    }

    // ---- predictions, boards, wild card

    /** PredictionsDataModel; a right prediction of a finished match earns coin times conf.coinRatio. */
    JsonObject prediction(JsonObject p, boolean withFixture) {
        JsonObject f = fixtures.get(I(p, "fixture")), asking = cur;
        Boolean ok = done(f) ? outcome(f) == I(p, "result") : null;
        cur = null;
        JsonObject fj = withFixture ? fx(f) : null;
        cur = asking;
        return o("id", I(p, "id"), "coin", I(p, "coin"), "rewardedCoin", Boolean.TRUE.equals(ok) ? I(p, "coin") * I(conf, "coinRatio") : 0,
            "created_at", dt(L(p, "created")), "updated_at", dt(Math.max(L(p, "created"), L(p, "updated"))), "fixture", fj, "fixture_id", I(p, "fixture"),
            "get_reward", B(p, "claimed"), "result", I(p, "result"), "success", ok, "isLoading", null);
    }
    List<JsonObject> predictions(JsonObject u, boolean unclaimed) {
        return predictions.stream().filter(p -> I(p, "user") == I(u, "id") && (!unclaimed || !B(p, "claimed") && outcome(fixtures.get(I(p, "fixture"))) == I(p, "result")))
            .sorted(Comparator.comparingLong(p -> -L(p, "created"))).toList();
    }
    JsonObject predict(JsonObject u, int fid, int result, int coin) {
        int max = I(conf, "maxPredictCoin");
        if (started(fixture(fid))) throw new Fail(400, "Predictions for this match are closed");
        if (result < 1 || result > 3) throw new Fail(422, "Predict 1 (home win), 2 (away win) or 3 (draw)");
        if (coin < 0 || coin > max) throw new Fail(422, "You can bet 0 to " + max + " coins");
        JsonObject p = predictions.stream().filter(x -> I(x, "fixture") == fid && I(x, "user") == I(u, "id")).findFirst().orElse(null);
        int refund = p == null ? 0 : I(p, "coin");
        if (I(u, "coin") + refund < coin) throw new Fail(400, "You don't have enough coins");
        if (p == null) predictions.add(p = o("id", ++seq, "user", I(u, "id"), "fixture", fid, "created", now()));
        add(u, "coin", refund - coin);
        p.addProperty("result", result);
        p.addProperty("coin", coin);
        p.addProperty("updated", now());
        return prediction(p, true);
    }
    JsonObject claim(JsonObject u, int pid) {
        JsonObject p = predictions.stream().filter(x -> I(x, "id") == pid && I(x, "user") == I(u, "id")).findFirst().orElseThrow(() -> new Fail(404, "There is no such prediction"));
        JsonObject f = fixtures.get(I(p, "fixture"));
        if (!done(f)) throw new Fail(400, "The match has not finished yet");
        if (outcome(f) != I(p, "result")) throw new Fail(400, "This prediction was not right");
        if (B(p, "claimed")) throw new Fail(409, "You have already taken this reward");
        int coins = I(prediction(p, false), "rewardedCoin");
        add(u, "coin", coins);
        p.addProperty("claimed", true);
        return o("message", coins + " coins were added to your wallet", "data", prediction(p, true));
    }
    JsonObject predictionStats(int fid) {
        JsonObject f = fixture(fid);
        int[] n = new int[4]; // by prediction code: 1 home, 2 away, 3 draw
        JsonArray base = A(O(seed, "predBase"), "" + fid);
        for (int i = 0; i < base.size(); i++) n[new int[]{1, 3, 2}[i]] = base.get(i).getAsInt();
        predictions.stream().filter(p -> I(p, "fixture") == fid).forEach(p -> n[I(p, "result")]++);
        return o("home", n[1], "tie", n[3], "away", n[2], "total", n[1] + n[2] + n[3], "result", done(f) ? "" + outcome(f) : "");
    }
    JsonObject boardById(Integer id) {
        return list("boards").stream().filter(b -> id == null ? B(b, "isMain") : I(b, "id") == id).findFirst().orElseThrow(() -> new Fail(404, "There is no such leaderboard"));
    }
    boolean allowed(JsonObject b) { return !B(b, "isPremium") || cur != null && A(cur, "boards").contains(b.get("id")); }
    /** FantasyLeague (a leaderboard plan); isUserAllowed is false for a premium board the user has not bought. */
    JsonObject board(JsonObject b) {
        JsonObject r = strip(b, "rows", "seasonal", "start", "end");
        r.addProperty("fa_name", S(b, "name"));
        r.add("leagues", j(ints(A(b, "leagues")).stream().map(lg -> leagueJ(lg, null)).toList()));
        r.add("season", o("isCurrentSeason", true, "season", season));
        r.addProperty("startTime", dt(at(I(b, "start"), "00:00")));
        r.addProperty("endTime", dt(at(I(b, "end"), "23:59")));
        for (String k : new String[]{"isMain", "isPremium"}) r.addProperty(k, B(b, k));
        r.addProperty("isWatchAllowed", !B(b, "isPremium") || B(b, "isWatchAllowed"));
        r.addProperty("isUserAllowed", allowed(b));
        return r;
    }
    JsonObject boardRanking(BackendServer.Req q) {
        JsonObject b = boardById(q.iOr("id")), plan = board(b);
        if (!allowed(b) && !B(b, "isWatchAllowed")) throw new Fail(403, "Buy this leaderboard to see it");
        long from = at(I(b, "start"), "00:00"), to = at(I(b, "end"), "23:59");
        return ranking(q, rows(A(b, "rows"), f -> ints(A(b, "leagues")).contains(I(f, "lg")) && L(f, "ts") >= from && L(f, "ts") <= to, 10 * D(b, "ratio")),
            r -> o("count", I(r, "total"), "predictionCount", I(r, "total"), "leaderboardPlan", plan, "position", I(r, "position"), "user", userJ(users.get(I(r, "uid"))), "userScore", I(r, "score")));
    }
    JsonObject wildCard(int lg, String k) {
        JsonObject w = O(O(seed, "wildcard"), "" + lg);
        if (!w.has(k)) throw new Fail(404, "This league has no wild card");
        JsonObject r = O(w, k).deepCopy();
        r.addProperty("leagueId", lg);
        r.addProperty("season", season);
        return r;
    }
    JsonObject wildCardRanking(BackendServer.Req q, int lg) {
        league(lg);
        return ranking(q, rows(A(O(O(seed, "wildcard"), "" + lg), "rows"), f -> I(f, "lg") == lg, 10), r -> o("totalPredictions", I(r, "total"), "successPredictions", I(r, "right"),
            "user", userJ(users.get(I(r, "uid"))), "leagueId", lg, "position", I(r, "position"), "season", season, "userScore", I(r, "score")));
    }

    // ---- home: votes, quizzes, daily reward, invitations, free coins

    /** Answer counts per option ("1", "2"...): the seed counts plus the users' answers kept under key. */
    JsonObject counts(JsonObject item, String key, boolean total) {
        JsonObject r = new JsonObject();
        JsonArray base = A(item, "progress");
        for (int i = 0; i < base.size(); i++) r.add("" + (i + 1), base.get(i));
        users.values().forEach(u -> { JsonElement a = O(u, key).get(S(item, "id")); if (a != null) add(r, a.getAsString(), 1); });
        if (total) r.addProperty("total", r.entrySet().stream().mapToInt(e -> e.getValue().getAsInt()).sum());
        return r;
    }
    static JsonObject options(JsonArray a) { JsonObject r = new JsonObject(); for (int i = 0; i < a.size(); i++) r.add("" + (i + 1), a.get(i)); return r; }
    JsonElement answerOf(String key, JsonObject item) { return cur == null ? null : O(cur, key).get(S(item, "id")); }
    JsonObject quiz(JsonObject z) {
        JsonElement a = answerOf("quiz", z);
        return o("id", I(z, "id"), "title", S(z, "title"), "coin", I(z, "coin"), "xp", I(z, "xp"), "option", options(A(z, "option")), "progress", counts(z, "quiz", true),
            "answer", a, "correct", a == null ? null : I(z, "correct"));
    }
    JsonObject vote(JsonObject v) {
        String d = dt(at(I(v, "d"), "10:00"));
        return o("id", I(v, "id"), "description", S(v, "description"), "option", options(A(v, "option")), "progress", counts(v, "votes", true), "reward", I(v, "reward"),
            "isActive", true, "createdAt", d, "updatedAt", d, "userAnswer", answerOf("votes", v));
    }
    /** Records a quiz or vote answer of u. */
    void answer(JsonObject u, String key, JsonObject item, int answer) {
        if (O(u, key).has(S(item, "id"))) throw new Fail(409, "You have already answered this");
        if (answer < 1 || answer > A(item, "option").size()) throw new Fail(422, "Pick one of the options");
        O(u, key).addProperty(S(item, "id"), answer);
    }
    /** A right answer earns |coin|; a wrong one costs the coin of a quiz with a negative coin. */
    JsonObject quizAnswer(JsonObject u, int id, int answer) {
        JsonObject z = byId(list("quizzes"), "id", id, "quiz");
        int delta = answer == I(z, "correct") ? Math.abs(I(z, "coin")) : Math.min(0, I(z, "coin"));
        if (I(u, "coin") + delta < 0) throw new Fail(400, "You don't have enough coins");
        answer(u, "quiz", z, answer);
        add(u, "coin", delta);
        return o("data", quiz(z), "message", answer == I(z, "correct") ? "Right answer! " + delta + " coins for you" : "Wrong answer" + (delta < 0 ? ", " + -delta + " coins lost" : ""));
    }
    JsonObject voteAnswer(JsonObject u, int id, int answer) {
        JsonObject v = byId(list("votes"), "id", id, "vote");
        answer(u, "votes", v, answer);
        add(u, "coin", I(v, "reward"));
        return o("data", vote(v), "message", "Thanks for voting! " + I(v, "reward") + " coins for you");
    }
    JsonObject daily(JsonObject u) {
        if (LocalDate.now().toString().equals(S(u, "daily"))) throw new Fail(409, "You have already taken today's reward");
        u.addProperty("daily", LocalDate.now().toString());
        add(u, "coin", I(conf, "dailyCoin"));
        return msg(I(conf, "dailyCoin") + " coins were added to your wallet");
    }
    static String code(JsonObject u) { return "INV" + (1000 + I(u, "id")); }
    int invites(JsonObject u) { return (int) users.values().stream().filter(x -> I(x, "invitedBy") == I(u, "id")).count(); }
    JsonObject redeemInfo(JsonObject u, String message) {
        return o("coinPerInvite", S(O(seed, "redeem"), "coinPerInvite"), "data", o("code", code(u), "count", invites(u)), "message", message);
    }
    /** A gift code of the seed, once per user, or another user's invitation code, once. */
    JsonObject redeem(JsonObject u, String text) {
        String c = text.toUpperCase();
        JsonObject codes = O(O(seed, "redeem"), "codes");
        int coins = codes.has(c) ? codes.get(c).getAsInt() : I(O(seed, "redeem"), "coinPerInvite");
        if (c.equals(code(u))) throw new Fail(400, "You can't use your own invitation code");
        if (codes.has(c) && A(u, "redeemed").contains(new JsonPrimitive(c))) throw new Fail(409, "You have already used this code");
        if (codes.has(c)) A(u, "redeemed").add(c);
        else {
            JsonObject inviter = users.values().stream().filter(x -> c.equals(code(x))).findFirst().orElseThrow(() -> new Fail(404, "This code is not valid"));
            if (I(u, "invitedBy") != 0) throw new Fail(409, "You have already entered an invitation code");
            u.addProperty("invitedBy", I(inviter, "id"));
        }
        add(u, "coin", coins);
        return o("message", coins + " coins were added to your wallet");
    }
    JsonObject redeemReward(JsonObject u) {
        int fresh = invites(u) - I(u, "invitesPaid"), coins = fresh * I(O(seed, "redeem"), "coinPerInvite");
        u.addProperty("invitesPaid", invites(u));
        add(u, "coin", coins);
        return redeemInfo(u, fresh > 0 ? coins + " coins for " + fresh + " new invitations" : "No new invitations yet");
    }
    JsonObject bribeTix(JsonObject b) {
        JsonObject r = b.deepCopy();
        r.addProperty("rewardTaken", cur != null && A(cur, "bribe").contains(b.get("id")));
        return r;
    }
    JsonObject bribe(JsonObject u, int id) {
        JsonObject b = byId(list("bribeTix"), "id", id, "reward");
        if (A(u, "bribe").contains(b.get("id"))) throw new Fail(409, "You have already taken this reward");
        A(u, "bribe").add(id);
        add(u, "coin", I(b, "coin"));
        return msg(I(b, "coin") + " coins were added to your wallet");
    }

    // ---- news (WordPress-like), live streams, highlights

    JsonObject media(int id) {
        JsonObject m = byId(list("media"), "id", id, "media item");
        String url = root + "/media/img/" + S(m, "file");
        JsonObject full = o("file", S(m, "file"), "width", I(m, "w"), "height", I(m, "h"), "mime_type", "image/jpeg", "source_url", url), small = full.deepCopy();
        small.addProperty("width", 150);
        small.addProperty("height", 150);
        return o("id", id, "date", iso(at(-7, "09:00"), ZoneId.systemDefault()), "type", "attachment", "link", url, "guid", o("rendered", url), "author", 1, "meta", new JsonArray(),
            "alt_text", S(m, "alt"), "media_type", "image", "mime_type", "image/jpeg", "post", I(m, "post"), "source_url", url,
            "media_details", o("width", I(m, "w"), "height", I(m, "h"), "file", S(m, "file"), "sizes", o("full", full, "thumbnail", small)));
    }
    JsonArray posts(String categories) {
        Set<String> want = categories == null ? null : Set.of(categories.split(","));
        return map(list("posts").stream().filter(p -> want == null || ints(A(p, "cat")).stream().anyMatch(c -> want.contains("" + c))).toList(), p -> {
            long t = at(I(p, "d"), "09:00");
            JsonObject m = list("media").stream().filter(x -> I(x, "id") == I(p, "media")).findFirst().orElse(null);
            return o("id", I(p, "id"), "date", iso(t, ZoneId.systemDefault()), "date_gmt", iso(t, ZoneOffset.UTC), "modified", iso(t, ZoneId.systemDefault()), "modified_gmt", iso(t, ZoneOffset.UTC), "status", "publish", "type", "post", "author", 1, "categories", A(p, "cat"),
                "title", o("rendered", S(p, "title")), "content", o("rendered", S(p, "body"), "protected", false), "excerpt", o("rendered", "<p>" + S(p, "excerpt") + "</p>", "protected", false),
                "featured_media", I(p, "media"), "sticky", false, "format", "standard", "guid", o("rendered", root + "/media/?p=" + I(p, "id")),
                "yoast_head_json", o("og_image", m == null ? new JsonArray() : j(List.of(o("url", root + "/media/img/" + S(m, "file"), "width", I(m, "w"), "height", I(m, "h"))))));
        });
    }
    JsonObject highlight(JsonObject x) {
        JsonObject f = fixtures.get(I(x, "fx")), r = strip(x, "fx");
        r.addProperty("fixtureId", I(f, "id"));
        r.add("fixture", fx(f));
        r.addProperty("image", img("highlight", I(x, "id")));
        r.addProperty("is_active", true);
        r.addProperty("home_color", S(teams.get(I(f, "h")), "color"));
        r.addProperty("away_color", S(teams.get(I(f, "a")), "color"));
        r.add("appLeagueModel", appLeague(leagues.get(I(f, "lg"))));
        return r;
    }
    JsonObject stream(JsonObject x) {
        JsonObject f = fixtures.get(I(x, "fx")), r = strip(x, "fx");
        r.add("fixture", fx(f));
        r.addProperty("isLive", started(f) && !done(f));
        return r;
    }

    // ---- marathons

    JsonObject marathonById(int id) { return byId(list("marathons"), "id", id, "marathon"); }
    /** u's progress in m {joined, life, correct, answers, ended, won}; created when make is set. */
    JsonObject progress(JsonObject u, JsonObject m, boolean make) {
        JsonObject all = O(u, "marathons");
        if (make && !all.has(S(m, "id"))) all.add(S(m, "id"), o("life", I(m, "defaultLife"), "correct", 0));
        return all.getAsJsonObject(S(m, "id"));
    }
    boolean running(JsonObject m) { return now() >= at(I(m, "start"), "00:00") && now() < at(I(m, "end"), "23:59"); }
    JsonObject lifePackage(JsonObject m) { return list(shop, "packages").stream().filter(x -> I(x, "packageId") == I(m, "lifePkg")).findFirst().orElse(null); }
    JsonObject marathon(JsonObject m) {
        JsonObject p = cur == null ? null : progress(cur, m, false), r = strip(m, "q", "rows", "start", "end", "members", "ended", "lifePkg", "reward"), life = lifePackage(m);
        List<JsonObject> joined = users.values().stream().map(u -> progress(u, m, false)).filter(x -> x != null && B(x, "joined")).toList();
        r.addProperty("questionCount", A(m, "q").size());
        r.addProperty("startDate", dt(at(I(m, "start"), "00:00")));
        r.addProperty("expDate", dt(at(I(m, "end"), "23:59")));
        r.addProperty("isActive", running(m));
        r.addProperty("entranceCoinText", I(m, "entranceCoin") + " coins");
        r.addProperty("isPremium", false);
        r.addProperty("isUserAllowed", p == null || !B(p, "won"));
        r.addProperty("life", p == null ? I(m, "defaultLife") : I(p, "life"));
        r.add("lifeShopPackage", life == null ? null : shopItem(life));
        r.addProperty("userEndMarathon", I(m, "ended") + joined.stream().filter(x -> B(x, "ended")).count());
        r.addProperty("totalMembers", I(m, "members") + joined.size());
        return r;
    }
    JsonObject question(JsonObject m, JsonArray q) {
        JsonObject prog = new JsonObject();
        for (int i = 1; i <= q.get(2).getAsJsonArray().size(); i++) prog.addProperty("" + i, 0);
        users.values().forEach(u -> Optional.ofNullable(progress(u, m, false)).map(p -> O(p, "answers").get(q.get(0).getAsString())).ifPresent(x -> add(prog, x.getAsString(), 1)));
        return o("id", q.get(0), "description", q.get(1), "options", options(q.get(2).getAsJsonArray()), "progress", prog, "difficulty", q.get(4), "coin", 0, "reward", I(m, "reward"),
            "time", I(m, "defaultAnswerTime"), "isActive", true);
    }
    /** PUT marathon/{id}: joins (paying the entrance once) and returns the questions not answered yet. */
    JsonArray joinMarathon(JsonObject u, int id) {
        JsonObject m = marathonById(id), p = progress(u, m, true);
        if (!running(m)) throw new Fail(400, "This marathon is not running");
        if (B(p, "ended")) throw new Fail(400, B(p, "won") ? "You have finished this marathon" : "You have no lives left");
        if (!B(p, "joined")) spend(u, 1, I(m, "entranceCoin"));
        p.addProperty("joined", true);
        JsonArray r = new JsonArray();
        A(m, "q").forEach(q -> { if (!O(p, "answers").has(q.getAsJsonArray().get(0).getAsString())) r.add(question(m, q.getAsJsonArray())); });
        return r;
    }
    JsonObject buyLife(JsonObject u, int id) {
        JsonObject m = marathonById(id), p = progress(u, m, true), life = lifePackage(m);
        if (B(p, "won")) throw new Fail(400, "You have finished this marathon");
        if (I(p, "life") >= I(m, "defaultLife")) throw new Fail(409, "Your lives are full");
        if (life == null) spend(u, 1, I(m, "entranceCoin")); else spend(u, I(life, "currency"), I(life, "prizeNumber"));
        add(p, "life", 1);
        p.remove("ended");
        return msg("You got one more life");
    }
    /** Checks an answer against the stored one: code is the right option; a wrong answer costs a life. */
    JsonObject answerMarathon(JsonObject u, int id, int qid, int answer) {
        JsonObject m = marathonById(id), p = progress(u, m, false);
        if (p == null || !B(p, "joined")) throw new Fail(400, "Start the marathon first");
        if (B(p, "ended") || !running(m)) throw new Fail(400, "This marathon is over for you");
        JsonArray q = StreamSupport.stream(A(m, "q").spliterator(), false).map(JsonElement::getAsJsonArray).filter(x -> x.get(0).getAsInt() == qid).findFirst().orElseThrow(() -> new Fail(404, "There is no such question"));
        JsonObject answers = O(p, "answers");
        if (answers.has("" + qid)) throw new Fail(409, "You have already answered this question");
        answers.addProperty("" + qid, answer);
        boolean right = answer == q.get(3).getAsInt();
        add(p, right ? "correct" : "life", right ? 1 : -1);
        if (I(p, "life") <= 0 || answers.size() == A(m, "q").size()) { p.addProperty("ended", true); p.addProperty("won", I(p, "life") > 0); }
        String text = right ? "Correct answer" : I(p, "life") > 0 ? "Wrong answer, you lost a life" : "Wrong answer, no lives left";
        return o("message", B(p, "won") ? text + ". You finished the marathon!" : text, "code", q.get(3).getAsString());
    }
    JsonObject marathonRanking(BackendServer.Req q, int id) {
        JsonObject m = marathonById(id);
        Map<Integer, JsonObject> rows = new LinkedHashMap<>();
        A(m, "rows").forEach(e -> { JsonArray r = e.getAsJsonArray(); rows.put(r.get(0).getAsInt(), o("uid", r.get(0), "score", r.get(1), "total", r.get(2), "won", r.get(3))); });
        users.values().forEach(u -> Optional.ofNullable(progress(u, m, false)).filter(p -> B(p, "joined"))
            .ifPresent(p -> rows.put(I(u, "id"), o("uid", I(u, "id"), "score", I(p, "correct"), "total", O(p, "answers").size(), "won", B(p, "won")))));
        long winners = rows.values().stream().filter(r -> B(r, "won")).count();
        JsonObject r = ranking(q, new ArrayList<>(rows.values()), x -> o("correctAnswers", I(x, "score"), "totalAnswers", I(x, "total"), "position", I(x, "position"),
            "user", userJ(users.get(I(x, "uid"))), "isWon", B(x, "won")));
        r.addProperty("winnerPrice", I(m, "prizePool") / (double) Math.max(1, winners));
        return r;
    }

    // ---- shop and payments

    JsonObject pkg(int id) { return byId(list(shop, "packages"), "packageId", id, "package"); }
    JsonObject shopItem(JsonObject p) {
        JsonObject r = strip(p, "give", "type");
        r.add("packageItems", j(O(p, "give").entrySet().stream().map(e -> o("type", e.getKey(), "value", e.getValue())).toList()));
        return r;
    }
    /** Gives a bought package: coins, gems, a board pass, a fantasy perk, or days of a timed perk (noAds, booster). */
    void grant(JsonObject u, JsonObject p) {
        for (Map.Entry<String, JsonElement> e : O(p, "give").entrySet()) {
            String k = e.getKey();
            if (k.equals("coin") || k.equals("gem")) add(u, k, e.getValue().getAsInt());
            else if (k.equals("board")) A(u, "boards").add(e.getValue());
            else if (k.equals("perk")) add(O(u, "fperks"), e.getValue().getAsString(), 1);
            else A(u, "perks").add(o("id", ++seq, "package", I(p, "packageId"), "perkType", k, "ratio", k.equals("booster") ? 1.5 : null, "start", now(),
                "exp", now() + e.getValue().getAsLong() * 86400000L));
        }
    }
    /** ShopPerkDataModel of u's timed perks that have not expired (of one type, or all). */
    List<JsonObject> perks(JsonObject u, String type) {
        return list(u, "perks").stream().filter(x -> L(x, "exp") > now() && (type == null || type.equals(S(x, "perkType")))).map(x -> {
            JsonObject p = pkg(I(x, "package")), t = list(shop, "types").stream().filter(y -> I(y, "packageId") == I(p, "type")).findFirst().orElse(new JsonObject());
            return o("activePerkId", I(x, "id"), "perkType", S(x, "perkType"), "description", S(p, "title"), "ratio", x.get("ratio"), "startDate", dt(L(x, "start")),
                "expDate", dt(L(x, "exp")), "isActive", true, "isReserved", false, "packageType", strip(t, "width", "height"));
        }).toList();
    }
    JsonObject payment(JsonObject x) {
        JsonObject p = pkg(I(x, "package"));
        return o("authority", S(x, "authority"), "title", S(p, "title"), "description", S(p, "description"), "price", I(p, "prizeNumber"), "platform", S(x, "platform"),
            "paid_at", x.has("paid") ? dt(L(x, "paid")) : null, "success", B(x, "success"), "rewardTaken", B(x, "success"));
    }
    List<JsonObject> history(JsonObject u) { return payments.stream().filter(x -> I(x, "user") == I(u, "id")).sorted(Comparator.comparingLong(x -> -L(x, "created"))).toList(); }
    JsonObject paymentLink(JsonObject u, int gateway, int pid, String platform, String deepLink) {
        JsonObject p = pkg(pid);
        byId(list(shop, "gateways"), "gatewayId", gateway, "gateway");
        if (I(p, "currency") != 0) throw new Fail(400, "This package is bought with coins or gems");
        String a = "A" + (1000000000L + rnd.nextInt(1000000000));
        payments.add(o("authority", a, "user", I(u, "id"), "package", pid, "gateway", gateway, "platform", platform, "deepLink", deepLink, "created", now()));
        return o("amount", "" + I(p, "prizeNumber"), "authority", a, "link", root + "/api/Payment/Pay/" + a);
    }
    /** Opening a payment link pays it and redirects to the app's deep link with status, message and authority. */
    BackendServer.Raw pay(String authority) {
        JsonObject x = payments.stream().filter(p -> authority.equals(S(p, "authority")) && p.has("deepLink")).findFirst().orElseThrow(() -> new Fail(404, "There is no such payment"));
        if (!B(x, "success")) grant(users.get(I(x, "user")), pkg(I(x, "package")));
        x.addProperty("success", true);
        if (!x.has("paid")) x.addProperty("paid", now());
        // The app sends its deep link's scheme alone ("com.example.android"): the redirect makes it a URI.
        String deepLink = S(x, "deepLink").contains(":") ? S(x, "deepLink") : S(x, "deepLink") + "://payment";
        String link = deepLink + (deepLink.contains("?") ? "&" : "?") + "status=success&message=" + URLEncoder.encode("Payment was successful", StandardCharsets.UTF_8);
        return new BackendServer.Raw(302, null, new byte[0], link + "&authority=" + authority);
    }
    JsonObject storePurchase(JsonObject u, int pid, String store, String token) {
        JsonObject p = pkg(pid);
        if (token == null || token.isBlank()) throw new Fail(422, "The purchase token is missing");
        if (payments.stream().anyMatch(x -> token.equals(S(x, "authority")))) throw new Fail(409, "This purchase was already used");
        payments.add(o("authority", token, "user", I(u, "id"), "package", pid, "platform", store == null ? "store" : store, "success", true, "created", now(), "paid", now()));
        grant(u, p);
        return msg(S(p, "title") + " was added to your account");
    }
    JsonObject buyWithCurrency(JsonObject u, int pid) {
        JsonObject p = pkg(pid);
        if (I(p, "currency") != 1 && I(p, "currency") != 2) throw new Fail(400, "This package is paid through a gateway");
        spend(u, I(p, "currency"), I(p, "prizeNumber"));
        grant(u, p);
        return msg(S(p, "title") + " was added to your account");
    }

    // ---- fantasy

    JsonObject fLeague(int id) { return byId(list(fantasy, "leagues"), "id", id, "fantasy league"); }
    JsonObject myTeam(JsonObject u, int league) {
        return u == null ? null : fteams.values().stream().filter(t -> I(t, "user") == I(u, "id") && I(t, "league") == league).findFirst().orElse(null);
    }
    JsonObject team(int id, JsonObject u, boolean own) {
        JsonObject t = Optional.ofNullable(fteams.get(id)).orElseThrow(() -> new Fail(404, "There is no such team"));
        if (own && I(t, "user") != I(u, "id")) throw new Fail(403, "This is not your team");
        return t;
    }
    /** FantasyLeagueDataModel with the asking user's team and score. */
    JsonObject fLeagueJ(JsonObject l) {
        int id = I(l, "ref");
        JsonObject r = strip(l, "ref"), ref = leagues.get(id), t = myTeam(cur, I(l, "id"));
        r.addProperty("faName", fa(l));
        r.add("referenceLeague", o("id", id, "leagueId", id, "name", S(ref, "name"), "faName", fa(ref), "logo", img("league", id), "flag", img("flag", id)));
        r.add("userTeam", t == null ? null : teamRef(t));
        r.add("score", t == null ? null : j(total(t)));
        return r;
    }
    JsonObject teamRef(JsonObject t) {
        return o("id", I(t, "id"), "name", S(t, "name"), "fantasyLeague", I(t, "league"), "logo", byId(list(fantasy, "logos"), "id", I(t, "logo"), "logo"),
            "color", byId(list(fantasy, "colors"), "id", I(t, "color"), "colour"));
    }
    /** The current week: the first whose deadline is ahead. */
    JsonObject week() { List<JsonObject> w = list(fantasy, "weeks"); return w.stream().filter(x -> L(x, "ts") > now()).findFirst().orElse(w.get(w.size() - 1)); }
    JsonArray weeks() { return map(list(fantasy, "weeks").stream().filter(w -> L(w, "ts") >= L(week(), "ts")).toList(), w -> strip(w, "d", "ts")); }
    List<JsonObject> squad(JsonObject t) { return ints(A(t, "players")).stream().map(players::get).toList(); }
    /** The week's points: starters (with gold bench also the bench), captain double (triple with gold captain), the superstar double. */
    int weekPoints(JsonObject t) {
        if (A(t, "players").size() == 0) return I(t, "week");
        JsonObject act = O(t, "active");
        List<Integer> counted = new ArrayList<>(ints(A(t, "lineup")));
        if (act.has("fGoldBench")) counted.addAll(ints(A(t, "bench")));
        return counted.stream().mapToInt(id -> I(players.get(id), "week") * (id == I(t, "captain") ? act.has("fGoldCaptain") ? 3 : 2 : 1)
            * (act.has("fSuperstar") && id == I(O(act, "fSuperstar"), "player") ? 2 : 1)).sum();
    }
    int total(JsonObject t) { return t.has("score") ? I(t, "score") : weekPoints(t); }
    JsonObject fPlayer(JsonObject p, JsonObject t) {
        int id = I(p, "id"), wk = I(p, "week");
        JsonObject tm = teams.get(I(p, "team")), act = t == null ? new JsonObject() : O(t, "active");
        return o("playerId", id, "name", S(p, "name"), "faName", S(p, "name"), "age", I(p, "age"), "number", I(p, "number"), "photo", img("player", id),
            "position", POSITIONS[POS.indexOf(S(p, "pos"))], "faPosition", S(p, "pos"), "marketValue", D(p, "value"), "totalPoint", I(p, "total"), "weekPoint", wk, "injury", false,
            "team", o("id", I(tm, "id"), "team_id", I(tm, "id"), "name", S(tm, "name"), "faName", fa(tm), "logo", img("team", I(tm, "id")), "country", S(leagues.get(I(tm, "lg")), "country"),
                "founded", I(tm, "founded"), "national", false, "created_at", null, "updated_at", null),
            "scoreDetail", o("played", 1, "gamePresence", wk > 0 ? 1 : 0, "moreThan60Presence", wk > 1 ? 1 : 0, "goal", Math.max(0, wk - 2), "penalty", 0, "cleanSheet", 0,
                "yellowCard", 0, "redCard", 0, "winner", 0, "lowDefense3Goals", 0, "ownGoal", 0),
            "isInLineup", t == null ? null : ints(A(t, "lineup")).contains(id), "isCaptain", t == null ? null : I(t, "captain") == id,
            "isViceCaptain", t == null ? null : I(t, "vice") == id, "isSuperstar", t == null ? null : act.has("fSuperstar") && I(O(act, "fSuperstar"), "player") == id);
    }
    /** The players of a fantasy league's clubs; position G/D/M/F or its name; sortBy 1-8: total, week points, price, name, each up then down. */
    List<JsonObject> fPlayers(JsonObject l, String position, int sortBy, String term) {
        Set<Integer> clubs = clubs(I(l, "ref"));
        String pos = position == null || position.isBlank() ? null : position.trim().toUpperCase().startsWith("A") ? "F" : position.trim().substring(0, 1).toUpperCase();
        String find = term == null ? "" : term.trim().toLowerCase();
        Comparator<JsonObject> c = switch ((sortBy - 1) / 2) {
            case 0 -> Comparator.comparingInt(p -> I(p, "total"));
            case 1 -> Comparator.comparingInt(p -> I(p, "week"));
            case 3 -> Comparator.comparing(p -> S(p, "name"));
            default -> Comparator.comparingDouble(p -> D(p, "value"));
        };
        return players.values().stream().filter(p -> clubs.contains(I(p, "team")) && (pos == null || pos.equals(S(p, "pos"))) && S(p, "name").toLowerCase().contains(find))
            .sorted(sortBy % 2 == 1 ? c : c.reversed()).toList();
    }
    JsonObject point(JsonObject t) {
        IntSummaryStatistics s = fteams.values().stream().filter(x -> I(x, "league") == I(t, "league")).mapToInt(this::weekPoints).summaryStatistics();
        return o("avgPoint", s.getAverage(), "maxPoint", s.getMax(), "teamPoint", weekPoints(t), "transferCount", I(t, "transfers"), "week", I(week(), "weekId"),
            "budget", I(fantasy, "budget") - squad(t).stream().mapToDouble(p -> D(p, "value")).sum());
    }
    JsonObject squadJ(JsonObject t) {
        JsonObject d = teamRef(t), perks = new JsonObject(), act = O(t, "active");
        d.add("fantasyLeague", fLeagueJ(fLeague(I(t, "league"))));
        d.add("players", map(squad(t), p -> fPlayer(p, t)));
        d.add("squadList", new JsonArray());
        for (String k : PERKS) {
            JsonObject a = act.getAsJsonObject(k);
            perks.add(k, o("type", k, "inStock", I(O(users.get(I(t, "user")), "fperks"), k), "active", a != null, "startDate", a == null ? null : dt(L(a, "start")),
                "expDate", a == null ? null : dt(L(week(), "ts"))));
        }
        return o("data", d, "point", point(t), "perks", perks);
    }
    /** The table of a fantasy league (custom 0) or of its custom league cid. */
    JsonObject fRanking(BackendServer.Req q, JsonObject l, int custom, int cid) {
        List<Integer> ids = custom == 0 ? fteams.values().stream().filter(t -> I(t, "league") == I(l, "id")).map(t -> I(t, "id")).toList()
            : ints(A(customs.stream().filter(c -> I(c, "id") == cid && I(c, "league") == I(l, "id")).findFirst().orElseThrow(() -> new Fail(404, "There is no such league")), "teams"));
        return ranking(q, ids.stream().map(id -> o("uid", I(fteams.get(id), "user"), "score", total(fteams.get(id)), "tid", id)).collect(Collectors.toList()), r -> {
            JsonObject t = fteams.get(I(r, "tid"));
            return o("fantasyTeam", teamRef(t), "position", I(r, "position"), "total", I(r, "score"), "userScore", weekPoints(t), "user", userJ(users.get(I(t, "user"))));
        });
    }
    JsonObject customLeagues(BackendServer.Req q, JsonObject l, JsonObject u) {
        JsonObject t = myTeam(u, I(l, "id"));
        List<JsonObject> mine = customs.stream().filter(c -> t != null && I(c, "league") == I(l, "id") && ints(A(c, "teams")).contains(I(t, "id"))).toList();
        JsonObject r = page(q, mine, c -> o("customLeagueId", I(c, "id"), "name", S(c, "name"), "inviteCode", S(c, "code"), "isOwner", I(c, "owner") == I(u, "id"),
            "score", total(t), "week", I(c, "week")));
        r.add("mainLeague", fLeagueJ(l));
        return r;
    }
    JsonObject needTeam(JsonObject u, int league) {
        fLeague(league);
        return Optional.ofNullable(myTeam(u, league)).orElseThrow(() -> new Fail(400, "Create your team in this league first"));
    }
    JsonObject joinCustom(JsonObject u, int league, String code) {
        JsonObject t = needTeam(u, league), c = customs.stream().filter(x -> I(x, "league") == league && code.equalsIgnoreCase(S(x, "code"))).findFirst()
            .orElseThrow(() -> new Fail(404, "This invite code is not valid"));
        if (A(c, "teams").contains(t.get("id"))) throw new Fail(409, "You are already in this league");
        A(c, "teams").add(I(t, "id"));
        return msg("You joined " + S(c, "name"));
    }
    JsonObject createCustom(JsonObject u, int league, String name, int weekId, String description) {
        JsonObject t = needTeam(u, league);
        if (name.length() < 3) throw new Fail(422, "The league name needs at least 3 characters");
        byId(list(fantasy, "weeks"), "weekId", weekId, "week");
        String code = rnd.ints(6, 0, 36).mapToObj(i -> "" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(i)).collect(Collectors.joining());
        customs.add(o("id", ++seq, "league", league, "name", name, "code", code, "owner", I(u, "id"), "week", weekId, "description", description, "teams", j(List.of(I(t, "id")))));
        return o("customLeagueId", seq, "name", name, "inviteCode", code, "week", weekId, "description", description);
    }
    JsonObject createTeam(JsonObject u, int league, String name, int logo, int color) {
        JsonObject l = fLeague(league), t = o("id", ++seq, "user", I(u, "id"), "league", league, "name", name, "logo", logo, "color", color, "transfers", I(fantasy, "freeTransfers"));
        if (!B(l, "isActive")) throw new Fail(400, "This league is not open yet");
        if (myTeam(u, league) != null) throw new Fail(409, "You already have a team in this league");
        if (name.length() < 3 || name.length() > 20) throw new Fail(422, "The team name needs 3 to 20 characters");
        JsonObject r = teamRef(t); // checks the logo and colour
        fteams.put(seq, t);
        for (String k : PERKS) if (!O(u, "fperks").has(k)) O(u, "fperks").addProperty(k, I(fantasy, "perkStock"));
        r.add("fantasyLeague", fLeagueJ(l));
        return r;
    }
    /** A full squad: 15 different players of the league's clubs, 2/5/5/3 by position, at most 3 a club, within the budget. */
    void checkSquad(JsonObject t, List<Integer> ids) {
        if (ids.size() != 15 || new HashSet<>(ids).size() != 15) throw new Fail(422, "Pick 15 different players");
        Set<Integer> clubs = clubs(I(fLeague(I(t, "league")), "ref"));
        int[] per = new int[4];
        Map<Integer, Integer> club = new HashMap<>();
        double cost = 0;
        for (int id : ids) {
            JsonObject p = players.get(id);
            if (p == null || !clubs.contains(I(p, "team"))) throw new Fail(422, "Player " + id + " can't be picked in this league");
            per[POS.indexOf(S(p, "pos"))]++;
            if (club.merge(I(p, "team"), 1, Integer::sum) > 3) throw new Fail(422, "Pick at most 3 players of " + S(teams.get(I(p, "team")), "name"));
            cost += D(p, "value");
        }
        if (per[0] != 2 || per[1] != 5 || per[2] != 5 || per[3] != 3) throw new Fail(422, "A squad has 2 goalkeepers, 5 defenders, 5 midfielders and 3 forwards");
        if (cost > I(fantasy, "budget") + 1e-6) throw new Fail(422, "This squad costs more than your budget");
    }
    /** The first squad; the dearest players of a 1-4-4-2 start, the dearest two are captain and vice. */
    JsonObject buyPlayers(JsonObject t, List<Integer> ids) {
        if (A(t, "players").size() > 0) throw new Fail(409, "Your squad is already picked; change it with transfers");
        checkSquad(t, ids);
        int[] need = {1, 4, 4, 2};
        JsonArray xi = new JsonArray(), bench = new JsonArray();
        ids.stream().map(players::get).sorted(Comparator.comparingDouble(p -> -D(p, "value"))).forEach(p -> (need[POS.indexOf(S(p, "pos"))]-- > 0 ? xi : bench).add(I(p, "id")));
        t.add("players", j(ids));
        lineup(t, ints(xi), ints(bench), xi.get(0).getAsInt(), xi.get(1).getAsInt());
        return msg("Your squad was saved");
    }
    JsonObject lineup(JsonObject t, List<Integer> xi, List<Integer> bench, int captain, int vice) {
        Set<Integer> all = new HashSet<>(xi);
        all.addAll(bench);
        int[] per = new int[4];
        if (A(t, "players").size() < 15) throw new Fail(400, "Pick your squad first");
        if (xi.size() != 11 || bench.size() != 4 || !all.equals(new HashSet<>(ints(A(t, "players"))))) throw new Fail(422, "Pick 11 starters and 4 substitutes from your squad");
        xi.forEach(id -> per[POS.indexOf(S(players.get(id), "pos"))]++);
        if (per[0] != 1 || per[1] < 3 || per[2] < 2 || per[3] < 1) throw new Fail(422, "Start one goalkeeper, at least 3 defenders, 2 midfielders and 1 forward");
        if (!xi.contains(captain) || !xi.contains(vice) || captain == vice) throw new Fail(422, "Pick a captain and a different vice-captain among the starters");
        t.add("lineup", j(xi));
        t.add("bench", j(bench));
        t.addProperty("captain", captain);
        t.addProperty("vice", vice);
        return msg("Your lineup was saved");
    }
    JsonObject perk(JsonObject t, String type, Integer player, boolean on) {
        JsonObject stock = O(users.get(I(t, "user")), "fperks"), act = O(t, "active");
        if (!Arrays.asList(PERKS).contains(type)) throw new Fail(404, "There is no such perk");
        if (!on && !act.has(type)) throw new Fail(400, "This perk is not in use");
        if (on && act.has(type)) throw new Fail(409, "This perk is already in use");
        if (on && I(stock, type) <= 0) throw new Fail(400, "You have no " + type + " perk left; buy one in the shop");
        if (on && type.equals("fSuperstar") && !ints(A(t, "players")).contains(player)) throw new Fail(422, "Pick a player of your squad as superstar");
        add(stock, type, on ? -1 : 1);
        if (on) act.add(type, o("player", player, "start", now())); else act.remove(type);
        return msg(on ? "The perk is active this week" : "The perk was put back");
    }
    /** Swaps players out for players in of the same positions; transfers past the free ones cost conf.transferPrice gems each. */
    JsonObject transfer(JsonObject t, List<Integer> in, List<Integer> out) {
        List<Integer> left = new ArrayList<>(in);
        Map<Integer, Integer> swap = new HashMap<>();
        if (in.isEmpty() || in.size() != out.size() || !ints(A(t, "players")).containsAll(out) || new HashSet<>(out).size() != out.size())
            throw new Fail(422, "Send as many players in as out; the players out must be in your squad");
        for (int o : out) {
            Integer i = left.stream().filter(x -> players.containsKey(x) && S(players.get(x), "pos").equals(S(players.get(o), "pos"))).findFirst()
                .orElseThrow(() -> new Fail(422, "Each player in must take the place of a player out of the same position"));
            left.remove(i);
            swap.put(o, i);
        }
        Function<String, List<Integer>> swapped = k -> ints(A(t, k)).stream().map(x -> swap.getOrDefault(x, x)).toList();
        checkSquad(t, swapped.apply("players"));
        int gems = Math.max(0, in.size() - I(t, "transfers")) * I(conf, "transferPrice");
        spend(users.get(I(t, "user")), 2, gems);
        t.addProperty("transfers", Math.max(0, I(t, "transfers") - in.size()));
        for (String k : new String[]{"players", "lineup", "bench"}) t.add(k, j(swapped.apply(k)));
        for (String k : new String[]{"captain", "vice"}) t.addProperty(k, swap.getOrDefault(I(t, k), I(t, k)));
        return msg(in.size() + " transfers done" + (gems > 0 ? ", " + gems + " gems paid" : ""));
    }

    // ---- chat: a Parse server's REST calls for the chat's objects and files (what the Parse SDK sends)

    Map<String, JsonObject> parseClass(String cls) { return parseObjects.computeIfAbsent(cls, c -> new LinkedHashMap<>()); }
    JsonObject parseGet(String cls, String id) {
        return Optional.ofNullable(parseClass(cls).get(id)).orElseThrow(() -> new Fail(404, "Object not found"));
    }
    /** A query: where (equal fields), order ("key" or "-key", comma-separated), skip and limit (100 unless given). */
    JsonObject parseFind(String cls, JsonObject q) {
        // Only plain equality is matched here: a where field holding a query operator such as
        // {"$gt": 5} or {"$in": [...]} is compared as a whole object against the stored value, so
        // it matches nothing, unlike Parse Server, which applies those operators.
        JsonObject where = q.get("where") instanceof JsonPrimitive w ? new JsonParser().parse(w.getAsString()).getAsJsonObject() : O(q, "where");
        Comparator<JsonObject> order = (a, b) -> 0;
        for (String k : Objects.toString(S(q, "order"), "").split(",")) {
            if (k.isBlank()) continue;
            String key = k.trim().replaceFirst("^-", "");
            // Every order key is compared by its text, so the numbers 10 and 9 sort as "10" before
            // "9", unlike Parse Server, which sorts numbers by value.
            Comparator<JsonObject> by = Comparator.comparing(x -> Objects.toString(get(x, key) == null ? null : x.get(key).getAsString(), ""));
            order = order.thenComparing(k.trim().startsWith("-") ? by.reversed() : by);
        }
        // Only where, order, skip and limit are read; keys, include and count are ignored, so
        // count=1 gives no count in this stub, unlike Parse Server, which adds the number of
        // matches to the reply.
        return o("results", j(parseClass(cls).values().stream().filter(x -> where.entrySet().stream().allMatch(e -> e.getValue().equals(x.get(e.getKey()))))
            .sorted(order).skip(I(q, "skip")).limit(q.has("limit") ? I(q, "limit") : 100).toList()));
    }
    JsonObject parseCreate(String cls, JsonObject fields) {
        String id = "o" + ++seq, at = PARSE_DT.format(Instant.now());
        JsonObject x = fields.deepCopy();
        x.addProperty("objectId", id);
        x.addProperty("createdAt", at);
        x.addProperty("updatedAt", at);
        parseClass(cls).put(id, x);
        return o("objectId", id, "createdAt", at);
    }
    JsonObject parseUpdate(String cls, String id, JsonObject fields) {
        JsonObject x = parseGet(cls, id), r = new JsonObject();
        fields.entrySet().forEach(e -> {
            JsonElement v = e.getValue();
            // An Increment operation adds its amount to the stored number and answers the new value.
            if (v.isJsonObject() && "Increment".equals(S(v.getAsJsonObject(), "__op"))) {
                v = new JsonPrimitive((x.has(e.getKey()) ? x.get(e.getKey()).getAsLong() : 0) + v.getAsJsonObject().get("amount").getAsLong());
                r.add(e.getKey(), v);
            }
            // Only Increment is applied. Any other operation object, such as Add, Remove or
            // Delete, is stored as the field's new value as it was sent, unlike Parse Server,
            // which carries out the operation.
            x.add(e.getKey(), v);
        });
        x.addProperty("updatedAt", PARSE_DT.format(Instant.now()));
        r.addProperty("updatedAt", S(x, "updatedAt"));
        return r;
    }
    JsonObject parseFile(String name, byte[] body) {
        String kept = Long.toHexString(rnd.nextLong() & Long.MAX_VALUE) + "_" + name;
        parseFiles.put(kept, body);
        return o("name", kept, "url", root + "/parse/files/" + kept);
    }
}
