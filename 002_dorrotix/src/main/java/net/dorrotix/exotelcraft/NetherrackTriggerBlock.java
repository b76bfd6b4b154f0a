/*
 * Defines a block that replaces itself with netherrack when a player uses it with an empty hand,
 * and reports a light-block value of 15.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class NetherrackTriggerBlock extends Block {
    /**
     * Returns 15 for every state, whatever its properties.
     */
    public int getLightBlock(BlockState state) {
        return 15;
    }

    public NetherrackTriggerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useWithoutItem(
            BlockState stateIn, Level level, BlockPos clickedPos, Player player, BlockHitResult hit
    ) {
        // The parent's result is discarded; this method always returns SUCCESS.
        super.useWithoutItem(stateIn, level, clickedPos, player, hit);

        int x = clickedPos.getX();
        int y = clickedPos.getY();
        int z = clickedPos.getZ();

        double xFloat = hit.getLocation().x;
        double yFloat = hit.getLocation().y;
        double zFloat = hit.getLocation().z;

        hit.getDirection();

        // Holds the same coordinates as the clicked position, so the clicked block itself is
        // replaced, and later uses act on plain netherrack.
        BlockPos blockToUsePos = new BlockPos(x, y, z);
        BlockState blockToSet = Blocks.NETHERRACK.defaultBlockState();

        // UPDATE_ALL notifies neighbouring blocks and sends the change to clients.
        level.setBlock(blockToUsePos, blockToSet, Block.UPDATE_ALL);

        return InteractionResult.SUCCESS;
    }
}
