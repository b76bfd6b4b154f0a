/*
 * Reworks the block at a position, but only when that block is air. If the block below is
 * lightBlueStoneBricks, it turns into greenNyliumPillar and may get a plant on top; otherwise
 * roots may hang from bricks above. The int casts truncate toward zero, so x = -0.5 maps to 0, not
 * -1.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Block;

public class ExotelBlockPlacer {
    public static void placeBlockNearby(LevelAccessor world, double x, double y, double z) {
        if (Blocks.AIR == world.getBlockState(new BlockPos((int)(x), (int)(y), (int)(z))).getBlock()) {
                                if (ModBlocks2.lightBlueStoneBricks == world.getBlockState(new BlockPos((int) (x), (int) (y - 1.0), (int) (z))).getBlock()) {
                                    world.setBlock(new BlockPos((int) (x), (int) (y - 1.0), (int) (z)), ModBlocks2.greenNyliumPillar.defaultBlockState(), Block.UPDATE_ALL);
                                    // Each branch draws a fresh Math.random(), so a flower appears
                                    // 5% of the time, roots 0.95 × 0.2 = 19%, and air the
                                    // remaining 76%.
                                    if (0.05 >= Math.random()) {
                                        world.setBlock(new BlockPos((int) (x), (int) (y), (int) (z)), ModBlocks2.greenFlower.defaultBlockState(), Block.UPDATE_ALL);
                                    } else if (0.2 >= Math.random()) {
                                        world.setBlock(new BlockPos((int) (x), (int) (y), (int) (z)), ModBlocks.lightGreenRoots.defaultBlockState(), Block.UPDATE_ALL);
                                    } else {
                                        world.setBlock(new BlockPos((int) (x), (int) (y), (int) (z)), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                                    }
                                }
                                else {
                                // The random test comes first and && short-circuits, so the block
                                // above is read in only about 20% of calls; every other case
                                // writes air.
                                if ((0.2 >= Math.random()) && ModBlocks2.lightBlueStoneBricks == world.getBlockState(new BlockPos((int) (x), (int) (y + 1.0), (int) (z))).getBlock()) {
                                    world.setBlock(new BlockPos((int) (x), (int) (y), (int) (z)), ModBlocks.lightGreenHangingRoots.defaultBlockState(), Block.UPDATE_ALL);
                                }
                                else {
                                    world.setBlock(new BlockPos((int) (x), (int) (y), (int) (z)), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                                }
                            }
        }
    }
}
