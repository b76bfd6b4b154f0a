/*
 * Changes every container menu in three ways. It counts clicks on stacks that carry the mod's
 * integer component. It exposes the menu type. Under a mod rule, it replaces vanilla's standard
 * player-inventory layout with rows that lock until matching advancements are active. When the
 * rule is off, vanilla builds the slots. When it is on, the three main rows come first and then
 * the hotbar, 58 pixels below the top of those rows.
 */
package net.dorrotix.exotelcraft.mixin.world.inventory;

import net.dorrotix.exotelcraft.DataComponents2;
import net.dorrotix.exotelcraft.ExoAdvancements;
import net.dorrotix.exotelcraft.MenuHooks;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.PlayerItemHandler;
import net.dorrotix.exotelcraft.QuestPlayer;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AbstractContainerMenu.class, priority = 1)
public abstract class AbstractContainerMenuMixin implements MenuHooks {
    @Shadow @Final public NonNullList<Slot> slots;
    @Shadow @Final private @Nullable MenuType<?> menuType;

    @Shadow protected abstract void addInventoryHotbarSlots(Container playerInventory, int left, int top);
    @Shadow protected abstract void addInventoryExtendedSlots(Container playerInventory, int left, int top);
    @Shadow protected abstract Slot addSlot(Slot slot);
    /**
     * An empty default. ChestMenuMixin overrides this hook with its own behaviour.
     */
    @Override public void onLevelLoaded(Level world) {

    }

    /**
     * Runs just before vanilla reports the click to the tutorial, inside the click path that calls
     * it.
     */
    @Inject(method = "doClick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;updateTutorialInventoryAction(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/inventory/ClickAction;)V", shift = At.Shift.BEFORE))
    public void doClickMixin(int i, int j, ClickType clickType, Player player, CallbackInfo ci) {
        Slot slot = this.slots.get(i);
        ItemStack itemStack = slot.getItem();
        // Only stacks that already have the component are counted, so plain items never gain it.
        // The value grows by one per click, for example from 2 to 3.
        if (itemStack.has(DataComponents2.intValue))
            itemStack.set(DataComponents2.intValue, itemStack.getOrDefault(DataComponents2.intValue, 0) + 1);
    }

    @Override
    public @Nullable MenuType<?> getMenuType() {
        return menuType;
    }

    @Inject(method = "addStandardInventorySlots", at = @At("HEAD"), cancellable = true)
    protected void addStandardInventorySlotsMixin(Container container, int x, int y, CallbackInfo ci) {
        if (ExotelMod.isRuleActive(null)) {
            // The slot count is recorded before the rows are added, so that each locked slot can
            // work out its row relative to where the player rows begin.
            int i = this.slots.size();
            // The gated rows need the owning player. A container that cannot supply one gets
            // vanilla's ungated extended rows.
            if(container instanceof PlayerItemHandler playerInventoryAccess && playerInventoryAccess.getPlayer() != null) {
                addInventoryExtendedSlots(container, playerInventoryAccess.getPlayer(), x, y, i);
            } else {
                this.addInventoryExtendedSlots(container, x, y);
            }
            int j = 4;
            // 58 is three 18-pixel rows plus a 4-pixel gap, which places the hotbar under the main
            // rows.
            int k = 58;
            this.addInventoryHotbarSlots(container, x, y + k);
            // Cancelling stops vanilla from adding a second copy of the inventory slots.
            ci.cancel();
        }
    }

    // Each of the three inventory rows is only usable once its matching advancement is active
    @Unique
    protected void addInventoryExtendedSlots(Container container, Player player, int x, int y, int i) {
        for (int m = 0; m < 3; m++) {
            for (int l = 0; l < 9; l++) {
                // Container index l + (m + 1) * 9 skips the hotbar, so the rows map to inventory
                // slots 9 to 35. For example, m = 2 and l = 8 gives 35.
                this.addSlot(new Slot(container, l + (m + 1) * 9, x + l * 18, y + m * 18) {
                    @Override public boolean mayPlace(ItemStack itemStack) {
                        // Placement needs both vanilla's check and the unlocked row. A locked slot
                        // refuses items but can still hold items that are already in it.
                        return super.mayPlace(itemStack) && inventorySlotActive();
                    }

                    @Override
                    public boolean isActive() {
                        return super.isActive() && inventorySlotActive();
                    }

                    private boolean inventorySlotActive() {
                        // index is the slot's position in the menu, set when the slot was added.
                        // If there were 5 slots before, the fourteenth added slot has index 18,
                        // and (18 - 5) / 9 = 1, which is the chest row.
                        int currentRow = (index - i) / 9;
                        return switch (currentRow) {
                            case 0 -> ((QuestPlayer)player).isActive(ExoAdvancements.chestRoot);
                            case 1 -> ((QuestPlayer)player).isActive(ExoAdvancements.chest);
                            case 2 -> ((QuestPlayer)player).isActive(ExoAdvancements.chestTwo);
                            default -> true;
                        };
                    }
                });
            }
        }
    }
}
