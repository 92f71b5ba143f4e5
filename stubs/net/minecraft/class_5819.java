// Stand-in for Minecraft's random (class_5819); not Minecraft's code.
package net.minecraft;

public class class_5819 {
}
