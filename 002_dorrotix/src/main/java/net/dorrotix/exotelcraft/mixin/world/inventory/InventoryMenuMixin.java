/*
 * Reworks the player inventory menu while ExotelMod.isRuleActive(null) is true. The built-in
 * crafting grid becomes 3x3, which shifts every later slot, so shift-click moves, hotbar detection
 * and the input-grid list are rewritten for the new indices. The code assumes result 0, grid 1-9,
 * armor 10-13, main inventory 14-40, hotbar 41-49 and offhand 50. actOnPlayer, called through
 * PlayerAction, switches grid and result slots on or off according to the player's active quest
 * step. When the rule is off, each hook leaves vanilla behaviour in place.
 */
package net.dorrotix.exotelcraft.mixin.world.inventory;

import java.util.List;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.PlayerAction;
import net.dorrotix.exotelcraft.ExoAdvancements;
import net.dorrotix.exotelcraft.QuestPlayer;
import net.dorrotix.exotelcraft.TripleIntConsumer;
import net.dorrotix.exotelcraft.ValueHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractCraftingMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(InventoryMenu.class)
public abstract class InventoryMenuMixin extends AbstractCraftingMenu implements PlayerAction, TripleIntConsumer {
    @Shadow @Final private Player owner;

    public InventoryMenuMixin(MenuType<?> menuType, int i, int j, int k) {
        super(menuType, i, j, k);
    }

    @Shadow
    public abstract List<Slot> getInputGridSlots();

    @Shadow
    public abstract Slot getResultSlot();

