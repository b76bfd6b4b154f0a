// Stand-in for Minecraft's ChunkSectionLayer: only the members this mod uses.
package net.minecraft.client.renderer.chunk;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public enum ChunkSectionLayer {
    /**
     * Pipelines are built from bare names here, not taken from Minecraft's shared pipeline
     * definitions.
     */
    SOLID(new RenderPipeline("pipeline/solid"), 4194304, false),
    CUTOUT(new RenderPipeline("pipeline/cutout"), 4194304, false),
    TRANSLUCENT(new RenderPipeline("pipeline/translucent"), 786432, true),
    TRIPWIRE(new RenderPipeline("pipeline/tripwire"), 1536, true);

    private final RenderPipeline pipeline;
    private final int bufferSize;
    private final boolean sortOnUpload;

    ChunkSectionLayer(RenderPipeline pipeline, int bufferSize, boolean sortOnUpload) {
        this.pipeline = pipeline;
        this.bufferSize = bufferSize;
        this.sortOnUpload = sortOnUpload;
    }

    public RenderPipeline pipeline() {
        return this.pipeline;
    }
}
