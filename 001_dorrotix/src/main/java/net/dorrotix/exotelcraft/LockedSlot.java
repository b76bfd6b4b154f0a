/*
 * Inventory slot that never accepts insertion and never gives up its item. A pickup attempt on a
 * server player, for an item lacking both marker components, is forwarded to the research menu as
 * a selection. Whether the slot reports rotation follows the menu's confirmed state.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class LockedSlot extends Slot implements Movable {
    private final ResearchMenu lockHandler;

    public LockedSlot(Container container, int i, int j, int k, ResearchMenu lockHandler) {
        super(container, i, j, k);
        this.lockHandler = lockHandler;
    }

    @Override
    public boolean mayPlace(ItemStack itemStack) {
        return false;
    }

    // Never lets the item be taken; an unlocked item is instead handed to the menu on the server.
    @Override
    public boolean mayPickup(Player player) {
        ItemStack itemStack = getItem();
        // Confirmation needs unitMarker to be absent and boolSwitch to be unset (null); a stack
        // that carries either component does nothing.
        boolean flag = itemStack.has(DataComponents2.unitMarker);
        Boolean flag1 = itemStack.get(DataComponents2.boolSwitch);
        if (!flag && flag1 == null) {
            // On the client the player is not a ServerPlayer, so only the server forwards the
            // selection.
            if (player instanceof ServerPlayer serverPlayer) {
                this.lockHandler.confirmSelection(serverPlayer, itemStack);
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public boolean shouldRotate() {
        return lockHandler.isConfirmed();
    }
}
