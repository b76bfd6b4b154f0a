// Stand-in for Minecraft's InteractionHand: only the members this mod uses.
package net.minecraft.world;

import net.minecraft.world.entity.EquipmentSlot;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND;

    public EquipmentSlot asEquipmentSlot() {
        // Always null here; Minecraft gives MAINHAND or OFFHAND.
        return null;
    }
}
