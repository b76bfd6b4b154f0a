/*
 * Supplies the dimension types for a world's surface, underground and sky layers.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.dimension.DimensionType;

public interface DimensionTypeSource {
    public DimensionType getSurfaceDimension();
    public DimensionType getUndergroundDimension();
    public DimensionType getSkyDimension();

}
