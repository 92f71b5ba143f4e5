/*
 * On dedicated servers, once the game server has started, opens an HTTP listener on the loopback
 * interface whose /signal route is served by CallbackContexts for that server. The listener is
 * created once per start and is stopped when the server stops.
 */
package com.elvadex.redstone.nicheredstone.server;

import com.elvadex.redstone.nicheredstone.NicheRedstone;
import com.elvadex.redstone.nicheredstone.server.callbackcontext.CallbackContexts;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.Logger;

public class NicheRedstoneServer implements DedicatedServerModInitializer {

    private static final Logger LOGGER = NicheRedstone.LOGGER;

    @Override
    public void onInitializeServer() {
        ServerLifecycleEvents.SERVER_STARTED.register(this::setupCallback);
    }

    private void setupCallback(MinecraftServer server){
        InetSocketAddress address;
        HttpServer callback;
        try {
            // If method_3756() returns 25565, the listener binds 25567; a backlog of 0 leaves the
            // queue length to the system default.
            address = new InetSocketAddress(InetAddress.getLoopbackAddress(), server.method_3756() + 2);
            callback = HttpServer.create(address, 0);
        } catch (IOException e) {
            // On failure no /signal route exists, but the game server keeps running.
            LOGGER.error("Couldn't start local server for Remote Server blocks", e);
            return;
        }
        LOGGER.info(String.format("Local server started on %s:%d", address.getHostName(), address.getPort()));

        callback.createContext("/signal", CallbackContexts.signalContext(server));

        // The route is added before start, and with no executor set, requests run on the thread
        // that start creates.
        callback.start();
        // Frees the port and the dispatcher thread when the game server stops.
        ServerLifecycleEvents.SERVER_STOPPING.register(stopping -> callback.stop(0));
    }

}
