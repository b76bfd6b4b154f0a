// Stand-in for Minecraft's EntityModelSet: only the members this mod uses.
package net.minecraft.client.model.geom;

import java.util.Map;

public class EntityModelSet {
    public ModelPart bakeLayer(ModelLayerLocation location) {
        // Any layer gives a new empty part here; Minecraft throws for a layer it has no definition
        // for.
        return new ModelPart(Map.of());
    }
}
