// Stand-in for Minecraft's EquipmentSlot: only the members this mod uses.
package net.minecraft.world.entity;

/**
 * Lacks Minecraft's BODY and SADDLE slots, so values() has six entries.
 */
public enum EquipmentSlot {
    MAINHAND(Type.HAND, 0),
    OFFHAND(Type.HAND, 1),
    FEET(Type.HUMANOID_ARMOR, 0),
    LEGS(Type.HUMANOID_ARMOR, 1),
    CHEST(Type.HUMANOID_ARMOR, 2),
    HEAD(Type.HUMANOID_ARMOR, 3);

    private final Type type;
    private final int index;

    EquipmentSlot(Type type, int index) {
        this.type = type;
        this.index = index;
    }

    public Type getType() { return this.type; }
    public int getIndex() { return this.index; }

    public enum Type {
        HAND, HUMANOID_ARMOR;
    }
}
