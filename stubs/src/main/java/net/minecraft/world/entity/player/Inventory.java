// Stand-in for Minecraft's Inventory: only the members this mod uses.
package net.minecraft.world.entity.player;

public class Inventory {
}
