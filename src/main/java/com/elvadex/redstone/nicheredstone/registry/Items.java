/*
 * Wraps Blocks.REMOTE_SERVER_BLOCK in a class_1747, registers it in class_7923.field_41178 under
 * the same nicheredstone:remote_server id as the block, and adds it to the entries of item group
 * class_7706.field_40198.
 */
package com.elvadex.redstone.nicheredstone.registry;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class Items {
    public static final class_1792 REMOTE_SERVER_BLOCK_ITEM = new class_1747(
            Blocks.REMOTE_SERVER_BLOCK,
            new FabricItemSettings()
    );

    public static void registerItems() {
        class_2378.method_10230(
                class_7923.field_41178,
                class_2960.method_43902("nicheredstone", "remote_server"),
                REMOTE_SERVER_BLOCK_ITEM
        );

        // The listener runs each time that group's entries are built, not once at registration.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40198).register(itemGroup -> {
            itemGroup.method_45421(REMOTE_SERVER_BLOCK_ITEM);
        });
    }
}
