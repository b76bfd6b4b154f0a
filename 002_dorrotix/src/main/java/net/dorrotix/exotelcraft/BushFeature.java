package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

/**
 * A bush of the configured block: over the square as far out from the origin as the spread
 * provider gives, each open spot on solid ground gets a column as tall as the height provider
 * gives, stopping at the first block in the way.
 */
public class BushFeature extends Feature<BlockStateIntProviderConfig> {
    public BushFeature(Codec<BlockStateIntProviderConfig> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<BlockStateIntProviderConfig> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockStateIntProviderConfig config = context.config();
        // Spread is sampled once per placement. The square is 2*spread+1 wide, so spread 2 gives
        // 25 spots.
        int spread = config.getSpreadProvider().sample(random);
        boolean placed = false;

        for (int x = -spread; x <= spread; x++) {
            for (int z = -spread; z <= spread; z++) {
                BlockPos base = context.origin().offset(x, 0, z);
                // Skips spots that are already filled or have nothing under them.
                if (!level.isEmptyBlock(base) || level.isEmptyBlock(base.below())) continue;
                // Height is sampled for each spot, so columns differ. A height of 0 or less places
                // nothing.
                int height = config.getHeightProvider().sample(random);
                for (int y = 0; y < height && level.isEmptyBlock(base.above(y)); y++) {
                    setBlock(level, base.above(y), config.getBlockState());
                    placed = true;
                }
            }
        }
        // True only if at least one block was set.
        return placed;
    }
}
