/*
 * A plant block that stands only on the mod's two soil blocks and, when bone-mealed, succeeds one
 * time in four and then passes its position and state to the shared tree grower. In Minecraft's
 * bone meal flow, isValidBonemealTarget is asked first, then isBonemealSuccess, and
 * performBonemeal runs only on success. The outline is a fixed box shifted by the state's
 * per-position offset.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.VegetationBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GrowablePlantBlock extends VegetationBlock implements BonemealableBlock {
	public static final MapCodec<GrowablePlantBlock> CODEC = simpleCodec(GrowablePlantBlock::new);

	/**
	 * Box coordinates are in sixteenths of a block, so this is a 12 by 12 footprint, centred, and
	 * 13 high.
	 */
	protected static final VoxelShape SHAPE = Block.box(2.0, 0.0, 2.0, 14.0, 13.0, 14.0);

	@Override
	public MapCodec<GrowablePlantBlock> codec() {
		return CODEC;
	}

	public GrowablePlantBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
		// The level's chunk generator is passed because tree growing needs it to place the
		// feature.
		TreeGrowers.TREE_GROWER.growTree(level, level.getChunkSource().getGenerator(), pos, state, random);
	}

	@Override
	public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
		// Every state counts as a target, so growth is limited only by the chance in
		// isBonemealSuccess.
		return true;
	}

	@Override
	public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
		// The level's own random is used, not the passed one; nextFloat lies in [0,1), so a roll
		// of 0.2 grows and a roll of 0.3 does not, for a 25% chance.
		return level.random.nextFloat() < 0.25 ? true : false;
	}

	// Only the two soil blocks can support this plant.
	@Override
	protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) {
		return state.is(ModBlocks.PLANTABLE_SOIL) || state.is(ModBlocks.PLANTABLE_SOIL_ALT);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// Moving the shape by the same offset used for rendering keeps the outline on the visibly
		// shifted plant.
		Vec3 vec3 = state.getOffset(pos);
		return SHAPE.move(vec3.x, vec3.y, vec3.z);
	}
}
