// Stand-in for Minecraft's CatCollarLayer: only the members this mod uses.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.animal.feline.CatModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.CatRenderState;

public class CatCollarLayer extends RenderLayer<CatRenderState, CatModel> {
    /**
     * Ignores modelSet, from which Minecraft bakes the collar models.
     */
    public CatCollarLayer(RenderLayerParent<CatRenderState, CatModel> renderer, EntityModelSet modelSet) {
        super(renderer);
    }
}
