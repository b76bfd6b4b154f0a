/*
 * Declares biome tag keys in the mod's namespace; the single key,
 * has_structure/blogre_plains_village, is built through TagKey.m_203882_ for Registries.f_256952_.
 */
package net.dorrotix.better_minecraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public class ModBiomeTags {
    public static final TagKey<Biome> HAS_BLOGRE_PLAINS_VILLAGE = create("has_structure/blogre_plains_village");

    private static TagKey<Biome> create(String name) {
        return TagKey.m_203882_(Registries.f_256952_, new ResourceLocation(ExotelcraftMod.MOD_ID, name));
    }
}
