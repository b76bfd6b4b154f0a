// Stand-in for Minecraft's BabyBeeModel: only the members this mod uses.
package net.minecraft.client.model.animal.bee;

import net.minecraft.client.model.geom.ModelPart;

public class BabyBeeModel extends BeeModel {
    public BabyBeeModel(ModelPart root) {
        super(root);
    }
}
