package net.dorrotix.exotelcraft;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;

/**
 * One of the offer slots of the research menu, laid out along its curve. Being active, its start
 * position and the rest of Movable come from the slot mixin; this slot only adds whether it
 * rotates, whether it is on the curve and whether it is locked.
 */
public class RotatingSlot extends Slot implements Movable {
    // False while the slot lies past the curve and may hold no offer.
    public boolean available = true;
    public boolean locked;
    private final boolean rotates;
    private final ResearchMenu menu;

    public RotatingSlot(Container container, int slot, int x, int y, boolean rotates, ResearchMenu menu) {
        super(container, slot, x, y);
        this.rotates = rotates;
        this.menu = menu;
    }

    /**
     * This is fixed at construction, so a slot never switches between rotating and static.
     */
    @Override
    public boolean shouldRotate() {
        return this.rotates;
    }
}
