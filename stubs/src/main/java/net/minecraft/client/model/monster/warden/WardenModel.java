// Stand-in for Minecraft's WardenModel: only the members this mod uses.
package net.minecraft.client.model.monster.warden;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.WardenRenderState;

public class WardenModel extends EntityModel<WardenRenderState> {
    public WardenModel(ModelPart root) {
        super(root);
    }
}
