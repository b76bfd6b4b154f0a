// Stand-in for Minecraft's AdultChickenModel: only the members this mod uses.
package net.minecraft.client.model.animal.chicken;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

public class AdultChickenModel extends ChickenModel {
    public AdultChickenModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        // This stub returns an empty mesh, while Minecraft defines the chicken's parts.
        return LayerDefinition.create(new MeshDefinition(), 64, 32);
    }
}
