/*
 * Standing sign block that keeps the wood type and properties handling of StandingSignBlock but
 * supplies its own block entity type for each sign.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

import org.jspecify.annotations.Nullable;

public class CustomStandingSignBlock extends StandingSignBlock {
   public CustomStandingSignBlock(WoodType woodType, BlockBehaviour.Properties properties) {
   super(woodType, properties);
   }
   
   /**
    * Gives every position and state a fresh ModSignBlockEntity rather than the default sign
    * entity.
    */
   public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
      return new ModSignBlockEntity(pos, state);
   }
}
