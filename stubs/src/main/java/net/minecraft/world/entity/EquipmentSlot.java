// Stand-in for Minecraft's EquipmentSlot: only the members this mod uses.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    ;
    public static class Type {
    }
}
