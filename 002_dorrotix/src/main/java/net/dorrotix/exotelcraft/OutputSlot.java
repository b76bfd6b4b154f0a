/*
 * Output slot of a DimensionMenu that never accepts placed items and never lets its item be picked
 * up. A pickup attempt on the server instead hands the player and stack to the menu's
 * createDimension. The slot is hidden once the menu reports isGenerated.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class OutputSlot extends Slot implements ValueHolder {
    private final DimensionMenu listener;

    @Override
    public boolean mayPlace(ItemStack stack) {
        return false;
    }

    @Override
    public boolean isHidden() {
        return listener.isGenerated();
    }

    @Override
    public boolean mayPickup(Player player) {
        ItemStack itemStack = this.getItem();
        // Stacks carrying unitMarker, or a non-null boolSwitch component, are refused without
        // calling the menu.
        if (itemStack.has(DataComponents2.unitMarker) || itemStack.get(DataComponents2.boolSwitch) != null) return false;

        if (player instanceof ServerPlayer S) listener.createDimension(S, itemStack);
        // The result is false even after createDimension runs, so the item always stays in the
        // slot.
        return false;
    }

    public OutputSlot(Container container, int i, int j, int k, DimensionMenu dimensionresetmenu) {
        super(container, i, j, k);
        this.listener = dimensionresetmenu;
    }
}
