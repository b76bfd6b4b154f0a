/*
 * A plant block that survives only on another block of its kind, or on sand with water or frosted
 * ice beside that sand. Losing support is handled in two steps: updateShape schedules a one-tick
 * check, and tick then breaks the block with drops. On random ticks, a block with air above raises
 * AGE until it reaches 15. It then places a fresh block above, as long as the column stays short.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SugarCaneBlock extends Block {
  /**
   * Counts growth steps from 0 to 15 for one block; reaching 15 triggers adding a block above.
   */
  public static final IntegerProperty AGE = BlockStateProperties.AGE_15;
  protected static final float HEIGHT_LIMIT = 6.0F;
  /**
   * One shape serves every state, because getShape ignores age.
   */
  protected static final VoxelShape SHAPE = Block.box(Double.longBitsToDouble(0xf4e62d832ff5b0ffL ^ 0xb4e62d832ff5b0ffL),
      Double.longBitsToDouble(0x2e4bc23aa7d064b2L ^ 0x2e4bc23aa7d064b2L),
      Double.longBitsToDouble(0x871e196d8d01d69aL ^ 0xc71e196d8d01d69aL),
      Double.longBitsToDouble(0x13e8c9b83296185eL ^ 0x53c4c9b83296185eL),
      Double.longBitsToDouble(0x473bc02958b3e146L ^ 0x70bc02958b3e146L),
      Double.longBitsToDouble(0x4482d7d6310b8afeL ^ 0x4aed7d6310b8afeL));

  @Override
  public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    // Passing true makes destroyBlock drop the block's items.
    if (!state.canSurvive(level, pos)) {
      level.destroyBlock(pos, true);
    }
  }

  @Override
  public BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess tickAccess, BlockPos pos, Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
    // updateShape only returns a state, so removal is deferred to tick one game tick later instead
    // of being done here.
    if (!state.canSurvive(level, pos)) {
      tickAccess.scheduleTick(pos, this, 1);
    }

    return super.updateShape(state, level, tickAccess, pos, directionToNeighbour, neighbourPos, neighbourState, random);
  }

  @Override
  public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
    BlockPos neighborPos = pos.below();
    BlockState neighborState = level.getBlockState(neighborPos);
    // A block resting on its own kind always survives, so only the base of a column checks the
    // ground.
    if (neighborState.is(this)) {
      return true;
    } else if (neighborState.is(BlockTags.SAND)) {
      // The four sides checked are those of the sand below, not of this block.
      for (Direction direction : Direction.Plane.HORIZONTAL) {
        BlockState sideState = level.getBlockState(neighborPos.relative(direction));
        FluidState sideFluid = level.getFluidState(neighborPos.relative(direction));
        // getFluidState also reports water for waterlogged blocks, so these count as a water
        // source too.
        if (sideFluid.is(FluidTags.WATER) || sideState.is(Blocks.FROSTED_ICE)) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    builder.add(AGE);
  }

  @Override
  public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    if (level.isEmptyBlock(pos.above())) {
      int height;
      // height counts this block plus the matching blocks directly below. A single block on sand
      // gets 1, and the top of a two-high column gets 2.
      for (height = 1; level.getBlockState(pos.below(height)).is(this); ++height) ;

      // Grows only while the column below is shorter than 3 blocks
      if (height < 3) {
        int age = state.getValue(AGE);
        if (age == 15) {
          // The new block starts from the default state with AGE 0. The current block's age then
          // resets so it can run the count again.
          level.setBlockAndUpdate(pos.above(), this.defaultBlockState());
          // Flag 4 leaves out the neighbour-update bit that setBlockAndUpdate sets.
          level.setBlock(pos, state.setValue(AGE, 0), 4);
        } else {
          level.setBlock(pos, state.setValue(AGE, age + 1), 4);
        }
      }
    }
  }

  public SugarCaneBlock(BlockBehaviour.Properties properties) {
    super(properties);
    // New blocks start at AGE 0.
    this.registerDefaultState(this.stateDefinition.any().setValue(AGE, 0));
  }

  @Override
  public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
    return SHAPE;
  }
}
