// Stand-in for Minecraft's SheepModel: only the members this mod uses.
package net.minecraft.client.model.animal.sheep;

import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.SheepRenderState;

public class SheepModel extends QuadrupedModel<SheepRenderState> {
    public SheepModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        // This stub returns an empty mesh, while Minecraft defines the sheep's parts.
        return LayerDefinition.create(new MeshDefinition(), 64, 32);
    }
}
