// Stand-in for Minecraft's ItemBlockRenderTypes: only the members this mod uses.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public class ItemBlockRenderTypes {
    /**
     * Starts empty, so every block falls back to SOLID; Minecraft prefills non-solid layers for
     * many blocks.
     */
    private static final Map<Block, ChunkSectionLayer> TYPE_BY_BLOCK = new HashMap<>();
    private static final Map<Fluid, ChunkSectionLayer> TYPE_BY_FLUID = new HashMap<>();
    private static final Map<Fluid, RenderType> RENDER_TYPE_BY_FLUID = new HashMap<>();

    public static ChunkSectionLayer getChunkRenderType(BlockState state) {
        return TYPE_BY_BLOCK.getOrDefault(state.getBlock(), ChunkSectionLayer.SOLID);
    }

    public static ChunkSectionLayer getRenderLayer(FluidState state) {
        return TYPE_BY_FLUID.getOrDefault(state.getType(), ChunkSectionLayer.SOLID);
    }

    public static void setRenderLayer(Fluid fluid, ChunkSectionLayer layer) {
        TYPE_BY_FLUID.put(fluid, layer);
    }

    public static void setRenderLayer(Fluid fluid, RenderType type) {
        RENDER_TYPE_BY_FLUID.put(fluid, type);
    }
}
