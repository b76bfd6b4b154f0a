/*
 * Hooks the title-screen panorama renderer in two ways. At the start of each render it can draw
 * the sky renderer's title sky instead of the panorama, after refreshing the global settings
 * uniform from window size, options, tick count and camera. It also swaps the shadowed cube map
 * whenever the config picks a different panorama texture. Before vanilla registers its textures,
 * it has the custom cube maps registered with the same texture manager.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.CubeMapTextures;
import net.dorrotix.exotelcraft.SkyRendererExtension;
import net.minecraft.client.Minecraft;
import net.minecraft.client.TextureFilteringMethod;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.CubeMap;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.PanoramaRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PanoramaRenderer.class)
public class PanoramaRendererMixin {
	@Mutable
	@Shadow
	private @Final CubeMap cubeMap;

	@Final
	@Shadow
	private Minecraft minecraft;

	/**
	 * Null until the first render, so that first render always builds a cube map for the chosen
	 * texture.
	 */
	@Unique
	@Nullable
	private Identifier currentPanoramaLocation = null;

	@Inject(method = "render", at = @At("HEAD"), cancellable = true)
	public void updatePanoramaIfNeeded(GuiGraphics guiGraphics, int i, int j, boolean guiRenderState, CallbackInfo ci) {
		ExotelMod instance = ExotelMod.getInstance();
		if (instance.config.skyPanorama().get()) {
			GameRenderer gameRenderer = this.minecraft.gameRenderer;
			gameRenderer.getGlobalSettingsUniform()
					.update(
							this.minecraft.getWindow().getWidth(),
							this.minecraft.getWindow().getHeight(),
							this.minecraft.options.glintStrength().get(),
							this.minecraft.clientTickCount + 1000L,
							this.minecraft.getDeltaTracker(),
							this.minecraft.options.getMenuBackgroundBlurriness(),
							this.minecraft.gameRenderer.getMainCamera(),
							this.minecraft.options.textureFiltering().get() == TextureFilteringMethod.RGSS
					);
			((SkyRendererExtension) this.minecraft.levelRenderer.skyRenderer).exotelcraft$renderCodeSkyForTitle(this.minecraft, 1F);
			// Cancelling only stops the vanilla body; this method keeps going, so the panorama
			// choice below is still tracked while the sky is shown.
			ci.cancel();
		}

        Identifier targetPanoramaLocation;
        // Secondary wins over primary when both flags are on; with neither flag on, the default
        // texture is used.
        if (instance.config.secondaryPanorama().get()) targetPanoramaLocation = CubeMapTextures.CUBE_MAP_SECONDARY;
        else if (instance.config.getShowSubtitles().get())
            targetPanoramaLocation = CubeMapTextures.CUBE_MAP_PRIMARY;
        else targetPanoramaLocation = CubeMapTextures.DEFAULT_TEXTURE;

		// Rebuilds the cube map only when the target changes, not every frame; calling equals on
		// the non-null target also handles the initial null.
		if (!targetPanoramaLocation.equals(currentPanoramaLocation)) {
			ExotelMod.info("Switching panorama from " + currentPanoramaLocation + " to " + targetPanoramaLocation);
			this.cubeMap = new CubeMap(targetPanoramaLocation);
			currentPanoramaLocation = targetPanoramaLocation;
		}
	}

	@Inject(method = "registerTextures", at = @At("HEAD"))
	public void registerTexturesMixin(TextureManager textureManager, CallbackInfo ci) {
		CubeMapTextures.registerCubeMaps(textureManager);
	}
}
