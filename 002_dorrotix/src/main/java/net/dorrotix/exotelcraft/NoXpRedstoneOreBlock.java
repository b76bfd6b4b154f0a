/*
 * A redstone ore block that overrides spawnAfterBreak with an empty body, so the parent's
 * after-break handling, such as dropping experience, does not happen.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.RedStoneOreBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class NoXpRedstoneOreBlock extends RedStoneOreBlock {
    public NoXpRedstoneOreBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    /**
     * super is not called, so nothing runs here whatever pDropExperience says.
     */
    @Override
    public void spawnAfterBreak(BlockState pState, ServerLevel pLevel, BlockPos pPos, ItemStack pStack, boolean pDropExperience) {

    }
}
