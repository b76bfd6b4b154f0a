// Stand-in for Minecraft's DataLayer: only the members this mod uses.
package net.minecraft.world.level.chunk;

public class DataLayer {
}
