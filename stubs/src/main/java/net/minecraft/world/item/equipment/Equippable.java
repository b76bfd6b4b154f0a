// Stand-in for Minecraft's Equippable: only the members this mod uses.
package net.minecraft.world.item.equipment;

public class Equippable {
}
