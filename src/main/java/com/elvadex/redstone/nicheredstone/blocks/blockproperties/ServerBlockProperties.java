/*
 * Holds the shared POWERED and REGISTERED property keys whose true/false values ServerBlock states
 * carry.
 */
package com.elvadex.redstone.nicheredstone.blocks.blockproperties;

import net.minecraft.class_2746;

public class ServerBlockProperties {
    public static final class_2746 POWERED = class_2746.method_11825("powered");
    public static final class_2746 REGISTERED = class_2746.method_11825("registered");
}
