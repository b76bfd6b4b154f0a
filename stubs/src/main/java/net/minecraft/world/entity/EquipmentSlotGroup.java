// Stand-in for Minecraft's EquipmentSlotGroup: only the members this mod uses.
package net.minecraft.world.entity;

import java.util.Iterator;
import java.util.List;

/**
 * Only two of the game's groups exist here.
 */
public enum EquipmentSlotGroup implements Iterable<EquipmentSlot> {
    MAINHAND(EquipmentSlot.MAINHAND),
    ARMOR(EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD);

    private final List<EquipmentSlot> slots;

    EquipmentSlotGroup(EquipmentSlot... slots) {
        this.slots = List.of(slots);
    }

    @Override
    public Iterator<EquipmentSlot> iterator() { return this.slots.iterator(); }
}
