/*
 * A render hook that exposes a render target, draws every grid of a level with the current camera
 * and frustum, and creates a draw batch for grids.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;

public interface WorldRenderHook {
    RenderTarget getRenderTarget();

    default void renderGrids(Level level, Matrix4f frustumMatrix, float partialTick, double camX, double camY, double camZ, Frustum frustum, boolean isGrids) {
        // The level must implement GridDimension and each grid ClientLevelRenderWrapper, or these
        // casts throw; every grid gets the same camera, frustum and matrix.
        for (Grid grid : ((GridDimension)level).getGrids()) {
            ((ClientLevelRenderWrapper)grid).getRenderer().renderVisible(partialTick, camX, camY, camZ, frustum, frustumMatrix, isGrids);
        }
    }

    DrawBatch createGridRenderer(Matrix4fc matrix4fc, double camX, double camY, double camZ);
}
