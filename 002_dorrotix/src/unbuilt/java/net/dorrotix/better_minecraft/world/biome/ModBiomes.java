/*
 * Defines the biome keys of the exotel dimension and a multi-noise biome source preset for it. The
 * preset's lambda asks ExotelBiomeBuilder for pairs of climate point and biome key, swaps each key
 * for a holder from the lookup it receives, and collects them into the climate parameter list used
 * to choose biomes.
 */
package net.dorrotix.better_minecraft.world.biome;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import net.dorrotix.better_minecraft.ExotelcraftMod;
import net.dorrotix.better_minecraft.world.dimension.ExotelBiomeBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;

public class ModBiomes {

    /**
     * The lambda runs only when the preset is asked for its parameters, so the biome lookup must
     * already hold every key the builder hands out.
     */
    public static final MultiNoiseBiomeSource.Preset EXOTEL_BIOMESOURCE = new MultiNoiseBiomeSource.Preset(new ResourceLocation("better_minecraft:exotel"), (biomes) -> {
        ImmutableList.Builder<Pair<Climate.ParameterPoint, Holder<Biome>>> builder = ImmutableList.builder();
        new ExotelBiomeBuilder().addBiomes((entry) -> {
            builder.add(entry.mapSecond(biomes::m_255043_));
        });
        // The list is immutable once built.
        return new Climate.ParameterList(builder.build());
    });
    
    public static void toDictionary() {}
    
    /**
     * Builds a key in the biome registry whose location carries the mod prefix.
     */
    private static ResourceKey<Biome> makeKey(String name) {
        return ResourceKey.m_135785_(Registries.f_256952_, ExotelcraftMod.prefix(name));
    }
    public static final ResourceKey<Biome> BLOGRE_PLAINS = makeKey("blogre_plains");
    public static final ResourceKey<Biome> BLOGRE_FOREST = makeKey("blogre_forest");
    public static final ResourceKey<Biome> REDIGRE_SAVANNA = makeKey("redigre_savanna");
    public static final ResourceKey<Biome> ALPHA_LAND = makeKey("alpha_land");
    public static final ResourceKey<Biome> FLONRE_FOREST = makeKey("flonre_forest");
    public static final ResourceKey<Biome> SHADOW_DESERT = makeKey("shadow_desert");
    public static final ResourceKey<Biome> CHERRY_FOREST = makeKey("cherry_forest");
    public static final ResourceKey<Biome> FIRSUN_SWAMP = makeKey("firsun_swamp");
    public static final ResourceKey<Biome> STALK_PLAINS = makeKey("stalk_plains");
    public static final ResourceKey<Biome> SHADOW_OCEAN = makeKey("shadow_ocean");
    public static final ResourceKey<Biome> SHADOW_RIVER = makeKey("shadow_river");
    public static final ResourceKey<Biome> SHADOW_BEACH = makeKey("shadow_beach");
    public static final ResourceKey<Biome> EXOTEL_DRIPSTONE_CAVES = makeKey("exotel_dripstone_caves");
    public static final ResourceKey<Biome> GREEN_CAVES = makeKey("green_caves");
    public static final ResourceKey<Biome> ORANHROOM_CAVES = makeKey("oranhroom_caves");

    /**
     * Only fetches lookups for two registries and does nothing with them; no biome is registered
     * through the context here.
     */
    public static void bootstrap(BootstapContext<Biome> context) {
        context.m_255420_(Registries.f_256988_);
        context.m_255420_(Registries.f_257003_);
    }
}
