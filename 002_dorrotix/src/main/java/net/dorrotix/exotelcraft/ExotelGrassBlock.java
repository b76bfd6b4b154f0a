/*
 * Defines a grass block that reverts to `EXOTEL_DIRT` on a random tick when the block above blocks
 * it. Bone meal can be applied whenever the block above is air. When applied, it scatters the
 * mod's short grass and the biome's first flower feature across nearby tops of this same block.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.SpreadingSnowyDirtBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.lighting.LightEngine;

public class ExotelGrassBlock extends SpreadingSnowyDirtBlock implements BonemealableBlock {
    public ExotelGrassBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
        // Every application succeeds; `isValidBonemealTarget` is the only gate.
        return true;
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Reverting to dirt is the only random-tick behaviour here.
        if (!canBeGrass(state, level, pos))
            level.setBlockAndUpdate(pos, ModBlocks.EXOTEL_DIRT.defaultBlockState());
    }

    private static boolean canBeGrass(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos abovePos = pos.above();
        BlockState aboveState = level.getBlockState(abovePos);
        // A single snow layer always counts as allowing grass, and this is checked before the
        // fluid and light tests.
        if (aboveState.is(Blocks.SNOW) && ((Integer) aboveState.getValue((Property<Integer>) SnowLayerBlock.LAYERS)).intValue() == 1)
            return true;
        // A full fluid level of 8 above, such as a source block, always turns the grass back to
        // dirt.
        if (aboveState.getFluidState().getAmount() == 8)
            return false;
        int lightBlock = LightEngine.getLightBlockInto(state, aboveState, Direction.UP, aboveState.getLightBlock());
        // Grass survives only while less than the full 15 levels of light is blocked through the
        // top face.
        return lightBlock < 15;
    }

    protected MapCodec<? extends SpreadingSnowyDirtBlock> codec() {
        return null;
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        BlockPos abovePos = pos.above();
        BlockState grassState = ModBlocks.EXOTEL_SHORT_GRASS.defaultBlockState();
        // Runs 128 attempts; later attempts wander further. The number of steps is attempt / 16,
        // so 0 for attempts 0–15 and up to 7 for attempts 112–127; for example, attempt 37 takes 2
        // steps.
        attempts: for (int attempt = 0; attempt < 128; attempt++) {
            BlockPos targetPos = abovePos;
            for (int step = 0; step < attempt / 16; step++) {
                // X and Z move by -1, 0 or 1. For Y, (r-1)*r2/2 truncates toward zero, so -2 gives
                // -1, ±1 gives 0 and 2 gives 1. Y therefore changes only when the second roll is
                // 2.
                targetPos = targetPos.offset(random.nextInt(3) - 1,
                        (random.nextInt(3) - 1) * random.nextInt(3) / 2,
                        random.nextInt(3) - 1);
                // The attempt is dropped when the block below the step is not this grass block, or
                // the step lands inside a full-collision block.
                if (!level.getBlockState(targetPos.below()).is(this) || level.getBlockState(targetPos).isCollisionShapeFullBlock(level, targetPos))
                    continue attempts;
            }
            BlockState targetState = level.getBlockState(targetPos);
            // Existing short grass has a 1-in-10 chance to be bone-mealed itself; `targetState`
            // was read before that call.
            if (targetState.is(grassState.getBlock()) && random.nextInt(10) == 0) {
                ((BonemealableBlock) grassState.getBlock()).performBonemeal(level, random, targetPos, targetState);
            }
            if (targetState.isAir()) {
                // Air spots get a flower patch 1 time in 8, and short grass the other 7 times.
                if (random.nextInt(8) == 0) {
                    Holder<Biome> biome = level.getBiome(targetPos);
                    List<ConfiguredFeature<?, ?>> flowerFeatures = ((Biome) biome.value()).getGenerationSettings().getFlowerFeatures();
                    // Places the biome's first flower feature.
                    if (!flowerFeatures.isEmpty())
                        ((RandomPatchConfiguration) flowerFeatures.get(0).config()).feature().value().place(level, level.getChunkSource().getGenerator(), random, targetPos);
                } else {
                    level.setBlockAndUpdate(targetPos, grassState);
                }
            }
        }
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
        // Bone meal is allowed only when the block directly above is air.
        return level.getBlockState(pos.above()).isAir();
    }
}
