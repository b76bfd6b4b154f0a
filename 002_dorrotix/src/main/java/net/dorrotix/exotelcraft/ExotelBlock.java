/*
 * A block that adds nothing of its own: all behaviour comes from SnowyGrassBlock.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class ExotelBlock extends SnowyGrassBlock {
   public ExotelBlock(BlockBehaviour.Properties properties) {
      super(properties);
   }
}
