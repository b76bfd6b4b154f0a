/*
 * Describes a spot that faces one horizontal direction: an immutable origin, an end point two
 * blocks ahead along the facing, and helpers for squared distances and for a front/behind test.
 * Alongside that it holds mutable bookkeeping for its caller (a distance, an active flag and a
 * counter reset and bumped from outside). The doubled step values match the two-block gap between
 * origin and end.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class DirectionalArea {
    private final BlockPos origin;
    private final BlockPos end;
    private final Direction facing;
    private int distance;
    private boolean active;
    private int count;
    public DirectionalArea(BlockPos pos, int dx, int dz, int distance) {
        this(pos, directionFromOffset(dx, dz), distance);
    }
    /**
     * dx is tested before dz, so a diagonal offset such as (1, 1) gives EAST, and (0, 0) falls
     * through to SOUTH.
     */
    private static Direction directionFromOffset(int dx, int dz) {
        if (dx < 0) return Direction.WEST;
        if (dx > 0) return Direction.EAST;
        if (dz < 0) return Direction.NORTH;
        return Direction.SOUTH;
    }
    public DirectionalArea(BlockPos pos, Direction facing, int distance) {
        origin = pos.immutable();
        this.facing = facing;
        // The end point is two blocks along the facing, e.g. origin (5, 64, 5) facing NORTH gives
        // end (5, 64, 3).
        end = pos.relative(facing, 2);
        this.distance = distance;
    }
    /**
     * Measures to the centre of the origin block and cuts off the fraction, e.g. origin (0, 0, 0)
     * and point (0, 0, 0) gives 0.75, which becomes 0.
     */
    public int distSqToCenter(int dx, int dy, int dz) {
        return (int)origin.distToCenterSqr(dx, dy, dz);
    }
    public int distSqFromOrigin(BlockPos pos) {
        return (int)pos.distSqr(getOrigin());
    }
    public int distSqFromEnd(BlockPos pos) {
        return (int)end.distSqr(pos);
    }
    public boolean isInFront(BlockPos other) {
        int dx = other.getX() - origin.getX();
        int dz = other.getZ() - origin.getZ();
        // Dot product of the horizontal offset with the facing step; zero counts as in front, so
        // blocks level with the origin across the facing are included. Facing EAST, a block one
        // west of the origin gives -1 and is behind.
        return dx * facing.getStepX() + dz * facing.getStepZ() >= 0;
    }
    public void resetCount() {
        count = 0;
    }
    public void incrementCount() {
        count++;
    }
    public int getCount() {
        return count;
    }
    public BlockPos getOrigin() {
        return origin;
    }
    public BlockPos getEnd() {
        return end;
    }
    /**
     * Shifting left by one doubles the step, e.g. EAST gives 2, the same offset used to place the
     * end point.
     */
    public int getDoubleStepX() {
        return facing.getStepX() << 1;
    }
    public int getDoubleStepZ() {
        return facing.getStepZ() << 1;
    }
    public int getDistance() {
        return distance;
    }
    public void setDistance(int distance) {
        this.distance = distance;
    }
    public boolean isActive() {
        return active;
    }
    public void setActive(boolean active) {
        this.active = active;
    }
    public Direction getFacing() {
        return facing;
    }
}
