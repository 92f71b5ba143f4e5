// Stand-in for Minecraft's abstract block (class_4970); not Minecraft's code.
package net.minecraft;

public abstract class class_4970 {
    protected class_4970(class_2251 settings) {
    }

    public static class class_2251 {
    }
}
