/*
 * A grass-like block that spreads vegetation when bonemealed. Bonemeal is accepted only when the
 * block above is air inside build height, and it always succeeds. performBonemeal makes 128
 * attempts. Each attempt walks randomly across this block type and then either re-bonemeals short
 * grass it finds or, in air, places a biome bonemeal feature or the grass bonemeal placed feature.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealSource;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class GrassSpreaderBlock extends SnowyGrassBlock implements BonemealableBlock {
    public GrassSpreaderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state, BonemealSource source) {
        return level.getBlockState(pos.above()).isAir() && level.isInsideBuildHeight(pos.above());
    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource rand, BlockPos pos, BlockState state, BonemealSource source) {
        return true;
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource rand, BlockPos pos, BlockState state, BonemealSource source) {
        BlockPos blockpos = pos.above();
        BlockState blockstate = Blocks.SHORT_GRASS.defaultBlockState();
        // Looked up once before the loop; if it is absent, the 7-in-8 branch below places nothing.
        Optional<Holder.Reference<PlacedFeature>> optional = level.registryAccess().lookupOrThrow(Registries.PLACED_FEATURE).get(VegetationPlacements.GRASS_BONEMEAL);
        // The label lets a failed step in the inner walk abandon the whole attempt, not just the
        // step.
        label48:
        for(int i = 0; i < 128; ++i) {
            BlockPos blockpos1 = blockpos;

            // Walk length is i / 16 in integer division: attempts 0–15 stay directly above,
            // attempts 16–31 take 1 step, up to 7 steps for attempts 112–127.
            for(int j = 0; j < i / 16; ++j) {
                // x and z each move by -1, 0 or 1. The y offset is (-1..1) * (0..2) / 2,
                // truncated, so it is nonzero only when the second roll is 2; for example -1 * 2 /
                // 2 = -1, while -1 * 1 / 2 = 0.
                blockpos1 = blockpos1.offset(rand.nextInt(3) - 1, (rand.nextInt(3) - 1) * rand.nextInt(3) / 2, rand.nextInt(3) - 1);
                // Each step must rest on this block and not sit inside a full collision block, or
                // the attempt is dropped.
                if (!level.getBlockState(blockpos1.below()).is(this) || level.getBlockState(blockpos1).isCollisionShapeFullBlock(level, blockpos1)) {
                    continue label48;
                }
            }

            BlockState blockstate1 = level.getBlockState(blockpos1);
            // Existing short grass has a 1-in-10 chance of being bonemealed through the short
            // grass block's own bonemeal logic.
            if (blockstate1.is(blockstate.getBlock()) && rand.nextInt(10) == 0) {
                BonemealableBlock bonemealableblock = (BonemealableBlock)blockstate.getBlock();
                if (bonemealableblock.isValidBonemealTarget(level, blockpos1, blockstate1, source)) {
                    bonemealableblock.performBonemeal(level, rand, blockpos1, blockstate1, source);
                }
            }

            // In air within build height, a 1-in-8 roll places a random biome bonemeal feature;
            // otherwise the grass bonemeal placed feature is used.
            if (blockstate1.isAir() && !level.isOutsideBuildHeight(blockpos1)) {
                if (rand.nextInt(8) == 0) {
                    List<Feature<?>> list = level.getBiome(blockpos1).value().getGenerationSettings().getBoneMealFeatures();
                    if (!list.isEmpty()) {
                        Feature<?> feature = Util.getRandom(list, rand);
                        feature.place(level, level.getChunkSource().getGenerator(), rand, blockpos1);
                    }
                } else if (optional.isPresent()) {
                    optional.get().value().place(level, level.getChunkSource().getGenerator(), rand, blockpos1);
                }
            }
        }

    }

    /**
     * Reports NEIGHBOR_SPREADER, matching the spreading onto surrounding positions done in
     * performBonemeal.
     */
    public BonemealableBlock.Type getType() {
        return BonemealableBlock.Type.NEIGHBOR_SPREADER;
    }
}
