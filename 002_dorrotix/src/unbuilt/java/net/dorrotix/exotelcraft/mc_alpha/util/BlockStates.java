/*
 * Gathers default block states from the alpha-style blocks, vanilla blocks and the mod's own
 * blocks into static constants that other code can share. Each value is read once, when the class
 * initializes, so the referenced block fields must already hold their blocks before anything first
 * uses this class.
 */
package net.dorrotix.exotelcraft.mc_alpha.util;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BlockStates {
   //GRASS
   public static final BlockState GRASS_BLOCK = AlphaBlocks.ALPHA_GRASS_BLOCK.defaultBlockState();
   // NORMAL
   public static final BlockState PODZOL = Blocks.PODZOL.defaultBlockState();
   /**
    * These terrain states come from AlphaBlocks rather than vanilla; within this group only PODZOL
    * and AIR use vanilla Blocks.
    */
   public static final BlockState DIRT = AlphaBlocks.ALPHA_DIRT.defaultBlockState();
   public static final BlockState GRAVEL = AlphaBlocks.ALPHA_GRAVEL.defaultBlockState();
   public static final BlockState SAND = AlphaBlocks.ALPHA_SAND.defaultBlockState();
   public static final BlockState STONE = AlphaBlocks.ALPHA_STONE.defaultBlockState();
   public static final BlockState AIR = Blocks.AIR.defaultBlockState();
   public static final BlockState WATER = AlphaBlocks.ALPHA_WATER.defaultBlockState();
   public static final BlockState LAVA = AlphaBlocks.ALPHA_LAVA.defaultBlockState();
   public static final BlockState BEDROCK = AlphaBlocks.ALPHA_BEDROCK.defaultBlockState();
   /**
    * OAK_LOG takes the alpha wood block's default state, not a vanilla log's.
    */
   public static final BlockState OAK_LOG = AlphaBlocks.ALPHA_WOOD.defaultBlockState();

   //EXOTEL
   public static final BlockState SHADOW_SANDSTONE = ModBlocks.SHADOW_SANDSTONE.defaultBlockState();
   public static final BlockState SHADOW_SAND = ModBlocks.SHADOW_SANDSTONE.defaultBlockState();
   public static final BlockState EXOTEL_GRASS_BLUE = ModBlocks.EXOTEL_GRASS_BLUE.defaultBlockState();
   public static final BlockState EXOTEL_DIRT = ModBlocks.EXOTEL_DIRT.defaultBlockState();
}