    // Enlarges the player's crafting grid to 3x3
    @ModifyArgs(method = "<init>", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/inventory/AbstractCraftingMenu;<init>(Lnet/minecraft/world/inventory/MenuType;III)V"))
    private static void modifySuperConstructorMixin(Args args) {
        // Arguments 2 and 3 are the grid width and height passed to AbstractCraftingMenu. The rule
        // is checked only at construction, so a menu built while the rule is off keeps the vanilla
        // grid.
        if (ExotelMod.isRuleActive(null)) {
            args.set(2, 3);
            args.set(3, 3);
        }
    }

    /**
     * In SlotMixin, setLocked writes the slot's active flag, so true leaves a slot active and
     * false makes Slot.isActive return false.
     */
    @Override
    public void actOnPlayer(Player player) {
        if(ExotelMod.isRuleActive(null)) {
            if(((QuestPlayer) player).isActive(ExoAdvancements.composter)){
                // The composter step is checked before the stick step, so it wins when both are
                // active.
                this.accept(1, 11 + 74, 11);
                for(Slot slot : getInputGridSlots()) ((ValueHolder) slot).setLocked(true);
                ((ValueHolder) getResultSlot()).setLocked(true);
            } else if(((QuestPlayer) player).isActive(ExoAdvancements.stick)) {
                // The index 1+j+3i walks the grid row by row, so i=1, j=1 gives slot 5. Slots 1,
                // 2, 4 and 5 get true, and slots 3, 6, 7, 8 and 9 get false.
                for(int i = 0; i < 3; i++) {
                    for(int j = 0; j < 3; j++) {
                        if (j < 2 && i < 2) {
                            ((ValueHolder) this.getSlot(1+j+(i*3))).setLocked(true);
                        }else {
                            ((ValueHolder) this.getSlot(1+j+(i*3))).setLocked(false);
                        }
                    }
                }
                ((ValueHolder) getResultSlot()).setLocked(true);
            } else {
                // When neither step is active, every grid slot and the result slot get false.
                for(Slot slot : getInputGridSlots()) ((ValueHolder) slot).setLocked(false);
                ((ValueHolder) getResultSlot()).setLocked(false);
            }
        }
    }

    @Inject(method = "isHotbarSlot", at = @At("HEAD"), cancellable = true)
    private static void isHotbarSlotMixin(int i, CallbackInfoReturnable<Boolean> callbackInfoReturnable) {
        // Indices 41-49 are the shifted hotbar and 50 is the offhand, so both count as hotbar
        // here.
        if(ExotelMod.isRuleActive(null)) callbackInfoReturnable.setReturnValue((i >= 41 && i < 50) || i == 50);
    }

    @Inject(method = "quickMoveStack", at = @At("HEAD"), cancellable = true)
    private void quickMoveStackMixin(Player player, int i, CallbackInfoReturnable<ItemStack> callbackInfoReturnable) {
        if(ExotelMod.isRuleActive(null)) {
            ItemStack itemStack = ItemStack.EMPTY;
            Slot slot = this.slots.get(i);
            if (slot.hasItem()) {
                ItemStack itemStack2 = slot.getItem();
                // itemStack2 is the live stack that moveItemStackTo shrinks, and itemStack is a
                // snapshot of it that is returned at the end.
                itemStack = itemStack2.copy();
                EquipmentSlot equipmentSlot = player.getEquipmentSlotForItem(itemStack);
                if (i == 0) {
                    // Crafted output fills slots 14-49 starting from the end.
                    if (!this.moveItemStackTo(itemStack2, 14, 50, true)) {
                        callbackInfoReturnable.setReturnValue(ItemStack.EMPTY);
                        return;
                    }
                    slot.onQuickCraft(itemStack2, itemStack);
                } else if (i >= 1 && i < 10) {
                    if (!this.moveItemStackTo(itemStack2, 14, 50, false)) {
                        callbackInfoReturnable.setReturnValue(ItemStack.EMPTY);
                        return;
                    }
                } else if (i >= 10 && i < 14) {
                    if (!this.moveItemStackTo(itemStack2, 14, 50, false)) {
                        callbackInfoReturnable.setReturnValue(ItemStack.EMPTY);
                        return;
                    }
                } else if (equipmentSlot.getType() == EquipmentSlot.Type.HUMANOID_ARMOR && !this.slots.get(13 - equipmentSlot.getIndex()).hasItem()) {
                    int j = 13 - equipmentSlot.getIndex();
                    // Without the ironHelmet step the move is refused, and no fallback into the
                    // inventory is tried.
                    if (!((QuestPlayer) this.owner).isActive(ExoAdvancements.ironHelmet) || !this.moveItemStackTo(itemStack2, j, j + 1, false)) {
                        callbackInfoReturnable.setReturnValue(ItemStack.EMPTY);
                        return;
                    }
                } else if (equipmentSlot == EquipmentSlot.OFFHAND && !this.slots.get(50).hasItem()) {
                    if (!((QuestPlayer) this.owner).isActive(ExoAdvancements.ironHelmet) || !this.moveItemStackTo(itemStack2, 50, 51, false)) {
                        callbackInfoReturnable.setReturnValue(ItemStack.EMPTY);
                        return;
                    }
                } else if (i >= 14 && i < 41) {
                    if (!this.moveItemStackTo(itemStack2, 41, 50, false)) {
                        callbackInfoReturnable.setReturnValue(ItemStack.EMPTY);
                        return;
                    }
                } else if (i >= 41 && i < 50) {
                    if (!this.moveItemStackTo(itemStack2, 14, 41, false)) {
                        callbackInfoReturnable.setReturnValue(ItemStack.EMPTY);
                        return;
                    }
                } else if (!this.moveItemStackTo(itemStack2, 14, 50, false)) {
                    callbackInfoReturnable.setReturnValue(ItemStack.EMPTY);
                    return;
                }

                // An emptied source slot is cleared through setByPlayer; a partly moved one is
                // only marked changed.
                if (itemStack2.isEmpty()) {
                    slot.setByPlayer(ItemStack.EMPTY, itemStack);
                } else {
                    slot.setChanged();
                }

                // If nothing moved, EMPTY is returned instead of the snapshot.
                if (itemStack2.getCount() == itemStack.getCount()) {
                    callbackInfoReturnable.setReturnValue(ItemStack.EMPTY);
                    return;
                }

                slot.onTake(player, itemStack2);
                // Whatever is left of the crafted stack after onTake is dropped at the player.
                if (i == 0) {
                    player.drop(itemStack2, false);
                }
            }


            callbackInfoReturnable.setReturnValue(itemStack);
        }
    }

    @Inject(method = "getInputGridSlots", at = @At("HEAD"), cancellable = true)
    public void getInputGridSlotsMixin(CallbackInfoReturnable<List<Slot>> callbackInfoReturnable) {
        // subList returns a view of slots 1-9, the nine grid slots, not a copy.
        if(ExotelMod.isRuleActive(null)) callbackInfoReturnable.setReturnValue(this.slots.subList(1, 10));
    }

}
