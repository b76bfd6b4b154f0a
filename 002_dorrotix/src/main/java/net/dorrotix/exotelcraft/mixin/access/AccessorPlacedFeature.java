/*
 * Mixin accessor exposing the placement modifier list of a PlacedFeature; the field name placement
 * is derived from the getter.
 */
package net.dorrotix.exotelcraft.mixin.access;

import java.util.List;

import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(PlacedFeature.class)
public interface AccessorPlacedFeature {
    @Accessor
    List<PlacementModifier> getPlacement();
}
