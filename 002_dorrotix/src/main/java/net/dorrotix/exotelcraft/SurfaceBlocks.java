/*
 * Pairs a top block state with a filler block state and provides named presets of such pairs. The
 * presets read block states from ModBlockStates, ModBlocks and vanilla Blocks during class
 * initialization. Those fields must therefore already hold their states when SurfaceBlocks is
 * first touched, or the presets capture whatever the fields held at that moment.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public record SurfaceBlocks(BlockState topBlock, BlockState fillerBlock) {

    /**
     * Some presets use one state for both layers, as PLAIN_SURFACE, MUD_SURFACE and
     * DEEPSLATE_SURFACE do. Others pair two different states, such as BASALT_SURFACE, which puts
     * the deepslate block on top of basalt filler.
     */
    public static final SurfaceBlocks DEFAULT_SURFACE = new SurfaceBlocks(ModBlockStates.stateK, ModBlockStates.stateH);
    public static final SurfaceBlocks PLAIN_SURFACE = new SurfaceBlocks(ModBlockStates.stateI, ModBlockStates.stateI);
    public static final SurfaceBlocks BARE_SURFACE = new SurfaceBlocks(ModBlockStates.stateM, ModBlockStates.stateM);
    public static final SurfaceBlocks GRAVEL_SURFACE = new SurfaceBlocks(ModBlockStates.AIR, ModBlockStates.stateL);
    public static final SurfaceBlocks BADLANDS_SURFACE = new SurfaceBlocks(ModBlockStates.stateD, ModBlockStates.stateJ);
    public static final SurfaceBlocks WARPED_SURFACE = new SurfaceBlocks(ModBlocks.WARPED_BLOCK.defaultBlockState(), ModBlockStates.stateJ);
    public static final SurfaceBlocks SOUL_SOIL_SURFACE_PLAIN = new SurfaceBlocks(ModBlocks.SOUL_SOIL_PLAIN_BLOCK.defaultBlockState(), ModBlockStates.stateJ);
    public static final SurfaceBlocks DEEPSLATE_SURFACE = new SurfaceBlocks(ModBlocks.DEEPSLATE_BLOCK.defaultBlockState(), ModBlocks.DEEPSLATE_BLOCK.defaultBlockState());
    public static final SurfaceBlocks BASALT_SURFACE = new SurfaceBlocks(ModBlocks.DEEPSLATE_BLOCK.defaultBlockState(), ModBlocks.BASALT_BLOCK.defaultBlockState());
    public static final SurfaceBlocks MUD_SURFACE = new SurfaceBlocks(Blocks.MUD.defaultBlockState(), Blocks.MUD.defaultBlockState());

    public static final SurfaceBlocks SOUL_SOIL_SURFACE = new SurfaceBlocks(Blocks.SOUL_SOIL.defaultBlockState(), Blocks.SOUL_SOIL.defaultBlockState());
    public static final SurfaceBlocks SOUL_SAND_SURFACE = new SurfaceBlocks(Blocks.SOUL_SAND.defaultBlockState(), Blocks.SOUL_SAND.defaultBlockState());
    public static final SurfaceBlocks NETHER_SURFACE = new SurfaceBlocks(ModBlocks.NETHER_BLOCK.defaultBlockState(), ModBlockStates.stateJ);

    /**
     * Returns the same value as the record accessor fillerBlock(), just as getTopBlock matches
     * topBlock(), so callers may use either form.
     */
    public BlockState getFillerBlock(){
        return this.fillerBlock;
    }
    public BlockState getTopBlock(){
        return this.topBlock;
    }
}
