// Stand-in for the outside block registration service at http://localhost:8000/blocks; not its code.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BlockService {

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Block service listening on localhost:8000");
    }

    /** Starts a service with no block registered; stop it with stop(0). */
    public static HttpServer start() throws IOException {
        Map<String, String> players = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8000), 0);
        server.createContext("/blocks/register", exchange -> answer(exchange, players, true));
        server.createContext("/blocks/deregister", exchange -> answer(exchange, players, false));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Map<String, String> players, boolean register) throws IOException {
        int status;
        try (InputStreamReader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(body).getAsJsonObject();
            String block = json.get("block_id").getAsString();
            String player = register ? json.get("player_uuid").getAsString() : players.remove(block);
            if (register && players.putIfAbsent(block, player) != null) {
                status = 400;
            } else if (player == null) {
                status = 404;
            } else {
                status = 200;
                System.out.println((register ? "Registered " : "Deregistered ") + block + " (player " + player + ")");
            }
        } catch (RuntimeException e) {
            status = 500;
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }
}
