/*
 * A chiseled bookshelf block that keeps the parent's behaviour but creates an
 * ExoChiseledBookShelfEntity as its block entity.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.ChiseledBookShelfBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ModChiseledBookShelfBlock extends ChiseledBookShelfBlock {

  public ModChiseledBookShelfBlock(final BlockBehaviour.Properties properties) {
    super(properties);
  }

  /**
   * Each placed block gets the custom entity at its position and state.
   */
  @Override
  public BlockEntity newBlockEntity(final BlockPos blockPos, final BlockState blockState) {
    return new ExoChiseledBookShelfEntity(blockPos, blockState);
  }
}
