// Stand-in for Minecraft's FeatureUtils: only the members this mod uses.
package net.minecraft.data.worldgen.features;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class FeatureUtils {
    @SuppressWarnings("unchecked")
    public static <T> ResourceKey<T> createKey(String name) {
        return (ResourceKey<T>) (ResourceKey<?>) ResourceKey.create(Registries.CONFIGURED_FEATURE, Identifier.withDefaultNamespace(name));
    }
}
