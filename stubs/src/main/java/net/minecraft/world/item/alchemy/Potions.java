// Stand-in for Minecraft's Potions: only the members this mod uses.
package net.minecraft.world.item.alchemy;

public class Potions {
}
