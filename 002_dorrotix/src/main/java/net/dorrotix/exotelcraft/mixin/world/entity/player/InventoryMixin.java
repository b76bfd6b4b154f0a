/*
 * Extends the player Inventory with item replacement, a tick pass over held stacks, and two slot
 * searches that can override vanilla. The replacement method walks container slots through
 * shadowed accessors. The two search injections run only when a mod-wide flag or rule is on;
 * otherwise vanilla runs unchanged. The free-slot search grows by nine slots for each unlocked
 * inventory advancement, which matches the row gating added to menus elsewhere in this mod. The
 * inventory also exposes its owning player, so menu code can recover it from a bare Container.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.player;

import net.dorrotix.exotelcraft.ExoAdvancements;
import net.dorrotix.exotelcraft.ItemStackExtension;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ModItems;
import net.dorrotix.exotelcraft.PlayerItemHandler;
import net.dorrotix.exotelcraft.QuestPlayer;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Inventory.class, priority = 1)
public class InventoryMixin implements PlayerItemHandler {
    /**
     * The main item list from vanilla. Both search injections and the tick pass index into it
     * directly.
     */
    @Shadow @Final private NonNullList<ItemStack> items;
    @Shadow @Final public Player player;
    /**
     * The vanilla selected hotbar index. The tick pass compares it with each slot to tell the
     * stack whether it is held.
     */
    @Shadow private int selected;

    @Override
    public void replaceAll(Item original, Item replacement) {
        // Covers every container slot, not only the main list, because it goes through
        // getContainerSize and getItem. Stacks of other items are left as they are.
        for (int i = 0; i < this.getContainerSize(); i++) {
            ItemStack stack = this.getItem(i);
            if (stack.is(original)) {
                this.setItem(i, replaceItem(stack, replacement));
            }
        }
    }

    /**
     * These shadow stubs stand in for the vanilla methods at runtime, so their bodies never run.
     */
    @Shadow
    public int getContainerSize() {
        return 0;
    }

    @Shadow
    public ItemStack getItem(int i) {
        return null;
    }

    @Shadow
    public void setItem(int i, ItemStack itemStack) {

    }

    @Unique
    private ItemStack replaceItem(ItemStack stack, Item replacement) {
        // AIR empties the slot. Any other replacement keeps the count and components through
        // transmuteCopy, so a stack of 5 stays 5.
        return replacement == Items.AIR ? ItemStack.EMPTY : stack.transmuteCopy(replacement, stack.getCount());
    }

    @Inject(method = "findSlotMatchingItem", at = @At("HEAD"), cancellable = true)
    public void findSlotMatchingUnusedItemMixin(ItemStack itemStack, CallbackInfoReturnable<Integer> cir) {
        // When the flag is off, nothing is set and vanilla's own search runs.
        if (ExotelMod.getInstance().matchAnySlot) {
            for (int i = 0; i < this.items.size(); i++) {
                // Because && binds before ||, a wildcard on either side matches at once, even
                // against an empty slot. So if the first slot is empty and either item is the
                // wildcard, the result is 0.
                if (!this.items.get(i).isEmpty() && ItemStack.isSameItemSameComponents(itemStack, this.items.get(i)) || itemStack.is(ModItems.wildcardItem) || this.items.get(i).is(ModItems.wildcardItem)) {
                    cir.setReturnValue(i);
                    return;
                }
            }

            // Setting -1 here cancels vanilla, so a miss is final and vanilla's matching is not
            // tried.
            cir.setReturnValue(-1);
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    public void tickMixin(CallbackInfo info) {
        // Runs at the head of vanilla tick on every main-list slot. Empty stacks are skipped, so
        // inventoryTick sees only real items.
        for (int i = 0; i < this.items.size(); i++) {
            ItemStack itemStack = getItem(i);
            ItemStackExtension holder = (ItemStackExtension) itemStack;
            if (!itemStack.isEmpty()) {
                holder.inventoryTick(this.player.level(), this.player, i, this.selected == i);
            }
        }
    }

    @Inject(method = "getFreeSlot", at = @At("HEAD"), cancellable = true)
    public void getFreeSlotMixin(CallbackInfoReturnable<Integer> cir) {
        if (ExotelMod.isRuleActive(null)) {
            // The search starts with the 9 hotbar slots and adds 9 per active advancement. With
            // chestRoot and chest both active, i is 27 and slots 0 to 26 are scanned. The count
            // depends only on how many of the three are active, not on which ones.
            int i = 9;
            if (((QuestPlayer)player).isActive(ExoAdvancements.chestRoot))
                i += 9;
            if (((QuestPlayer)player).isActive(ExoAdvancements.chest))
                i += 9;
            if (((QuestPlayer)player).isActive(ExoAdvancements.chestTwo))
                i += 9;
            for(int j = 0; j < i; ++j) {
                if (this.items.get(j).isEmpty()) {
                    cir.setReturnValue(j);
                    return;
                }
            }

            // Returning -1 when the unlocked slots are full makes vanilla treat the inventory as
            // full, even though locked slots may be empty.
            cir.setReturnValue(-1);
        }
    }

    @Override
    public @Nullable Player getPlayer() {
        return player;
    }
}
