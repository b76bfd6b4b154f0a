// Stand-in for Minecraft's NonInteractiveResultSlot: only the members this mod uses.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

/**
 * Placing and picking up stay allowed here, unlike Minecraft, which refuses both.
 */
public class NonInteractiveResultSlot extends Slot {
    public NonInteractiveResultSlot(Container container, int slot, int x, int y) {
        super(container, slot, x, y);
    }

    public boolean isHighlightable() {
        return false;
    }
}
