/*
 * Applies an empty Mixin to Level, adding no fields or methods.
 */
package net.dorrotix.exotelcraft.mixin;

import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = Level.class)
public class LevelMixin {
}
