// Stand-in for the core service, configs kept in memory. Argument: [port], 9001 by default.
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves master-data configs over HTTP from an in-memory map that lasts as long as the returned
 * server.
 */
public class CoreService {
    private static final ObjectMapper objectMapper = new ObjectMapper();

    public static HttpServer start(int port) throws IOException {
        Map<String, JsonNode> configs = new HashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/v1/config/masterdata/byFactoryId/", exchange -> {
            // Strips the context prefix from the path, so a request to .../byFactoryId/abc yields
            // factoryId abc.
            String factoryId = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
            // A request that is not a POST returns the stored config, or JSON null when there is
            // none.
            Object reply = configs.get(factoryId);
            if ("POST".equals(exchange.getRequestMethod())) {
                // put returns the previous value, and that value decides between CREATED and
                // UPDATED.
                JsonNode previous = configs.put(factoryId, objectMapper.readTree(exchange.getRequestBody()));
                reply = Map.of("factoryId", factoryId, "status", previous == null ? "CREATED" : "UPDATED");
            }
            answer(exchange, reply);
        });
        server.createContext("/api/v1/config/getPartitionNumber", exchange -> {
            // path gives a missing node rather than null, so configs without an integer
            // partitionNumber drop out at the filter. The rest are deduplicated and sorted, e.g.
            // 32, 31, 32 gives [31, 32].
            answer(exchange, Map.of("partitionNumbers", configs.values().stream().map(config -> config.path("partitionNumber"))
                    .filter(JsonNode::isInt).map(JsonNode::intValue).distinct().sorted().toList()));
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Object reply) throws IOException {
        byte[] body = objectMapper.writeValueAsBytes(reply);
        // Every reply is sent with status 200 and the exact body length, including a null body.
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 9001);
    }
}
