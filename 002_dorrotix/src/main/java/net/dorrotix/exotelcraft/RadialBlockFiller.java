/*
 * Block filler that returns a configured block state at or below a lower y bound and nothing at or
 * above an upper bound. Between the bounds, it places the block with a chance that falls linearly
 * from 1 to 0. The bounds, the on flag and the block all come from chunk settings fields.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;

public class RadialBlockFiller implements IntBlockStateFunction {
    private static ResourceKey<Block> blockKey(String key) { return ResourceKey.create(Registries.BLOCK, Identifier.parse(key)); }
    private final boolean enabled; private final int minRadius; private final int maxRadius; private final BlockState state; private final PositionalRandomFactory randomFactory;
    @Override
    public BlockState apply(int queryX, int queryY, int queryZ) {
        // Disabled fillers place nothing, and the max check comes first, so a y at the maximum
        // gives null even if it is also at or below the minimum.
        if (!this.enabled || queryY >= this.maxRadius) return null;
        else if (queryY <= this.minRadius) return this.state;
        else {
            // For example, with min 0, max 10 and y 4, the range is 0.4 and the threshold is 0.6,
            // which gives a 60 percent chance.
            double range = Mth.inverseLerp(queryY, this.minRadius, this.maxRadius);
            double threshold = Mth.lerp(range, 1.0, 0.0);
            // The random source is seeded from the position, so repeated queries at the same
            // coordinates give the same result.
            RandomSource random = this.randomFactory.at(queryX, queryY, queryZ);
            return (double)random.nextFloat() < threshold ? this.state : null;
        }
    }
    public RadialBlockFiller(ChunkSettings chunkSettings, PositionalRandomFactory random) {
        // maxPlayers is the full-fill bound, previewer the cutoff, and showSky the on flag.
        this.minRadius = chunkSettings.maxPlayers;
        this.maxRadius = chunkSettings.previewer;
        this.enabled = chunkSettings.showSky;
        // The block id comes from effect. Parsing fails on a malformed id.
        this.state = BuiltInRegistries.BLOCK.getValue(blockKey(chunkSettings.effect)).defaultBlockState();
        this.randomFactory = random;
    }
}
