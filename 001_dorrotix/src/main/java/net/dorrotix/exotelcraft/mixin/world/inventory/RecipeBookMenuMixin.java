/*
 * Adds ExtendedRecipeBookMenu to RecipeBookMenu with a handlePlacement that accepts all placement
 * inputs and uses none of them.
 */
package net.dorrotix.exotelcraft.mixin.world.inventory;

import net.dorrotix.exotelcraft.ExtendedRecipeBookMenu;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = RecipeBookMenu.class, priority = 1)
public class RecipeBookMenuMixin implements ExtendedRecipeBookMenu {
    @Override
    public net.minecraft.world.inventory.RecipeBookMenu.PostPlaceAction handlePlacement(boolean bl2, boolean bl3, RecipeHolder<?> recipeHolder, ServerLevel serverLevel, Inventory inventory, RecipeManager.ServerDisplayInfo serverDisplayInfo) {
        // Every call returns null instead of a PostPlaceAction, so a caller reaching this base
        // implementation receives no action and has to cope with null.
        return null;
    }
}
