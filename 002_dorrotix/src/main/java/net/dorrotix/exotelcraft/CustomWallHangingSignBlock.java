/*
 * A wall hanging sign block that keeps the vanilla behaviour but creates a
 * CustomHangingSignBlockEntity for each block, instead of the standard hanging-sign entity.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.WallHangingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

import org.jspecify.annotations.Nullable;

public class CustomWallHangingSignBlock extends WallHangingSignBlock {
   public CustomWallHangingSignBlock(WoodType type, BlockBehaviour.Properties properties) {
      super(type, properties);
   }

   /**
    * The game calls this to make the entity for a placed block, so returning the custom type here
    * is what attaches the mod's sign entity.
    */
   public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
      return new CustomHangingSignBlockEntity(pos, state);
   }
}
