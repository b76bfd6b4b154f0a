// Stand-in for Minecraft's EquipmentSlotGroup: only the members this mod uses.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    MAINHAND;
}
