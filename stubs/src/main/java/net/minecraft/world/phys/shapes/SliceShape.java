// Stand-in for Minecraft's SliceShape: only the members this mod uses.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;

public class SliceShape extends VoxelShape {
    /**
     * Axis and index are ignored, so the whole delegate is copied, not one slice.
     */
    public SliceShape(VoxelShape delegate, Direction.Axis axis, int index) {
        boxes.addAll(delegate.boxes);
    }
}
