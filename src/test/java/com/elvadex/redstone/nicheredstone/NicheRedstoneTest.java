package com.elvadex.redstone.nicheredstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elvadex.redstone.nicheredstone.blocks.RemoteServerBlock;
import com.elvadex.redstone.nicheredstone.blocks.blockproperties.RemoteServerBlockProperties;
import com.elvadex.redstone.nicheredstone.registry.Blocks;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.BlockService;
import standin.Launcher;

/** The mod as the launcher joins it: its entrypoints, SERVER_STARTED and the block service. */
class NicheRedstoneTest {
    private static final int PORT = 25600;
    private static final class_2960 ID = new class_2960("nicheredstone", "remote_server");
    /**
     * One server and world serve the whole class, so block states and pending scheduled ticks
     * outlive each test; every test places at a position that no other test uses.
     */
    private static final MinecraftServer SERVER = new MinecraftServer(PORT);
    private static final class_3218 WORLD = SERVER.method_30002();

    private final class_1657 player = new class_1657(UUID.randomUUID());
    private HttpServer blockService;

    @BeforeAll
    static void startServer() throws Exception {
        // Runs every main entrypoint, then the server ones, from each fabric.mod.json on the
        // classpath. SERVER_STARTED then reaches whatever listener the mod registered, once for
        // the whole class.
        Launcher.loadMods("server");
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(SERVER);
    }

    @BeforeEach
    void startBlockService() throws Exception {
        blockService = BlockService.start();
    }

    @AfterEach
    void stopBlockService() {
        blockService.stop(0);
    }

    @Test
    void registersBlockItemAndRedstoneGroupEntry() {
        class_2248 block = class_7923.field_41175.get(ID);
        assertTrue(block instanceof RemoteServerBlock);
        // The cast throws ClassCastException unless the item under the same id is a block item,
        // and assertSame ties that item to this exact block object.
        assertSame(block, ((class_1747) class_7923.field_41178.get(ID)).getBlock());
        // buildEntries runs the redstone group's modifyEntries listeners on an empty list, so this
        // holds only if the mod added its item through that event.
        assertTrue(class_7706.field_40198.buildEntries().contains(class_7923.field_41178.get(ID)));
    }

    @Test
    void useRegistersOnceWithTheMainHand() {
        class_2338 pos = place(1, 64, 1);
        assertEquals(class_1269.field_5811, use(pos, class_1268.field_5810));
        assertEquals(List.of(), player.messages);
        assertFalse(registered(pos));

        // The main hand must succeed and set REGISTERED, and the repeated use must add "Block
        // already registered" rather than a second success message.
        assertEquals(class_1269.field_5812, use(pos, class_1268.field_5808));
        assertTrue(registered(pos));
        use(pos, class_1268.field_5808);
        assertEquals(List.of(class_2561.method_43470("Registration successful"),
                class_2561.method_43470("Block already registered")), player.messages);
    }

    @Test
    void useWithTheServiceDownStillSetsRegistered() {
        // With nothing on port 8000 the request cannot connect, yet the mod must still answer
        // SUCCESS, set REGISTERED and send the IO message.
        blockService.stop(0);
        class_2338 pos = place(2, 64, 2);
        assertEquals(class_1269.field_5812, use(pos, class_1268.field_5808));
        assertEquals(List.of(class_2561.method_43470("Something went wrong: IO\nInform an admin")), player.messages);
        assertTrue(registered(pos));
    }

