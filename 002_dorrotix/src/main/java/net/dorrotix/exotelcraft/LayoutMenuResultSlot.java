/*
 * Provides a result slot the player cannot interact with that still reports itself as
 * highlightable; the container, slot index and x/y position go straight to the parent.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.NonInteractiveResultSlot;

class LayoutMenuResultSlot extends NonInteractiveResultSlot {

    LayoutMenuResultSlot(final LayoutMenu menu, final Container container, final int n, final int n2, final int n3) {
        super(container, n, n2, n3);
    }

    @Override
    public boolean isHighlightable() {
        return true;
    }
}
