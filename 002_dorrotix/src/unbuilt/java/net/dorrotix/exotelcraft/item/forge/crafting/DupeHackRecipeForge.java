/*
 * Extends DupeHackRecipe only to override m_7707_, which returns the serializer held in
 * ModRecipeSerializer.CRAFTING_SPECIAL_DUPEHACK, so calling it before that entry is registered
 * fails.
 */
package net.dorrotix.exotelcraft.item.forge.crafting;

import net.dorrotix.exotelcraft.item.crafting.DupeHackRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class DupeHackRecipeForge extends DupeHackRecipe {
    public DupeHackRecipeForge(ResourceLocation resourceLocation, CraftingBookCategory craftingBookCategory) {
        super(resourceLocation, craftingBookCategory);
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializer.CRAFTING_SPECIAL_DUPEHACK.get();
    }
}
