// Stand-in for Minecraft's world access (class_1936); not Minecraft's code.
package net.minecraft;

public interface class_1936 extends class_1922 {
    /** Is client. */
    boolean method_8608();

    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    /** Schedules a block tick delay ticks from now. */
    void method_39279(class_2338 pos, class_2248 block, int delay);
}
