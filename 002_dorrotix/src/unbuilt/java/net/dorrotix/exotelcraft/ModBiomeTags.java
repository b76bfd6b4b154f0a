/*
 * Declares two biome tag keys: one in the mod's namespace and one in the default game namespace.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public class ModBiomeTags {
    public static final TagKey<Biome> HAS_BLOGRE_PLAINS_VILLAGE = create("has_structure/blogre_plains_village");

    public static final TagKey<Biome> IS_POTATO = createMc("is_potato");

    /**
     * Keys the name under the exotelcraft namespace in the biome registry.
     */
    private static TagKey<Biome> create(String name) {
        return TagKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("exotelcraft", name));
    }

    /**
     * Uses the default namespace, so IS_POTATO becomes minecraft:is_potato.
     */
    private static TagKey<Biome> createMc(String name) {
        return TagKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(name));
    }

}
