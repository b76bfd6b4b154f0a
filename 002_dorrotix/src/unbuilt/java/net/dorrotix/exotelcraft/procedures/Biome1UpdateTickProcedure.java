/*
 * Converts one spot in the orange biome, acting only when the block there is air. Blue stone below
 * becomes orange nylium and the spot gets an oranhroom (5%), roots (20% of the rest, 19% overall)
 * or air. Otherwise, with a separate 20% draw and blue stone above, the spot gets hanging roots;
 * failing that it is set to air. Flag 3 both updates neighbours and sends the change to clients.
 */
package net.dorrotix.exotelcraft.procedures;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

public class Biome1UpdateTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Positions are floored, so a negative coordinate such as -0.5 maps to block -1.
		if(Blocks.AIR== world.getBlockState(new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z))).getBlock()) {
			if (ModBlocks.BLUE_STONE == world.getBlockState(new BlockPos(Mth.floor(x), Mth.floor((y - 1)), Mth.floor(z))).getBlock()) {
				world.setBlock(new BlockPos(Mth.floor(x), Mth.floor((y - 1)), Mth.floor(z)), ModBlocks.ORANGE_NYLIUM.defaultBlockState(), 3);
				if (0.05 >= Math.random()) world.setBlock(new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z)), ModBlocks.ORANHROOM.defaultBlockState(), 3);
				else if (0.2 >= Math.random()) world.setBlock(new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z)), ModBlocks.ORANHROOM_ROOTS.defaultBlockState(), 3);
				else world.setBlock(new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z)), Blocks.AIR.defaultBlockState(), 3);
			}
			else if (0.2 >= Math.random() && ModBlocks.BLUE_STONE == world.getBlockState(new BlockPos(Mth.floor(x), Mth.floor((y + 1)), Mth.floor(z))).getBlock()) {
				world.setBlock(new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z)), ModBlocks.ORANHROOM_ROOTS_HANGING.defaultBlockState(), 3);
			} else {
				world.setBlock(new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z)), Blocks.AIR.defaultBlockState(), 3);
			}
		}
	}
}
