/*
 * Wall-mounted head block with the PIGLIN_HEAD skull type, whose outline is a fixed box chosen by
 * its FACING value and sitting against one side of the block space.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FacingShapeBlock extends WallHeadBlock {
	/**
	 * Boxes are in sixteenths of a block: each is 10 wide and 8 tall (y 4 to 12) and fills the
	 * half opposite its facing, so NORTH covers z 8 to 16.
	 */
	private static final java.util.Map<Direction, VoxelShape> SHAPES = Maps.immutableEnumMap(Map.of(
			Direction.NORTH, Block.box(3.0D, 4.0D, 8.0D, 13.0D, 12.0D, 16.0D),
			Direction.SOUTH, Block.box(3.0D, 4.0D, 0.0D, 13.0D, 12.0D, 8.0D),
			Direction.EAST, Block.box(0.0D, 4.0D, 3.0D, 8.0D, 12.0D, 13.0D),
			Direction.WEST, Block.box(8.0D, 4.0D, 3.0D, 16.0D, 12.0D, 13.0D)
	));

	public FacingShapeBlock(BlockBehaviour.Properties properties) {
		super(ModSkullBlock.Types.PIGLIN_HEAD, properties);
	}

	public VoxelShape getShape(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos, CollisionContext context) {
		// Only the four horizontal facings have entries, so the shape comes from this table rather
		// than being computed.
		VoxelShape voxelShape = SHAPES.get(blockState.getValue(FACING));
		return voxelShape;
	}
}
