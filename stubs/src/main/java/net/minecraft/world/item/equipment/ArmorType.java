// Stand-in for Minecraft's ArmorType: only the members this mod uses.
package net.minecraft.world.item.equipment;

public enum ArmorType {
    HELMET,
    CHESTPLATE,
    LEGGINGS,
    BOOTS,
    BODY
}
