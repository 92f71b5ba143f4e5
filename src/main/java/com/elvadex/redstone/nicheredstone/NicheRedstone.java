/*
 * Common entry point that registers the block and then its item, and owns the Niche Redstone
 * logger that the block, client, server and handler classes reuse.
 */
package com.elvadex.redstone.nicheredstone;

import com.elvadex.redstone.nicheredstone.registry.Blocks;
import com.elvadex.redstone.nicheredstone.registry.Items;

import net.fabricmc.api.ModInitializer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NicheRedstone implements ModInitializer {

    public static final Logger LOGGER = LogManager.getLogger("Niche Redstone");

    @Override
    public void onInitialize() {
        Blocks.registerBlocks();
        Items.registerItems();
    }
}
