// Stand-in for Minecraft's GameRenderer: only the members this mod uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.textures.GpuTextureView;
import net.minecraft.client.Camera;
import net.minecraft.client.renderer.state.GameRenderState;
import net.minecraft.world.entity.LivingEntity;

public class GameRenderer {
    public final GlobalSettingsUniform globalSettingsUniform = new GlobalSettingsUniform();
    private final GameRenderState gameRenderState = new GameRenderState();
    private final LightTexture lightTexture = new LightTexture();
    private final Camera mainCamera;
    private final RenderTarget mainRenderTarget;

    public GameRenderer(Camera mainCamera, RenderTarget mainRenderTarget) {
        this.mainCamera = mainCamera;
        this.mainRenderTarget = mainRenderTarget;
    }

    public GameRenderState gameRenderState() {
        return this.gameRenderState;
    }

    public GlobalSettingsUniform getGlobalSettingsUniform() {
        return this.globalSettingsUniform;
    }

    public Camera getMainCamera() {
        return this.mainCamera;
    }

    public Camera mainCamera() {
        return this.mainCamera;
    }

    public RenderTarget mainRenderTarget() {
        return this.mainRenderTarget;
    }

    public LightTexture lightTexture() {
        return this.lightTexture;
    }

    public GpuTextureView lightmap() {
        return this.lightTexture.getTextureView();
    }

    /**
     * Always 0 here; Minecraft's value rises while a boss darkens the world.
     */
    public float getDarkenWorldAmount(float partialTick) {
        return 0.0F;
    }

    public float bossOverlayWorldDarkening(float partialTick) {
        return 0.0F;
    }

    /**
     * Always 0, unlike Minecraft, which gives a positive scale while the entity has night vision.
     */
    public static float getNightVisionScale(LivingEntity entity, float partialTick) {
        return 0.0F;
    }

    public static float nightVisionScale(LivingEntity entity, float partialTick) {
        return 0.0F;
    }
}
