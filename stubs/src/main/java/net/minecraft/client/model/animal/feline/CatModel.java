// Stand-in for Minecraft's CatModel: only the members this mod uses.
package net.minecraft.client.model.animal.feline;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.CatRenderState;

public class CatModel extends EntityModel<CatRenderState> {
    public CatModel(ModelPart root) {
        super(root);
    }
}
