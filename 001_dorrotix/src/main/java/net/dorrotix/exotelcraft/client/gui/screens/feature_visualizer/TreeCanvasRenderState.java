package net.dorrotix.exotelcraft.client.gui.screens.feature_visualizer;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * A picture-in-picture entry that draws a tree's blocks into a GUI rectangle: the block map, the
 * positions that belong to the tree, whether a new placement is being chosen, the view offset and
 * scale, the screen rectangle (x0, y0, x1, y1), the GUI scale and the clipping areas.
 */
public record TreeCanvasRenderState(
        Map<BlockPos, BlockState> blocks,
        Set<BlockPos> treeBlocks,
        boolean selectionMode,
        float offsetX,
        float offsetY,
        float treeScale,
        int x0,
        int y0,
        int x1,
        int y1,
        float scale,
        @Nullable ScreenRectangle scissorArea,
        @Nullable ScreenRectangle bounds
) implements PictureInPictureRenderState {
}
