// Stand-in for Minecraft's AdultBeeModel: only the members this mod uses.
package net.minecraft.client.model.animal.bee;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

public class AdultBeeModel extends BeeModel {
    public AdultBeeModel(ModelPart root) {
        super(root);
    }

    /**
     * Empty mesh here; Minecraft's layer has the bee's parts.
     */
    public static LayerDefinition createBodyLayer() {
        return LayerDefinition.create(new MeshDefinition(), 64, 32);
    }
}
