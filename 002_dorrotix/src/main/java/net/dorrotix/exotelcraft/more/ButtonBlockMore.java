package net.dorrotix.exotelcraft.more;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.FaceAttachedHorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;

/**
 * Provides a static helper that turns a facing direction and the face it attaches to into a block
 * state with FACE and FACING set. Facing UP yields a ceiling mount, DOWN a floor mount, and any
 * horizontal facing a wall mount. The two directions must lie on different axes, or the helper
 * throws before touching the state.
 */
public class ButtonBlockMore extends FaceAttachedHorizontalDirectionalBlock {

    protected ButtonBlockMore(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public static BlockState getValidAttachedState(BlockState state, Direction facing, Direction attachedFace) {
        // Precondition: facing and attachedFace must differ in axis; for example, facing UP with
        // attachedFace DOWN both lie on the Y axis and throw IllegalArgumentException.
        if (facing.getAxis() == attachedFace.getAxis()) {
            throw new IllegalArgumentException("Invalid facing " + facing + " towards " + attachedFace + " should be on a different axis");
        }
        return switch (facing) {
            // After the axis check attachedFace is horizontal here, so it can be used directly as
            // FACING on a ceiling mount.
            case UP:
                yield state.setValue(FACE, AttachFace.CEILING).setValue(FACING, attachedFace);
            case DOWN:
                // On a floor mount FACING is attachedFace turned one step clockwise, so
                // attachedFace NORTH gives FACING EAST.
                yield state.setValue(FACE, AttachFace.FLOOR).setValue(FACING, attachedFace.getClockWise());
            default:
                // Horizontal facings ignore attachedFace and set FACING to the opposite side, so
                // facing EAST gives a wall state facing WEST.
                yield state.setValue(FACE, AttachFace.WALL).setValue(FACING, facing.getOpposite());
        };
    }

    @Override
    protected MapCodec<? extends FaceAttachedHorizontalDirectionalBlock> codec() {
        return null;
    }
}
