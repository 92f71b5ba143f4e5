// Stand-in for Minecraft's built-in registries (class_7923); not Minecraft's code.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_1792> field_41178 = new class_2378<>();

    /** The block of every empty position. */
    public static final class_2248 AIR = class_2378.method_10230(
            field_41175, new class_2960("minecraft", "air"), new class_2248(new class_4970.class_2251()));
}
