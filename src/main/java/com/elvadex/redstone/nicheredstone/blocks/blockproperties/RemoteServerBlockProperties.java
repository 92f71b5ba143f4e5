/*
 * Defines the powered and registered properties that RemoteServerBlock adds to its states and
 * reads as true or false.
 */
package com.elvadex.redstone.nicheredstone.blocks.blockproperties;

import net.minecraft.class_2746;

// Holds properties for custom blocks
public class RemoteServerBlockProperties {
    public static final class_2746 POWERED = class_2746.method_11825("powered");
    public static final class_2746 REGISTERED = class_2746.method_11825("registered");
}
