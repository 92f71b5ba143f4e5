/*
 * Client entry point whose initializer is empty, so the mod runs no client-only setup.
 */
package com.elvadex.redstone.nicheredstone.client;

import com.elvadex.redstone.nicheredstone.NicheRedstone;

import net.fabricmc.api.ClientModInitializer;

import org.apache.logging.log4j.Logger;

public class NicheRedstoneClient implements ClientModInitializer {

    private static final Logger LOGGER = NicheRedstone.LOGGER;

    @Override
    public void onInitializeClient() {
    }


}
