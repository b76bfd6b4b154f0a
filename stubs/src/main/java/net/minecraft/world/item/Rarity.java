// Stand-in for Minecraft's Rarity: only the members this mod uses.
package net.minecraft.world.item;

public class Rarity {
}
