/*
 * Replaces the validation of WorldCreationContext. Each datapack dimension is checked after
 * LevelStemAccess has rebuilt its generator from the composite worldgen registries, not the raw
 * stem as declared.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens.worldselection;

import net.dorrotix.exotelcraft.LevelStemAccess;
import net.minecraft.client.gui.screens.worldselection.WorldCreationContext;
import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.core.Registry;
import net.minecraft.server.RegistryLayer;
import net.minecraft.world.level.dimension.LevelStem;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * With priority 1, Mixin applies this class ahead of mixins that keep the default priority of
 * 1000.
 */
@Mixin(value = WorldCreationContext.class, priority = 1)
public abstract class WorldCreationContextMixin {
	@Shadow @Final private LayeredRegistryAccess<RegistryLayer> worldgenRegistries;

	@Shadow public abstract Registry<LevelStem> datapackDimensions();

	@Inject(
		method = "validate",
		at = @At("HEAD"),
		cancellable = true
	)
	public void validateMixin(CallbackInfo ci) {
		// This replaces vanilla validate. Each datapack dimension is validated after
		// LevelStemAccess overrides are applied, and any exception it throws passes to the
		// caller.
		this.datapackDimensions().listElements().forEach((stem) -> LevelStemAccess.createModifiedGenerator(this.worldgenRegistries.compositeAccess(), stem).validate());
		// Cancelling at the head means vanilla validate never runs, so only the check above
		// applies.
		ci.cancel();
	}
}
