/*
 * Each seed section feeds one service, which registers its paths as HttpServer contexts in the
 * constructor, before start() begins serving. Every request gets a new Exchange; a
 * RuntimeException from a route is answered with 500 and the exception text, and the exchange is
 * closed either way. Exchange reads the body once and builds params on first use: query pairs
 * first, then JSON object fields (nested values as JSON text) or form pairs, which replace query
 * values of the same name. An empty answer is sent with length -1, meaning no body.
 */
package com.caldanor.playwork.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replacement server: a small working stand-in for the app's back end, which is not part of this
 * project. It serves every path that the app calls under AppConfig.HTTP_SERVER_IP, keeping its
 * state in memory, starting from the seed data file stubs/src/test/resources/seed.json.
 * Tests start it in-process on a free loopback port; main() starts it alone:
 * ReplacementServer [port] [seed file].
 */
public class ReplacementServer {

    /**
     * One path's work.
     */
    public interface Route {
        void handle(Exchange exchange) throws IOException;
    }

    private final HttpServer server;

    public ReplacementServer(int port, JsonObject seed) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        new DriveService(seed.getAsJsonObject("drive")).register(this);
        new ChatService(seed.getAsJsonObject("chat")).register(this);
        new TodoService(seed.getAsJsonObject("todo")).register(this);
    }

    public static ReplacementServer start(int port) throws IOException {
        try (InputStream in = ReplacementServer.class.getResourceAsStream("/seed.json")) {
            return start(port, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    public static ReplacementServer start(int port, JsonObject seed) throws IOException {
        ReplacementServer replacementServer = new ReplacementServer(port, seed);
        replacementServer.server.start();
        return replacementServer;
    }

    public void route(String path, Route route) {
        server.createContext("/" + path, httpExchange -> {
            Exchange exchange = new Exchange(httpExchange);
            try {
                route.handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                exchange.send(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                httpExchange.close();
            }
        });
    }

    /**
     * The base address for AppConfig.HTTP_SERVER_IP, ending with "/".
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ReplacementServer server = args.length > 1
                ? start(port, JsonParser.parseString(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8)).getAsJsonObject())
                : start(port);
        System.out.println("Replacement server listening at " + server.getBaseUrl());
    }

    /**
     * A request and its answer. params() holds the query parameters and, for a JSON or form
     * body, its fields, all as text.
     */
    public static class Exchange {
        private static final Gson GSON = new Gson();
        public final HttpExchange http;
        private byte[] body;
        private Map<String, String> params;

        Exchange(HttpExchange http) {
            this.http = http;
        }

        public byte[] body() throws IOException {
            if (body == null) {
                body = http.getRequestBody().readAllBytes();
            }
            return body;
        }

        public Map<String, String> params() throws IOException {
            if (params == null) {
                params = new LinkedHashMap<>();
                addQuery(http.getRequestURI().getRawQuery());
                String type = String.valueOf(http.getRequestHeaders().getFirst("Content-Type"));
                if (type.startsWith("application/json") && body().length > 0) {
                    JsonElement json = JsonParser.parseString(new String(body(), StandardCharsets.UTF_8));
                    if (json.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                            JsonElement value = entry.getValue();
                            params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                        }
                    }
                } else if (type.startsWith("application/x-www-form-urlencoded")) {
                    addQuery(new String(body(), StandardCharsets.UTF_8));
                }
            }
            return params;
        }

        public String param(String name, String defaultValue) throws IOException {
            String value = params().get(name);
            return value == null ? defaultValue : value;
        }

        private void addQuery(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.put(key, value);
            }
        }

        public void json(Object answer) throws IOException {
            String text = answer instanceof String ? (String) answer : GSON.toJson(answer);
            send(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public void send(int status, String contentType, byte[] bytes) throws IOException {
            http.getResponseHeaders().set("Content-Type", contentType);
            http.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = http.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
