// Stand-in for Minecraft's SkullModelBase: only the members this mod uses.
package net.minecraft.client.model.object.skull;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderTypes;

public class SkullModelBase extends Model<SkullModelBase.State> {
    public SkullModelBase(ModelPart root) {
        super(root, RenderTypes::entityTranslucent);
    }

    public static class State {
    }
}
