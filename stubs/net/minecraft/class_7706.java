// Stand-in for Minecraft's item groups (class_7706); not Minecraft's code.
package net.minecraft;

public class class_7706 {
    /** Redstone. */
    public static final class_1761 field_40198 = new class_1761();
}
