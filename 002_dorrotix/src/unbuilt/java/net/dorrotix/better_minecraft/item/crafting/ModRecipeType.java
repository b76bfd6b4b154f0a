/*
 * Exposes BLUE_STONE_FURNACE, a smelting-recipe type that RecipeType.m_44119_ creates from the
 * name blue_stone_furnace.
 */
package net.dorrotix.better_minecraft.item.crafting;

import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;

public interface ModRecipeType<T extends ModRecipeType<T>>{
    RecipeType<SmeltingRecipe> BLUE_STONE_FURNACE =RecipeType.m_44119_("blue_stone_furnace");
}
