// Stand-in for Minecraft's ElytraModel: only the members this mod uses.
package net.minecraft.client.model.object.equipment;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class ElytraModel extends EntityModel<HumanoidRenderState> {
    public ElytraModel(ModelPart root) {
        super(root);
    }
}
