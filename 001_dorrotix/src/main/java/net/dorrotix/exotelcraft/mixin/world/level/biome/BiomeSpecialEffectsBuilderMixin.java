/*
 * Lets callers choose an exit type while setting up BiomeSpecialEffects.Builder and carries that
 * choice into the built effects. withExitType stores the value on the builder, and a hook at the
 * end of build copies it onto the result through BiomeEffectsAccessor.
 */
package net.dorrotix.exotelcraft.mixin.world.level.biome;

import net.dorrotix.exotelcraft.BiomeEffectsAccessor;
import net.dorrotix.exotelcraft.BiomeEffectsProvider;
import net.dorrotix.exotelcraft.ExitTypes;
import net.minecraft.world.level.biome.BiomeSpecialEffects;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = BiomeSpecialEffects.Builder.class, priority = 1)
public abstract class BiomeSpecialEffectsBuilderMixin implements BiomeEffectsProvider {
	/**
	 * Stays DEFAULT unless withExitType is called, so effects built without that call carry
	 * DEFAULT.
	 */
	@Unique private ExitTypes.ExitType exitType = ExitTypes.ExitType.DEFAULT;

	@Override
	public BiomeSpecialEffects.Builder withExitType(ExitTypes.ExitType type) {
		this.exitType = type;
		return (BiomeSpecialEffects.Builder) (Object) this;
	}

	/**
	 * Runs after vanilla build has made the effects, so the exit type lands on the exact instance
	 * returned to the caller; a null result is passed over.
	 */
	@Inject(method = "build", at = @At("RETURN"))
	private void setExitTypeOnBuild(CallbackInfoReturnable<BiomeSpecialEffects> cir) {
		BiomeSpecialEffects effects = cir.getReturnValue();
		if (effects != null) {
			((BiomeEffectsAccessor) effects).setExitType(this.exitType);
		}
	}
}
