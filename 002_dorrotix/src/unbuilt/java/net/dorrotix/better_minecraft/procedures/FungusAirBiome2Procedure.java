/*
 * Runs Biome2UpdateTickProcedure over a 64 by 64 by 16 box around the point when that point is at
 * height 40 or lower, then places BLUE_STONE's default state at the point itself.
 */
package net.dorrotix.better_minecraft.procedures;

import net.dorrotix.better_minecraft.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;

public class FungusAirBiome2Procedure {
    public static void execute(LevelAccessor world, double x, double y, double z) {
        double zs = 0;
        double ys = 0;
        double xs = 0;
        if (y <= 40) {
            zs = -Math.floor(64 / 2);
            for (int index0 = 0; index0 < 64; index0++) {
                xs = -Math.floor(64 / 2);
                for (int index1 = 0; index1 < 64; index1++) {
                    ys = -Math.floor(16 / 2);
                    for (int index2 = 0; index2 < 16; index2++) {
                        // ys is raised before the call, so vertical offsets run from -7 to 8,
                        // while x and z offsets run from -32 to 31, which makes 65,536 calls in
                        // all.
                        ys += 1;
                        Biome2UpdateTickProcedure.execute(world, x + xs, y + ys, z + zs);
                    }
                    xs += 1;
                }
                zs += 1;
            }
        }
        world.m_7731_(new BlockPos((int) x, (int) y, (int) z), ((Block) ModBlocks.BLUE_STONE.get()).m_49966_(), 3);
    }
}
