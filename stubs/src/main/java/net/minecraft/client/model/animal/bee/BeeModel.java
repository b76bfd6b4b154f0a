// Stand-in for Minecraft's BeeModel: only the members this mod uses.
package net.minecraft.client.model.animal.bee;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.BeeRenderState;

public class BeeModel extends EntityModel<BeeRenderState> {
    public BeeModel(ModelPart root) {
        super(root);
    }
}
