/*
 * Fills an empty spot in the world with one of several mod blocks or air, depending on a support
 * block at fixed vertical offsets and on random rolls. The method does nothing unless the target
 * position already holds air.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

public class BlockPlacementHelper {
    public BlockPlacementHelper() {
    }

    public static void placeBlockStack(LevelAccessor levelAccessor, double x, double y, double z) {
        // The air check guards every write below, so a call on a non-air position leaves the world
        // unchanged.
        if (Blocks.AIR == levelAccessor.getBlockState(BlockPos.containing(x, y, z)).getBlock()) {
            // When the block at y minus a constant offset is the support block, that offset
            // position becomes the primary block and the target gets a randomly chosen block.
            if (ModBlocks.supportBlock == levelAccessor.getBlockState(BlockPos.containing(x, y - Double.longBitsToDouble(0x8136b843b814c6c0L ^ 0xbec6b843b814c6c0L), z)).getBlock()) {
                levelAccessor.setBlock(BlockPos.containing(x, y - Double.longBitsToDouble(0xe382f96c2a64ca6bL ^ 0xdc72f96c2a64ca6bL), z), ModBlocks.primaryBlock.defaultBlockState(), (int) ((long) -1183097196 ^ -1183097193));
                // Each threshold is compared with Math.random(), which returns a value in [0, 1).
                // The second roll runs only when the first fails, so the tertiary block's real
                // chance is (1 - first threshold) * second threshold.
                if (Double.longBitsToDouble(0x3eec4718c9602b48L ^ 0x145de8150f9b2d2L) >= Math.random()) {
                    levelAccessor.setBlock(BlockPos.containing(x, y, z), ModBlocks.secondaryBlock.defaultBlockState(), (int) ((long) 374288099 ^ 374288096));
                } else if (Double.longBitsToDouble(0x9099b71366bd3dbL ^ 0x36c002e8aff24a41L) >= Math.random()) {
                    // The flag argument is built from bit operations rather than written as a
                    // literal, as are the flags of the other setBlock calls.
                    levelAccessor.setBlock(BlockPos.containing(x, y, z), ModBlocks.tertiaryBlock.defaultBlockState(), (-1327505258 | 0xb0dfe095) & (~-1327505259 | ~-1327505258));
                } else {
                    levelAccessor.setBlock(BlockPos.containing(x, y, z), Blocks.AIR.defaultBlockState(), (int) ((long) -356233132 ^ -356233129));
                }
            } else if (Double.longBitsToDouble(0x99c99ed87345ef2eL ^ 0xa6000741eadc76b4L) >= Math.random() && ModBlocks.supportBlock == levelAccessor.getBlockState(BlockPos.containing(x, y + Double.longBitsToDouble(0x7d2998b303def398L ^ 0x42d998b303def398L), z)).getBlock()) {
                // This branch needs both a passing random roll and the support block at y plus a
                // constant offset. If either fails, control falls through to the air write below.
                levelAccessor.setBlock(BlockPos.containing(x, y, z), ModBlocks.alternateBlock.defaultBlockState(), (int) ((long) 1619186948 ^ 1619186951));
            } else {
                levelAccessor.setBlock(BlockPos.containing(x, y, z), Blocks.AIR.defaultBlockState(), (int) ((long) 1732853608 ^ 1732853611));
            }
        }
    }
}
