// Stand-in for Minecraft's BlendedNoise: only the members this mod uses.
package net.minecraft.world.level.levelgen.synth;

public class BlendedNoise {
}
