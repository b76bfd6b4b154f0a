// Stand-in for Minecraft's TextAlignment: only the members this mod uses.
package net.minecraft.client.gui;

public enum TextAlignment {
    LEFT, CENTER, RIGHT
}
