// Stand-in for Minecraft's Orientation: only the members this mod uses.
package net.minecraft.world.level.redstone;

public class Orientation {
}
