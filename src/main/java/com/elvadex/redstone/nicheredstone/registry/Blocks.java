/*
 * Creates the single RemoteServerBlock instance when the class loads, with strength 2.0 and
 * requiresTool, and registerBlocks adds it to class_7923.field_41175 under
 * nicheredstone:remote_server.
 */
package com.elvadex.redstone.nicheredstone.registry;

import com.elvadex.redstone.nicheredstone.blocks.RemoteServerBlock;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class Blocks {

    /**
     * Items wraps this same instance, so the block and item registries refer to one object.
     */
    public static final class_2248 REMOTE_SERVER_BLOCK = new RemoteServerBlock(
            FabricBlockSettings.create()
                    .strength(2.0F)
                    .requiresTool()
    );

    public static void registerBlocks(){
        class_2378.method_10230(
                class_7923.field_41175,
                new class_2960("nicheredstone", "remote_server"),
                REMOTE_SERVER_BLOCK
        );
    }
}
