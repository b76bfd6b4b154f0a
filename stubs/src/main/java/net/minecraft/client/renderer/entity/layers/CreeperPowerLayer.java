// Stand-in for Minecraft's CreeperPowerLayer: only the members this mod uses.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.monster.creeper.CreeperModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.CreeperRenderState;

public class CreeperPowerLayer extends EnergySwirlLayer<CreeperRenderState, CreeperModel> {
    /**
     * Ignores modelSet, from which Minecraft bakes the charged-creeper model.
     */
    public CreeperPowerLayer(RenderLayerParent<CreeperRenderState, CreeperModel> renderer, EntityModelSet modelSet) {
        super(renderer);
    }
}
