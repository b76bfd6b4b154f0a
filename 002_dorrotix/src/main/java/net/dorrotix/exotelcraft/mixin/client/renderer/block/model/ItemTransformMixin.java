/*
 * Adds the empty MarkerInterface4 to ItemTransform, so instanceof checks against it succeed.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.block.model;

import net.dorrotix.exotelcraft.MarkerInterface4;
import net.minecraft.client.renderer.block.model.ItemTransform;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ItemTransform.class)
public class ItemTransformMixin implements MarkerInterface4 {
}
