// Stand-in for Minecraft's Noise: only the members this mod uses.
package net.minecraft.world.level.levelgen.synth;

public class Noise {
}
