/*
 * Generates a spreading patch at a feature origin. After canGrowAt approves the origin, a spreader
 * runs several rounds of charge and tick. It may then turn the origin into a catalyst and scatter
 * a few extra vein blocks nearby.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.SculkPatchConfiguration;
import net.minecraft.world.level.block.Block;

public class ExotelSculkPatchFeature extends Feature<SculkPatchConfiguration> {
   public boolean place(FeaturePlaceContext<SculkPatchConfiguration> pContext) {
      WorldGenLevel worldgenlevel = pContext.level();
      BlockPos blockpos = pContext.origin();
      if (!this.canGrowAt(worldgenlevel, blockpos)) {
         return false;
      } else {
         SculkPatchConfiguration sculkpatchconfiguration = pContext.config();
         RandomSource randomsource = pContext.random();
         // The world-gen spreader (SculkChargeSpreader.createWorldGenSpreader's settings) on SculkSpreader, the spreader the vein blocks' BlockBehavior takes
         SculkSpreader sculkchargespreader = new SculkSpreader(true, ModTags.blockTag1, 50, 1, 5, 10);
         // Example: 2 spread rounds and 3 growth rounds give 5 rounds; flag is true for j = 0 and
         // 1, and false for j = 2 to 4.
         int i = sculkpatchconfiguration.spreadRounds() + sculkpatchconfiguration.growthRounds();

         for(int j = 0; j < i; ++j) {
            for(int k = 0; k < sculkpatchconfiguration.chargeCount(); ++k) {
               sculkchargespreader.addCharge(blockpos, sculkpatchconfiguration.amountPerCharge());
            }

            boolean flag = j < sculkpatchconfiguration.spreadRounds();

            for(int l = 0; l < sculkpatchconfiguration.spreadAttempts(); ++l) {
               sculkchargespreader.tick(worldgenlevel, blockpos, randomsource, flag);
            }

            // Cursors are cleared after every round, so leftover charge does not carry into the
            // next round.
            sculkchargespreader.clearCursors();
         }

         BlockPos blockpos1 = blockpos.below();
         // The catalyst replaces the origin only if the random roll passes and the block below has
         // a full collision shape.
         if (randomsource.nextFloat() <= sculkpatchconfiguration.catalystChance() && worldgenlevel.getBlockState(blockpos1).isCollisionShapeFullBlock(worldgenlevel, blockpos1)) {
            worldgenlevel.setBlock(blockpos, ModBlocks.catalystBlock.defaultBlockState(), Block.UPDATE_ALL);
         }

         int i1 = sculkpatchconfiguration.extraRareGrowths().sample(randomsource);

         for(int j1 = 0; j1 < i1; ++j1) {
            // The offsets run from -2 to 2 on x and z at the origin's height. A vein is placed
            // only on air that rests on a top face that is sturdy.
            BlockPos blockpos2 = blockpos.offset(randomsource.nextInt(5) - 2, 0, randomsource.nextInt(5) - 2);
            if (worldgenlevel.getBlockState(blockpos2).isAir() && worldgenlevel.getBlockState(blockpos2.below()).isFaceSturdy(worldgenlevel, blockpos2.below(), Direction.UP)) {
               worldgenlevel.setBlock(blockpos2, ModBlocks.sculkVein.defaultBlockState().setValue(ModBlockProperties.extraFlag, Boolean.valueOf(true)), Block.UPDATE_ALL);
            }
         }

         // The method returns false only when canGrowAt rejects the origin.
         return true;
      }
   }

   private boolean canGrowAt(LevelAccessor pLevel, BlockPos pPos) {
      BlockState blockstate = pLevel.getBlockState(pPos);
      if (blockstate.getBlock() instanceof BlockBehavior) {
         return true;
      } else {
         // If the origin is not a BlockBehavior block, it must be air or a water source, and at
         // least one of its six neighbours must have a full collision shape.
         return (blockstate.isAir() || blockstate.is(ModBlocks.WATER) && blockstate.getFluidState().isSource()) && Direction.stream().map(pPos::relative).anyMatch((neighborPos) -> {
            return pLevel.getBlockState(neighborPos).isCollisionShapeFullBlock(pLevel, neighborPos);
         });
      }
   }

   public ExotelSculkPatchFeature(Codec<SculkPatchConfiguration> pCodec) {
      super(pCodec);
   }
}
