/*
 * Stand-in for the platform's remote server (Constants.BaseUrl) and for the depository bank's web
 * pages, which cannot be had here. A small HTTP server on the JDK's com.sun.net.httpserver with
 * Gson, holding its state in memory; every answer is computed from the request and that state.
 * Used by the tests and by the start (AppLauncher); `main` runs it on a given port.
 *
 * Protocol: all parameters come in the query string; every answer is
 * {"success": bool, "errMsg": string, "data": ...}. Paths under /api/noauth/ answer without a
 * session; any other /api/ path answers 401 without one. A login sets the session cookie.
 */
package com.obnenia.zhaoyun.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

    /** One endpoint: computes the answer's data, or throws Failure for success:false. */
    public interface Endpoint {
        Object handle(Call call) throws Failure;
    }

    /** An answer with success:false and this message. */
    public static class Failure extends Exception {
        public Failure(String message) {
            super(message);
        }
    }

    /** One request as an endpoint sees it. */
    public static class Call {
        public final Map<String, String> params;
        /** The session's user, or null. */
        public final State.User user;
        final HttpExchange exchange;
        String setCookie;

        Call(Map<String, String> params, State.User user, HttpExchange exchange) {
            this.params = params;
            this.user = user;
            this.exchange = exchange;
        }

        /** The request's path, for endpoints registered with "/*". */
        public String path() {
            return exchange.getRequestURI().getPath().trim();
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A required parameter; its absence is an answered failure. */
        public String require(String name) throws Failure {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new Failure("缺少参数" + name);
            }
            return value.trim();
        }

        /** Starts a session for this user; the answer carries its cookie. */
        public void startSession(State.User user, StandInServer server) {
            String id = UUID.randomUUID().toString().replace("-", "");
            server.sessions.put(id, user.mobile);
            setCookie = SESSION_COOKIE + "=" + id + "; Path=/; HttpOnly";
        }

        public String sessionId() {
            return sessionOf(exchange);
        }
    }

    /** A web page of the server (the depository's pages): answers a form with HTML or a redirect. */
    public interface Page {
        /** Returns HTML, or "redirect:" + a URL to answer 302 to it. */
        String handle(Map<String, String> form) throws Failure;
    }

    static final String SESSION_COOKIE = "SESSION";

    public final State state = new State();
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    public final Depository depository = new Depository(this);
    private final Gson gson = new Gson();
    private HttpServer http;

    public StandInServer() {
        LoginEndpoints.register(this);
        CatalogueEndpoints.register(this);
        AccountEndpoints.register(this);
        LoanEndpoints.register(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public void page(String path, Page page) {
        pages.put(path, page);
    }

    /** Starts on 127.0.0.1 at the given port (0: any free port) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().trim();
            Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
            String mobile = sessions.get(String.valueOf(sessionOf(exchange)));
            State.User user = mobile == null ? null : state.users.get(mobile);
            if (pages.containsKey(path) || path.startsWith(Depository.CALLBACK)) {
                servePage(exchange, path, params);
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            // A path with parameters in it (api/moneyOperate/{id}/{type}) is registered as prefix + "/*".
            for (String p = path; endpoint == null && p.lastIndexOf('/') > 0; ) {
                p = p.substring(0, p.lastIndexOf('/'));
                endpoint = endpoints.get(p + "/*");
            }
            if (endpoint == null) {
                send(exchange, 404, "text/plain", "no such path: " + path);
                return;
            }
            if (path.startsWith("/api/") && !path.contains("/noauth/") && user == null) {
                send(exchange, 401, "text/plain", "未授权");
                return;
            }
            Call call = new Call(params, user, exchange);
            Map<String, Object> body = new LinkedHashMap<>();
            try {
                Object data;
                synchronized (state) {
                    data = endpoint.handle(call);
                }
                body.put("success", true);
                body.put("errMsg", "");
                body.put("data", data);
            } catch (Failure failure) {
                body.put("success", false);
                body.put("errMsg", failure.getMessage());
                body.put("data", null);
            }
            if (call.setCookie != null) {
                exchange.getResponseHeaders().add("Set-Cookie", call.setCookie);
            }
            send(exchange, 200, "application/json;charset=utf-8", gson.toJson(body));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private void servePage(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        if (path.startsWith(Depository.CALLBACK)) {
            send(exchange, 200, "text/html;charset=utf-8", "<html><body>处理完成</body></html>");
            return;
        }
        byte[] body = readAll(exchange.getRequestBody());
        params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
        String answer;
        try {
            synchronized (state) {
                answer = pages.get(path).handle(params);
            }
        } catch (Failure failure) {
            answer = "<html><body>" + failure.getMessage() + "</body></html>";
        }
        if (answer.startsWith("redirect:")) {
            exchange.getResponseHeaders().set("Location", answer.substring("redirect:".length()));
            send(exchange, 302, "text/plain", "");
        } else if (answer.startsWith("data:")) {
            // "data:<content type>;base64,<bytes>": a binary answer, such as an image
            byte[] bytes = Base64.getDecoder().decode(answer.substring(answer.indexOf(',') + 1));
            sendBytes(exchange, 200, answer.substring(5, answer.indexOf(';')), bytes);
        } else {
            send(exchange, 200, "text/html;charset=utf-8", answer);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        sendBytes(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static void sendBytes(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String sessionOf(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header != null) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (!pair.isEmpty()) {
                    String[] kv = pair.split("=", 2);
                    params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
        }
        return params;
    }

    public static void main(String[] args) throws IOException {
        int port = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on http://127.0.0.1:" + port);
    }
}
