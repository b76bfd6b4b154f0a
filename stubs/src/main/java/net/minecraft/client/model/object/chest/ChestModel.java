// Stand-in for Minecraft's ChestModel: only the members this mod uses.
package net.minecraft.client.model.object.chest;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderTypes;

public class ChestModel extends Model<Float> {
    public ChestModel(ModelPart root) {
        super(root, RenderTypes::entitySolid);
    }
}
