// Stand-in for Minecraft's SpawnEggItem: only the members this mod uses.
package net.minecraft.world.item;

public class SpawnEggItem {
}
