/*
 * Immutable key pairing chunk x/z with a dimension; record equality compares all three.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record DimensionChunkKey(int x, int z, ResourceKey<Level> dimension) {}
