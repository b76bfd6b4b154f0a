// Stand-in for Minecraft's RenderTypeFeatureRenderer: only the members this mod uses.
package net.minecraft.client.renderer.feature;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.rendertype.RenderType;

public class RenderTypeFeatureRenderer {
    /**
     * Always null in this stub; Minecraft returns a buffer.
     */
    protected VertexConsumer getVertexBuilder(RenderType renderType) { return null; }
}
