// Stand-in for Minecraft's BakedQuad (geometry package): only the members this mod uses.
package net.minecraft.client.resources.model.geometry;

import net.minecraft.client.renderer.rendertype.RenderType;

public record BakedQuad(MaterialInfo materialInfo) {
    public record MaterialInfo(RenderType itemRenderType, int tintIndex) {
    }
}
