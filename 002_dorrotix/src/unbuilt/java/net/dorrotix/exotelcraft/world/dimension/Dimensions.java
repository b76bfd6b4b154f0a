/*
 * Three keys that share one location and point it at the dimension type, level stem and dimension
 * registries. Calling the empty init() loads the class, so the keys are created by then.
 */
package net.dorrotix.exotelcraft.world.dimension;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;

public class Dimensions {
    public static final ResourceKey<DimensionType> EXOTEL_TYPE = ResourceKey.create(
        Registries.DIMENSION_TYPE,
            new ResourceLocation("exotelcraft","exotel")
    );
    public static final ResourceKey<LevelStem> EXOTEL_LEVELSTEM = ResourceKey.create(
            Registries.LEVEL_STEM,
            new ResourceLocation("exotelcraft","exotel")
    );
    public static final ResourceKey<Level> EXOTEL = ResourceKey.create(
            Registries.DIMENSION,
            new ResourceLocation("exotelcraft","exotel")
    );

    public static void init(){}
}
