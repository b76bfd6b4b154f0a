/*
 * Builds a block-placement context from a clicked face alone, with no player, so placement logic
 * can run as if someone clicked that face. Every direction query answers from the hit face rather
 * than from a look vector. ofBlockClick builds the hit point from a position and a face.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class ClickPlaceContext extends BlockPlaceContext {
    public ClickPlaceContext(Level level,InteractionHand hand, ItemStack itemStack, BlockHitResult blockHitResult) {
        // The player is null, so placement code that reads getPlayer must cope with its absence.
        // replaceClicked is recomputed after super with this context, and the clicked block's
        // canBeReplaced decides whether placement goes into that block or next to it.
        super(level,null, hand, itemStack, blockHitResult);
        this.replaceClicked = level.getBlockState(blockHitResult.getBlockPos()).canBeReplaced(this);
    }
    @Override
    public Direction[] getNearestLookingDirections() {
        // The order is the hit face, then the four side faces in enum order, then the opposite
        // face; for UP this gives UP, NORTH, SOUTH, WEST, EAST, DOWN.
        Direction direction = this.getHitResult().getDirection();

        Direction[] directions = new Direction[6];
        directions[0] = direction;
        directions[1] = null;
        directions[2] = null;
        directions[3] = null;
        directions[4] = null;
        directions[5] = direction.getOpposite();
        int index = 0;
        for (Direction dir : Direction.values()) {
            if (dir != direction && dir != direction.getOpposite()) {
                directions[++index] = dir;
            }
        }
        return directions;
    }
    public static ClickPlaceContext ofBlockClick(Level level, BlockPos pos, Direction direction, ItemStack itemStack) {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        // The hit point is the centre of the given face: pos (0,64,0) with UP gives (0.5, 65.0,
        // 0.5).
        Vec3 vec3 = new Vec3(pos.getX() + .5D + direction.getStepX() * .5D, pos.getY() + .5D + direction.getStepY() * .5D,pos.getZ() + .5D + direction.getStepZ() * .5D);
        return new ClickPlaceContext(level,hand,itemStack,new BlockHitResult(vec3,direction,pos,false));
    }

    @Override
    public Direction getNearestLookingVerticalDirection() {
        return this.getHitResult().getDirection() == Direction.UP?Direction.UP:Direction.DOWN;
    }

    @Override
    public Direction getNearestLookingDirection() {
        return this.getHitResult().getDirection();
    }
}
