/*
 * A grass-like block that, on a random tick, decays to its matching dirt when covered and
 * otherwise spreads onto nearby dirt. The three alt grass variants decay to and spread onto alt
 * dirt. Spreading and invasive grass decay to and spread onto spreading dirt, and onto plain dirt
 * unless a game rule forbids it. Invasive grass can also take over spreading grass. canBeGrass
 * decides whether a spot can hold grass, and canPropagate also requires that no water sits above
 * it.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.SnowyDirtBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LightEngine;

public abstract class SnowySpreadableBlock extends SnowyDirtBlock {
   @Override
   protected abstract MapCodec<? extends SnowySpreadableBlock> codec();

   protected SnowySpreadableBlock(BlockBehaviour.Properties b) {
      super(b);
   }

   @Override
   protected void randomTick(BlockState pstate, ServerLevel plevel, BlockPos ppos, RandomSource prandom) {
      // The dirt to decay to is chosen by comparing this block's default state with each variant,
      // and a block that matches none of them stays as it is.
      if (!canBeGrass(pstate, plevel, ppos)) {
         if(defaultBlockState() == ModBlocks.ALT_GRASS_BLOCK.defaultBlockState() || defaultBlockState() == ModBlocks.ALT_GRASS_BLOCK_VARIANT.defaultBlockState() || defaultBlockState() == ModBlocks.ALT_GRASS_BLOCK_OTHER_VARIANT.defaultBlockState()) {
            plevel.setBlockAndUpdate(ppos, ModBlocks.ALT_DIRT.defaultBlockState());
         }

         if(defaultBlockState() == ModBlocks.SPREADING_GRASS_BLOCK.defaultBlockState() || defaultBlockState() == ModBlocks.INVASIVE_GRASS_BLOCK.defaultBlockState()) {
            plevel.setBlockAndUpdate(ppos, ModBlocks.SPREADING_DIRT.defaultBlockState());
         }

      } else {
         // Spreading needs a light level of 9 or more above this block.
         if (plevel.getMaxLocalRawBrightness(ppos.above()) >= 9) {
            // The block spreads its own default state, so the snowy flag is set per target below.
            BlockState blockstate = this.defaultBlockState();

            for(int i = 0; i < 4; ++i) {
               // Each of four tries picks a spot within one block sideways and from three below to
               // one above, because nextInt(5) - 3 gives -3 to 1.
               BlockPos blockpos = ppos.offset(prandom.nextInt(3) - 1, prandom.nextInt(5) - 3, prandom.nextInt(3) - 1);
               BlockState blockstate1 = plevel.getBlockState(blockpos);
               // Invasive grass replaces spreading grass on about one try in twenty, and only
               // where the target can hold grass.
               if (blockstate.is(ModBlocks.INVASIVE_GRASS_BLOCK) && prandom.nextInt(20) == 0 && blockstate1.is(ModBlocks.SPREADING_GRASS_BLOCK) && canPropagate(blockstate, plevel, blockpos)) {
                  plevel.setBlockAndUpdate(blockpos, blockstate);
               }

               if(blockstate1.is(ModBlocks.ALT_DIRT) && (defaultBlockState() == ModBlocks.ALT_GRASS_BLOCK.defaultBlockState() || defaultBlockState() == ModBlocks.ALT_GRASS_BLOCK_VARIANT.defaultBlockState() || defaultBlockState() == ModBlocks.ALT_GRASS_BLOCK_OTHER_VARIANT.defaultBlockState()) && canPropagate(blockstate, plevel, blockpos)) {
                  // The new grass is marked snowy only if snow sits directly above it.
                  plevel.setBlockAndUpdate(blockpos, blockstate.setValue(SNOWY, plevel.getBlockState(blockpos.above()).is(Blocks.SNOW)));
               }

               if(blockstate1.is(ModBlocks.SPREADING_DIRT) && (defaultBlockState() == ModBlocks.SPREADING_GRASS_BLOCK.defaultBlockState() || defaultBlockState() == ModBlocks.INVASIVE_GRASS_BLOCK.defaultBlockState()) && canPropagate(blockstate, plevel, blockpos)) {
                  plevel.setBlockAndUpdate(blockpos, blockstate.setValue(SNOWY, plevel.getBlockState(blockpos.above()).is(Blocks.SNOW)));
               }

               // Plain dirt is converted only while the preventDirtConversion rule is off.
               if(!plevel.getGameRules().get(ExotelcraftGameRules.preventDirtConversion) && blockstate1.is(Blocks.DIRT) && (defaultBlockState() == ModBlocks.SPREADING_GRASS_BLOCK.defaultBlockState() || defaultBlockState() == ModBlocks.INVASIVE_GRASS_BLOCK.defaultBlockState()) && canPropagate(blockstate, plevel, blockpos)) {
                  plevel.setBlockAndUpdate(blockpos, blockstate.setValue(SNOWY, plevel.getBlockState(blockpos.above()).is(Blocks.SNOW)));
               }
            }

         }
      }
   }

   private static boolean canPropagate(BlockState pstate, LevelReader level, BlockPos ppos) {
      BlockPos blockpos = ppos.above();
      // Water directly above stops spreading even where grass could otherwise live.
      return canBeGrass(pstate, level, ppos) && !level.getFluidState(blockpos).is(FluidTags.WATER);
   }

   private static boolean canBeGrass(BlockState state, LevelReader level, BlockPos pos) {
      BlockPos blockpos = pos.above();
      BlockState blockstate = level.getBlockState(blockpos);
      // A single snow layer always allows grass, whatever the light.
      if (blockstate.is(Blocks.SNOW) && blockstate.getValue(SnowLayerBlock.LAYERS) == 1) {
         return true;
      } else if (blockstate.getFluidState().getAmount() == 8) {
         return false;
      } else {
         // Otherwise grass survives unless the block above fully blocks light between the two
         // states, which means a value of 15.
         int i = LightEngine.getLightBlockInto(state, blockstate, Direction.UP, blockstate.getLightBlock());
         return i < 15;
      }
   }

}
