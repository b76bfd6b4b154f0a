// Stand-in for Minecraft's AdultPiglinModel: only the members this mod uses.
package net.minecraft.client.model.monster.piglin;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.ArmorModelSet;

public class AdultPiglinModel extends PiglinModel {
    public AdultPiglinModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        // This returns an empty mesh, while Minecraft's piglin body layer builds the head, ear,
        // body and limb parts.
        return LayerDefinition.create(new MeshDefinition(), 64, 32);
    }

    public static ArmorModelSet<MeshDefinition> createArmorMeshSet(CubeDeformation innerDeformation, CubeDeformation outerDeformation) {
        return HumanoidModel.createArmorMeshSet(innerDeformation, outerDeformation);
    }
}
