/*
 * Replaces the title-screen panorama in one of two ways, depending on config. When the config is
 * active and the default skybox is off, the render hook refreshes the global settings uniform and
 * draws the level's sky renderer through SkyRendererExtension. It then cancels the vanilla cube
 * map. Otherwise it keeps vanilla rendering but points the shadowed location at one of four
 * SkyboxRegistry identifiers chosen from config flags. The registerTextures hook registers those
 * skyboxes first, so any identifier chosen later already has a texture.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.SkyRendererExtension;
import net.dorrotix.exotelcraft.SkyboxRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.TextureFilteringMethod;
import net.minecraft.client.renderer.CubeMap;
import net.minecraft.client.renderer.SkyRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CubeMap.class)
public class CubeMapRendererMixin {
    /**
     * Mutable lifts the final modifier of the target field so the assignment below, which
     * retargets the texture, is allowed.
     */
    @Mutable
    @Shadow @Final
    private Identifier location;

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    public void updatePanoramaIfNeeded(float partialTick, float fuck66, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        ExotelMod mod = ExotelMod.getInstance();
        if(ExotelMod.isConfigActive() && !mod.config.defaultSkybox().get()){
            // Sky shaders read these globals, so they are filled in here because the vanilla frame
            // may not have done it; time is clientTickCount + 1000 (tick 50 gives 1050), and
            // partial ticks are used only when a level is rendered, otherwise 0.
            mc.gameRenderer.globalSettingsUniform.update(
                    mc.gameRenderer.gameRenderState().windowRenderState.width,
                    mc.gameRenderer.gameRenderState().windowRenderState.height,
                    mc.gameRenderer.gameRenderState().optionsRenderState.glintStrength,
                    (long) mc.clientTickCount + 1000L,
                    mc.gameRenderer.gameRenderState().shouldRenderLevel ? mc.gameRenderer.gameRenderState().levelRenderState.worldPartialTicks : 0.0F,
                    mc.gameRenderer.gameRenderState().optionsRenderState.menuBackgroundBlurriness,
                    mc.gameRenderer.gameRenderState().levelRenderState.cameraRenderState.pos,
                    mc.gameRenderer.gameRenderState().optionsRenderState.textureFiltering == TextureFilteringMethod.RGSS
            );

            // Created once and stored on the level renderer, so later frames reuse the same
            // instance.
            if (mc.levelRenderer.skyRenderer == null) {
                mc.levelRenderer.skyRenderer = new SkyRenderer(
                        mc.getTextureManager(),
                        mc.getAtlasManager(),
                        mc.gameRenderer.mainRenderTarget()
                );
            }

            ((SkyRendererExtension) mc.levelRenderer.skyRenderer).exotelcraft$renderCodeSkyForTitle(mc, 1.0F);
            // Cancelling stops the vanilla cube map from drawing over the sky, and the return
            // skips the location logic below.
            ci.cancel();
            return;
        }

        // === Normal skybox logic ===
        Identifier newLocation;
        // Precedence is defaultSkybox, then secondaryPanorama, then getShowSubtitles; with default
        // off and secondary on, skybox B wins whatever subtitles say.
        if(mod.config.defaultSkybox().get()) {
            newLocation = SkyboxRegistry.defaultSkybox;
        } else if(mod.config.secondaryPanorama().get()) {
            newLocation = SkyboxRegistry.customSkyboxB;
        } else if(mod.config.getShowSubtitles().get()){
            newLocation = SkyboxRegistry.customSkyboxA;
        }
        else{
            newLocation = SkyboxRegistry.emptySkybox;
        }

        // Comparing first means the log and reassignment happen once per change rather than every
        // frame.
        if (!newLocation.equals(this.location)) {
            ExotelMod.logIfEnabled("Switching panorama from " + this.location + " to " + newLocation);
            this.location = newLocation;
        }
    }

    @Inject(method = "registerTextures", at = @At("HEAD"))
    public void registerTexturesMixin(TextureManager textures, CallbackInfo ci){
        SkyboxRegistry.registerSkyboxes(textures);
    }
}
