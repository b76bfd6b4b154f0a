// Stand-in for Minecraft's AxolotlModel: only the members this mod uses.
package net.minecraft.client.model.animal.axolotl;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.AxolotlRenderState;

public class AxolotlModel extends EntityModel<AxolotlRenderState> {
    public AxolotlModel(ModelPart root) {
        super(root);
    }
}
