// Stand-in for Minecraft's VillagerProfessionLayer: only the members this mod uses.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.VillagerLikeModel;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.entity.state.VillagerDataHolderRenderState;

public class VillagerProfessionLayer<S extends LivingEntityRenderState & VillagerDataHolderRenderState, M extends EntityModel<S> & VillagerLikeModel> extends RenderLayer<S, M> {
    /**
     * Draws nothing here; Minecraft's layer overlays biome and profession textures.
     */
    public VillagerProfessionLayer(RenderLayerParent<S, M> renderer) {
        super(renderer);
    }
}
