// Stand-in for Minecraft's PiglinModel: only the members this mod uses.
package net.minecraft.client.model.monster.piglin;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.PiglinRenderState;

public class PiglinModel extends HumanoidModel<PiglinRenderState> {
    public PiglinModel(ModelPart root) {
        super(root);
    }
}
