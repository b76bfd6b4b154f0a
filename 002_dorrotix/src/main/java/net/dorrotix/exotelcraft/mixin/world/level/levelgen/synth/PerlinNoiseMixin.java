/*
 * Cancels PerlinNoise.wrap at its head and returns the input as the result.
 */
package net.dorrotix.exotelcraft.mixin.world.level.levelgen.synth;

import net.minecraft.world.level.levelgen.synth.PerlinNoise;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PerlinNoise.class)
public class PerlinNoiseMixin
{
	// Returns the coordinate unchanged, so noise input is never wrapped
	@Inject(
			method = "wrap",
			at = @At("HEAD"),
			cancellable = true
	)
	private static void wrap(double value, CallbackInfoReturnable<Double> cir) {
		// Setting a return value on this cancellable injection skips the vanilla body, so large
		// coordinates reach the noise samplers at full size.
		cir.setReturnValue(value);
	}
}
