// Stand-in for Minecraft's PositionalRandomFactory: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public class PositionalRandomFactory {
}
