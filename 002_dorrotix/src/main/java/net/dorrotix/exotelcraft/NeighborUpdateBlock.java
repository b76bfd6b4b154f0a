/*
 * Block that calls CubeFiller.fillRegion at its own coordinates when it is placed, when it gets a
 * scheduled tick and when a neighbor changes, so each of those three events leads to the same
 * call. It also stops all light and can be replaced by any held item except its own.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.Orientation;

public class NeighborUpdateBlock extends Block {
	public NeighborUpdateBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
		super.onPlace(state, level, pos, oldState, movedByPiston);
		CubeFiller.fillRegion(level, pos.getX(), pos.getY(), pos.getZ());
	}

	// Handle scheduled ticks
	@Override
	public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// The parent tick runs first and the fill follows, using the same position split into
		// separate x, y and z values.
		super.tick(state, level, pos, random);

		int x = pos.getX();
		int y = pos.getY();
		int z = pos.getZ();

		CubeFiller.fillRegion(level, x, y, z);
	}

	@Override
	public int getLightBlock(BlockState state) {
		// 15 is the highest light level, so no light passes through this block.
		return 15;
	}

	@Override
	public boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
		// Holding this block's own item makes the result false, so a second copy does not replace
		// it; any other held item allows replacement.
		return context.getItemInHand().getItem() != this.asItem();
	}

	@Override
	public void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, Orientation info, boolean bl) {
		super.neighborChanged(state, level, pos, block, info, bl);
		// Every neighbor update repeats the fill, so a burst of nearby changes leads to one
		// fillRegion call for each update.
		CubeFiller.fillRegion(level, pos.getX(), pos.getY(), pos.getZ());
	}
}
