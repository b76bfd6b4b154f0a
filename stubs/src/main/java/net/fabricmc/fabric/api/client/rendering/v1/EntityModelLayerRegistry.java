// Stand-in for Fabric's EntityModelLayerRegistry: only the members this mod uses.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class EntityModelLayerRegistry {
    private static final Map<ModelLayerLocation, TexturedLayerDefinitionProvider> PROVIDERS = new LinkedHashMap<>();

    /**
     * Fabric throws on null or already registered layers; here repeats overwrite.
     */
    public static void registerModelLayer(ModelLayerLocation modelLayer, TexturedLayerDefinitionProvider provider) {
        PROVIDERS.put(modelLayer, provider);
    }

    @FunctionalInterface
    public interface TexturedLayerDefinitionProvider {
        LayerDefinition createModelData();
    }
}
