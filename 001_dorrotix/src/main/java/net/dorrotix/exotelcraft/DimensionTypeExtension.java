package net.dorrotix.exotelcraft;

import net.minecraft.world.level.dimension.DimensionType;

/**
 * Extra operations on a DimensionType (a mixin duck interface). Each returns a copy of the
 * dimension type with one setting changed, for the dimension-type processors of world effects.
 */
public interface DimensionTypeExtension {
    // Copy with ambient light turned on.
    DimensionType withAmbientLight();

    // Copy that is safe for piglins.
    DimensionType asPiglinSafe();

    // Copy that is ultrawarm.
    DimensionType madeUltrawarm();
}
