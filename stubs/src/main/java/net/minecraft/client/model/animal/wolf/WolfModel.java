// Stand-in for Minecraft's WolfModel: only the members this mod uses.
package net.minecraft.client.model.animal.wolf;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.WolfRenderState;

public class WolfModel extends EntityModel<WolfRenderState> {
    public final ModelPart head;

    public WolfModel(ModelPart root) {
        super(root);
        this.head = root.getChild("head");
    }
}
