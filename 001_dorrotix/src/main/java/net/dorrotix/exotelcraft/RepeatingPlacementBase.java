package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.placement.RepeatingPlacement;

/**
 * Repeats a feature a noise-driven number of times per chunk: count, plus the sampler's value once the
 * chunk generator has set the noise context, plus seed more with chance rarity.
 */
public abstract class RepeatingPlacementBase extends RepeatingPlacement {
    protected final int count;
    protected final double rarity;
    protected final int seed;
    protected RandomIntProvider sampler;

    protected RepeatingPlacementBase(int count, double rarity, int seed) {
        this.count = count;
        this.rarity = rarity;
        this.seed = seed;
    }

    /**
     * Subclasses set sampler here. Until it is set, count adds no noise term.
     */
    public abstract void setContext(OctaveNoise2 noiseGenerator);

    @Override
    protected int count(RandomSource random, BlockPos pos) {
        int n = this.count;
        // The noise is sampled per chunk, since shifting right by 4 turns block 37 into chunk 2
        // and block -1 into chunk -1.
        if (this.sampler != null) n += this.sampler.nextValue(pos.getX() >> 4, pos.getZ() >> 4, random);
        if (random.nextDouble() < this.rarity) n += this.seed;
        return n;
    }
}
