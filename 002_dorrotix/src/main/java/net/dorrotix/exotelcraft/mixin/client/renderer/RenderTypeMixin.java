/*
 * Targets RenderType with an empty mixin, adding no fields or methods.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer;

import net.minecraft.client.renderer.rendertype.RenderType;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(RenderType.class)
public class RenderTypeMixin {
}
