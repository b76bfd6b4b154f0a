// Stand-in for Minecraft's SamplerContext: only the members this mod uses.
package net.minecraft.world.level.levelgen.densityfunction;

public class SamplerContext {
}
