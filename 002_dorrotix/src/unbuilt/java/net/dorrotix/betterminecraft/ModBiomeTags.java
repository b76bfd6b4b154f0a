/*
 * Holds biome tag keys in the mod's namespace, built by create against Registry.f_122885_;
 * HAS_BLOGRE_PLAINS_VILLAGE resolves to better_minecraft:has_structure/blogre_plains_village.
 */
package net.dorrotix.betterminecraft;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public class ModBiomeTags
{


    public static final TagKey<Biome> HAS_BLOGRE_PLAINS_VILLAGE = create("has_structure/blogre_plains_village");

    private static TagKey<Biome> create(String name) {
        return TagKey.m_203882_(Registry.f_122885_, new ResourceLocation(BetterMinecraftMod.MOD_ID,name));
    }
}
