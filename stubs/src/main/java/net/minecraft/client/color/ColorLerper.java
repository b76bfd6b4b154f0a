// Stand-in for Minecraft's ColorLerper: only the members this mod uses.
package net.minecraft.client.color;

public class ColorLerper {
    public static class Type {
    }
}
