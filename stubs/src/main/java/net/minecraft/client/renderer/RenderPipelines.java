// Stand-in for Minecraft's RenderPipelines: only the members this mod uses.
package net.minecraft.client.renderer;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.List;

public class RenderPipelines {
    private static final List<com.mojang.blaze3d.pipeline.RenderPipeline> PIPELINES = new ArrayList<>();
    public static final RenderPipeline.Snippet MATRICES_PROJECTION_SNIPPET = new RenderPipeline.Snippet();
    public static final RenderPipeline.Snippet MATRICES_FOG_SNIPPET = new RenderPipeline.Snippet();
    public static final RenderPipeline.Snippet GLOBALS_SNIPPET = new RenderPipeline.Snippet();
    public static final RenderPipeline.Snippet GENERIC_BLOCKS_SNIPPET = new RenderPipeline.Snippet();
    /**
     * Pipelines here are names only, without the shaders, vertex formats and blend state Minecraft
     * builds into them.
     */
    public static final RenderPipeline GUI = register(new RenderPipeline("pipeline/gui"));
    public static final RenderPipeline GUI_TEXTURED = register(new RenderPipeline("pipeline/gui_textured"));
    public static final RenderPipeline CELESTIAL = register(new RenderPipeline("pipeline/celestial"));
    public static final RenderPipeline END_PORTAL = register(new RenderPipeline("pipeline/end_portal"));
    public static final RenderPipeline GLINT = register(new RenderPipeline("pipeline/glint"));
    public static final RenderPipeline PANORAMA = register(new RenderPipeline("pipeline/panorama"));
    public static final RenderPipeline VIGNETTE = register(new RenderPipeline("pipeline/vignette"));

    public static <T extends com.mojang.blaze3d.pipeline.RenderPipeline> T register(T pipeline) {
        PIPELINES.add(pipeline);
        return pipeline;
    }
}
