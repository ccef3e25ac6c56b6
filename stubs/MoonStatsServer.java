/*
 * Stand-in for the game's statistics server, which is not part of this repository.
 * Run: java stubs/MoonStatsServer.java [port]   (default port 8080)
 *
 * Takes the form posts MoonServerService sends to /difficulty, /game and /round, gives each a new
 * id from its own counter, keeps what it received, prints every record it stores, and answers
 * {"id": N}. A post to /game that carries an "id" updates that game's status instead.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class MoonStatsServer {
    private static final Map<String, Map<Long, Map<String, String>>> records = new LinkedHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        for (String kind : new String[] {"difficulty", "game", "round"}) {
            records.put(kind, new LinkedHashMap<>());
            server.createContext("/" + kind, exchange -> handle(kind, exchange));
        }
        server.start();
        System.out.println("Statistics stand-in listening on port " + port);
    }

    private static synchronized void handle(String kind, HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            answer(exchange, 405, "{\"error\": \"POST only\"}");
            return;
        }
        Map<String, String> values = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Map<Long, Map<String, String>> table = records.get(kind);

        long id;
        if (kind.equals("game") && values.containsKey("id")) {
            id = Long.parseLong(values.get("id"));
            Map<String, String> game = table.get(id);
            if (game == null) {
                answer(exchange, 404, "{\"error\": \"no game " + id + "\"}");
                return;
            }
            game.put("status", values.get("status"));
            System.out.println("game " + id + " status: " + values.get("status"));
        } else {
            id = table.size() + 1;
            table.put(id, values);
            System.out.println(kind + " " + id + ": " + values);
        }
        answer(exchange, 200, "{\"id\": " + id + "}");
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
