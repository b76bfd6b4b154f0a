/*
 * Checks that PipeConnections.getStateWithConnections sets a WaterloggedPipeBlock's per-direction
 * connection properties from its neighbours. The level here is a map-backed BlockGetter, not a
 * real level.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

// ModBlocks does not load here (its first block casts its properties to the mixin-made PropertiesFactory, and
// BlockRegistrar stops in PlatformBridge's empty reflective look-up), so the blocks are built directly.
class PlantAndSaplingTest {
    @Test
    void rootPipeConnectsOnTheSidesWhereItsOwnBlockStands() {
        WaterloggedPipeBlock pipe = new WaterloggedPipeBlock(BlockBehaviour.Properties.of());
        BlockPos pos = new BlockPos(0, 64, 0);
        // Map.of rejects duplicate keys, so each neighbour position appears once: two pipes (north
        // and below) and one blackstone block (east).
        Map<BlockPos, BlockState> blocks = Map.of(
                pos.north(), pipe.defaultBlockState(),
                pos.below(), pipe.defaultBlockState(),
                pos.east(), Blocks.BLACKSTONE.defaultBlockState());
        // Any position not in the map reads as air, so only the north, below and east neighbours
        // are anything but air.
        BlockGetter level = new BlockGetter() {
            @Override
            public BlockState getBlockState(BlockPos at) {
                return blocks.getOrDefault(at, Blocks.AIR.defaultBlockState());
            }
        };
        BlockState placed = PipeConnections.getStateWithConnections(level, pos, pipe.defaultBlockState());
        for (Direction direction : Direction.values()) {
            // Only the two sides with the same pipe block should connect. The blackstone to the
            // east, and the air on the other three sides, must leave their properties false.
            boolean connected = direction == Direction.NORTH || direction == Direction.DOWN;
            assertEquals(connected, placed.getValue(PipeBlock.PROPERTY_BY_DIRECTION.get(direction)), direction.toString());
        }
    }
}
