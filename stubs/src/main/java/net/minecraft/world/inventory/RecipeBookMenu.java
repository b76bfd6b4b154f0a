// Stand-in for Minecraft's RecipeBookMenu: only the members this mod uses.
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.StackedItemContents;
import net.minecraft.world.item.crafting.RecipeHolder;

/**
 * Minecraft leaves these methods abstract; here placement reports NOTHING, stacked contents are
 * left untouched and the book type is null.
 */
public abstract class RecipeBookMenu extends AbstractContainerMenu {
    public RecipeBookMenu(MenuType<?> menuType, int containerId) {
        super(menuType, containerId);
    }

    public PostPlaceAction handlePlacement(boolean useMaxItems, boolean allowDroppingItemsToClear, RecipeHolder<?> recipe, ServerLevel level, Inventory inventory) {
        return PostPlaceAction.NOTHING;
    }

    public void fillCraftSlotsStackedContents(StackedItemContents contents) {
    }

    public RecipeBookType getRecipeBookType() {
        return null;
    }

    public enum PostPlaceAction {
        NOTHING,
        PLACE_GHOST_RECIPE
    }
}
