// Stand-in for Minecraft's NoiseData: only the members this mod uses.
package net.minecraft.data.worldgen;

import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class NoiseData {
    /**
     * Registers nothing here; Minecraft registers every vanilla noise parameter set.
     */
    public static void bootstrap(BootstrapContext<NormalNoise.NoiseParameters> context) {
    }
}
