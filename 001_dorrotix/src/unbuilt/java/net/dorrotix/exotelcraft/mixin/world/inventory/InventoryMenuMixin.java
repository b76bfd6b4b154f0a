/*
 * Reshapes the player's inventory menu into a 3x3 crafting grid with a fixed slot layout, but only
 * while the mod's rule check passes. The constructor's grid size is swapped to 3x3, and
 * getInputGridSlots, isHotbarSlot and quickMoveStack are replaced to match the layout of result 0,
 * grid 1-9, armor 10-13, main 14-40, hotbar 41-49 and offhand 50. menuTick turns grid and result
 * slots on or off each tick, depending on which ExclusivePetItems set the player has active.
 * Recipe-book placement does not fill this menu: ingredients go into every CraftingEntity in the
 * level that is available to the player.
 */
package net.dorrotix.exotelcraft.mixin.world.inventory;

import java.util.List;

import net.dorrotix.exotelcraft.ExclusivePetItems;
import net.dorrotix.exotelcraft.PlayerMenuTicker;
import net.dorrotix.exotelcraft.CraftingGridAdjuster;
import net.dorrotix.exotelcraft.ExtendedRecipeBookMenu;
import net.dorrotix.exotelcraft.Movable;
import net.dorrotix.exotelcraft.PlayerExtensions;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.CraftingEntity;
import net.minecraft.network.chat.Component;
import net.minecraft.recipebook.PlaceRecipeHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Prediction;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractCraftingMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.display.ShapedCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.ShapelessCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplayContext;
import net.minecraft.world.level.entity.EntityTypeTest;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(value = InventoryMenu.class, priority = 1)
public abstract class InventoryMenuMixin extends AbstractCraftingMenu implements PlayerMenuTicker, CraftingGridAdjuster, ExtendedRecipeBookMenu {
    @Shadow @Final private Player owner;

    /**
     * Only passes the four arguments on; the ModifyArgs handler below can change the width and
     * height before they reach AbstractCraftingMenu.
     */
    public InventoryMenuMixin(MenuType<?> menuType, int containerId, int width, int height) {
        super(menuType, containerId, width, height);
    }

    @Shadow public abstract List<Slot> getInputGridSlots();

    @Shadow public abstract Slot getResultSlot();

