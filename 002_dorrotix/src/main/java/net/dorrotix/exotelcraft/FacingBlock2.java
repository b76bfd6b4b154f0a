/*
 * Defines a block that stores a horizontal facing, which defaults to north. On placement the
 * facing is set opposite to the direction the placing player looks, so the block's front faces
 * them. Rotation and mirroring rewrite that facing. Its outline is a full-width box two blocks
 * tall, shifted by the state's position offset, and it lets skylight pass down through it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FacingBlock2 extends Block {
	public FacingBlock2(BlockBehaviour.Properties properties) {
		super(properties);
		this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
	}

	public BlockState mirror(BlockState state, Mirror mirror) {
		// Mirroring is done as the rotation that the mirror maps the current facing to, so it ends
		// up in rotate below.
		return state.rotate(mirror.getRotation(state.getValue(FACING)));
	}

	public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		Vec3 vec3 = state.getOffset(pos);
		// A height of 32 in sixteenth-of-a-block units covers two block heights from this block's
		// base.
		return box(0, 0, 0, 16, 32, 16).move(vec3.x, vec3.y, vec3.z);
	}

	public BlockState rotate(BlockState state, Rotation rotation) {
		return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
	}
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
	}
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}
	public boolean propagatesSkylightDown(BlockState state) {
		return true;
	}
}
