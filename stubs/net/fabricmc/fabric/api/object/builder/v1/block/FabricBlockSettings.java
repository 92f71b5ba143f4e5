// Stand-in for Fabric's FabricBlockSettings; not Fabric's code. Nothing here mines blocks, so the
// settings are taken and not kept.
package net.fabricmc.fabric.api.object.builder.v1.block;

import net.minecraft.class_4970;

public class FabricBlockSettings extends class_4970.class_2251 {

    public static FabricBlockSettings create() {
        return new FabricBlockSettings();
    }

    public FabricBlockSettings strength(float strength) {
        return this;
    }

    public FabricBlockSettings requiresTool() {
        return this;
    }
}
