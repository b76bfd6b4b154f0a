package net.dorrotix.exotelcraft.more;

import net.dorrotix.exotelcraft.client.grid.ClientSubGrid;
import net.dorrotix.exotelcraft.Grid;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;

/**
 * Draws every grid of a level by casting the level to LevelMore and passing camera position,
 * frustum, matrices and the translucent flag to each grid's renderer.
 */
public interface LevelRendererMore {
    default void drawGrids(Level level, Matrix4f frustumMatrix, Matrix4f projectionMatrix, float partialTick, double camX, double camY, double camZ, Frustum frustum, boolean translucent) {
        // Precondition: level must implement LevelMore, or this cast throws ClassCastException.
        LevelMore levelMore = (LevelMore) level;
        for(Grid grid : levelMore.getGrids()){
            // Each grid must be a ClientSubGrid for this cast to succeed, and translucent is
            // passed through unchanged, so the caller chooses the pass.
            ClientSubGrid clientGrid = (ClientSubGrid) grid;
            clientGrid.getRenderer().draw(partialTick, camX, camY, camZ, frustum, frustumMatrix, projectionMatrix, translucent);
        }
    }
}
