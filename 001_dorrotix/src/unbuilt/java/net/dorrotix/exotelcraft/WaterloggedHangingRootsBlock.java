/*
 * A hanging roots block whose default state has the standard waterlogged flag off, so a default
 * state starts dry until something sets the flag.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.HangingRootsBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class WaterloggedHangingRootsBlock extends HangingRootsBlock {
  private static final BooleanProperty waterlogged = BlockStateProperties.WATERLOGGED;

  public WaterloggedHangingRootsBlock(BlockBehaviour.Properties properties) {
    super(properties);
    // any() returns some state of the definition; setting the flag here makes the default dry
    // whichever state that is.
    registerDefaultState(stateDefinition.any().setValue(waterlogged, false));
  }
}
