// Stand-in for Minecraft's CowModel: only the members this mod uses.
package net.minecraft.client.model.animal.cow;

import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class CowModel extends QuadrupedModel<LivingEntityRenderState> {
    public CowModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        // This stub returns an empty mesh, while Minecraft defines the cow's parts.
        return LayerDefinition.create(new MeshDefinition(), 64, 32);
    }
}
