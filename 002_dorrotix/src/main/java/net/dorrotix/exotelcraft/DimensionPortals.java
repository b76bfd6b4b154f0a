/*
 * Replaces a block with the dimension portal block and stores the target dimension and powered
 * flag on its block entity.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.block.Block;

/**
 * Places the dimension portal block and points its block entity at a dimension.
 */
public class DimensionPortals {
    public static void createBlock(Level level, BlockPos pos, ResourceKey<LevelStem> dimension, boolean powered) {
        level.setBlock(pos, ModBlocks.DIMENSION_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        // setBlock has to run first so the block entity exists; if the one found is not a
        // DimensionBlockEntity2, nothing is stored.
        if (level.getBlockEntity(pos) instanceof DimensionBlockEntity2 portal) {
            portal.setDimension(dimension);
            portal.setPowered(powered);
            // Marks the entity dirty so the new fields are saved with the chunk.
            portal.setChanged();
        }
    }
}
