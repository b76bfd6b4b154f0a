// Stand-in for Minecraft's SelectableRecipe: only the members this mod uses.
package net.minecraft.world.item.crafting;

public class SelectableRecipe {
    public static class SingleInputEntry {
    }
    public static class SingleInputSet {
    }
}
