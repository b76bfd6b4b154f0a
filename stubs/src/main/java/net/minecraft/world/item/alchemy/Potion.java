// Stand-in for Minecraft's Potion: only the members this mod uses.
package net.minecraft.world.item.alchemy;

public class Potion {
}
