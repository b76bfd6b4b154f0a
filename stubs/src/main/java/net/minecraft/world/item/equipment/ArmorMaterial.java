// Stand-in for Minecraft's ArmorMaterial: only the members this mod uses.
package net.minecraft.world.item.equipment;

public class ArmorMaterial {
}
