/*
 * Adds grid-entity recipe placement and an optional relaxed validity check to the crafting-table
 * menu. A caller first hands over a CraftingEntity through setForGrid, and later recipe-book
 * placements are written into that entity with placeIngredient rather than into the menu's own
 * slots. When no entity has been set, placement only shows an overlay message to the player. When
 * the mod's ignoreCraftingTable flag is set, stillValid stops checking the block and only checks
 * distance.
 */
package net.dorrotix.exotelcraft.mixin.world.inventory;

import net.dorrotix.exotelcraft.GridAware;
import net.dorrotix.exotelcraft.ExtendedRecipeBookMenu;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.CraftingEntity;
import net.minecraft.network.chat.Component;
import net.minecraft.recipebook.PlaceRecipeHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.display.ShapedCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.ShapelessCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplayContext;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CraftingMenu.class, priority = 1)
public class CraftingMenuMixin implements GridAware, ExtendedRecipeBookMenu {

    @Shadow @Final private ContainerLevelAccess access;

    /**
     * Stays null until setForGrid runs, and handlePlacement uses that null to choose the overlay
     * message over placement.
     */
    @Unique @Nullable private CraftingEntity forGrid;

    @Override
    public void setForGrid(CraftingEntity gridEntity) {
        this.forGrid = gridEntity;
    }

    /**
     * Runs before the vanilla check, and sets a return value only while ignoreCraftingTable is
     * true; otherwise the vanilla check runs unchanged.
     */
    @Inject(method = "stillValid", at = @At(value = "HEAD"), cancellable = true)
    public void stillValidMixin(Player player, CallbackInfoReturnable<Boolean> cir) {
        // Only checks the interaction range, not the block at the position
        if (ExotelMod.getInstance().ignoreCraftingTable) cir.setReturnValue(this.access.evaluate((level, pos) -> player.isWithinBlockInteractionRange(pos, 4.0), true));
    }

    /**
     * Prepares the grid entity, then maps each ingredient to an (x, y) cell of a 3x3 layout. It
     * always returns NOTHING, so no further action follows placement.
     */
    @Override
    public RecipeBookMenu.PostPlaceAction handlePlacement(boolean placeAll, boolean creative, RecipeHolder<?> recipe, ServerLevel level, Inventory inventory, RecipeManager.ServerDisplayInfo displayInfo) {
        if (forGrid != null) {
            forGrid.prepare();
            SlotDisplayContext.fromLevel(level);
            switch (displayInfo.display().display()) {
                // PlaceRecipeHelper fits the recipe's width and height into the 3x3 grid and calls
                // back with each ingredient's cell, which is forwarded unchanged.
                case ShapedCraftingRecipeDisplay shaped -> PlaceRecipeHelper.placeRecipe(3, 3, shaped.width(), shaped.height(), shaped.ingredients(), ((slot, slotIndex, x, y) -> forGrid.placeIngredient(x, y, slot)));
                // Fills the grid row by row with up to nine ingredients; for example five
                // ingredients land at (0,0), (1,0), (2,0), (0,1), (1,1).
                case ShapelessCraftingRecipeDisplay shapeless -> {
                    int ingredientCount = shapeless.ingredients().size();
                    int count = Math.min(ingredientCount, 9);
                    int row = 0;
                    int column = 0;

                    for(int index = 0; index < count; ++index) {
                        forGrid.placeIngredient(column, row, shapeless.ingredients().get(index));
                        ++column;
                        if (column >= 3) {
                            ++row;
                            column = 0;
                        }
                    }

                }
                // Other recipe display types place nothing.
                default -> {
                }
            }
        } else {
            inventory.player.sendOverlayMessage(Component.translatable("inventory.place_grid"));
        }
        return RecipeBookMenu.PostPlaceAction.NOTHING;
    }
}
