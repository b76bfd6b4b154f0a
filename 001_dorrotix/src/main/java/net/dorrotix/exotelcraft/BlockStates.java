/*
 * Shared default block states, each read once when the class initializes. The block behind each
 * constant is the one on its right-hand side, not the one its name suggests; for example
 * DIRT_STATE holds ModBlocks.GLASS_BLOCK's default state.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BlockStates {
    // Block state definitions
    public static final BlockState SOME_BLOCK_STATE = ExtraBlocks.grassPlant.defaultBlockState();
    public static final BlockState PODZOL_STATE = Blocks.PODZOL.defaultBlockState();
    public static final BlockState DIRT_STATE = ModBlocks.GLASS_BLOCK.defaultBlockState();
    public static final BlockState SAND_STATE = ExtraBlocks.coloredGravel.defaultBlockState();
    public static final BlockState GRAVEL_STATE = ExtraBlocks.coloredSand.defaultBlockState();
    public static final BlockState STONE_STATE = ExtraBlocks.stoneVariantA.defaultBlockState();
    /**
     * BaseChunkGenerator's fluid picker uses this as its fluid.
     */
    public static final BlockState AIR_STATE = Blocks.AIR.defaultBlockState();
    public static final BlockState CLAY_STATE = ExtraBlocks.liquidBlockA.defaultBlockState();
    public static final BlockState MUD_STATE = ExtraBlocks.liquidBlockB.defaultBlockState();
    public static final BlockState ROOTED_STATE = ExtraBlocks.stoneVariantF.defaultBlockState();
    public static final BlockState COARSE_STATE = ExtraBlocks.woodPlanks.defaultBlockState();
    /**
     * This and FARMLAND_STATE_ALT come from the same block, so they hold the same default state.
     */
    public static final BlockState FARMLAND_STATE = ModBlocks.blackStoneBlock.defaultBlockState();
    public static final BlockState FARMLAND_STATE_ALT = ModBlocks.blackStoneBlock.defaultBlockState();
    /**
     * This and TILLED_STATE come from blocks that FarmlandTransformers registers as till sources.
     */
    public static final BlockState DIRT_PATH_STATE = ModBlocks2.warpedNyliumBlock.defaultBlockState();
    public static final BlockState TILLED_STATE = ModBlocks2.rootedDirtVariant.defaultBlockState();
}
