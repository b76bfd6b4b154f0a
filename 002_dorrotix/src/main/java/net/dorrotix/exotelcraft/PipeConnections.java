package net.dorrotix.exotelcraft;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.Weighted;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Connection helper for pipe-shaped blocks (the root pipes of SpikeFeature and WaterloggedPipeBlock),
 * in the manner of the chorus plant: each side connects when the neighbour is the same block or a
 * growing spawn block.
 */
public class PipeConnections {
    // The sides a growing spawn block grows a pipe towards, all equally likely.
    public static final WeightedList<Direction> DIRECTIONS = WeightedList.of(Arrays.stream(Direction.values()).map(direction -> new Weighted<>(direction, 1)).toList());

    // Grows a connected root pipe into a replaceable position and returns the drops of what it
    // replaced; null when the position is taken and nothing was placed.
    public static List<ItemStack> tryPlace(ServerLevel level, BlockPos pos, RandomSource random) {
        BlockState old = level.getBlockState(pos);
        if (!old.canBeReplaced()) {
            return null;
        }
        // Air is skipped because it has no drops. Any other replaceable block yields what breaking
        // it would drop, since placing the pipe removes it.
        List<ItemStack> drops = old.isAir() ? List.of() : Block.getDrops(old, level, pos, level.getBlockEntity(pos));
        // Only UPDATE_CLIENTS is passed, so the change goes to clients but no neighbour-changed
        // notification is sent.
        level.setBlock(pos, getStateWithConnections(level, pos, ModBlocks.ROOT_PIPE_BLOCK.defaultBlockState()), Block.UPDATE_CLIENTS);
        return drops;
    }

    // Sets each direction property of the state from the block next to it on that side.
    public static BlockState getStateWithConnections(BlockGetter level, BlockPos pos, BlockState state) {
        for (Direction direction : Direction.values()) {
            BlockState neighbor = level.getBlockState(pos.relative(direction));
            // A growing spawn block counts as connected whatever its state, so a pipe beside one
            // always reaches toward it.
            boolean connected = neighbor.is(state.getBlock()) || neighbor.getBlock() instanceof GrowingSpawnBlock;
            // trySetValue returns the state unchanged when the block lacks that property, so a
            // block with fewer sides keeps working.
            state = state.trySetValue(PipeBlock.PROPERTY_BY_DIRECTION.get(direction), connected);
        }
        return state;
    }
}
