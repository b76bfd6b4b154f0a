/*
 * Maps each axis to the four directions perpendicular to it, returned as shared arrays.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Direction;

public class DirectionUtil {
    /**
     * These arrays are public and mutable, and the same instance goes to every caller, so writing
     * into one changes it everywhere.
     */
    public static final Direction[] xAxisDirections = new Direction[]{Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.DOWN};
    public static final Direction[] yAxisDirections = new Direction[]{Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
    public static final Direction[] zAxisDirections = new Direction[] {Direction.UP, Direction.EAST, Direction.DOWN, Direction.WEST};
    public static Direction[] getDirectionsByAxis(Direction.Axis axis) {
        // Axis Y yields NORTH, EAST, SOUTH, WEST; a null axis matches no branch and yields null.
        return axis == Direction.Axis.X
                ? xAxisDirections
                : (axis == Direction.Axis.Y ? yAxisDirections : (axis == Direction.Axis.Z ? zAxisDirections : null));
    }
}
