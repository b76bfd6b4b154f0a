/*
 * Caches the default states of several vanilla and mod blocks as static constants, assigned in
 * declaration order when the class first loads. Other code can then reuse these states without
 * calling defaultBlockState each time. stateE and stateF hold the default state of the same block.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ModBlockStates {
    public static final BlockState PODZOL = Blocks.PODZOL.defaultBlockState();
    public static final BlockState stateA = ExotelBlocks.plainWoodBlock.defaultBlockState();
    public static final BlockState stateB = ExotelBlocks.fireLiquidBlock.defaultBlockState();
    public static final BlockState stateC = ExotelBlocks.stoneRockBlock.defaultBlockState();
    /**
     * The ExotelBlocks, ModBlocks and DirtBlocks fields must be assigned before this class loads.
     * If one is null, defaultBlockState throws and class initialization fails, leaving every
     * constant here unusable.
     */
    public static final BlockState stateD = ModBlocks.fillerBlockB.defaultBlockState();
    public static final BlockState stateE = ModBlocks.fillerBlockA.defaultBlockState();
    public static final BlockState stateF = ModBlocks.fillerBlockA.defaultBlockState();
    public static final BlockState stateG = ExotelBlocks.waterLiquidBlock.defaultBlockState();
    public static final BlockState stateH = DirtBlocks.dirtBlock.defaultBlockState();
    public static final BlockState stateI = ExotelBlocks.sandFallingBlock.defaultBlockState();
    public static final BlockState stateJ = ModBlocks.fillerBlockC.defaultBlockState();
    public static final BlockState AIR = Blocks.AIR.defaultBlockState();
    public static final BlockState SANDSTONE = Blocks.SANDSTONE.defaultBlockState();
    public static final BlockState stateK = ExotelBlocks.grassBlock.defaultBlockState();
    public static final BlockState stateL = ExotelBlocks.grayFallingBlock.defaultBlockState();
    public static final BlockState stateM = ExotelBlocks.stoneTileBlock.defaultBlockState();
}
