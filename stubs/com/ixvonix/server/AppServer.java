package com.ixvonix.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvonix.lib.ApiClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's server, which cannot be had here: a small HTTP server on this machine,
 * at the address of ApiClient.BASE_URL, answering from the app's own picture data file
 * (src/main/assets/pictures.json, or the system property app.server.data).
 * GET /page?id=&count= gives the pictures of a page, at most count of them; GET /search?keywords=
 * the pictures whose name or a topic holds the keywords (any case), with their count and the
 * recommended topics.
 */
public final class AppServer {
    private static HttpServer server;

    /** Starts the server once; a server already listening at the address is taken as this one. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("app.server.data", "src/main/assets/pictures.json")))) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        Map<String, JsonElement> pictures = new HashMap<>();
        for (JsonElement picture : data.getAsJsonArray("pictures")) {
            pictures.put(picture.getAsJsonObject().get("id").getAsString(), picture);
        }
        URI address = URI.create(ApiClient.BASE_URL);
        try {
            server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        } catch (BindException e) {
            return;
        }
        server.createContext("/page", exchange -> {
            Map<String, String> query = query(exchange);
            JsonArray page = new JsonArray();
            JsonElement ids = data.getAsJsonObject("pages").get(query.getOrDefault("id", ""));
            if (ids != null) {
                int count = Integer.parseInt(query.getOrDefault("count", "100"));
                for (JsonElement id : ids.getAsJsonArray()) {
                    if (page.size() < count) {
                        page.add(pictures.get(id.getAsString()));
                    }
                }
            }
            answer(exchange, page);
        });
        server.createContext("/search", exchange -> {
            String keywords = query(exchange).getOrDefault("keywords", "").trim().toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonElement picture : data.getAsJsonArray("pictures")) {
                JsonObject fields = picture.getAsJsonObject();
                String text = (fields.get("name").getAsString() + " " + fields.get("topics")).toLowerCase(Locale.ROOT);
                if (!keywords.isEmpty() && text.contains(keywords)) {
                    found.add(picture);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("keywords", keywords);
            result.add("tasks", found);
            result.add("topics", data.get("topics"));
            result.addProperty("total", found.size());
            answer(exchange, result);
        });
        server.start();
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    /** Answers {"data": payload}. */
    static void answer(HttpExchange exchange, JsonElement payload) throws IOException {
        JsonObject body = new JsonObject();
        body.add("data", payload);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
