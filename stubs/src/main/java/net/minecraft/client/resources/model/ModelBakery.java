// Stand-in for Minecraft's ModelBakery: only the members this mod uses.
package net.minecraft.client.resources.model;

import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public class ModelBakery {
    /**
     * GUI pipeline here; vanilla uses its dedicated crumbling render type.
     */
    public static final List<RenderType> DESTROY_TYPES = IntStream.range(0, 10)
        .mapToObj(i -> RenderType.create("crumbling", RenderSetup.builder(RenderPipelines.GUI).withTexture("Sampler0", Identifier.withDefaultNamespace("textures/block/destroy_stage_" + i + ".png")).createRenderSetup()))
        .toList();
}
