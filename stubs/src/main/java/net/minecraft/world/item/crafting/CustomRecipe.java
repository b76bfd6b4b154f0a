// Stand-in for Minecraft's CustomRecipe: only the members this mod uses.
package net.minecraft.world.item.crafting;

public class CustomRecipe {
    public static class Serializer {
    }
}
