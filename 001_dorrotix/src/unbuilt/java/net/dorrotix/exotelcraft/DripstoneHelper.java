/*
 * Static helpers for placing dripstone columns during world generation. Predicates sort block
 * states into air, water, lava or dripstone material. massCurve maps a distance to a height.
 * addDripstoneStates produces thickness states base-first, and placeDripstoneColumn writes them
 * one block apart, moving away from a supporting block.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SpeleothemThickness;

public class DripstoneHelper {
	/**
	 * Clamps value up to minValue, scales it by 0.384/radius to s, evaluates scale*(0.75 s^(4/3) -
	 * s^(2/3) - ln(s)/3), drops negatives and undoes the scaling. With value equal to radius,
	 * s=0.384, the curve is about 0, so the height is about 0. A positive minValue keeps s above
	 * zero for the log.
	 */
	protected static double massCurve(double value, double radius, double scale, double minValue) {
	      if (value < minValue) {
	         value = minValue;
	      }

	      double scaled = value / radius * 0.384;
	      double curve = 0.75 * Math.pow(scaled, 1.3333333333333333) - Math.pow(scaled, 0.6666666666666666) - 0.3333333333333333 * Math.log(scaled);
	      double height = scale * curve;
	      return Math.max(height, 0.0) / 0.384 * radius;
	   }

	   /**
	    * Returns true only when the centre and every sampled point on the circle are neither air
	    * nor fluid. A step of 6/radius spaces samples about 6 blocks apart along the arc; radius 3
	    * gives step 2, so angles 0, 2, 4 and 6 are tested.
	    */
	   protected static boolean hasClearRing(WorldGenLevel worldGenLevel, BlockPos blockPos, int radius) {
	      if (isDripstoneBaseAt(worldGenLevel, blockPos)) {
	         return false;
	      } else {
	         float step = 6.0F / (float)radius;

	         for(float angle = 0.0F; angle < ((float)Math.PI * 2F); angle += step) {
	            // The int cast truncates toward zero, so offsets can fall up to one block inside
	            // the circle.
	            int dx = (int)(Mth.cos(angle) * (float)radius);
	            int dz = (int)(Mth.sin(angle) * (float)radius);
	            if (isDripstoneBaseAt(worldGenLevel, blockPos.offset(dx, 0, dz))) {
	               return false;
	            }
	         }

	         return true;
	      }
	   }

	   /**
	    * Air or the mod's water block counts; lava does not, unlike isDripstoneBaseAt.
	    */
	   protected static boolean isReplaceableAt(LevelAccessor levelAccessor, BlockPos blockPos) {
	      return levelAccessor.isStateAtPosition(blockPos, DripstoneHelper::isAirOrWater);
	   }

	   protected static boolean isDripstoneBaseAt(LevelAccessor levelAccessor, BlockPos blockPos) {
	      return levelAccessor.isStateAtPosition(blockPos, DripstoneHelper::isAirOrFluid);
	   }

	   /**
	    * Emits exactly height states, in order, for height 1 or more: height 5 gives BASE, MIDDLE,
	    * MIDDLE, FRUSTUM, TIP; height 2 gives FRUSTUM, TIP; height 1 gives only the tip; 0 or
	    * below emits nothing.
	    */
	   protected static void addDripstoneStates(Direction direction, int height, boolean merge, Consumer<BlockState> consumer) {
	      if (height >= 3) {
	         consumer.accept(createDripstoneState(direction, SpeleothemThickness.BASE));

	         for(int i = 0; i < height - 3; ++i) {
	            consumer.accept(createDripstoneState(direction, SpeleothemThickness.MIDDLE));
	         }
	      }

	      if (height >= 2) {
	         consumer.accept(createDripstoneState(direction, SpeleothemThickness.FRUSTUM));
	      }

	      if (height > 0) {
	         consumer.accept(createDripstoneState(direction, merge ? SpeleothemThickness.TIP_MERGE : SpeleothemThickness.TIP));
	      }

	   }

	   /**
	    * Places nothing unless the block behind the start, opposite to direction, is dripstone
	    * material. Each state is written at mutablePos, which then moves one block in direction,
	    * so the base touches the support. Flag 2 sends the change to clients without neighbour
	    * updates.
	    */
	   protected static void placeDripstoneColumn(LevelAccessor levelAccessor, BlockPos blockPos, Direction direction, int height, boolean merge) {
	      if (isDripstoneBlock(levelAccessor.getBlockState(blockPos.relative(direction.getOpposite())))) {
	         BlockPos.MutableBlockPos mutablePos = blockPos.mutable();
	         addDripstoneStates(direction, height, merge, (state) -> {
	            if (state.is(ModBlocks2.pointedDripstone)) {
	               // Waterlogging is read from the position before setBlock overwrites it.
	               state = state.setValue(PointedDripstoneBlock2.waterlogged, levelAccessor.isWaterAt(mutablePos));
	            }

	            levelAccessor.setBlock(mutablePos, state, 2);
	            mutablePos.move(direction);
	         });
	      }
	   }

	   /**
	    * Replaces only states in blockTag1 with the dripstone block, and reports whether it did.
	    */
	   protected static boolean convertToDripstone(LevelAccessor lvl, BlockPos blockPos) {
	      BlockState blockstate = lvl.getBlockState(blockPos);
	      if (blockstate.is(ExotelcraftTags.blockTag1)) {
	         lvl.setBlock(blockPos, ModBlocks2.dripstoneBlock.defaultBlockState(), 2);
	         return true;
	      } else {
	         return false;
	      }
	   }

	   private static BlockState createDripstoneState(Direction direction, SpeleothemThickness speleothemThickness) {
	      return ModBlocks2.pointedDripstone.defaultBlockState().setValue(PointedDripstoneBlock2.verticalDirection, direction).setValue(PointedDripstoneBlock2.thickness, speleothemThickness);
	   }

	   public static boolean isDripstoneOrLava(BlockState blockState) {
	      return isDripstoneBlock(blockState) || blockState.is(Blocks.LAVA);
	   }

	   /**
	    * Blocks in blockTag1 count as support too, so convertible blocks can anchor columns before
	    * conversion.
	    */
	   public static boolean isDripstoneBlock(BlockState blockState) {
	      return blockState.is(ModBlocks2.dripstoneBlock) || blockState.is(ExotelcraftTags.blockTag1);
	   }

	   public static boolean isAirOrWater(BlockState blockState) {
	      return blockState.isAir() || blockState.is(ModBlocks2.waterBlock);
	   }

	   public static boolean isNotAirOrWater(BlockState blockState) {
	      return !blockState.isAir() && !blockState.is(ModBlocks2.waterBlock);
	   }

	   public static boolean isAirOrFluid(BlockState blockState) {
	      return blockState.isAir() || blockState.is(ModBlocks2.waterBlock) || blockState.is(Blocks.LAVA);
	   }
}
