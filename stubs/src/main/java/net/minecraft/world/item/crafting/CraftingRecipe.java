// Stand-in for Minecraft's CraftingRecipe: only the members this mod uses.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    default CraftingBookCategory category() {
        return CraftingBookCategory.MISC;
    }
}
