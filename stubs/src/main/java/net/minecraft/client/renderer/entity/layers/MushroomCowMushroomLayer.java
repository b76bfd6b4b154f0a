// Stand-in for Minecraft's MushroomCowMushroomLayer: only the members this mod uses.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.animal.cow.CowModel;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.MushroomCowRenderState;

public class MushroomCowMushroomLayer extends RenderLayer<MushroomCowRenderState, CowModel> {
    private final BlockRenderDispatcher blockRenderer;

    /**
     * No submit override here; Minecraft's layer draws the mushroom blocks with blockRenderer.
     */
    public MushroomCowMushroomLayer(RenderLayerParent<MushroomCowRenderState, CowModel> renderer, BlockRenderDispatcher blockRenderer) {
        super(renderer);
        this.blockRenderer = blockRenderer;
    }
}
