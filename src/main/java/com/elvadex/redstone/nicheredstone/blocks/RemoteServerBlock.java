/*
 * A block that registers its position with an external HTTP service and reports 15 or 0 from its
 * POWERED property. method_9534 POSTs the position and the value sent as player_uuid to /register,
 * tells the player the reply through handleResponse and sets REGISTERED. method_9585 POSTs to
 * /deregister, but only for states marked REGISTERED. The /signal handler in CallbackContexts
 * calls toggle, which flips POWERED and, unless persist is set, schedules a tick that flips it
 * back. Each request waits on the calling thread for at most TIMEOUT to connect and TIMEOUT to
 * read.
 */
package com.elvadex.redstone.nicheredstone.blocks;

import com.elvadex.redstone.nicheredstone.NicheRedstone;
import com.elvadex.redstone.nicheredstone.blocks.blockproperties.RemoteServerBlockProperties;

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

public class RemoteServerBlock extends class_2248 {

    private static final Logger LOGGER = NicheRedstone.LOGGER;
    /**
     * Base for both endpoints; /register and /deregister are appended to it.
     */
    private static final String REMOTE = "http://localhost:8000/blocks";
    /**
     * Connect and read timeout of every request, in milliseconds, so a stalled service can't hold
     * the server thread for longer.
     */
    private static final int TIMEOUT = 5000;
    /**
     * Codes without an entry here, such as 404, get the default text in handleResponse.
     */
    private static final Map<Integer, String> responses = Map.of(
            200, "Registration successful",
            400, "Block already registered",
            500, "Server Error, inform an admin"
    );


    public RemoteServerBlock(class_4970.class_2251 settings) {
        super(settings);
        // Both properties start false, which method_9524 reads as 0 and method_9585 reads as
        // nothing to deregister.
        this.method_9590(
                this.method_9564()
                        .method_11657(RemoteServerBlockProperties.POWERED, false)
                        .method_11657(RemoteServerBlockProperties.REGISTERED, false)
        );
    }

    @Override
    public class_1269 method_9534(class_2680 blockState, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if(hand.equals(class_1268.field_5810) || world.method_8608()) return class_1269.field_5811;

        try {
            URL url = new URL(REMOTE + "/register");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);

            String posString = pos.method_23854();
            String uuid = player.method_5845();
            // CallbackContexts splits the same block_id on ", " into x, y and z, so a /signal
            // request finds this block only if it carries the string in that form.
            String jsonString = "{\"block_id\": \"" + posString + "\", \"player_uuid\": \"" + uuid + "\"}";

            try (OutputStream os = conn.getOutputStream()) {
                os.write(jsonString.getBytes(StandardCharsets.UTF_8));
            }

            // Blocks the calling thread until the service answers, the connection fails or
            // TIMEOUT passes.
            int responseCode = conn.getResponseCode();
            handleResponse(responseCode, player);
            conn.disconnect();

        } catch (MalformedURLException e) {
            // MalformedURLException extends IOException, so its catch must come first; a timeout
            // or refused connection lands in the second catch.
            logError(e);
            player.method_7353(class_2561.method_43470("Something went wrong: Bad URL\nInform an admin"), false);
        } catch (IOException e) {
            logError(e);
            player.method_7353(class_2561.method_43470("Something went wrong: IO\nInform an admin"), false);
        }

        world.method_8501(pos, blockState.method_11657(RemoteServerBlockProperties.REGISTERED, true));
        return class_1269.field_5812;
    }



    @Override
    public void method_9585(class_1936 world, class_2338 pos, class_2680 state) {
        // A block never marked REGISTERED sends no /deregister.
        if(world.method_8608() || !state.method_11654(RemoteServerBlockProperties.REGISTERED)) return;

        try {
            URL url = new URL(REMOTE + "/deregister");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);

            String posString = pos.method_23854();
            String jsonString = "{\"block_id\": \"" + posString + "\"}";

            try (OutputStream os = conn.getOutputStream()) {
                os.write(jsonString.getBytes(StandardCharsets.UTF_8));
            }

            int responseCode = conn.getResponseCode();
            // With no player to tell, failures here are only logged.
            if(responseCode != 200) LOGGER.error("Could not deregister block");
            conn.disconnect();
        } catch (IOException e) {
            logError(e);
        }

    }

    /**
     * Returns field_5812 only for 200: for example, 400 shows Block already registered and 418
     * shows the default text, and both return field_5814.
     */
    public class_1269 handleResponse(int responseCode, class_1657 player) {
        String message = responses.getOrDefault(responseCode, "Something unexpected happened, inform an admin");
        player.method_7353(class_2561.method_43470(message), false);
        if(responseCode != 200) return class_1269.field_5814;
        return class_1269.field_5812;
    }

    /**
     * The message is passed as a format argument, so no stack trace is logged.
     */
    private static void logError(IOException e) {
        LOGGER.error("Failed to connect to server\n{}", e.getMessage());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(RemoteServerBlockProperties.POWERED, RemoteServerBlockProperties.REGISTERED);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Inverts the current value rather than setting false, using the same flag 3 as toggle.
        boolean powered = state.method_11654(RemoteServerBlockProperties.POWERED);
        world.method_8652(pos, state.method_11657(RemoteServerBlockProperties.POWERED, !powered), 3);
    }

    public void toggle(class_3218 world, class_2338 pos, boolean persist) {
        // Reads the state from world, so callers need only a position, which is all the /signal
        // handler has.
        class_2680 state = world.method_8320(pos);
        boolean powered = state.method_11654(RemoteServerBlockProperties.POWERED);

        world.method_8652(pos, state.method_11657(RemoteServerBlockProperties.POWERED, !powered), 3);
        // Without persist, the scheduled tick flips the power back after 2 ticks
        if(!persist){
            world.method_39279(pos, this, 2);
        }
    }

    @Override
    public boolean method_9506(class_2680 state) {
        return true;
    }

    @Override
    public int method_9524(class_2680 state, class_1922 blockView, class_2338 pos, class_2350 direction) {
        // The result ignores direction and is only ever 0 or 15.
        return state.method_11654(RemoteServerBlockProperties.POWERED) ? 15 : 0;
    }

    @Override
    public int method_9603(class_2680 state, class_1922 blockView, class_2338 pos, class_2350 direction) {
        // Delegating keeps both methods equal for every state and direction.
        return method_9524(state, blockView, pos, direction);
    }
}
