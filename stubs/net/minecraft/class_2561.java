// Stand-in for Minecraft's text (class_2561); not Minecraft's code.
package net.minecraft;

public record class_2561(String string) {

    /** Literal text. */
    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    @Override
    public String toString() {
        return string;
    }
}
