// Stand-in for Minecraft's Item: only the members this mod uses.
package net.minecraft.world.item;

public class Item {
    public static class Properties {
    }
    public static class TooltipContext {
    }
}
