// Stand-in for Minecraft's PolarBearModel: only the members this mod uses.
package net.minecraft.client.model.animal.polarbear;

import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.PolarBearRenderState;

public class PolarBearModel extends QuadrupedModel<PolarBearRenderState> {
    public PolarBearModel(ModelPart root) {
        super(root);
    }
}
