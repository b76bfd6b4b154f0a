// Stand-in for Minecraft's AdultArmadilloModel: only the members this mod uses.
package net.minecraft.client.model.animal.armadillo;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

public class AdultArmadilloModel extends ArmadilloModel {
    public AdultArmadilloModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        // This stub returns an empty mesh, while Minecraft defines the armadillo's parts.
        return LayerDefinition.create(new MeshDefinition(), 64, 32);
    }
}
