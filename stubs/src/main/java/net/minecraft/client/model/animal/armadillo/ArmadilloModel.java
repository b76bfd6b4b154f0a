// Stand-in for Minecraft's ArmadilloModel: only the members this mod uses.
package net.minecraft.client.model.animal.armadillo;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.ArmadilloRenderState;

public class ArmadilloModel extends EntityModel<ArmadilloRenderState> {
    public ArmadilloModel(ModelPart root) {
        super(root);
    }
}
