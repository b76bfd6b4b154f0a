// Stand-in for Minecraft's SheepFurModel: only the members this mod uses.
package net.minecraft.client.model.animal.sheep;

import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.SheepRenderState;

public class SheepFurModel extends QuadrupedModel<SheepRenderState> {
    public SheepFurModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createFurLayer() {
        // This stub returns an empty mesh, while Minecraft defines the fur parts.
        return LayerDefinition.create(new MeshDefinition(), 64, 32);
    }
}
