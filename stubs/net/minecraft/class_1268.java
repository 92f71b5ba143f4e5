// Stand-in for Minecraft's hand (class_1268); not Minecraft's code.
package net.minecraft;

public enum class_1268 {
    field_5808, // main hand
    field_5810  // off hand
}
