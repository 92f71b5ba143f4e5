// Stand-in for Minecraft's MinecraftServer; not Minecraft's code.
package net.minecraft.server;

import net.minecraft.class_3218;

public class MinecraftServer {
    private final int port;
    /**
     * Unlike Minecraft's server, nothing here ticks this world.
     */
    private final class_3218 overworld = new class_3218();

    public MinecraftServer(int port) {
        this.port = port;
    }

    public int method_3756() {
        return port;
    }

    public class_3218 method_30002() {
        return overworld;
    }
}