    @Test
    void useAndBreakGiveUpOnAStalledService() throws Exception {
        // The service must stop first so that port 8000 is free. The socket below binds that port
        // but never accepts, so connections wait in its backlog of 50 and no HTTP reply ever
        // comes.
        blockService.stop(0);
        try (ServerSocket stalled = new ServerSocket(8000, 50, InetAddress.getLoopbackAddress())) {
            class_2338 pos = place(8, 64, 8);
            // Use and break together must finish within 30 seconds, so the mod's requests have to
            // give up on the silent socket. JUnit runs this block on another thread and aborts it
            // on timeout.
            assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
                use(pos, class_1268.field_5808);
                class_2680 state = WORLD.method_8320(pos);
                // The broken hook is called here with the block still in the world, unlike the
                // launcher's break command, which writes air first.
                state.method_26204().method_9585(WORLD, pos, state);
            });
            assertEquals(List.of(class_2561.method_43470("Something went wrong: IO\nInform an admin")), player.messages);
        }
    }

    @Test
    void breakDeregistersSoThePositionRegistersAgain() {
        class_2338 pos = place(3, 64, 3);
        use(pos, class_1268.field_5808);
        class_2680 state = WORLD.method_8320(pos);
        // The break must deregister the position, because BlockService answers 400 to a repeated
        // registration of a block id until a deregister removes it.
        state.method_26204().method_9585(WORLD, pos, state);
        use(place(3, 64, 3), class_1268.field_5808);
        assertEquals(List.of(class_2561.method_43470("Registration successful"),
                class_2561.method_43470("Registration successful")), player.messages);
    }

    @Test
    void persistentSignalStaysThroughTicks() throws Exception {
        class_2338 pos = place(4, 64, -3);
        assertEquals("Success", signal("{\"block_id\": \"4, 64, -3\", \"persist\": true}").body());
        tick(3);
        assertEquals(15, power(pos));
    }

    @Test
    void pulseTurnsBackOffTwoTicksLater() throws Exception {
        class_2338 pos = place(5, 64, -3);
        assertEquals(200, signal("{\"block_id\": \"5, 64, -3\", \"persist\": false}").statusCode());
        // A pulse must read 15 after one tick and 0 after the next one, so whatever turns it off
        // falls due on the second tick.
        tick(1);
        assertEquals(15, power(pos));
        tick(1);
        assertEquals(0, power(pos));
    }

    @Test
    void badSignalsAnswer500WithTheReason() throws Exception {
        place(6, 64, -3);
        assertEquals(500, signal("not json").statusCode());
        assertEquals(500, signal("{\"block_id\": \"6, 64, -3\"}").statusCode());
        assertFalse(WORLD.method_8320(new class_2338(6, 64, -3)).method_11654(RemoteServerBlockProperties.POWERED));
        // Nothing was placed at 7, 64, -3, so the world returns the air default there, and the
        // error names that position.
        HttpResponse<String> response = signal("{\"block_id\": \"7, 64, -3\", \"persist\": true}");
        assertEquals(500, response.statusCode());
        assertEquals("Error processing request: Block at 7, 64, -3 is not server_block", response.body());
    }

    private static class_2338 place(int x, int y, int z) {
        class_2338 pos = new class_2338(x, y, z);
        WORLD.method_8652(pos, Blocks.REMOTE_SERVER_BLOCK.method_9564(), 3);
        return pos;
    }

    private class_1269 use(class_2338 pos, class_1268 hand) {
        class_2680 state = WORLD.method_8320(pos);
        return state.method_26204().method_9534(state, WORLD, pos, player, hand, new class_3965());
    }

    private static boolean registered(class_2338 pos) {
        return WORLD.method_8320(pos).method_11654(RemoteServerBlockProperties.REGISTERED);
    }

    /** The weak power, after checking that the strong power matches it. */
    private static int power(class_2338 pos) {
        class_2680 state = WORLD.method_8320(pos);
        // Both powers are read from the up side. A powered block gives weak 15, strong 15 and
        // POWERED true; any weak value other than 15 must come with POWERED false.
        int weak = state.method_26204().method_9524(state, WORLD, pos, class_2350.field_11036);
        assertEquals(weak, state.method_26204().method_9603(state, WORLD, pos, class_2350.field_11036));
        assertEquals(weak == 15, state.method_11654(RemoteServerBlockProperties.POWERED));
        return weak;
    }

    private static void tick(int n) {
        // Each call advances the world by one tick and runs the scheduled ticks now due, but only
        // where the same block still stands.
        for (int i = 0; i < n; i++) WORLD.tick();
    }

    private static HttpResponse<String> signal(String body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + (PORT + 2) + "/signal"))
                .POST(HttpRequest.BodyPublishers.ofString(body)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
    }
}
