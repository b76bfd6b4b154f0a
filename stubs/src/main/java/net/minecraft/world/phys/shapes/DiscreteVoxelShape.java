// Stand-in for Minecraft's DiscreteVoxelShape: only the members this mod uses.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;

public class DiscreteVoxelShape {
    /**
     * Always 1 here; Minecraft returns the voxel count along the axis.
     */
    public int getSize(Direction.Axis axis) {
        return 1;
    }
}
