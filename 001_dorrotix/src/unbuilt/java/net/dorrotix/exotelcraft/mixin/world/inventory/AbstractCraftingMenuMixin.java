/*
 * Gates crafting menus behind pet items and lets the player inventory's grid grow. While the rule
 * is active, the result and grid slots are rebuilt so they show only while the owner has
 * CraftingBase, and grid slots also take items only then. The inventory menu reports a 3 by 3 grid
 * with HopperSet and 2 by 2 without it. handlePlacement runs recipe-book placement over the menu's
 * own width, height and input slots, always pairing beginPlacingRecipe with finishPlacingRecipe.
 * adjustCraftingGridSlotsPosition moves the grid slots that were already added to a new origin.
 */
package net.dorrotix.exotelcraft.mixin.world.inventory;

import java.util.List;

import net.dorrotix.exotelcraft.ExclusivePetItems;
import net.dorrotix.exotelcraft.CraftingGridAdjuster;
import net.dorrotix.exotelcraft.ExtendedRecipeBookMenu;
import net.dorrotix.exotelcraft.PlayerExtensions;
import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.recipebook.ServerPlaceRecipe;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.StackedItemContents;
import net.minecraft.world.inventory.AbstractCraftingMenu;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AbstractCraftingMenu.class, priority = 1)
public abstract class AbstractCraftingMenuMixin extends RecipeBookMenu implements CraftingGridAdjuster, ExtendedRecipeBookMenu {

    @Shadow @Final private int width;

    @Shadow @Final private int height;

    @Shadow @Final protected CraftingContainer craftSlots;

    @Shadow @Final protected ResultContainer resultSlots;

    @Shadow protected abstract Player owner();

    @Shadow protected abstract void finishPlacingRecipe(ServerLevel level, RecipeHolder<CraftingRecipe> recipeHolder);

    @Shadow
    public abstract List<Slot> getInputGridSlots();

    @Shadow protected abstract void beginPlacingRecipe();

    public AbstractCraftingMenuMixin(MenuType<?> type, int containerId) {
        super(type, containerId);
    }

    /**
     * Replaces the vanilla result slot with one that also hides itself without CraftingBase; the
     * slot that was added becomes the method's return value.
     */
    @Inject(method = "addResultSlot", at = @At("HEAD"), cancellable = true)
    protected void addResultSlotMixin(Player player, int x, int y, CallbackInfoReturnable<Slot> cir) {
        if (ExotelMod.isRuleActive(null)){
            cir.setReturnValue(addSlot(new ResultSlot(player, craftSlots, resultSlots, 0, x, y) {

                @Override
                public boolean isActive() {

                    // Uses the player passed to addResultSlot, held by the anonymous slot, and
                    // requires both the pet item and vanilla activity.
                    if (!((PlayerExtensions) player).isActive(ExclusivePetItems.CraftingBase) || !super.isActive()) return false;

                    return true;
                }
            }));
        }
    }

    /**
     * Cancels the vanilla body and adds width times height slots itself, so the layout is fixed by
     * whether the rule is active when the menu is built.
     */
    @Inject(method = "addCraftingGridSlots", at = @At("HEAD"), cancellable = true)
    protected void addCraftingGridSlotsMixin(int x, int y, CallbackInfo ci) {
        if (ExotelMod.isRuleActive(null)){
            ci.cancel();

            for(int j = 0; j < this.width; ++j) {
                for(int k = 0; k < this.height; ++k) {
                    // Container index is k + j*width, e.g. in a 2 by 2 grid j=1, k=0 is index 2,
                    // drawn at (x, y+18).
                    this.addSlot(new Slot(craftSlots, k + j * this.width, x + k * 18, y + j * 18) {

                        @Override
                        public boolean mayPlace(ItemStack itemStack) {
                            // Unlike isActive below, mayPlace does not consult super; it asks
                            // owner() on each call, so the gate follows the pet item as it
                            // changes.
                            return ((PlayerExtensions) owner()).isActive(ExclusivePetItems.CraftingBase);
                        }

                        @Override
                        public boolean isActive() {
                            return ((PlayerExtensions) owner()).isActive(ExclusivePetItems.CraftingBase) && super.isActive();
                        }
                    });
                }
            }
        }
    }

