/*
 * Declares the mod's biome keys and a data-generation bootstrap. makeKey builds each key in the
 * biome registry from the name as passed through Exotelcraft.prefix. The keys are static fields
 * set in declaration order when the class loads; calling the empty loadClass or toDictionary
 * triggers that loading.
 */
package net.dorrotix.exotelcraft.world.biome;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class ModBiomes {
    public static final ResourceKey<Biome> BLOGRE_PLAINS = makeKey("blogre_plains");
    public static final ResourceKey<Biome> BLOGRE_FOREST = makeKey("blogre_forest");
    public static final ResourceKey<Biome> REDIGRE_SAVANNA = makeKey("redigre_savanna");
    public static final ResourceKey<Biome> ALPHA_LAND = makeKey("alpha_land");
    public static final ResourceKey<Biome> FLONRE_FOREST = makeKey("flonre_forest");
    public static final ResourceKey<Biome> SHADOW_DESERT = makeKey("shadow_desert");
    public static final ResourceKey<Biome> WILD_CHERRY_FOREST = makeKey("wild_cherry_forest");
    public static final ResourceKey<Biome> FIRSUN_SWAMP = makeKey("firsun_swamp");
    public static final ResourceKey<Biome> STALK_PLAINS = makeKey("stalk_plains");
    public static final ResourceKey<Biome> SHADOW_OCEAN = makeKey("shadow_ocean");

    public static final ResourceKey<Biome> SHADOW_RIVER = makeKey("shadow_river");
    public static final ResourceKey<Biome> SHADOW_BEACH = makeKey("shadow_beach");

    public static final ResourceKey<Biome> EXOTEL_DRIPSTONE_CAVES = makeKey("exotel_dripstone_caves");
    public static final ResourceKey<Biome> GREEN_CAVES = makeKey("green_caves");
    public static final ResourceKey<Biome> ORANHROOM_CAVES = makeKey("oranhroom_caves");

    public static void toDictionary(){

    }

    public static void loadClass(){
        
    }

    /**
     * Returns only a key, and calling it registers nothing.
     */
    private static ResourceKey<Biome> makeKey(String name) {
        return ResourceKey.m_135785_(Registries.f_256952_, Exotelcraft.prefix(name));
    }

    /**
     * Calls context.m_255420_ for two registries and registers no biome itself.
     */
    public static void bootstrap(BootstapContext<Biome> context) {
        context.m_255420_(Registries.f_256988_);
        context.m_255420_(Registries.f_257003_);
    }
}
