// Stand-in for Minecraft's ArmorMaterials: only the members this mod uses.
package net.minecraft.world.item.equipment;

public class ArmorMaterials {
}
