/*
 * Declares three abstract render methods that share a pose stack, buffer source, partial tick,
 * render width, rain and star brightness and fog parameters, and every implementer must supply all
 * three.
 */
package net.dorrotix.exotelcraft.more;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.FogParameters;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.Level;

public interface SkyRendererMore {
    void renderSunEarthAndStars(PoseStack poseStack, MultiBufferSource.BufferSource bufferSource, float partialTicks, int renderWidth, float rainBrightness, float starBrightness, FogParameters fogParameters);
    /**
     * This method and the next one also take the Level, while the first does not.
     */
    void renderPotatoSunMoonAndStars(PoseStack poseStack, MultiBufferSource.BufferSource bufferSource, float partialTicks, int renderWidth, float rainBrightness, float starBrightness, FogParameters fogParameters, Level level);
    void renderSunBigMoonAndStars(PoseStack posestack, MultiBufferSource.BufferSource bufferSource, float partialTicks, int renderWidth, float rainBrightness, float starBrightness, FogParameters fogParameters, Level level);
}
