// Stand-in for Minecraft's TurtleModel: only the members this mod uses.
package net.minecraft.client.model.animal.turtle;

import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.TurtleRenderState;

public class TurtleModel extends QuadrupedModel<TurtleRenderState> {
    public TurtleModel(ModelPart root) {
        super(root);
    }
}
