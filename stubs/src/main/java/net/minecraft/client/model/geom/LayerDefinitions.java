// Stand-in for Minecraft's LayerDefinitions: only the members this mod uses.
package net.minecraft.client.model.geom;

import com.google.common.collect.ImmutableMap;
import java.util.Map;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class LayerDefinitions {
    public static Map<ModelLayerLocation, LayerDefinition> createRoots() {
        ImmutableMap.Builder<ModelLayerLocation, LayerDefinition> builder = ImmutableMap.builder();
        // Always empty here; Minecraft returns the definitions of every vanilla layer.
        return builder.build();
    }
}
