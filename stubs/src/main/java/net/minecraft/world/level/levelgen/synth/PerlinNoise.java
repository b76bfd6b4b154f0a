// Stand-in for Minecraft's PerlinNoise: only the members this mod uses.
package net.minecraft.world.level.levelgen.synth;

public class PerlinNoise {
}
