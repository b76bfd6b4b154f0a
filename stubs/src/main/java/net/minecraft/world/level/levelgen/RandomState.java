// Stand-in for Minecraft's RandomState: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public class RandomState {
}
