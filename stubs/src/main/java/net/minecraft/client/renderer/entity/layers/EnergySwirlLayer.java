// Stand-in for Minecraft's EnergySwirlLayer: only the members this mod uses.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.resources.Identifier;

public class EnergySwirlLayer<S extends EntityRenderState, M extends EntityModel<S>> extends RenderLayer<S, M> {
    public EnergySwirlLayer(RenderLayerParent<S, M> renderer) {
        super(renderer);
    }

    /**
     * These four are abstract in Minecraft; here they return false, zero or null.
     */
    protected boolean isPowered(S state) {
        return false;
    }

    protected float xOffset(float ticks) {
        return 0.0F;
    }

    protected Identifier getTextureLocation() {
        return null;
    }

    protected EntityModel<S> model() {
        return null;
    }
}
