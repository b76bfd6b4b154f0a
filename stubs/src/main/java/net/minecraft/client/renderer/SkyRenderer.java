// Stand-in for Minecraft's SkyRenderer: only the members this mod uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.sprite.AtlasManager;
import net.minecraft.world.level.MoonPhase;

public class SkyRenderer implements AutoCloseable {
    private final RenderTarget renderTarget;

    public SkyRenderer(TextureManager textureManager, AtlasManager atlasManager, RenderTarget renderTarget) {
        this.renderTarget = renderTarget;
    }

    /**
     * This and the other render methods draw nothing; Minecraft's draw the sky, sun, moon and
     * stars.
     */
    public void renderSkyDisc(int skyColor) {
    }

    public void renderDarkDisc() {
    }

    public void renderEndSky() {
    }

    public void renderEndFlash(PoseStack poseStack, float intensity, float xAngle, float yAngle) {
    }

    public void renderSunriseAndSunset(PoseStack poseStack, float sunAngle, int color) {
    }

    public void renderSunMoonAndStars(PoseStack poseStack, float sunAngle, float moonAngle, float starAngle, MoonPhase moonPhase, float rainBrightness, float starBrightness) {
    }

    @Override
    public void close() {
    }
}
