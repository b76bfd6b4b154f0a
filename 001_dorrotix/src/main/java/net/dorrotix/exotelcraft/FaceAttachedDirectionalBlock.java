/*
 * A face-attached horizontal block that adds a helper for setting its attach face and facing from
 * a direction in space.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.FaceAttachedHorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;

public class FaceAttachedDirectionalBlock extends FaceAttachedHorizontalDirectionalBlock {
   protected FaceAttachedDirectionalBlock(BlockBehaviour.Properties properties) {
      super(properties);
   }

   /**
    * Maps a direction to a block state. UP gives CEILING facing towards. DOWN gives FLOOR facing
    * towards turned clockwise. A horizontal facing gives WALL facing the opposite way, and towards
    * is ignored; for example, NORTH gives WALL facing SOUTH. Thanks to the axis check, towards is
    * always horizontal when facing is vertical.
    */
   public static BlockState rotateFacing(BlockState state, Direction facing, Direction towards) {
      if (facing.getAxis() == towards.getAxis()) {
         throw new IllegalArgumentException("Invalid facing " + facing + " towards " + towards + " should be on a different axis");
      } else {
         switch (facing) {
            case UP -> {
               return state.setValue(FACE, AttachFace.CEILING).setValue(FACING, towards);
            }
            case DOWN -> {
               return state.setValue(FACE, AttachFace.FLOOR).setValue(FACING, towards.getClockWise());
            }

            default -> {
               return state.setValue(FACE, AttachFace.WALL).setValue(FACING, facing.getOpposite());
            }
         }
      }
   }
}
