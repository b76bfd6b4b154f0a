/*
 * Breaking this facing block first runs the normal player-destroy handling from the superclass. It
 * then passes the block's integer coordinates to `SummonHelper.summonMob` in the same level.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class DestroyTriggerBlock extends FacingBlock {
    public DestroyTriggerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        super.playerDestroy(level, player, pos, state, blockEntity, tool);
        // Called after `super` so the usual drops and destroy handling happen before the summon
        // call, using the block corner's integer X, Y and Z.
        net.dorrotix.exotelcraft.SummonHelper.summonMob(level, pos.getX(), pos.getY(), pos.getZ());
    }
}
