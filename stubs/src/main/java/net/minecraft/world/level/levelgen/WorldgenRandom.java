// Stand-in for Minecraft's WorldgenRandom: only the members this mod uses.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class WorldgenRandom implements RandomSource {
    private final RandomSource randomSource;

    public WorldgenRandom(RandomSource randomSource) {
        this.randomSource = randomSource;
    }

    public long setDecorationSeed(long seed, int x, int z) {
        setSeed(seed);
        long a = nextLong() | 1L;
        long b = nextLong() | 1L;
        long decorationSeed = (long) x * a + (long) z * b ^ seed;
        setSeed(decorationSeed);
        return decorationSeed;
    }

    public void setLargeFeatureSeed(long seed, int chunkX, int chunkZ) {
        setSeed(seed);
        long a = nextLong();
        long b = nextLong();
        setSeed((long) chunkX * a ^ (long) chunkZ * b ^ seed);
    }

    @Override public void setSeed(long seed) { randomSource.setSeed(seed); }
    @Override public int nextInt() { return randomSource.nextInt(); }
    @Override public int nextInt(int bound) { return randomSource.nextInt(bound); }
    @Override public long nextLong() { return randomSource.nextLong(); }
    @Override public boolean nextBoolean() { return randomSource.nextBoolean(); }
    @Override public float nextFloat() { return randomSource.nextFloat(); }
    @Override public double nextDouble() { return randomSource.nextDouble(); }
    @Override public double nextGaussian() { return randomSource.nextGaussian(); }

    public enum Algorithm {
        LEGACY,
        XOROSHIRO;

        public RandomSource newInstance(long seed) { return this == LEGACY ? new SingleThreadedRandomSource(seed) : new XoroshiroRandomSource(seed); }
    }
}
