/*
 * Stand-in for the app's own server (stubs/server; not part of the app). A small HTTP server on
 * 127.0.0.1 that answers the paths of the app's Retrofit interface (data/source/RemoteSource) from
 * the JSON files in stubs/server/data and from what clients sent it before. Payments answer unpaid;
 * SMS codes are written to this server's log, which stands in for the phone. JDK + Gson only.
 */
package com.lordenia.hundredbook.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Starts with {@code new StandInServer(dataDir).start(port)} (DEFAULT_DATA_DIR is stubs/server/data
 * relative to the working folder) and ends with {@link #stop()}. From a shell:
 * {@code java -cp <classes>:<gson.jar> com.lordenia.hundredbook.server.StandInServer [port] [dataDir]}.
 */
public class StandInServer {

    public static final int DEFAULT_PORT = 8077;
    public static final String DEFAULT_DATA_DIR = "stubs/server/data";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Library library;
    private final Accounts accounts;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;

    public StandInServer(File dataDir) throws IOException {
        library = new Library(dataDir);
        accounts = new Accounts(dataDir);
        addRoutes();
    }

    /** Listens on 127.0.0.1 at the port given (0 picks a free one; see {@link #getPort()}). */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        log("listening on http://127.0.0.1:" + getPort() + "/");
    }

    public synchronized int getPort() {
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            log("stopped");
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File dataDir = new File(args.length > 1 ? args[1] : DEFAULT_DATA_DIR);
        final StandInServer standIn = new StandInServer(dataDir);
        standIn.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(standIn::stop));
    }

    static void log(String line) {
        System.out.println("[stand-in server] " + line);
    }

    //------------------------------------------------------------------------------------ routes

    private void addRoutes() {
        // the start path: home, detail, chapters
        get("/topics", r -> r.json(library.topics(r.base())));
        get("/ad", r -> r.json(library.ad(r.base())));
        get("/booksByTopic/{code}", r -> r.json(library.booksByTopic(r.path(1), r.intParam("page", 1), r.base())));
        get("/bookById/{id}", r -> r.json(library.bookDetail(r.path(1), r.base())));
        get("/bookChapters/{id}", r -> r.json(library.chapterList(r.path(1))));
        get("/chapter/{id}/{num}", this::chapter);
        get("/cover/{name}", r -> r.png(r.path(1)));
        get("/img/{name}", r -> r.png(r.path(1)));
        get("/adpage/{n}", r -> r.html(library.adPage(r.path(1))));

        // account
        get("/user/smsCode/regist/{phone}", r -> r.json(accounts.sendSms("regist", r.path(3))));
        get("/user/smsCode/modifyPwd/{phone}", r -> r.json(accounts.sendSms("modifyPwd", r.path(3))));
        post("/user/regist", r -> r.json(accounts.register(r.jsonBody())));
        post("/user/login", r -> r.json(accounts.login(r.jsonBody())));
        post("/user/modifyPwd", r -> r.json(accounts.modifyPassword(r.jsonBody())));
        post("/user/logout", r -> r.json(accounts.logout(r.token())));
        post("/user/feedback", r -> r.json(accounts.feedback(r.token(), r.body())));
        get("/user/inviteInfo", r -> r.json(accounts.inviteInfo(r.token())));
        get("/notice/list", r -> r.json(accounts.notices(r.token(), r.intParam("page", 1))));
        post("/shelf/sync", r -> r.json(accounts.syncShelf(r.token(), r.jsonBody())));
        post("/shelf/delete", r -> r.json(accounts.deleteShelf(r.token(), r.jsonBody())));
        post("/bookmark/sync", r -> r.json(accounts.syncBookmarks(r.token(), r.jsonBody())));
        post("/bookmark/add", r -> r.json(accounts.addBookmark(r.token(), r.jsonBody())));
        post("/bookmark/delete", r -> r.json(accounts.deleteBookmark(r.token(), r.jsonBody())));

        // browse
        get("/book/by-categories", r -> r.json(library.byCategories(r.param("gender"), r.param("type"),
                r.param("major"), r.param("minor"), r.intParam("start", 0), r.intParam("limit", 20))));
        get("/book/by-tags", r -> r.json(library.byTags(r.param("tags"), r.intParam("start", 0), r.intParam("limit", 20))));
        get("/book/fuzzy-search", r -> r.json(library.fuzzySearch(r.param("query"), r.intParam("start", 0), r.intParam("limit", 20))));
        get("/book/accurate-search", r -> r.json(library.authorSearch(r.param("author"), r.intParam("start", 0), r.intParam("limit", 20))));
        get("/book/auto-complete", r -> r.json(library.autoComplete(r.param("query"))));
        get("/book/{id}/recommend", r -> r.json(library.recommend(r.path(1))));
        get("/book-list", r -> r.json(library.bookLists(r.param("sort"), r.param("duration"), r.intParam("start", 0),
                r.param("gender"), r.param("tag"))));
        get("/book-list/{id}", r -> r.json(library.bookList(r.path(1))));
        get("/v3/ranking/gender", r -> r.json(library.genderRankings()));
        get("/ranking/{id}", r -> r.json(library.ranking(r.path(1))));
        get("/search", r -> r.json(Accounts.ok(library.searchWords(r.intParam("type", 0)))));

        // wallet and rewards
        get("/credit/details", r -> r.json(accounts.creditDetails(r.token(), r.intParam("page", 1))));
        get("/credit/sources", r -> r.json(accounts.creditSources(r.token())));
        get("/vip/list", r -> r.json(accounts.vipList(r.token())));
        post("/vip/buy", r -> r.json(accounts.buyVip(r.token(), r.jsonBody())));
        post("/alipay/pay", r -> r.json(accounts.createOrder("alipay", r.jsonBody())));
        post("/wxpay/pay", r -> r.json(accounts.createOrder("wxpay", r.jsonBody())));
        post("/alipay/getAppSign", r -> r.json(accounts.paymentResult("alipay", r.jsonBody())));
        post("/wxpay/getAppSign", r -> r.json(accounts.paymentResult("wxpay", r.jsonBody())));
        get("/withdrawal/withdraw", r -> r.json(accounts.withdrawOptions(r.token())));
        post("/withdrawal/add", r -> r.json(accounts.withdraw(r.token(), r.jsonBody())));
        get("/lottery/info", r -> r.json(accounts.lotteryInfo(r.token())));
        post("/lottery/go", r -> r.json(accounts.drawLottery(r.token(), r.jsonBody())));
        get("/lottery/record", r -> r.json(accounts.lotteryRecords(r.token(), r.intParam("page", 1))));
        get("/noAd/creditInfo", r -> r.json(accounts.noAdInfo()));
        post("/noAd/useCredit", r -> r.json(accounts.useCreditForNoAd(r.token(), r.jsonBody())));
        post("/noAd/buyTicket", r -> r.json(accounts.buyNoAdTicket(r.token(), r.jsonBody())));
        get("/signin/list", r -> r.json(accounts.signinList(r.token())));
        post("/signin/action", r -> r.json(accounts.signIn(r.token())));
    }

    private void chapter(Request r) throws IOException {
        Library.Book book = library.book(r.path(1));
        int num;
        try {
            num = Integer.parseInt(r.path(2));
        } catch (NumberFormatException e) {
            num = -1;
        }
        if (book == null || num < 0 || num >= book.chapters.size()) {
            r.json(new Answer(404, Library.error("no such chapter")));
            return;
        }
        Charset charset = Charset.forName(book.encodetype);
        r.exchange.getResponseHeaders().set("x-oss-meta-encodetype", book.encodetype);
        r.send(200, "text/plain; charset=" + book.encodetype, library.chapterText(book, num).getBytes(charset));
    }

    private void get(String pattern, Handler handler) {
        routes.add(new Route("GET", pattern, handler));
    }

    private void post(String pattern, Handler handler) {
        routes.add(new Route("POST", pattern, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        try {
            String path = exchange.getRequestURI().getRawPath();
            boolean pathKnown = false;
            for (Route route : routes) {
                if (route.pattern.matcher(path).matches()) {
                    pathKnown = true;
                    if (route.method.equals(exchange.getRequestMethod())) {
                        route.handler.handle(request);
                        return;
                    }
                }
            }
            request.json(new Answer(pathKnown ? 405 : 404, Library.error(pathKnown ? "method not allowed" : "no such path")));
        } catch (RuntimeException e) {
            log("error on " + exchange.getRequestURI() + ": " + e);
            request.json(new Answer(400, Library.error("bad request: " + e.getMessage())));
        } finally {
            log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + request.status);
            exchange.close();
        }
    }

    //------------------------------------------------------------------------------------ plumbing

    /** An HTTP status and the JSON answered with it. */
    static class Answer {
        final int status;
        final JsonElement body;

        Answer(int status, JsonElement body) {
            this.status = status;
            this.body = body == null ? JsonNull.INSTANCE : body;
        }
    }

    interface Handler {
        void handle(Request request) throws IOException;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(pattern.replaceAll("\\{[a-z]+\\}", "[^/]+"));
            this.handler = handler;
        }
    }

    /** One exchange: its path segments, query, headers and body, and the ways to answer it. */
    private class Request {
        final HttpExchange exchange;
        final String[] segments;
        final Map<String, String> query = new HashMap<>();
        int status;

        Request(HttpExchange exchange) {
            this.exchange = exchange;
            String path = exchange.getRequestURI().getRawPath();
            String[] raw = path.substring(1).split("/");
            segments = new String[raw.length];
            for (int i = 0; i < raw.length; i++) {
                segments[i] = decode(raw[i].replace("+", "%2B"));
            }
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    } else if (!pair.isEmpty()) {
                        query.put(decode(pair), "");
                    }
                }
            }
        }

        String path(int index) {
            return segments[index];
        }

        String param(String name) {
            return query.get(name);
        }

        int intParam(String name, int fallback) {
            String value = query.get(name);
            if (value == null || value.isEmpty()) {
                return fallback;
            }
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(name + " is not a number: " + value);
            }
        }

        String token() {
            return exchange.getRequestHeaders().getFirst("token");
        }

        /** http://host:port as the client addressed this server (covers and ad images are made absolute on it). */
        String base() {
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
            }
            return "http://" + host;
        }

        String body() throws IOException {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }

        JsonElement jsonBody() throws IOException {
            String text = body();
            if (text.trim().isEmpty()) {
                return new JsonObject();
            }
            return new JsonParser().parse(text);
        }

        void json(Answer answer) throws IOException {
            send(answer.status, "application/json; charset=utf-8", GSON.toJson(answer.body).getBytes(StandardCharsets.UTF_8));
        }

        void json(JsonElement body) throws IOException {
            json(new Answer(200, body));
        }

        void html(Answer answer) throws IOException {
            String page = answer.body.isJsonPrimitive() ? answer.body.getAsString() : GSON.toJson(answer.body);
            send(answer.status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        void png(String name) throws IOException {
            send(200, "image/png", Library.placeholderPng(name));
        }

        void send(int status, String contentType, byte[] bytes) throws IOException {
            this.status = status;
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
