// Stand-in for Minecraft's BatModel: only the members this mod uses.
package net.minecraft.client.model.animal.bat;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.BatRenderState;

public class BatModel extends EntityModel<BatRenderState> {
    public BatModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        // This stub returns an empty mesh, while Minecraft defines the bat's parts.
        return LayerDefinition.create(new MeshDefinition(), 32, 32);
    }
}
