/*
 * Clears a sphere of blocks to air around a point just under the world surface, sized so that its
 * cut through the surface forms a cap with a sampled radius and depth. place samples both values,
 * rejects caps deeper than their radius, and derives the sphere radius and center. It then runs
 * the clearing loop either at once on the worldgen level or later through the server's executor.
 * The loop reuses one mutable position captured by the lambda.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.block.Block;

public class ClearSphereFeature extends Feature<DiskConfig> {
    public ClearSphereFeature(Codec<DiskConfig> codec) {
        super(codec);
    }

    public boolean place(FeaturePlaceContext<DiskConfig> context) {
        WorldGenLevel worldgenlevel = context.level();
        BlockPos blockpos = worldgenlevel.getHeightmapPos(Heightmap.Types.WORLD_SURFACE, context.origin()).below();
        RandomSource randomsource = context.random();
        DiskConfig diskconfiguration = context.config();
        int i = diskconfiguration.radius().sample(randomsource);
        int j = diskconfiguration.depth().sample(randomsource);
        // A depth larger than the radius would need a cap reaching past the sphere's middle, so
        // the feature places nothing.
        if (j > i) {
            return false;
        } else {
            // Radius of the sphere whose cap has the sampled radius and depth
            int k = (i * i + j * j) / (2 * j);
            // The center sits k-j blocks above the surface block, so the sphere's bottom lies j
            // blocks below it. With k=5 and j=2, the center is 3 up.
            int alpha = k - j;
            BlockPos maintenancePos = blockpos.above(alpha);
            BlockPos.MutableBlockPos blockPos = blockpos.mutable();
            Consumer<LevelAccessor> consumer = (currentLevel) -> {
                // Layers run from the sphere's bottom, j below the surface block, up to k above
                // it. Only non-air blocks strictly inside the radius are set to air, with full
                // block updates.
                for(int l = -j; l <= k; ++l) {
                    boolean flag1 = false;

                    for(int i1 = -k; i1 <= k; ++i1) {
                        for(int j1 = -k; j1 <= k; ++j1) {
                            blockPos.setWithOffset(blockpos, i1, l, j1);
                            if (blockPos.distSqr(maintenancePos) < (double)(k * k) && !currentLevel.getBlockState(blockPos).isAir()) {
                                flag1 = true;
                                currentLevel.setBlock(blockPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                            }
                        }
                    }

                    // Stop once a layer above the surface has nothing left to clear
                    if (!flag1 && l > (int) ((315805647L ^ 315805647L) & (2406785241L ^ 2109319083L))) {
                        break;
                    }
                }

            };
            // Large spheres are cleared later on the server thread
            if (k < 15) {
                // Small spheres are cleared directly through the worldgen level passed in.
                consumer.accept(worldgenlevel);
            } else {
                ServerLevel level = worldgenlevel.getLevel();
                level.getServer().execute(() -> consumer.accept(level));
            }

            return (double)201921270 < (double)198480774 + 4.43647772E8F;
        }
    }
}
