// Stand-in for Minecraft's world (class_1937); not Minecraft's code.
package net.minecraft;

public abstract class class_1937 implements class_1936 {

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }
}
