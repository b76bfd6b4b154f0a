/*
 * Changes three parts of the game renderer. The auto screenshot is replaced with a center-cropped
 * square scaled into a 640x360 image, written off the render thread. View bobbing gains a
 * screen-shake translation read from the camera entity. After the GUI frame ends, a
 * "shareware_bits" post chain is applied to the main target when no overlay is shown and either
 * shareware mode or high contrast is on. The bitsEffect field carries that chain from
 * loadSharewareBits to the render hook.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.resource.CrossFrameResourcePool;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Path;

import net.dorrotix.exotelcraft.EntityExtension;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.MarkerInterface;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelTargetBundle;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public abstract class GameRendererMixin implements MarkerInterface {
    @Shadow @Final private Minecraft minecraft;

    @Shadow @Final private static Logger LOGGER = LogUtils.getLogger();

    @Shadow @Final private CrossFrameResourcePool resourcePool;

    @Shadow @Final private RenderTarget mainRenderTarget;

    /**
     * Holds the post chain from the last loadSharewareBits call; it is fetched again on every
     * frame where the effect is applied.
     */
    @Unique private PostChain bitsEffect;

    @Inject(
            method = "takeAutoScreenshot",
            at = @At("HEAD"),
            cancellable = true
    )
    private void takeAutoScreenshot(Path path, CallbackInfo ci) {
        // The replacement runs only when more than 10 sections are rendered and all have finished;
        // otherwise the method is not cancelled and vanilla takes the screenshot.
        if (this.minecraft.levelExtractor.countRenderedSections() > 10 && this.minecraft.levelRenderer.hasRenderedAllSections()) {
            // Crop, scale and file write run on the IO pool so the render thread does not wait on
            // disk.
            Screenshot.takeScreenshot(this.mainRenderTarget, image -> Util.ioPool().execute(() -> {
                int width = image.getWidth();
                int height = image.getHeight();
                int offsetX = 0;
                int offsetY = 0;
                // Crops to a centered square: 1920x1080 gives offsetX (1920-1080)/2 = 420 and a
                // 1080x1080 region; a tall 1080x1920 gives offsetY 420 instead.
                if (width > height) {
                    offsetX = (width - height) / 2;
                    width = height;
                } else {
                    offsetY = (height - width) / 2;
                    height = width;
                }

                // try-with-resources frees the scaled image, and the finally block frees the
                // source image whether or not the write succeeds.
                try (NativeImage scaled = new NativeImage(640, 360, false)) {
                    image.resizeSubRectTo(offsetX, offsetY, width, height, scaled);
                    scaled.writeToFile(path);
                } catch (IOException exception) {
                    // Write failures are only logged, so a failed screenshot never stops the
                    // client.
                    LOGGER.warn("Couldn't save auto screenshot", exception);
                } finally {
                    image.close();
                }
            }));
            // Cancelled only after the capture is scheduled, so vanilla does not also write a file
            // to the same path.
            ci.cancel();
        }
    }

    @Inject(method = "bobView", at = @At("HEAD"))
    private void bobViewMixin(CameraRenderState cameraRenderState, PoseStack poseStack, CallbackInfo ci){
        EntityExtension entityExtension = (EntityExtension)minecraft.getCameraEntity();
        // Interpolates from the previous to the current shake offset by the render state's bob
        // value: last (0,0,0), current (0.2,0,0) and bob 0.5 give a translate of (0.1,0,0). Being
        // at HEAD, this translation comes before vanilla's bob transforms.
        Vec3 h = entityExtension.getlastScreenShakeOffset().lerp(entityExtension.getScreenShakeOffset(), cameraRenderState.entityRenderState.bob);
        poseStack.translate(h.x, h.y, h.z);
    }

    @Inject(
            method ="render",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/render/GuiRenderer;endFrame()V", shift = At.Shift.AFTER)
    )
    public void renderMixin(CallbackInfo ci){
        // Skipped while an overlay is present, so the effect is not applied on those frames.
        if (minecraft.gui.overlay() == null){
            if (ExotelMod.getInstance().sharewareMode || ExotelMod.getInstance().config.getHighContrast().get()){
                loadSharewareBits();
                if (bitsEffect != null) bitsEffect.process(mainRenderTarget, resourcePool);
            }
        }
    }
    @Unique
    public void loadSharewareBits() {
        try {
            this.bitsEffect = minecraft.getShaderManager().getPostChain(Identifier.withDefaultNamespace("shareware_bits"), LevelTargetBundle.MAIN_TARGETS);
        }
        catch (Exception exception) {
            // Any lookup failure becomes an IllegalStateException, which propagates out through
            // renderMixin into the frame.
            throw new IllegalStateException("Failed to load only shader that matters", exception);
        }
    }
}
