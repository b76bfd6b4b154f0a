/*
 * Extends container menus with mod behavior: a no-op tick and raw menu-type access for
 * SyncableMenu, a click counter on stacks that carry the clickCount component, and, while the rule
 * is active, a player-inventory layout whose main rows open only with certain pet items. When
 * flagOg is on, clicks are cancelled once the inventory item at index buttonNum is an ActionItem,
 * and dropOrPlaceInInventory always drops the stack. The extended-slot method takes the slot count
 * from before the rows are added, so each slot can work out its row from its own menu index.
 */
package net.dorrotix.exotelcraft.mixin.world.inventory;

import net.dorrotix.exotelcraft.ExclusivePetItems;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ModDataComponents;
import net.dorrotix.exotelcraft.PlayerExtensions;
import net.dorrotix.exotelcraft.PlayerItemHandler;
import net.dorrotix.exotelcraft.ActionItem;
import net.dorrotix.exotelcraft.SyncableMenu;
import net.minecraft.core.NonNullList;
import net.minecraft.util.Prediction;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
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
public abstract class AbstractContainerMenuMixin implements SyncableMenu {

    @Shadow @Final public NonNullList<Slot> slots;

    @Shadow @Final private @Nullable MenuType<?> menuType;

    @Shadow protected abstract void addInventoryHotbarSlots(Container container, int x, int y);

    @Shadow protected abstract void addInventoryExtendedSlots(Container container, int x, int y);

    @Shadow protected abstract Slot addSlot(Slot newSlot);

    /**
     * Left empty so menus without their own tick do nothing; ChestMenuMixin overrides it.
     */
    @Override
    public void tick(Level lvl) {
    }

    /**
     * Placed just before the tutorial update inside doClick, so only click paths that reach that
     * call are counted.
     */
    @Inject(method = "doClick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;updateTutorialInventoryAction(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/inventory/ClickAction;)V", shift = At.Shift.BEFORE))
    public void doClickMixin(int slotId, int buttonNum, ContainerInput containerInput, Player player, CallbackInfo ci){
        ItemStack stack = slots.get(slotId).getItem();
        // Only stacks that already carry the component are counted, e.g. a count of 4 becomes 5;
        // the default of 0 goes unused because has was checked first.
        if (stack.has(ModDataComponents.clickCount)){
            stack.set(ModDataComponents.clickCount, stack.getOrDefault(ModDataComponents.clickCount, 0) + 1);
        }
    }

    @Override
    public @Nullable MenuType<?> getTypeRaw() {
        return this.menuType;
    }

    /**
     * While the rule is active, this replaces the vanilla layout: three main rows starting at y,
     * then the hotbar 58 pixels lower, with the vanilla body cancelled.
     */
    @Inject(method = "addStandardInventorySlots", at = @At("HEAD"), cancellable = true)
    protected void addStandardInventorySlotsMixin(Container container, int x, int y, CallbackInfo ci){
        if (ExotelMod.isRuleActive(null)){
            // Read before any slot is added, so it equals the menu index of the first extended
            // slot.
            int baseSlotCount = slots.size();
            // The pet-gated rows are used only when the container can name its player; otherwise
            // the shadowed method adds plain rows.
            if (container instanceof PlayerItemHandler player && player.getPlayer() != null) addInventoryExtendedSlots(container, player.getPlayer(), x, y, baseSlotCount);
            else addInventoryExtendedSlots(container, x, y);
            addInventoryHotbarSlots(container, x, y + 58);
            ci.cancel();
        }
    }

    /**
     * Adds 27 slots over container indices 9 to 35, with row j drawn at y + j*18; each slot is
     * wrapped so that placing and visibility also need that row's pet item.
     */
    @Unique
    protected void addInventoryExtendedSlots(Container container, Player player, int x, int y, int baseSlotCount) {
        for(int j = 0; j < 3; ++j) {
            for(int i = 0; i < 9; ++i) {
                this.addSlot(
                        new Slot(container, i + (j + 1) * 9, x + i * 18, y + j * 18) {
                            @Override
                            public boolean mayPlace(ItemStack itemStack) {
                                return super.mayPlace(itemStack) && inventorySlotActive();
                            }

                            @Override
                            public boolean isActive() {
                                return super.isActive() && inventorySlotActive();
                            }

                            private boolean inventorySlotActive(){
                                // index is the slot's menu index, so subtracting baseSlotCount
                                // gives 0 to 26, and dividing by 9 gives the row, e.g. with 5
                                // earlier slots, menu index 23 is row (23-5)/9 = 2 and needs
                                // ChestChain.
                                return switch ((index - baseSlotCount) / 9){
                                    case 0 -> ((PlayerExtensions) player).isActive(ExclusivePetItems.ChestBase);
                                    case 1 -> ((PlayerExtensions) player).isActive(ExclusivePetItems.ChestNested);
                                    case 2 -> ((PlayerExtensions) player).isActive(ExclusivePetItems.ChestChain);
                                    default -> true;
                                };
                            }
                        }
                );
            }
        }
    }

    @Inject(
            method = "doClick",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Inventory;getItem(I)Lnet/minecraft/world/item/ItemStack;", shift = At.Shift.AFTER),
            cancellable = true
    )
    private void injectActionItemSwapGuard(
            int slotId,
            int buttonNum,
                                           ContainerInput containerInput,
            Player player,
            CallbackInfo ci
    ) {
        if (!ExotelMod.getInstance().flagOg) return;

        // Reads the player's inventory item at index buttonNum; this runs right after the vanilla
        // getItem call inside doClick.
        ItemStack shielding = player.getInventory().getItem(buttonNum);

        if (!shielding.isEmpty() && shielding.getItem() instanceof ActionItem) {
            // Cancelling here ends the whole doClick, so the rest of that click is skipped.
            ci.cancel();
        }
    }

    @Inject(method = "dropOrPlaceInInventory", at = @At("HEAD"), cancellable = true)
    private static void dropOrPlaceInInventoryMixin(
            Player player,
            ItemStack itemStack,
            CallbackInfo ci
    ) {
        if (!ExotelMod.getInstance().flagOg) return;

        // While flagOg is on, the stack is always handed to player.drop and the vanilla placing
        // logic never runs.
        player.drop(itemStack, true, Prediction.SERVER_ONLY);
        ci.cancel();
    }
}
