/*
 * Adds a grid-entity field to the crafting table menu and intercepts the server-side update that
 * runs after a crafting grid slot changes. Before the vanilla update runs, the grid's recipe is
 * looked up again and its output is assembled. If ItemEnabledChecks rejects that output, the
 * result slot is cleared and the vanilla update is cancelled. In every other case the vanilla
 * logic runs unchanged.
 */
package net.dorrotix.exotelcraft.mixin.world.inventory;

import java.util.Optional;

import net.dorrotix.exotelcraft.CraftingEntity;
import net.dorrotix.exotelcraft.GridAware;
import net.dorrotix.exotelcraft.ItemEnabledChecks;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CraftingMenu.class)
public class CraftingMenuMixin implements GridAware {
    // The grid entity of the carried crafting table that opened this menu (WorkbenchUseHandler).
    @Unique @Nullable private CraftingEntity forGrid;

    /**
     * Called through the GridAware interface to attach the grid entity; the field stays null until
     * this runs.
     */
    @Override
    public void setForGrid(CraftingEntity gridEntity) {
        this.forGrid = gridEntity;
    }

    @Inject(method = "slotChangedCraftingGrid", at = @At("HEAD"), cancellable = true)
    private static void slotChangedCraftingGrid(AbstractContainerMenu abstractContainerMenu, ServerLevel level, Player player, CraftingContainer craftingContainer, ResultContainer resultContainer, RecipeHolder<CraftingRecipe> craftingRecipeRecipeHolder, CallbackInfo callbackInfo) {
        ServerPlayer serverPlayer = (ServerPlayer) player;
        // The recipe is looked up again from the grid contents, and the holder passed in is not
        // used; an empty Optional means no recipe matches and leaves the vanilla update to run.
        Optional<RecipeHolder<CraftingRecipe>> optionalCraftingRecipe = level.getServer().getRecipeManager().getRecipeFor(RecipeType.CRAFTING, craftingContainer.asCraftInput(), level);
        if(optionalCraftingRecipe.isPresent()) {
            RecipeHolder<CraftingRecipe> recipeRecipeHolder = optionalCraftingRecipe.get();
            CraftingRecipe craftingRecipe = recipeRecipeHolder.value();
            // The output is assembled and checked only when setRecipeUsed accepts the recipe for
            // this player; otherwise vanilla handles the change.
            if (resultContainer.setRecipeUsed(serverPlayer, recipeRecipeHolder)) {
                ItemStack itemStack = craftingRecipe.assemble(craftingContainer.asCraftInput(), level.registryAccess());
                // A disabled output empties the result slot and cancels the vanilla update, so the
                // result slot is not refilled from this grid change.
                if(!ItemEnabledChecks.isStackEnabled(itemStack)) {
                    resultContainer.setItem(0, ItemStack.EMPTY);
                    callbackInfo.cancel();
                }
            }
        }
    }
}
