/*
 * Immutable data for one marker on a custom map: an id, a horizontal x and z position in a
 * dimension, a label, a dye color, an optional icon, and whether it may be removed.
 */
package net.dorrotix.exotelcraft.client.map;

import java.util.UUID;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public record CustomMapMarker(UUID id, double x, double z, ResourceKey<Level> dimension, String name, DyeColor color,
                              @Nullable Identifier icon, boolean isRemovable) {
}
