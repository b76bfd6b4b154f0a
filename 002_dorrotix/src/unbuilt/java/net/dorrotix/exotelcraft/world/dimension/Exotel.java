/*
 * Holds three resource keys that share the location exotelcraft:exotel, one each in the dimension
 * type, level and level stem registries, so all three resolve to the same name. init has no body,
 * and calling it only loads the class.
 */
package net.dorrotix.exotelcraft.world.dimension;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;

public class Exotel {

    public static final ResourceKey<DimensionType> EXOTEL_TYPE = ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation("exotelcraft", "exotel"));
    public static final ResourceKey<Level> EXOTEL_LEVEL = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("exotelcraft", "exotel"));
    public static final ResourceKey<LevelStem> EXOTEL_LEVELSTEM = ResourceKey.m_135785_(Registries.f_256862_, new ResourceLocation("exotelcraft", "exotel"));

    @SuppressWarnings("EmptyMethod")
    public static void init() {

    }
}
