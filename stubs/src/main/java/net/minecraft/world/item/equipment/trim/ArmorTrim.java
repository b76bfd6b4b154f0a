// Stand-in for Minecraft's ArmorTrim: only the members this mod uses.
package net.minecraft.world.item.equipment.trim;

public class ArmorTrim {
}
