// Stand-in for Minecraft's KeyMapping: only the members this mod uses.
package net.minecraft.client;

public class KeyMapping {
    public static class Category {
    }
}
