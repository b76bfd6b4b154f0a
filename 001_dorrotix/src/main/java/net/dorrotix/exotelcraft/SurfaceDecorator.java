/*
 * Decorates one air position in a generated space. When the block beneath is light-blue stone
 * bricks, that floor block becomes a nylium pillar and a flower or hanging roots may go on top.
 * Otherwise, bricks directly overhead may get alternate roots hanging from them. Positions that
 * are not air are left untouched.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Block;

public class SurfaceDecorator {
	public static void decorateFloor(LevelAccessor world, double x, double y, double z) {
		if (Blocks.AIR == world.getBlockState(new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z))).getBlock()) {
			// floor
			if (ModBlocks2.lightBlueStoneBricks == world.getBlockState(new BlockPos(Mth.floor(x), Mth.floor(y - 1), Mth.floor(z))).getBlock()) {
				world.setBlock(new BlockPos(Mth.floor(x), Mth.floor(y - 1), Mth.floor(z)), ModBlocks2.orangeNyliumPillar.defaultBlockState(), Block.UPDATE_ALL);
				// The two chances use separate random draws, so the flower appears 5% of the time
				// and the roots about 0.95 × 0.2 = 19%, leaving about 76% as air.
				if (0.05 >= Math.random()) {
					world.setBlock(new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z)), ModBlocks2.saturationFlower.defaultBlockState(), Block.UPDATE_ALL);
				} else if (0.2 >= Math.random()) {
					world.setBlock(new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z)), ModBlocks.hangingRootsBlock.defaultBlockState(), Block.UPDATE_ALL);
				} else {
					world.setBlock(new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z)), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
				}
			}
			// ceiling
			else if (0.2 >= Math.random() && ModBlocks2.lightBlueStoneBricks == world.getBlockState(new BlockPos(Mth.floor(x), Mth.floor(y + 1), Mth.floor(z))).getBlock()) {
				world.setBlock(new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z)), ModBlocks.hangingRootsAlt.defaultBlockState(), Block.UPDATE_ALL);
			} else {
				world.setBlock(new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z)), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
			}
		}
	}
}
