package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;

/**
 * A recipe book menu whose placement also receives the recipe's display info.
 */
public interface ExtendedRecipeBookMenu {
    /**
     * Places the recipe the same way the recipe book does, but also receives the server's display
     * info for that recipe.
     */
    RecipeBookMenu.PostPlaceAction handlePlacement(boolean placeAll, boolean craftAll, RecipeHolder<?> recipe, ServerLevel level, Inventory inventory, RecipeManager.ServerDisplayInfo displayInfo);
}
