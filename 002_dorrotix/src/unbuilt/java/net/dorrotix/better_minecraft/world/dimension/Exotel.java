/*
 * Holds three resource keys for one dimension, all built from the same location
 * better_minecraft:exotel.
 */
package net.dorrotix.better_minecraft.world.dimension;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;

public class Exotel {
    /**
     * The shared location does not clash, because each key is tied to a different registry
     * (f_256787_, f_256858_ and f_256862_) and a ResourceKey compares both its registry and its
     * location.
     */
    public static final ResourceKey<DimensionType> EXOTEL_TYPE = ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation("better_minecraft","exotel"));
    public static final ResourceKey<Level> EXOTEL_LEVEL = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("better_minecraft","exotel"));
    public static final ResourceKey<LevelStem> EXOTEL_LEVELSTEM = ResourceKey.m_135785_(Registries.f_256862_, new ResourceLocation("better_minecraft","exotel"));

    public static void init() {}
}
