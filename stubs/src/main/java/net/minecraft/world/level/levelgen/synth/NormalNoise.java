// Stand-in for Minecraft's NormalNoise: only the members this mod uses.
package net.minecraft.world.level.levelgen.synth;

public class NormalNoise {
    public static class NoiseParameters {
    }
}
