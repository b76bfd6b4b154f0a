// Stand-in for Minecraft's SingleItemRecipe: only the members this mod uses.
package net.minecraft.world.item.crafting;

public class SingleItemRecipe {
    public static class Serializer {
    }
}
