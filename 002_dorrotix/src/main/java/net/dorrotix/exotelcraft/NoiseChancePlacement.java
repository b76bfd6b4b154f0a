package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.placement.RepeatingPlacement;

/**
 * Repeats a feature a noise-driven number of times per chunk: baseCount, plus the noise level once
 * runPlacement has set it, plus extraCount more with chance extraChance.
 */
public abstract class NoiseChancePlacement extends RepeatingPlacement {
    protected final int baseCount;
    protected final double extraChance;
    protected final int extraCount;
    protected SurfaceHeightSource noise;

    protected NoiseChancePlacement(int baseCount, double extraChance, int extraCount) {
        this.baseCount = baseCount;
        this.extraChance = extraChance;
        this.extraCount = extraCount;
    }

    public abstract void runPlacement(OctaveNoise noise);

    @Override
    protected int count(RandomSource random, BlockPos pos) {
        int n = this.baseCount;
        // Shifting by 4 gives the chunk coordinate: x = 37 samples column 2, x = -1 column -1.
        if (this.noise != null) n += this.noise.sampleHeight(pos.getX() >> 4, pos.getZ() >> 4, random);
        // nextDouble is in [0, 1), so extraChance 0 never adds and 1 always does. Example: base 2,
        // noise 3, extra 4 gives 5 or 9.
        if (random.nextDouble() < this.extraChance) n += this.extraCount;
        return n;
    }
}
