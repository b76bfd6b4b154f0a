// Stand-in for Minecraft's ColdChickenModel: only the members this mod uses.
package net.minecraft.client.model.animal.chicken;

import net.minecraft.client.model.geom.ModelPart;

public class ColdChickenModel extends AdultChickenModel {
    public ColdChickenModel(ModelPart root) {
        super(root);
    }
}
