// Stand-in for Minecraft's ItemAttributeModifiers: only the members this mod uses.
package net.minecraft.world.item.component;

public class ItemAttributeModifiers {
    public static class Builder {
    }
    public static class Display {
    }
}
