// Stand-in for Minecraft's RecipeBookType: only the members this mod uses.
package net.minecraft.world.inventory;

/**
 * Only FURNACE here; Minecraft also defines CRAFTING, BLAST_FURNACE and SMOKER.
 */
public enum RecipeBookType {
    FURNACE
}
