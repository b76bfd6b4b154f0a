// Stand-in for Minecraft's SpiderModel: only the members this mod uses.
package net.minecraft.client.model.monster.spider;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class SpiderModel extends EntityModel<LivingEntityRenderState> {
    public SpiderModel(ModelPart root) {
        super(root);
    }
}
