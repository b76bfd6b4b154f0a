/*
 * A block built on SpreadingSnowyDirtBlock that turns into ModBlocks.DIRT when it is covered, and
 * grows the mod's plants when bonemealed. randomTick asks canBeGrass about the block above.
 * performBonemeal makes 128 placement attempts around the block above, and grass picks the plant
 * for each attempt.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.SpreadingSnowyDirtBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LightEngine;
import net.minecraft.world.level.block.Block;

public class SnowyDirtGrassBlock extends SpreadingSnowyDirtBlock implements BonemealableBlock {
   public static final MapCodec<SnowyDirtGrassBlock> CODEC = simpleCodec(SnowyDirtGrassBlock::new);

   private static boolean canBeGrass(BlockState state, LevelReader level, BlockPos pos) {
      BlockPos abovePos = pos.above();
      BlockState aboveState = level.getBlockState(abovePos);
      // A single snow layer keeps the block, even though it sits directly on top.
      if (aboveState.is(Blocks.SNOW) && aboveState.getValue(SnowLayerBlock.LAYERS) == 1) {
         return true;
      }
      // Amount 8 means a full fluid block; a water source above, for example, turns this block to
      // dirt.
      if (aboveState.getFluidState().getAmount() == 8) {
         return false;
      }
      // getLightBlockInto combines the occlusion of both states across the UP face. 15 means light
      // is fully blocked, so any lower value keeps the block.
      int lightBlock = LightEngine.getLightBlockInto(state, aboveState, Direction.UP, aboveState.getLightBlock());
      return lightBlock < 15;
   }

   // Picks the plant to grow: the rarer one with a 1 in 10 chance.
   private static BlockState grass(RandomSource random) {
      if (random.nextInt(10) == 0) {
         return ModBlocks.RARE_PLANT.defaultBlockState();
      }
      return ModBlocks.COMMON_PLANT.defaultBlockState();
   }

   @Override
   public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
      // Only air directly above is required; the walks in performBonemeal may still place nothing.
      return level.getBlockState(pos.above()).isAir();
   }

   @Override
   public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
      // Every bonemeal use goes on to performBonemeal; there is no failure roll.
      return true;
   }

   @Override
   public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
      BlockPos above = pos.above();

      attempts:
      for (int attempt = 0; attempt < 128; attempt++) {
         BlockPos target = above;
         // random walk across this block's surface, longer for later attempts
         for (int step = 0; step < attempt / 16; step++) {
            // x and z each move by -1, 0 or 1. y is d*r/2 with d in -1..1 and r in 0..2,
            // truncated, so it changes by ±1 only when d is ±1 and r is 2, which is 2 of 9 cases.
            target = target.offset(random.nextInt(3) - 1, (random.nextInt(3) - 1) * random.nextInt(3) / 2, random.nextInt(3) - 1);
            // Every step must stay above this same block and in a cell that is not a full block.
            // Otherwise the whole attempt is dropped, not just that step.
            if (!level.getBlockState(target.below()).is(this) || level.getBlockState(target).isCollisionShapeFullBlock(level, target)) {
               continue attempts;
            }
         }

         BlockState current = level.getBlockState(target);
         BlockState plant = grass(random);
         // If the chosen plant already stands there and is itself bonemealable, it is fertilised
         // with a 1 in 10 chance.
         if (current.is(plant.getBlock()) && plant.getBlock() instanceof BonemealableBlock bonemealable && random.nextInt(10) == 0) {
            bonemealable.performBonemeal(level, random, target, current);
         }

         // A new plant goes only into empty air, and only where the plant's own survival check
         // passes.
         if (current.isAir() && plant.canSurvive(level, target)) {
            level.setBlock(target, plant, Block.UPDATE_ALL);
         }
      }
   }

   public MapCodec<SnowyDirtGrassBlock> codec() {
      return CODEC;
   }

   @Override
   public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
      // Overrides the inherited tick without calling super; its only effect is turning into
      // ModBlocks.DIRT once canBeGrass fails.
      if (!canBeGrass(state, level, pos)) {
         level.setBlockAndUpdate(pos, ModBlocks.DIRT.defaultBlockState());
      }
   }

   public SnowyDirtGrassBlock(BlockBehaviour.Properties properties) {
      super(properties);
   }
}
