/*
 * Humanoid model whose parts come from a baked root and are drawn with the translucent entity
 * render type, so semi-transparent textures blend.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;

public class TranslucentHumanoidModel extends HumanoidModel<HumanoidRenderState> {
    public TranslucentHumanoidModel(ModelPart modelPart) {
        super(modelPart, RenderTypes::entityTranslucent);
    }
}
