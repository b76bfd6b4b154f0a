package net.dorrotix.exotelcraft;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * A slot of the side grid of the experience menus. It only shows an effect still to be unlocked:
 * nothing goes in or comes out, and it is shown while the side panel is (not on a special mine, or locked).
 */
public class ActivatableSlot extends Slot {
    private final ScrollableSlot.Host menu;

    public ActivatableSlot(Container container, int slot, int x, int y, ScrollableSlot.Host menu) {
        super(container, slot, x, y);
        this.menu = menu;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        // Nothing can be put in, not even by shift-click.
        return false;
    }

    @Override
    public boolean mayPickup(Player player) {
        // Nothing can be taken out either.
        return false;
    }

    @Override
    public boolean isActive() {
        // Hidden on a special mine unless it is locked. The base slot's own activity check still
        // applies first.
        return super.isActive() && (!menu.hasSpecialItem() || menu.hasLockMarker());
    }
}
