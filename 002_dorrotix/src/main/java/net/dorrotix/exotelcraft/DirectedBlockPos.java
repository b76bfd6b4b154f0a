/*
 * Holds a fixed origin block and a horizontal facing, plus the block two steps ahead of it. It
 * also carries a mutable step counter, a marked flag and a slot number for callers to track
 * progress. The helpers measure squared distances from the origin or the ahead block, and test
 * whether a position lies on the facing side of the origin.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class DirectedBlockPos
{
    private final BlockPos origin;
    private final BlockPos ahead;
    private final Direction facing;
    private int steps;
    private boolean marked;
    private int slot;
    
    public DirectedBlockPos(BlockPos origin, Direction offset, int slot) {
        this.origin = origin.immutable();
        this.facing = offset;
        // Ahead is always two blocks along the facing, which matches getOffsetX and getOffsetZ
        // doubling the unit step.
        this.ahead = origin.relative(offset, 2);
        this.slot = slot;
    }
    
    public DirectedBlockPos(BlockPos origin, int stepX, int stepZ, int slot) {
        this(origin, DirectedBlockPos.directionFromOffset(stepX, stepZ), slot);
    }
    
    /**
     * X takes priority over Z, so (1, -1) gives EAST; when X is 0, a zero or positive Z gives
     * SOUTH, so (0, 0) also gives SOUTH.
     */
    private static Direction directionFromOffset(int offsetX, int offsetZ) {
        if (offsetX < 0) {
            return Direction.WEST;
        }
        else if (offsetX > 0) {
            return Direction.EAST;
        }
        else {
            return offsetZ < 0 ? Direction.NORTH : Direction.SOUTH;
        }
    }
    
    public BlockPos getOrigin() {
        return this.origin;
    }
    
    public BlockPos getAhead() {
        return this.ahead;
    }
    
    public int getOffsetX() {
        return this.facing.getStepX() * 2;
    }
    
    public int getOffsetZ() {
        return this.facing.getStepZ() * 2;
    }
    
    public int getSteps() {
        return this.steps;
    }
    
    public int getSlot() {
        return this.slot;
    }
    
    public void setSlot(int slot) {
        this.slot = slot;
    }
    
    public boolean isMarked() {
        return this.marked;
    }
    
    public void resetSteps() {
        this.steps = 0;
    }
    
    public void incrementSteps() {
        this.steps += 1;
    }
    
    public void setMarked(boolean marked) {
        this.marked = marked;
    }
    
    public int distanceSqrFromOrigin(BlockPos pos) {
        // The double distance is truncated to int, so fractional parts are dropped.
        return (int)pos.distSqr(this.getOrigin());
    }
    
    public int distanceSqrFromAhead(BlockPos pos) {
        return (int)this.ahead.distSqr(pos);
    }
    
    public int distanceSqrToCenter(int x, int y, int z) {
        // Measures from the centre of the origin block, so the half-block offset makes the result
        // differ from distanceSqrFromOrigin.
        return (int)this.origin.distToCenterSqr(x, y, z);
    }
    
    /**
     * Takes the dot product of the horizontal offset from the origin with the facing step and
     * ignores Y. Facing EAST from x 10, x 9 gives -1 and is not in front, while x 10 gives 0 and
     * counts. Blocks level with the origin or to its sides therefore count as in front.
     */
    public boolean isInFront(BlockPos pos)
    {
        int i = pos.getX() - this.origin.getX();
        
        int k = pos.getZ() - this.origin.getZ();
        
        int l = i * this.facing.getStepX();
        
        int m = k * this.facing.getStepZ();
        int n = l + m;
        
        return n >= 0;
    }
    
    public Direction getFacing()
    {
        return this.facing;
    }
}
