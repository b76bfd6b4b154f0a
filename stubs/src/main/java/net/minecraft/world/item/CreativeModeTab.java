// Stand-in for Minecraft's CreativeModeTab: only the members this mod uses.
package net.minecraft.world.item;

public class CreativeModeTab {
    public static class ItemDisplayParameters {
    }
    public static class Output {
    }
    public static class Row {
    }
    public static class TabVisibility {
    }
    public static class Type {
    }
}
