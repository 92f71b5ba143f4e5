/*
 * Registers and deregisters block positions with an HTTP service at REMOTE, and acts as a power
 * source whose output follows its POWERED property. Calls to method_9534 POST the position and
 * player UUID to "/register", send the player a chat message from handleResponse or from the error
 * branches, and set REGISTERED. Calls to method_9585 POST only the position to "/deregister", and
 * only for states with REGISTERED set, so blocks never registered cause no request. Calls to
 * toggle flip POWERED, and unless persist is true they schedule method_9588 to flip it back.
 * method_9524 and method_9603 both read POWERED as 15 or 0.
 */
package com.elvadex.redstone.nicheredstone.blocks;

import com.elvadex.redstone.nicheredstone.NicheRedstone;
import com.elvadex.redstone.nicheredstone.blocks.blockproperties.ServerBlockProperties;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.apache.logging.log4j.Logger;

public class ServerBlock extends class_2248 {
    private static final Logger LOGGER = NicheRedstone.LOGGER;
    /**
     * Base address only; each request appends "/register" or "/deregister" to it.
     */
    private static final String REMOTE = "http://localhost:8000/blocks";
    /**
     * Connect and read timeout of every request, in milliseconds, so a stalled service can't hold
     * the server thread for longer.
     */
    private static final int TIMEOUT = 5000;
    /**
     * Codes not listed here fall back to the default text in handleResponse, for example 404.
     */
    private static final Map<Integer, String> responses = Map.of(
            200, "Registration successful",
            400, "Block already registered",
            500, "Server Error, inform an admin"
    );

    public ServerBlock(class_4970.class_2251 settings) {
        super(settings);
        // Both properties start false, so a fresh block is unpowered and method_9585 skips
        // deregistering it until a registration attempt has set REGISTERED.
        this.method_9590(
                this.method_9564()
                        .method_11657(ServerBlockProperties.POWERED, false)
                        .method_11657(ServerBlockProperties.REGISTERED, false)
        );
    }


    @Override
    public class_1269 method_9534(class_2680 blockState, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Exits before any request for hand field_5810 or when method_8608 is true, which also
        // skips the REGISTERED update below.
        if (hand.equals(class_1268.field_5810) || world.method_8608()) {
            return class_1269.field_5811;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(REMOTE + "/register").openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);

            String posString = pos.method_23854();
            String uuid = player.method_5845();
            // Produces {"block_id": "<posString>", "player_uuid": "<uuid>"}.
            String jsonString = "{" +
                    "\"block_id\": \"" + posString + "\", " +
                    "\"player_uuid\": \"" + uuid + "\"}";

            try (OutputStream os = conn.getOutputStream()) {
                os.write(jsonString.getBytes(StandardCharsets.UTF_8));
            }

            // The request completes and its reply is awaited here, bounded by TIMEOUT. Status
            // codes such as 400 or 500 come back as values rather than exceptions, so they reach
            // handleResponse.
            int responseCode = conn.getResponseCode();
            handleResponse(responseCode, player);
            conn.disconnect();

        } catch (MalformedURLException e) {
            logError(e);
            player.method_7353(class_2561.method_43470("Something went wrong: Bad URL\nInform an admin"), false);
        } catch (IOException e) {
            logError(e);
            player.method_7353(class_2561.method_43470("Something went wrong: IO\nInform an admin"), false);
        }
        world.method_8501(pos, blockState.method_11657(ServerBlockProperties.REGISTERED, true));
        return class_1269.field_5812;
    }

    @Override
    public void method_9585(class_1936 world, class_2338 pos, class_2680 state) {
        if (world.method_8608() || !state.method_11654(ServerBlockProperties.REGISTERED)) {
            return;
        }

        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(REMOTE + "/deregister").openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);

            String posString = pos.method_23854();
            String jsonString = "{" +
                    "\"block_id\": \"" + posString +"\"}";

            try (OutputStream os = conn.getOutputStream()) {
                os.write(jsonString.getBytes(StandardCharsets.UTF_8));
            }

            int responseCode = conn.getResponseCode();
            // Failures here are only logged and the player gets no message.
            if (responseCode != 200) {
                LOGGER.error("Could not deregister block");
            }
            conn.disconnect();

        } catch (IOException e) {
            logError(e);
        }
    }

    /**
     * For example, 400 sends "Block already registered" and returns field_5814. Only 200 returns
     * field_5812.
     */
    public class_1269 handleResponse(int responseCode, class_1657 player) {
        String message = responses.getOrDefault(
                responseCode, "Something unexpected happened, inform an admin"
        );

        player.method_7353(class_2561.method_43470(message), false);
        if (responseCode != 200) {
            return class_1269.field_5814;
        }
        return class_1269.field_5812;
    }

    private static void logError(IOException e) {
        // Logs just the exception message, without the stack trace.
        LOGGER.error("Failed to connect to server\n{}", e.getMessage());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // These are the properties the constructor sets on the default state and the other methods
        // read and write.
        builder.method_11667(ServerBlockProperties.POWERED, ServerBlockProperties.REGISTERED);
    }


    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        boolean powered = state.method_11654(ServerBlockProperties.POWERED);
        // This is the tick that toggle schedules: with POWERED false, toggle sets it true, and two
        // ticks later this sets it false again.
        world.method_8652(pos, state.method_11657(ServerBlockProperties.POWERED, !powered), 3);
    }

    public void toggle(class_3218 world, class_2338 pos, boolean persist) {
        // Reads the live state at pos rather than taking one as an argument, so it flips whatever
        // POWERED value is currently stored.
        class_2680 state = world.method_8320(pos);
        boolean powered = state.method_11654(ServerBlockProperties.POWERED);
        world.method_8652(pos, state.method_11657(ServerBlockProperties.POWERED, !powered), 3);
        // Without persist, a scheduled tick flips the power back two ticks later
        if (!persist) {
            world.method_39279(pos, this, 2);
        }
    }

    public boolean method_9506(class_2680 state) {
        return true;
    }

    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return state.method_11654(ServerBlockProperties.POWERED) ? 15 : 0;
    }

    public int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        // Returns the same strength as method_9524 for every direction.
        return this.method_9524(state, world, pos, direction);
    }
}
