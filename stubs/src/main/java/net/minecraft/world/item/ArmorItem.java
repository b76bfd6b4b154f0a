// Stand-in for Minecraft's ArmorItem: only the members this mod uses.
package net.minecraft.world.item;

public class ArmorItem {
}
