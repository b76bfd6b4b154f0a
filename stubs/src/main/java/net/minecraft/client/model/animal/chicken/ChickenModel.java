// Stand-in for Minecraft's ChickenModel: only the members this mod uses.
package net.minecraft.client.model.animal.chicken;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.ChickenRenderState;

public class ChickenModel extends EntityModel<ChickenRenderState> {
    public ChickenModel(ModelPart root) {
        super(root);
    }
}
