/*
 * Subclass of NbtCraftingRecipe that keeps the parent's constructor and overrides m_7707_ to hand
 * back ModRecipeSerializer.NBT_CRAFTING_RECIPE, the same serializer whose constructor reference
 * builds instances of this class.
 */
package net.dorrotix.exotelcraft.item.forge.crafting;

import net.dorrotix.exotelcraft.item.crafting.NbtCraftingRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class NbtCraftingRecipeForge extends NbtCraftingRecipe {
    public NbtCraftingRecipeForge(ResourceLocation resourceLocation, CraftingBookCategory craftingBookCategory) {
        super(resourceLocation, craftingBookCategory);
    }
    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializer.NBT_CRAFTING_RECIPE.get();
    }
}
