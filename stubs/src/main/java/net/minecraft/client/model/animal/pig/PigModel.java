// Stand-in for Minecraft's PigModel: only the members this mod uses.
package net.minecraft.client.model.animal.pig;

import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class PigModel extends QuadrupedModel<LivingEntityRenderState> {
    public PigModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer(CubeDeformation deformation) {
        // This stub ignores the deformation and returns an empty mesh, unlike Minecraft.
        return LayerDefinition.create(new MeshDefinition(), 64, 32);
    }
}
