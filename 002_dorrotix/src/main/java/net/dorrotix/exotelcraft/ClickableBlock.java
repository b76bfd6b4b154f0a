/*
 * Defines a block whose use with an empty hand reads the clicked block's coordinates, the exact
 * hit point and the struck face, then reports success.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ClickableBlock extends Block {
    public ClickableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public Minecraft minecraft;

    @Override
    public InteractionResult useWithoutItem(
            BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult
    ) {
        // Runs the inherited handling first; its returned result is dropped, so the return below
        // decides the outcome.
        super.useWithoutItem(state, level, pos, player, hitResult);
        double xPos = pos.getX();
        double yPos = pos.getY();
        double zPos = pos.getZ();
        // The hit location is a world-space point with a fractional part, unlike the integer block
        // position; for a block at x 5, xHitPos lies between 5.0 and 6.0.
        double xHitPos = hitResult.getLocation().x;
        double yHitPos = hitResult.getLocation().y;
        double zHitPos = hitResult.getLocation().z;
        Direction facing = hitResult.getDirection();

        // SUCCESS is returned whatever the parent call returned.
        return InteractionResult.SUCCESS;
    }

}
