/*
 * Mixin interface applied to Level that declares no accessors or invokers.
 */
package net.dorrotix.exotelcraft.mixin.access;

import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Level.class)
public interface LevelAccessor {
}
