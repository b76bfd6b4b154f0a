// Stand-in for Minecraft's SingleThreadedRandomSource: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public class SingleThreadedRandomSource {
}
