// Stand-in for Fabric's SimpleFluidRenderHandler: only the members this mod uses.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceLocation;

public class SimpleFluidRenderHandler extends FluidRenderHandler {
    protected final Identifier stillTexture;
    protected final Identifier flowingTexture;

    /**
     * Fabric also sets null overlay and tint -1; this stub keeps only both textures.
     */
    public SimpleFluidRenderHandler(Identifier stillTexture, Identifier flowingTexture) {
        this.stillTexture = stillTexture;
        this.flowingTexture = flowingTexture;
    }

    public SimpleFluidRenderHandler(ResourceLocation stillTexture, ResourceLocation flowingTexture) {
        this(Identifier.fromNamespaceAndPath(stillTexture.getNamespace(), stillTexture.getPath()),
            Identifier.fromNamespaceAndPath(flowingTexture.getNamespace(), flowingTexture.getPath()));
    }
}