    // Makes the player's crafting grid 3x3
    @ModifyArgs(method = "<init>", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/inventory/AbstractCraftingMenu;<init>(Lnet/minecraft/world/inventory/MenuType;III)V"))
    private static void modifySuperConstructorMixin(Args args) {
        if (ExotelMod.isRuleActive(null)) {
            args.set(2, 3);
            args.set(3, 3);
        }
    }

    /**
     * The HOPPER_SET branch is checked first, so it wins when both sets are active. With neither
     * set, every grid slot and the result slot are switched off.
     */
    @Override
    public void menuTick(Player player) {
        if (ExotelMod.isRuleActive(null)) {
            if (((PlayerExtensions)player).isActive(ExclusivePetItems.HOPPER_SET)) {
                this.adjustCraftingGridSlotsPosition(1, 85, 11);
                for (Slot ingredient : this.getInputGridSlots()) {
                    ((Movable)ingredient).setActive(true);
                }
                ((Movable)this.getResultSlot()).setActive(true);
            }  else if (((PlayerExtensions)player).isActive(ExclusivePetItems.STICK_SET)) {
                // Only the top-left 2x2 part of the grid is usable
                for(int i1 = 0; i1 < 3; i1++) {
                    for(int j1 = 0; j1 < 3; j1++) {
                        if (j1 < 2 && i1 < 2) {
                            ((Movable)this.getSlot(1 + j1 + i1 * 3)).setActive(true);
                        } else {
                            ((Movable)this.getSlot(1 + j1 + i1 * 3)).setActive(false);
                        }
                    }
                }
                ((Movable)this.getResultSlot()).setActive(true);
            } else {
                for (Slot ingredient : this.getInputGridSlots()) {
                    ((Movable)ingredient).setActive(false);
                }
                ((Movable)this.getResultSlot()).setActive(false);
            }
        }
    }

    // Hotbar slots are 41-49, the offhand slot is 50
    @Inject(method = "isHotbarSlot", at = @At("HEAD"), cancellable = true)
    private static void isHotbarSlotMixin(int slotIndex, CallbackInfoReturnable<Boolean> cir) {
        if (ExotelMod.isRuleActive(null)) cir.setReturnValue(slotIndex >= 41 && slotIndex < 50 || slotIndex == 50);
    }

    // Slot layout: 0 result, 1-9 grid, 10-13 armor, 14-40 inventory, 41-49 hotbar, 50 offhand
    @Inject(method = "quickMoveStack", at = @At("HEAD"), cancellable = true)
    private void quickMoveStackMixin(Player player, int index, CallbackInfoReturnable<ItemStack> cir) {
        // When the rule check passes, this fully replaces vanilla shift-click handling by always
        // setting a return value.
        if (ExotelMod.isRuleActive(null)) {
            ItemStack result = ItemStack.EMPTY;
            // The stack is copied before moving, so result keeps the original count and the later
            // count comparison can tell whether anything moved.
            Slot slot = (Slot)this.slots.get(index);
            if (slot.hasItem()) {
                ItemStack slotStack = slot.getItem();
                result = slotStack.copy();
                EquipmentSlot equipmentSlot = player.getEquipmentSlotForItem(result);
                if (index == 0) {
                    // Crafted output goes to main inventory or hotbar (14-49), and the reverse
                    // flag fills from the highest slot first.
                    if (!this.moveItemStackTo(slotStack, 14, 50, true)) {
                        cir.setReturnValue(ItemStack.EMPTY);
                        return;
                    }

                    slot.onQuickCraft(slotStack, result);
                } else if (index > 0 && index < 10) {
                    if (!this.moveItemStackTo(slotStack, 14, 50, false)) {
                        cir.setReturnValue(ItemStack.EMPTY);
                        return;
                    }
                } else if (index >= 10 && index < 14) {
                    if (!this.moveItemStackTo(slotStack, 14, 50, false)) {
                        cir.setReturnValue(ItemStack.EMPTY);
                        return;
                    }
                } else if (equipmentSlot.getType() == EquipmentSlot.Type.HUMANOID_ARMOR && !((Slot)this.slots.get(13 - equipmentSlot.getIndex())).hasItem()) {
                    int armorSlot = 13 - equipmentSlot.getIndex();
                    if (!((PlayerExtensions)this.owner).isActive(ExclusivePetItems.IRON_HELMET_SET) || !this.moveItemStackTo(slotStack, armorSlot, armorSlot + 1, false)) {
                        cir.setReturnValue(ItemStack.EMPTY);
                        return;
                    }
                } else if (equipmentSlot == EquipmentSlot.OFFHAND && !((Slot)this.slots.get(50)).hasItem()) {
                    if (!((PlayerExtensions)this.owner).isActive(ExclusivePetItems.IRON_HELMET_SET) || !this.moveItemStackTo(slotStack, 50, 51, false)) {
                        cir.setReturnValue(ItemStack.EMPTY);
                        return;
                    }
                } else if (index >= 14 && index < 41) {
                    // Main inventory items go to the hotbar, and hotbar items go back to main
                    // inventory.
                    if (!this.moveItemStackTo(slotStack, 41, 50, false)) {
                        cir.setReturnValue(ItemStack.EMPTY);
                        return;
                    }
                } else if (index >= 41 && index < 50) {
                    if (!this.moveItemStackTo(slotStack, 14, 41, false)) {
                        cir.setReturnValue(ItemStack.EMPTY);
                        return;
                    }
                } else if (!this.moveItemStackTo(slotStack, 14, 50, false)) {
                    cir.setReturnValue(ItemStack.EMPTY);
                    return;
                }

                if (slotStack.isEmpty()) {
                    slot.setByPlayer(ItemStack.EMPTY, result);
                } else {
                    slot.setChanged();
                }

                // An unchanged count means nothing moved; returning EMPTY ends the shift-click
                // without taking anything.
                if (slotStack.getCount() == result.getCount()) {
                    cir.setReturnValue(ItemStack.EMPTY);
                    return;
                }

                slot.onTake(player, slotStack);
                // Whatever remains of a result-slot stack after onTake is dropped by the player.
                if (index == 0) {
                    player.drop(slotStack, false, Prediction.PREDICTED);
                }
            }

            cir.setReturnValue( result);
        }
    }

    @Inject(method = "getInputGridSlots", at = @At("HEAD"), cancellable = true)
    public void getInputGridSlotsMixin(CallbackInfoReturnable<List<Slot>> cir) {
        // Slots 1 through 9 of the menu form the grid; subList's end index 10 is exclusive.
        if (ExotelMod.isRuleActive(null)) cir.setReturnValue(this.slots.subList(1, 10));
    }


    @Override
    public PostPlaceAction handlePlacement(boolean placeAll, boolean creative, RecipeHolder<?> recipe, ServerLevel level, Inventory inventory, RecipeManager.ServerDisplayInfo displayInfo) {
        // Every CraftingEntity in the level that reports itself available to this player receives
        // the same placement.
        List<? extends CraftingEntity> availableGrids = level.getEntities(EntityTypeTest.forClass(CraftingEntity.class), craftingEntity -> craftingEntity.isAvailableFor(inventory.player));
        if (!availableGrids.isEmpty()) {
            availableGrids.forEach(CraftingEntity::prepare);
            SlotDisplayContext.fromLevel(level);
            switch (displayInfo.display().display()) {
                // Shaped recipes are fitted into a 2x2 layout, and each callback cell is written
                // to every available grid.
                case ShapedCraftingRecipeDisplay shaped -> PlaceRecipeHelper.placeRecipe(2, 2, shaped.width(), shaped.height(), shaped.ingredients(),
                        ((slot, slotIndex, x, y) -> availableGrids.forEach(craftingEntity -> craftingEntity.placeIngredient(x, y, slot))));
                case ShapelessCraftingRecipeDisplay shapeless -> {
                    int ingredientCount = shapeless.ingredients().size();
                    int count = Math.min(ingredientCount, 4);
                    int row = 0;
                    int column = 0;

                    for(int index = 0; index < count; ++index) {
                        SlotDisplay ingredient = shapeless.ingredients().get(index);
                        // Lambdas can capture only effectively final locals, so the changing
                        // column and row are copied before each forEach.
                        int currentColumn = column;
                        int currentRow = row;
                        availableGrids.forEach(craftingEntity -> craftingEntity.placeIngredient(currentColumn, currentRow, ingredient));
                        ++column;
                        if (column > 2) {
                            ++row;
                            column = 0;
                        }
                    }

                }
                default -> {
                }
            }
        } else {
            // When no grid is available, the player only gets the overlay message, and NOTHING is
            // still returned.
            inventory.player.sendOverlayMessage(Component.translatable("inventory.place_grid"));
        }
        return PostPlaceAction.NOTHING;
    }
}
