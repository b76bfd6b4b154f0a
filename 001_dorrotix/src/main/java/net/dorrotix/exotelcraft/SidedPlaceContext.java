/*
 * Block placement context built from a block position and a side instead of a player, so a
 * placement can run with no entity looking. Every looking-direction query answers from the hit
 * side, so directional blocks orient as if something faced that side.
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

public class SidedPlaceContext extends BlockPlaceContext {
    public SidedPlaceContext(Level level, InteractionHand hand, ItemStack stack, BlockHitResult result) {
        super(level, null, hand, stack, result);
        this.replaceClicked = level.getBlockState(result.getBlockPos()).canBeReplaced(this);
    }

    public static SidedPlaceContext create(Level level, BlockPos pos, Direction direction, ItemStack stack) {
        // The hit point is the center of the face on the given side: for pos (10, 64, -3) and UP
        // it is (10.5, 65.0, -2.5).
        return new SidedPlaceContext(level, InteractionHand.MAIN_HAND, stack, new BlockHitResult(new Vec3((double)pos.getX() + 0.5 + (double)direction.getStepX() * 0.5, (double)pos.getY() + 0.5 + (double)direction.getStepY() * 0.5, (double)pos.getZ() + 0.5 + (double)direction.getStepZ() * 0.5), direction, pos, false));
    }

    @Override
    public Direction getNearestLookingDirection() {
        return this.getHitResult().getDirection();
    }

    @Override
    public Direction getNearestLookingVerticalDirection() {
        // Any side other than UP, horizontal sides included, counts as DOWN.
        return this.getHitResult().getDirection() == Direction.UP ? Direction.UP : Direction.DOWN;
    }

    @Override
    public Direction[] getNearestLookingDirections() {
        Direction direction = this.getHitResult().getDirection();
        // The hit side goes first and its opposite last; the loop fills the four remaining sides
        // in Direction.values() order, so NORTH gives [NORTH, DOWN, UP, WEST, EAST, SOUTH].
        Direction[] directions = new Direction[]{direction, null, null, null, null, direction.getOpposite()};
        int slot = 0;
        Direction[] values;
        int length = (values = Direction.values()).length;

        for (int index = 0; index < length; index++) {
            Direction direction1;
            if ((direction1 = values[index]) != direction && direction1 != direction.getOpposite()) {
                directions[++slot] = direction1;
            }
        }

        return directions;
    }
}
