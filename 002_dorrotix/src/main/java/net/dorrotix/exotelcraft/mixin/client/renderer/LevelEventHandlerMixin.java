/*
 * Intercepts client level events before vanilla handles them and takes over one custom event id.
 * For that id it plays an eating sound and spawns sliced-cake destroy particles at the event
 * position. The event data value chooses which slice shape the particles follow, and every other
 * id falls through to the normal handler.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer;

import net.dorrotix.exotelcraft.ModBlocks;
import net.dorrotix.exotelcraft.SlicedCakeBlock;
import net.dorrotix.exotelcraft.DestroyParticleSpawner;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelEventHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LevelEventHandler.class, priority = 1)
public class LevelEventHandlerMixin {
	@Shadow
	private @Final ClientLevel level;

	@Shadow
	private @Final Minecraft minecraft;

	@Inject(method = "levelEvent", at = @At("HEAD"), cancellable = true)
	public void exotelcraftLevelEvent(int i, BlockPos blockPos, int j, CallbackInfo ci) {
		// Custom level event: eating sound plus block particles shaped by the selected slice
		if (i == 6969012) {
			// The data value is clamped into the array bounds, so out-of-range data cannot index
			// past either end: with four shapes, j = -2 picks index 0 and j = 9 picks index 3.
			VoxelShape shape = SlicedCakeBlock.sliceShapes[Mth.clamp(j, 0, SlicedCakeBlock.sliceShapes.length - 1)];
			level.playLocalSound(blockPos, SoundEvents.GENERIC_EAT.value(), SoundSource.BLOCKS, 1.0F, 1.0F, false);
			// This cast throws ClassCastException unless the particle engine implements
			// DestroyParticleSpawner.
			DestroyParticleSpawner particleEngineMore = ((DestroyParticleSpawner) minecraft.particleEngine);
			particleEngineMore.spawnDestroyParticles(blockPos, ModBlocks.slicedCake.defaultBlockState(), shape);
			// Cancelling skips the vanilla switch, so this id is not also handled there.
			ci.cancel();
		}
	}

}
