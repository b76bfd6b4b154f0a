// Stand-in for Minecraft's VillagerModel: only the members this mod uses.
package net.minecraft.client.model.npc;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HeadedModel;
import net.minecraft.client.model.VillagerLikeModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.VillagerRenderState;

public class VillagerModel extends EntityModel<VillagerRenderState> implements HeadedModel, VillagerLikeModel {
    public VillagerModel(ModelPart root) {
        super(root);
    }

    @Override
    public ModelPart getHead() {
        return this.root.getChild("head");
    }
}
