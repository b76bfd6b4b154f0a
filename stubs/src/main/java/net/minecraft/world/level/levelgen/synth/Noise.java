// Stand-in for Minecraft's Noise: only the members this mod uses.
package net.minecraft.world.level.levelgen.synth;

public class Noise {
    public double get(double x, double y, double z) { return 0.0; }
}
