// Stand-in for Minecraft's action result (class_1269); not Minecraft's code.
package net.minecraft;

public enum class_1269 {
    field_5812, // success
    field_5811, // pass
    field_5814  // fail
}
