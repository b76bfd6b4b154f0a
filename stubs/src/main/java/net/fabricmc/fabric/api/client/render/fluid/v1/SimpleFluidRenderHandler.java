// Stand-in for Fabric's SimpleFluidRenderHandler: only the members this mod uses.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import net.minecraft.resources.ResourceLocation;

public class SimpleFluidRenderHandler implements FluidRenderHandler {
    protected final ResourceLocation stillTexture;
    protected final ResourceLocation flowingTexture;

    public SimpleFluidRenderHandler(ResourceLocation stillTexture, ResourceLocation flowingTexture) {
        this.stillTexture = stillTexture;
        this.flowingTexture = flowingTexture;
    }
}