    /**
     * firstCraftSlot is the menu index of the first grid slot, with i as row and j as column, e.g.
     * with height 3, slot firstCraftSlot + 5 is i=1, j=2 and moves to (xPos + 36, yPos + 18).
     */
    @Override
    public void adjustCraftingGridSlotsPosition(int firstCraftSlot, int xPos, int yPos) {
        for (int i = 0; i < this.width; i++) {
            for (int j = 0; j < this.height; j++) {
                this.getSlot(firstCraftSlot + j + i * this.height).x = xPos + j * 18;
                this.getSlot(firstCraftSlot + j + i * this.height).y = yPos + i * 18;
            }
        }
    }

    @Override
    public RecipeBookMenu.PostPlaceAction handlePlacement(boolean useMaxItems, boolean mayPlaceAll, RecipeHolder<?> recipeHolder, ServerLevel level, Inventory inventory, RecipeManager.ServerDisplayInfo display) {
        // Unchecked cast, so callers must pass a holder of a crafting recipe.
        RecipeHolder<CraftingRecipe> recipeHolder1 = (RecipeHolder<CraftingRecipe>)recipeHolder;
        this.beginPlacingRecipe();
        PostPlaceAction postPlaceAction;
        try {
            List<Slot> list = this.getInputGridSlots();
            // The same input slot list is passed for both slot arguments.
            postPlaceAction = ServerPlaceRecipe.placeRecipe(
                new ServerPlaceRecipe.CraftingMenuAccess<CraftingRecipe>() {
                    public void fillCraftSlotsStackedContents(StackedItemContents stackedOwner) {
                        AbstractCraftingMenuMixin.this.fillCraftSlotsStackedContents(stackedOwner);
                    }

                    // Empties the result container before the grid.
                    public void clearCraftingContent() {
                        resultSlots.clearContent();
                        craftSlots.clearContent();
                    }

                    public boolean recipeMatches(RecipeHolder<CraftingRecipe> recipeHolder) {
                        // Tests the current grid contents against the recipe in the owner's level.
                        return recipeHolder.value().matches(craftSlots.asCraftInput(), owner().level());
                    }
                },
                this.width,
                this.height,
                list,
                list,
                inventory,
                recipeHolder1,
                useMaxItems,
                mayPlaceAll
            );
        } finally {
            // The finally block makes finishPlacingRecipe run even when placement throws.
            this.finishPlacingRecipe(level, recipeHolder1);
        }

        return postPlaceAction;
    }

    @Inject(method = "getGridHeight", at = @At("HEAD"), cancellable = true)
    public void getGridHeightMixin(CallbackInfoReturnable<Integer> cir) {
        // Only the inventory menu is resized while the rule is active; other crafting menus keep
        // their vanilla height.
        if (ExotelMod.isRuleActive(null) && (Object) this instanceof InventoryMenu) cir.setReturnValue(((PlayerExtensions) owner()).isActive(ExclusivePetItems.HopperSet) ? 3 : 2);
    }

    @Inject(method = "getGridWidth", at = @At("HEAD"), cancellable = true)
    public void getGridWidthMixin(CallbackInfoReturnable<Integer> cir) {
        // Uses the same test as the height, so the inventory grid stays square: 3 by 3 with
        // HopperSet, 2 by 2 otherwise.
        if (ExotelMod.isRuleActive(null) && (Object) this instanceof InventoryMenu) cir.setReturnValue(((PlayerExtensions) owner()).isActive(ExclusivePetItems.HopperSet) ? 3 : 2);
    }
}
