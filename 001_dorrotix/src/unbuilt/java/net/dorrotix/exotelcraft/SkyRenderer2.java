/*
 * Sky rendering interface whose default renderGrids draws every grid of the level through its
 * render tracker, using the caller's pass, camera position, frustum and projection.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.renderpearl.api.commands.RenderPass;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;

public interface SkyRenderer2 {
    default void renderGrids(RenderPass renderTarget, Level level, Matrix4f projectionMatrix, float renderTicks, double camX, double camY, double camZ, Frustum frustum, boolean doSort) {
        // The level must implement GridDimension and each grid ClientSubGridLevel, or the casts
        // throw.
        for (Grid grid : ((GridDimension)level).getGrids()) {
            ((ClientSubGridLevel)grid).getRenderTracker().render(renderTarget, renderTicks, camX, camY, camZ, frustum, projectionMatrix, doSort);
        }
    }

    RenderTarget getSkyTarget();

    GlintRenderBatch prepareChunkRendersSkyBlockGlint(Matrix4fc poseStack, double d, double e, double f);
}
