/*
 * Serves the /signal route. A POST body such as {"block_id": "10, 64, -3", "persist": false} is
 * parsed into a position and a flag, and the RemoteServerBlock at that position in the world that
 * method_30002() returns is toggled. Success answers 200 with Success, and any exception while
 * parsing or toggling answers 500 with its message.
 */
package com.elvadex.redstone.nicheredstone.server.callbackcontext;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elvadex.redstone.nicheredstone.NicheRedstone;
import com.elvadex.redstone.nicheredstone.blocks.RemoteServerBlock;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Scanner;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.Logger;

public class CallbackContexts {

    private static final Logger LOGGER = NicheRedstone.LOGGER;

    /**
     * Builds a handler bound to this server; only POST requests are handled, any other method gets
     * a 405 with no body.
     */
    public static HttpHandler signalContext(MinecraftServer server) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if ("POST".equals(exchange.getRequestMethod())) {
                    InputStream is = exchange.getRequestBody();
                    // The \A delimiter matches only at the start of input, so next() returns the
                    // whole body; an empty body gives the empty string, which then fails parsing
                    // and yields a 500.
                    Scanner scanner = new Scanner(is).useDelimiter("\\A");
                    String requestBody = scanner.hasNext() ? scanner.next() : "";
                    is.close();

                    OutputStream os = exchange.getResponseBody();
                    String response;
                    try {
                        // Each helper parses the body on its own; a missing block_id or persist
                        // key makes get return null, and the call on it throws and is caught
                        // below.
                        class_2338 pos = getBlockCoordinates(requestBody);
                        boolean persist = getPersist(requestBody);

                        class_3218 world = server.method_30002();
                        activateBlock(world, pos, persist);

                        response = "Success";
                        // Headers are sent only after the toggle succeeds, so a failure before
                        // this point can still answer 500, and the declared length matches the
                        // bytes written below.
                        exchange.sendResponseHeaders(200, response.getBytes().length);
                    } catch (Exception e) {
                        LOGGER.error("Error handling request", e);
                        response = "Error processing request: "+e.getMessage();
                        exchange.sendResponseHeaders(500, response.getBytes().length);
                    }
                    os.write(response.getBytes());
                    os.close();
                } else {
                    exchange.sendResponseHeaders(405, -1);
                    exchange.close();
                }
            }

            private boolean getPersist (String requestBody){
                JsonObject jsonElement = JsonParser.parseString(requestBody).getAsJsonObject();
                return jsonElement.get("persist").getAsBoolean();
            }

            private class_2338 getBlockCoordinates(String requestBody) {
                JsonObject jsonElement = JsonParser.parseString(requestBody).getAsJsonObject();
                String posString = jsonElement.get("block_id").getAsString();

                // Splits on exactly comma-space: "10, 64, -3" gives (10, 64, -3), while "10,64,-3"
                // leaves one part so parts[1] throws; parts beyond the third are ignored.
                String[] parts = posString.split(", ");
                int x = Integer.parseInt(parts[0]);
                int y = Integer.parseInt(parts[1]);
                int z = Integer.parseInt(parts[2]);

                return new class_2338(x, y, z);
            }

            private void activateBlock(class_3218 world, class_2338 pos, boolean persist) throws Exception {
                class_2680 blockState = world.method_8320(pos);
                // The thrown message becomes the 500 body, so a wrong position is reported to the
                // caller and no other block is toggled.
                if(!(blockState.method_26204() instanceof RemoteServerBlock)){
                    throw new Exception("Block at "+pos.method_23854()+" is not server_block");
                }
                ((RemoteServerBlock)blockState.method_26204()).toggle(world, pos, persist);
            }
        };
    }
}
