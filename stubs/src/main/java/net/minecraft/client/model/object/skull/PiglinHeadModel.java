// Stand-in for Minecraft's PiglinHeadModel: only the members this mod uses.
package net.minecraft.client.model.object.skull;

import net.minecraft.client.model.geom.ModelPart;

public class PiglinHeadModel extends SkullModelBase {
    public PiglinHeadModel(ModelPart root) {
        super(root);
    }
}
