/*
 * Applies to PerlinNoise but declares no members, so it changes no behaviour.
 */
package net.dorrotix.exotelcraft.mixin.world.level.levelgen.synth;

import net.minecraft.world.level.levelgen.synth.PerlinNoise;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(PerlinNoise.class)
public class PerlinNoiseMixin
{
}
