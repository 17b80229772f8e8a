// Stand-in for the app's backend (not the real server): one HTTP server on 127.0.0.1 that answers
// every endpoint of the app's Retrofit interfaces (app/api) from the state in Store. baseUrl() serves
// the REST API, googleBaseUrl() the Google login, mediaBaseUrl() the WordPress-like posts API and
// parseUrl() the chat's Parse server (the REST calls of the Parse SDK for the chat's messages and files).
// Start it with start(port) (0 = a free port) or alone with main [port].
package backend;

import static backend.Store.*;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    record Route(String method, Pattern path, Function<Req, Object> handler) {}
    /** A reply that is not JSON: a redirect or an image. */
    record Raw(int status, String type, byte[] body, String location) {}

    private static final Map<String, String> OTP = new HashMap<>();
    private final HttpServer http;
    private final Store s;
    private final List<Route> routes = new ArrayList<>();

    /** The code Login/OTP last sent to mobile (also printed on stderr), or null. */
    public static String lastOtp(String mobile) { synchronized (OTP) { return OTP.get(mobile); } }

    /** Starts the server on 127.0.0.1:port; port 0 takes a free one. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    public String baseUrl() { return s.root + "/api/"; }
    public String googleBaseUrl() { return s.root + "/google/"; }
    public String mediaBaseUrl() { return s.root + "/media/"; }
    public String parseUrl() { return s.root + "/parse/"; }
    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("baseUrl " + b.baseUrl() + "\ngoogleBaseUrl " + b.googleBaseUrl() + "\nmediaBaseUrl " + b.mediaBaseUrl() + "\nparseUrl " + b.parseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            Req q = new Req(ex, s);
            synchronized (s) {
                s.cur = q.user();
                out = dispatch(q);
            }
        } catch (Fail f) {
            status = f.status;
            out = o("message", f.getMessage(), "code", f.status);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = o("message", String.valueOf(e), "code", 500);
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (out instanceof Raw r) {
            status = r.status();
            body = r.body();
            if (r.type() != null) type = r.type();
            if (r.location() != null) ex.getResponseHeaders().set("Location", r.location());
        } else {
            body = G.toJson(out).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private Object dispatch(Req q) {
        for (Route r : routes) {
            Matcher m = r.path().matcher(q.path);
            if (r.method().equals(q.method) && m.matches()) {
                for (int i = 1; i <= m.groupCount(); i++) q.vars.add(m.group(i));
                return r.handler().apply(q);
            }
        }
        throw new Fail(404, "Not found: " + q.method + " " + q.path);
    }

    /** route: "METHOD path", {name} standing for a path segment. */
    private void on(String route, Function<Req, Object> h) {
        String[] r = route.split(" ");
        routes.add(new Route(r[0], Pattern.compile("/" + r[1].replaceAll("\\{\\w+}", "([^/]+)")), h));
    }

    private void routes() {
        // AdminApi, InfoApi
        on("POST api/Admin/BanUserFromChat", q -> s.ban(q.me(), q.i("userId"), q.s("reason")));
        on("GET api/Info/getInfo", q -> s.info());
        on("GET api/Credit/Coin", q -> o("coin", I(q.me(), "coin"), "gem", I(q.me(), "gem")));
        on("GET api/Info/IsUserBanned", q -> s.banOf(q.i("userId")));
        // The chat's Parse server: objects under classes/ (a query comes as POST with _method GET), files under files/
        on("POST parse/classes/{cls}", q -> "GET".equals(S(q.json(), "_method")) ? s.parseFind(q.vars.get(0), q.json()) : s.parseCreate(q.vars.get(0), q.json()));
        on("GET parse/classes/{cls}", q -> s.parseFind(q.vars.get(0), q.json()));
        on("GET parse/classes/{cls}/{id}", q -> s.parseGet(q.vars.get(0), q.vars.get(1)));
        // Unlike a Parse Server, this stub has no DELETE route for classes/{cls}/{id}, so deleting
        // an object gets a 404. It also reads no X-Parse-Application-Id header, which a Parse
        // Server requires.
        on("PUT parse/classes/{cls}/{id}", q -> s.parseUpdate(q.vars.get(0), q.vars.get(1), q.json()));
        on("POST parse/files/{name}", q -> s.parseFile(q.vars.get(0), q.body));
        on("GET parse/files/{name}", q -> new Raw(200, "application/octet-stream", Optional.ofNullable(s.parseFiles.get(q.vars.get(0))).orElseThrow(() -> new Fail(404, "No file")), null));
        // LoginApi, GoogleLoginApi; Login/Avatar serves the uploaded avatars, Login/Sessions lists the sessions
        on("POST api/Login/OTP", q -> {
            String mobile = q.req("mobile"), code = String.format("%05d", s.rnd.nextInt(100000));
            if (!mobile.matches("\\+?\\d{10,14}")) throw new Fail(422, "This mobile number is not valid");
            synchronized (OTP) { OTP.put(mobile, code); }
            System.err.println("OTP for " + mobile + ": " + code);
            return msg("A code was sent to " + mobile);
        });
        on("POST api/Login/ConsumeOTP", q -> {
            String mobile = q.req("mobile");
            synchronized (OTP) {
                if (!q.req("code").equals(OTP.get(mobile))) throw new Fail(422, "The code is wrong");
                OTP.remove(mobile);
            }
            return o("token", s.login(s.userBy("mobile", mobile), q.s("device")));
        });
        on("GET google/Login/Google/Auth/?", q -> o("token", s.login(s.userBy("google", q.req("token")), null)));
        on("POST api/Login/Logout", q -> { s.revoke(q.me(), x -> q.token().equals(S(x, "token"))); return msg("You are logged out"); });
        on("GET api/Login/User", q -> env(s.userJ(q.me())));
        on("POST api/Login/User", q -> env(s.saveUser(q.me(), q.s("nickName"), q.files.get("avatar"))));
        on("GET api/Login/Avatar/{id}", q -> new Raw(200, "image/webp", Optional.ofNullable(s.avatars.get(q.v(0))).orElseThrow(() -> new Fail(404, "No avatar")), null));
        on("GET api/Login/Sessions", q -> s.sessions(q.me(), q.token()));
        on("POST api/Login/RevokeToken", q -> { String id = q.req("id"); s.revoke(q.me(), x -> id.equals(S(x, "id"))); return msg("The session was closed"); });
        on("GET api/Login/IpCheck", q -> o("isForeign", !q.ex.getRemoteAddress().getAddress().isLoopbackAddress()));
        // FixturesApi
        on("GET api/Fixtures/FixturesByRound", q -> s.page(q, s.fixtures(f -> I(f, "lg") == q.i("league") && q.req("round").equals(S(f, "r")), 1), s::fx));
        on("GET api/Fixtures/Fixtures", q -> s.page(q, s.fixtures(f -> day(f).equals(date(q.req("date"))), 1), s::fx));
        on("GET api/Fixtures/FixtureById", q -> env(s.fx(s.fixture(q.i("fixtureId")))));
        on("GET api/WildCard/TodayMatches", q -> {
            int lg = q.i("leagueId");
            return s.page(q, s.fixtures(f -> day(f).equals(date("today")) && (!s.leagues.containsKey(lg) || I(f, "lg") == lg), 1), s::fx);
        });
        on("GET api/Fixtures/Head2Head", q -> s.h2h(q.i("home"), q.i("away")));
        on("GET api/Fixtures/Statistics", q -> s.playerStats(s.fixture(q.i("fixtureId"))));
        on("GET api/Fixtures/Lineups", q -> env(s.lineups(s.fixture(q.i("fixtureId")))));
        on("GET api/Fixtures/StatisticsByFixture", q -> s.facts(s.fixture(q.i("fixtureId"))));
        on("GET api/Fixtures/Events", q -> env(s.events(s.fixture(q.i("fixtureId")))));
        on("GET api/Fixtures/FixtureByLeagueId", q -> { // beforeAfter 1: from today on, oldest first; 0: before today, newest first
            boolean after = q.i("beforeAfter") != 0;
            int lg = q.i("leagueId");
            long today = at(0, "00:00");
            return s.page(q, s.fixtures(f -> I(f, "lg") == lg && L(f, "ts") >= today == after, after ? 1 : -1), s::fx);
        });
        // LeaderboardApi (seasonal=1: the seasonal boards, else the monthly ones)
        on("GET api/Leaderboard/LeaderboardList", q -> env(map(s.list("boards").stream().filter(b -> B(b, "seasonal") == (q.i("seasonal") == 1)).toList(), s::board)));
        on("GET api/Leaderboard/LeaderboardDetail", s::boardRanking);
        // LiveStreamApi
        on("GET api/LiveStream/LiveStream", q -> s.page(q, s.list("streams"), s::stream));
        on("GET api/Highlight/Highlight", q -> s.page(q, s.list("highlights"), s::highlight));
        on("GET api/LiveStream/LiveStreamByFixId", q -> env(map(s.list("streams").stream().filter(x -> I(x, "fx") == q.i("fixtureId")).toList(), s::stream)));
        on("GET api/Highlight/HighlightByFixId", q -> env(map(s.list("highlights").stream().filter(x -> I(x, "fx") == q.i("fixtureId")).toList(), s::highlight)));
        on("GET api/SportEvent/Event", q -> s.page(q, s.list("sportEvents"), x -> x));
        // MarathonApi
        on("GET api/marathon/marathon", q -> env(map(s.list("marathons"), s::marathon)));
        on("GET api/marathon/marathon/{id}", q -> env(s.marathon(s.marathonById(q.v(0)))));
        on("PUT api/marathon/marathon/{id}", q -> env(s.joinMarathon(q.me(), q.v(0))));
        on("GET api/marathon/marathon/{id}/leaderboard", q -> s.marathonRanking(q, q.v(0)));
        on("POST api/marathon/marathon/{id}/buyLife", q -> s.buyLife(q.me(), q.v(0)));
        on("POST api/marathon/marathon/{id}/{question}", q -> s.answerMarathon(q.me(), q.v(0), q.v(1), q.i("answer")));
        // MediaApi (on mediaBaseUrl)
        on("GET media/media/{id}", q -> s.media(q.v(0)));
        on("GET media/posts", q -> s.posts(q.s("categories")));
        // PlayerStatsApi, TopScorersApi
        on("GET api/Player/PlayerStats", q -> s.playerData(Optional.ofNullable(s.players.get(q.i("playerId"))).orElseThrow(() -> new Fail(404, "There is no such player")), null));
        on("GET api/TopScorers/TopScorers", q -> env(s.top(q.i("leagueId"), 2)));
        on("GET api/Player/topAssists", q -> s.top(q.i("leagueId"), 3));
        on("GET api/Standings/StandingsByLeagueId", q -> env(s.standingData(q.i("league"), q.iOr("team"))));
        // PredictionApi (predict: 1 home win, 2 away win, 3 draw)
        on("GET api/Prediction/GetPredictions", q -> s.page(q, s.predictions(q.me(), false), p -> s.prediction(p, true)));
        on("GET api/Prediction/userUnclaimedPredictions", q -> s.page(q, s.predictions(q.me(), true), p -> s.prediction(p, true)));
        on("GET api/Reward/PredictionReward", q -> s.claim(q.me(), q.i("predictionId")));
        on("POST api/Prediction/PredictMatch", q -> s.predict(q.me(), q.i("fixtureId"), q.i("predict"), q.i("coin")));
        on("GET api/Prediction/PredictionStats", q -> s.predictionStats(q.i("fixtureId")));
        // QuizApi
        on("GET api/Home/LatestVotes", q -> s.page(q, s.list("votes"), s::vote));
        on("GET api/Home/LatestImportant", q -> env(map(s.fixtures(f -> day(f).equals(date("today")), 1), s::fx)));
        on("GET api/Quiz/Quiz", q -> s.page(q, s.list("quizzes"), s::quiz));
        on("POST api/Quiz/Answer", q -> s.quizAnswer(q.me(), q.i("quizId"), q.i("answer")));
        on("POST api/Vote/Vote", q -> s.voteAnswer(q.me(), q.i("voteId"), q.i("answer")));
        on("GET api/Reward/IsActive", q -> o("coin", I(s.conf, "dailyCoin"), "isActive", !date("today").toString().equals(S(q.me(), "daily"))));
        on("GET api/Reward/DailyReward", q -> s.daily(q.me()));
        // RedeemApi
        on("GET api/Redeem/Redeem", q -> s.redeemInfo(q.me(), null));
        on("POST api/Redeem/Redeem", q -> s.redeem(q.me(), q.req("redeem")));
        on("GET api/Reward/RedeemReward", q -> s.redeemReward(q.me()));
        // ShopApi; Payment/Pay/{authority} is the payment link the gateway flow hands out
        on("GET api/shop/{lang}/Perks/Active", q -> s.page(q, s.perks(q.me(), null), x -> x));
        on("GET api/shop/{lang}/Perks/Booster", q -> s.page(q, s.perks(q.me(), "booster"), x -> x));
        on("GET api/shop/{lang}/Perks/CheckNoAds", q -> o("noAds", !s.perks(q.me(), "noAds").isEmpty()));
        on("GET api/shop/{lang}/PackageType", q -> s.page(q, list(s.shop, "types"), x -> x));
        on("GET api/shop/{lang}/FantasyStorePackageType", q -> s.page(q, list(s.shop, "fantasyTypes"), x -> x));
        on("GET api/shop/{lang}/PackageType/{id}", q -> s.page(q, list(s.shop, "packages").stream().filter(p -> I(p, "type") == q.v(1)).toList(), s::shopItem));
        on("GET api/shop/{lang}/Payment/Gateway", q -> s.page(q, list(s.shop, "gateways"), x -> x));
        on("GET api/shop/{lang}/Payment/History", q -> s.page(q, s.history(q.me()), s::payment));
        on("POST api/shop/{lang}/Payment/ShopPackageV2", q -> env(s.paymentLink(q.me(), q.i("gatewayId"), q.i("shopPackageId"), q.s("platform"), q.req("deepLink"))));
        on("GET api/Payment/Pay/{authority}", q -> s.pay(q.vars.get(0)));
        on("POST api/shop/{lang}/Payment/ShopPackageStore", q -> s.storePurchase(q.me(), q.i("shopPackageId"), q.s("storeType"), q.s("token")));
        on("POST api/shop/{lang}/Payment/ShopPackageInAppCurrency", q -> s.buyWithCurrency(q.me(), q.i("shopPackageId")));
        on("GET api/Reward/BribeTix", q -> s.bribe(q.me(), q.i("BribeTixId")));
        on("GET api/Reward/BribeTixList", q -> env(map(s.list("bribeTix"), s::bribeTix)));
        // WildCardApi
        on("GET api/WildCard/Rules", q -> env(s.wildCard(q.i("leagueId"), "rules")));
        on("GET api/WildCard/Rewards", q -> env(s.wildCard(q.i("leagueId"), "rewards")));
        on("GET api/WildCard/Leaderboard", q -> s.wildCardRanking(q, q.i("leagueId")));
        on("GET api/WildCard/GroupList", q -> s.groups(q.i("leagueId")));
        on("GET api/WildCard/GroupStandings", q -> env(s.standings(q.i("leagueId"), q.req("group"))));
        on("GET api/WildCard/GroupMatches", q -> {
            int lg = q.i("leagueId");
            String group = q.req("group");
            return s.page(q, s.fixtures(f -> I(f, "lg") == lg && S(f, "r").startsWith(group), 1), s::fx);
        });
        // FantasyApi
        on("GET api/fantasy/League", q -> s.page(q, list(s.fantasy, "leagues"), s::fLeagueJ));
        on("GET api/fantasy/League/Logo", q -> s.page(q, list(s.fantasy, "logos"), x -> x));
        on("GET api/fantasy/League/Color", q -> s.page(q, list(s.fantasy, "colors"), x -> x));
        on("GET api/fantasy/League/{id}/AvailableWeeks", q -> { s.fLeague(q.v(0)); return env(s.weeks()); });
        on("GET api/fantasy/League/{id}/Leaderboard/{custom}", q -> s.fRanking(q, s.fLeague(q.v(0)), q.v(1), q.i("customLeagueId")));
        on("GET api/fantasy/League/{id}/SearchPlayer", q -> s.page(q, s.fPlayers(s.fLeague(q.v(0)), q.s("position"), q.i("sortBy"), q.s("term")), p -> s.fPlayer(p, null)));
        on("GET api/fantasy/League/{id}/Player", q -> s.page(q, s.fPlayers(s.fLeague(q.v(0)), q.s("position"), q.i("sortBy"), null), p -> s.fPlayer(p, null)));
        on("GET api/fantasy/League/{id}/CustomLeague", q -> s.customLeagues(q, s.fLeague(q.v(0)), q.me()));
        on("GET api/fantasy/League/{id}/Rules", q -> { s.fLeague(q.v(0)); return env(A(s.fantasy, "rules")); });
        on("POST api/fantasy/League/{id}/JoinCustomLeague", q -> s.joinCustom(q.me(), q.v(0), q.req("inviteCode")));
        on("POST api/fantasy/League/{id}/CreateCustomLeague", q -> env(s.createCustom(q.me(), q.v(0), q.req("name"), q.i("weekId"), q.s("description"))));
        on("POST api/fantasy/League/{id}/Team", q -> env(s.createTeam(q.me(), q.v(0), q.req("name"), q.i("logoId"), q.i("colorId"))));
        on("GET api/fantasy/Team/{id}", q -> s.squadJ(s.team(q.v(0), q.me(), false)));
        on("GET api/fantasy/Team/{id}/IsSquadReady", q -> {
            if (A(s.team(q.v(0), q.me(), false), "players").size() < 15) throw new Fail(400, "Pick the 15 players of your squad first");
            return msg("Your squad is ready");
        });
        on("GET api/fantasy/Team/{id}/GetCurrentWeek", q -> {
            s.team(q.v(0), q.me(), false);
            JsonObject w = s.week();
            return env(o("week", S(w, "name"), "weekId", I(w, "weekId"), "deadlineDate", dt(L(w, "ts"))));
        });
        on("GET api/fantasy/Team/{id}/Points", q -> {
            JsonObject t = s.team(q.v(0), q.me(), false);
            return o("data", map(s.squad(t), p -> s.fPlayer(p, t)), "point", s.point(t));
        });
        on("POST api/fantasy/Team/{id}/Lineup", q -> s.lineup(s.team(q.v(0), q.me(), true), q.ints("playerId[]"), q.ints("benchPlayerId[]"), q.i("captain"), q.i("viceCaptain")));
        on("POST api/fantasy/Team/{id}/Player", q -> s.buyPlayers(s.team(q.v(0), q.me(), true), q.ints("playerId[]")));
        on("POST api/fantasy/Team/{id}/Perk", q -> s.perk(s.team(q.v(0), q.me(), true), q.req("type"), q.iOr("playerId"), true));
        on("DELETE api/fantasy/Team/{id}/Perk", q -> s.perk(s.team(q.v(0), q.me(), true), q.req("type"), q.iOr("playerId"), false));
        on("POST api/fantasy/Team/{id}/Transfer", q -> s.transfer(s.team(q.v(0), q.me(), true), q.ints("in[]"), q.ints("out[]")));
    }

    /** One request: its query, form or multipart fields, path parameters and the user of its bearer token. */
    static final class Req {
        final HttpExchange ex;
        final Store s;
        final String method, path;
        final Map<String, List<String>> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final List<String> vars = new ArrayList<>();
        final byte[] body;

        Req(HttpExchange ex, Store s) throws IOException {
            this.ex = ex;
            this.s = s;
            URI u = ex.getRequestURI();
            method = ex.getRequestMethod();
            path = u.getPath();
            parse(u.getRawQuery());
            body = ex.getRequestBody().readAllBytes();
            String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
            if (type.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8));
            else if (type.startsWith("multipart/")) multipart(type, body);
        }

        private void parse(String text) {
            if (text == null) return;
            for (String kv : text.split("&")) {
                if (kv.isEmpty()) continue;
                int e = kv.indexOf('=');
                String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8);
                p.computeIfAbsent(k, x -> new ArrayList<>()).add(e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
            }
        }

        /** Text parts go to the fields, file parts (with a filename) to files. */
        private void multipart(String type, byte[] body) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!b.find()) return;
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
                if (!n.find()) continue;
                byte[] v = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length()).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, h).contains("filename=")) files.put(n.group(1), v);
                else p.computeIfAbsent(n.group(1), x -> new ArrayList<>()).add(new String(v, StandardCharsets.UTF_8));
            }
        }

        /** The known token among the Authorization headers ("Bearer <token>"), or null. */
        String token() {
            for (String h : ex.getRequestHeaders().getOrDefault("Authorization", List.of()))
                for (String v : h.split(","))
                    if (v.trim().startsWith("Bearer ") && s.tokens.containsKey(v.trim().substring(7))) return v.trim().substring(7);
            return null;
        }
        JsonObject user() { String t = token(); return t == null ? null : s.tokens.get(t); }
        JsonObject me() {
            JsonObject u = user();
            if (u == null) throw new Fail(401, "Please log in first");
            return u;
        }
        /** A JSON body (the Parse SDK's requests), or the query fields as one. */
        JsonObject json() {
            if (body.length > 0) return new com.google.gson.JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject o = new JsonObject();
            p.forEach((k, v) -> o.addProperty(k, v.get(0)));
            return o;
        }
        String s(String k) { List<String> l = p.get(k); return l == null ? null : l.get(0); }
        String req(String k) {
            String v = s(k);
            if (v == null || v.isBlank()) throw new Fail(422, k + " is required");
            return v.trim();
        }
        int i(String k) {
            String v = s(k);
            try {
                return v == null || v.isBlank() ? 0 : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(422, k + " must be a number");
            }
        }
        int i(String k, int otherwise) { return s(k) == null ? otherwise : i(k); }
        Integer iOr(String k) { return s(k) == null ? null : i(k); }
        int v(int n) {
            try {
                return Integer.parseInt(vars.get(n));
            } catch (NumberFormatException e) {
                throw new Fail(404, "Not found: " + path);
            }
        }
        List<Integer> ints(String k) {
            List<Integer> r = new ArrayList<>();
            for (String x : p.getOrDefault(k, List.of())) r.add(Integer.parseInt(x.trim()));
            return r;
        }
    }
}
