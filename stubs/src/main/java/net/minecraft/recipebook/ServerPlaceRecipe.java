// Stand-in for Minecraft's ServerPlaceRecipe: only the members this mod uses.
package net.minecraft.recipebook;

import java.util.List;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.StackedItemContents;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;

public class ServerPlaceRecipe<R extends Recipe<?>> {
    /**
     * Ignores every argument and returns NOTHING without moving items, whereas Minecraft fills the
     * grid from the inventory.
     */
    public static <R extends Recipe<?>> RecipeBookMenu.PostPlaceAction placeRecipe(CraftingMenuAccess<R> menu, int gridWidth, int gridHeight,
            List<Slot> inputGridSlots, List<Slot> slotsToClear, Inventory inventory, RecipeHolder<?> recipe,
            boolean useMaxItems, boolean allowDroppingItemsToClear) {
        return RecipeBookMenu.PostPlaceAction.NOTHING;
    }

    public interface CraftingMenuAccess<T extends Recipe<?>> {
        void fillCraftSlotsStackedContents(StackedItemContents contents);

        void clearCraftingContent();

        boolean recipeMatches(RecipeHolder<T> recipe);
    }
}
