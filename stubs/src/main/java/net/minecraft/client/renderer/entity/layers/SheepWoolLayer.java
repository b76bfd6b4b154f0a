// Stand-in for Minecraft's SheepWoolLayer: only the members this mod uses.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.animal.sheep.SheepModel;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.SheepRenderState;

public class SheepWoolLayer extends RenderLayer<SheepRenderState, SheepModel> {
    public SheepWoolLayer(RenderLayerParent<SheepRenderState, SheepModel> renderer) {
        super(renderer);
    }
}
