/*
 * Calls the private face-connection test through reflection with a slime block as the source. A
 * full-block neighbour such as end stone joins the structure. A replaceable block with an empty
 * shape stays behind.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.junit.jupiter.api.Test;

// Which neighbours join a contraption as it is gathered. gatherStructure itself stops at ExotelMod's set-up here,
// so its face test is called directly.
class ContraptionTest {
    @Test
    void aSlimeBlockTakesASolidNeighbourAlongButNotAReplaceablePlant() throws Exception {
        // The method is private and static, so it is invoked with a null receiver and takes the
        // direction, both shapes and both states.
        Method connected = Contraption.class.getDeclaredMethod("isFaceConnected", Direction.class, VoxelShape.class, VoxelShape.class, BlockState.class, BlockState.class);
        connected.setAccessible(true);
        BlockState slime = Blocks.SLIME_BLOCK.defaultBlockState();
        // A block made with replaceable properties stands in for a plant that a moving structure
        // should not pull along.
        BlockState plant = new Block(BlockBehaviour.Properties.of().replaceable()).defaultBlockState();
        // Two full cube faces meeting upward from slime count as connected.
        assertEquals(true, connected.invoke(null, Direction.UP, Shapes.block(), Shapes.block(), slime, Blocks.END_STONE.defaultBlockState()));
        assertEquals(false, connected.invoke(null, Direction.UP, Shapes.block(), Shapes.empty(), slime, plant));
    }
}
