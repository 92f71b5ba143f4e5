// Stand-in for the Fabric loader and a dedicated Minecraft server with its console; not their code.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class Launcher {
    private static final String USAGE = "Commands: place <item id> <x> <y> <z> | use <x> <y> <z> | break <x> <y> <z>"
            + " | state <x> <y> <z> | tick [n] | stop";

    public static void main(String[] args) throws Exception {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        loadMods(args.length > 0 && args[0].equals("client") ? "client" : "server");

        MinecraftServer server = new MinecraftServer(25565);
        System.out.println("Blocks: " + class_7923.field_41175.ids());
        System.out.println("Items: " + class_7923.field_41178.ids());
        System.out.println("Redstone group: " + class_7706.field_40198.buildEntries().stream()
                .map(class_7923.field_41178::getId).toList());
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);

        class_1657 player = new class_1657(UUID.randomUUID());
        System.out.println("Player " + player.method_5845() + " joined. " + USAGE);
        class_3218 world = server.method_30002();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                command(line.trim().split("\\s+"), world, player);
            } catch (RuntimeException e) {
                System.out.println("Bad command '" + line + "' (" + e + "). " + USAGE);
            }
        }
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        System.exit(0);
    }

    /** Creates and calls every mod's main entrypoints, then those of the environment ("server" or "client"). */
    public static void loadMods(String environment) throws Exception {
        List<JsonObject> entrypointLists = new ArrayList<>();
        for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                entrypointLists.add(JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints"));
            }
        }
        for (Object entrypoint : entrypoints(entrypointLists, "main")) ((ModInitializer) entrypoint).onInitialize();
        for (Object entrypoint : entrypoints(entrypointLists, environment)) {
            if (entrypoint instanceof ClientModInitializer client) client.onInitializeClient();
            else ((DedicatedServerModInitializer) entrypoint).onInitializeServer();
        }
    }

    private static List<Object> entrypoints(List<JsonObject> entrypointLists, String key) throws Exception {
        List<Object> entrypoints = new ArrayList<>();
        for (JsonObject lists : entrypointLists) {
            JsonArray names = lists.getAsJsonArray(key);
            if (names == null) continue;
            for (JsonElement name : names) {
                // Each entry must be a plain class name with an accessible no-argument
                // constructor. Fabric also accepts object entries with an adapter and a value, and
                // Class::member references, and these throw here.
                entrypoints.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            }
        }
        return entrypoints;
    }

    private static void command(String[] args, class_3218 world, class_1657 player) {
        switch (args[0]) {
            case "place" -> {
                String[] id = args[1].split(":", 2);
                class_1747 item = (class_1747) class_7923.field_41178.get(new class_2960(id[0], id[1]));
                // The block's default state is written directly, which skips the placement state
                // and placement callbacks that a real block item goes through.
                world.method_8652(pos(args, 2), item.getBlock().method_9564(), 3);
            }
            case "use" -> {
                class_2338 pos = pos(args, 1);
                class_2680 state = world.method_8320(pos);
                System.out.println(state.method_26204().method_9534(state, world, pos, player, class_1268.field_5808, new class_3965()));
                player.messages.forEach(message -> System.out.println("[chat] " + message));
                player.messages.clear();
            }
            case "break" -> {
                class_2338 pos = pos(args, 1);
                class_2680 state = world.method_8320(pos);
                world.method_8652(pos, class_7923.AIR.method_9564(), 3);
                state.method_26204().method_9585(world, pos, state);
            }
            case "state" -> {
                class_2338 pos = pos(args, 1);
                class_2680 state = world.method_8320(pos);
                class_2248 block = state.method_26204();
                System.out.println(class_7923.field_41175.getId(block) + " " + state);
                if (block.method_9506(state)) {
                    System.out.println("weak power " + block.method_9524(state, world, pos, class_2350.field_11036)
                            + ", strong power " + block.method_9603(state, world, pos, class_2350.field_11036));
                }
            }
            case "tick" -> {
                // The world advances only through this command, while a real dedicated server
                // ticks twenty times a second on its own.
                for (int n = args.length > 1 ? Integer.parseInt(args[1]) : 1; n > 0; n--) world.tick();
            }
            default -> throw new IllegalArgumentException("unknown command");
        }
    }

    private static class_2338 pos(String[] args, int first) {
        return new class_2338(Integer.parseInt(args[first]), Integer.parseInt(args[first + 1]), Integer.parseInt(args[first + 2]));
    }
}
