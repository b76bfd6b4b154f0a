// Stand-in for Minecraft's ResultContainer: only the members this mod uses.
package net.minecraft.world.inventory;

import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

public class ResultContainer implements Container {
    private ItemStack result = ItemStack.EMPTY;

    @Override
    public int getContainerSize() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return result.isEmpty();
    }

    @Override
    public ItemStack getItem(int slot) {
        return result;
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        return removeItemNoUpdate(slot);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = result;
        result = ItemStack.EMPTY;
        return stack;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        result = stack;
    }

    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    public void setRecipeUsed(RecipeHolder<?> recipe) {
    }

    /**
     * Always true here; Minecraft returns false for a recipe the player has not unlocked when
     * limited crafting is on.
     */
    public boolean setRecipeUsed(ServerPlayer player, RecipeHolder<?> recipe) {
        setRecipeUsed(recipe);
        return true;
    }

    /**
     * Awards no recipes here.
     */
    public void awardUsedRecipes(Player player, List<ItemStack> items) {
    }
}
