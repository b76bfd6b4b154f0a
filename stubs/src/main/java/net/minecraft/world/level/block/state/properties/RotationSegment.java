// Stand-in for Minecraft's RotationSegment: only the members this mod uses.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class RotationSegment {
    /**
     * Always 0 here; Minecraft maps each direction to its own segment.
     */
    public static int convertToSegment(Direction direction) { return 0; }
    public static float convertToDegrees(int segment) { return segment * 22.5F; }
}
