/*
 * Extends RedStoneOreBlock and overrides spawnAfterBreak with an empty body that never calls
 * super. None of the parent's after-break work runs, and all other ore behavior is inherited.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.RedStoneOreBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ExotelcraftRedstoneOre extends RedStoneOreBlock {
   public ExotelcraftRedstoneOre(final BlockBehaviour.Properties properties) {
      super(properties);
   }

   // drops no experience when broken
   @Override
   public void spawnAfterBreak(final BlockState state, final ServerLevel level, final BlockPos pos, final ItemStack tool, final boolean dropExperience) {
   }
}
