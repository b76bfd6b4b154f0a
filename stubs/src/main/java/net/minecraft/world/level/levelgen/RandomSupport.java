// Stand-in for Minecraft's RandomSupport: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public class RandomSupport {
}
