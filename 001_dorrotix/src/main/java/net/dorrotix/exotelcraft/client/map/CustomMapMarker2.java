/*
 * An immutable marker for a map, identified by UUID, placed at double-precision coordinates within
 * one dimension, with a name, a dye colour and an optional icon. Two flags control whether the
 * marker can be removed and whether it is drawn in the world.
 */
package net.dorrotix.exotelcraft.client.map;

import java.util.UUID;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public record CustomMapMarker2(UUID id,
                              double x,
                              double y,
                              double z,
                              ResourceKey<Level> dimension,
                              String name,
                              DyeColor color,
                              @Nullable Identifier icon,
                              boolean isRemovable,
                              boolean showInWorld
) {

}
