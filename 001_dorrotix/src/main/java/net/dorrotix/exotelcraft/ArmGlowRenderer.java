package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

/**
 * The flame glow drawn on the first-person arm while the blaze campfire set is active
 * (FirstPersonHandsAndItemsRendererMixin): one full-bright, emissive square of the fire texture,
 * size blocks wide, centred on the pose's origin in its XY plane.
 */
public class ArmGlowRenderer {
    private static final RenderType GLOW_RENDER_TYPE = RenderTypes.entityTranslucentEmissive(Identifier.withDefaultNamespace("textures/block/fire_0.png"));

    public static void render(float size, PoseStack poseStack, SubmitNodeCollector submitNodeCollector) {
        // Example: size 0.5 gives corners at plus and minus 0.25.
        float half = size / 2.0F;
        submitNodeCollector.submitCustomGeometry(poseStack, GLOW_RENDER_TYPE, (pose, buffer) -> {
            // Corners run counter-clockwise seen from +Z, matching the +Z normal; v is flipped, so
            // the texture's top row sits at +y.
            vertex(buffer, pose, -half, -half, 0.0F, 1.0F);
            vertex(buffer, pose, half, -half, 1.0F, 1.0F);
            vertex(buffer, pose, half, half, 1.0F, 0.0F);
            vertex(buffer, pose, -half, half, 0.0F, 0.0F);
        });
    }

    private static void vertex(VertexConsumer buffer, PoseStack.Pose pose, float x, float y, float u, float v) {
        // 0xF000F0 packs full block light and full sky light, so the glow ignores surrounding
        // darkness.
        buffer.addVertex(pose, x, y, 0.0F)
                .setColor(255, 255, 255, 255)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(0xF000F0)
                .setNormal(pose, 0.0F, 0.0F, 1.0F);
    }
}
