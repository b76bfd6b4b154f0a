/*
 * When the host has moved more than one block in x or z since the last recorded step, takes one
 * snow layer from the ground at its feet and adds one to the host's own snow-layer state, playing
 * a snow step sound. canAccept gates this by tick count, and tryApply always returns false.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.Block;

public class SnowTrailGoal implements BlockInteractionAction {
    /**
     * Starts at the origin, so the first apply more than one block from x 0, z 0 counts as a step.
     */
    private BlockPos lastPos = new BlockPos(0, 0, 0);
    private int lastSnowTick;
    private static final int DELAY_TICKS = 20;

    public SnowTrailGoal() {

    }

    @Override
    public boolean canAccept(CarriedBlockEntity host) {
        // Accepts only once host.tickCount exceeds lastSnowTick + 20; with lastSnowTick at 100,
        // that is tick 121 onward.
        return this.lastSnowTick + DELAY_TICKS < host.tickCount;
    }

   @Override
   public boolean tryApply(CarriedBlockEntity host, ServerLevel serverLevel, int eventType) {
      BlockPos blockPos = host.blockPosition();
      // lastSnowTick is taken from eventType, not from host.tickCount, so the canAccept delay is
      // measured from whatever value the caller passes.
      this.lastSnowTick = eventType;

      int xDiff = blockPos.getX() - this.lastPos.getX();
      int zDiff = blockPos.getZ() - this.lastPos.getZ();
      // Only a move of 2 or more blocks along x or z from lastPos goes on; y is ignored.
      if (Math.abs(xDiff) > 1f || Math.abs(zDiff) > 1f) {
         BlockState blockState = host.getBlockState2();
         // getValue throws if the host's state lacks LAYERS, so that state must be a snow layer.
         int layers = blockState.getValue(SnowLayerBlock.LAYERS);
         // Stays below 8 so that adding one in stepOnSnow cannot go past the property's maximum of
         // 8.
         if (layers < 8) {
            BlockState blockState2 = serverLevel.getBlockState(blockPos);
            BlockPos belowPos = blockPos.below();
            if (blockState2.hasProperty(SnowLayerBlock.LAYERS)) {
               int val = blockState2.getValue(SnowLayerBlock.LAYERS) - 1;
               // Taking the last layer clears the block to air rather than setting LAYERS to 0,
               // which the property does not allow.
               if (val <= 0) {
                  serverLevel.setBlock(blockPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
               } else {
                  serverLevel.setBlock(blockPos, blockState2.setValue(SnowLayerBlock.LAYERS, val), Block.UPDATE_CLIENTS);
               }
               this.stepOnSnow(serverLevel, host, blockPos, blockState, layers);
            } else if (serverLevel.getBlockState(belowPos).is(Blocks.SNOW_BLOCK)) {
               // A full snow block underneath is replaced by a 7-layer snow block, one layer
               // lower.
               serverLevel.setBlock(belowPos, Blocks.SNOW.defaultBlockState().setValue(SnowLayerBlock.LAYERS, 7), Block.UPDATE_CLIENTS);
               this.stepOnSnow(serverLevel, host, blockPos, blockState, layers);
            }
         }
      }
      return false;
   }

   private void stepOnSnow(ServerLevel serverLevel, CarriedBlockEntity host, BlockPos blockPos, BlockState snowLayer, int layers) {
       host.setBlockState(snowLayer.setValue(SnowLayerBlock.LAYERS, layers + 1));
       serverLevel.playSound(null, host.getX(), host.getY(), host.getZ(), SoundEvents.SNOW_STEP, SoundSource.BLOCKS, 0.7f, 1.0F);
       // lastPos moves only when snow was actually taken, so a move with no snow keeps measuring
       // from the older position.
       this.lastPos = blockPos;
   }

    public static BehaviorType factory() {
        return BehaviorType.of(SnowTrailGoal::new);
    }
}
