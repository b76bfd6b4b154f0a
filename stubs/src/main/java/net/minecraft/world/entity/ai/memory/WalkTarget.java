// Stand-in for Minecraft's WalkTarget: only the members this mod uses.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

/**
 * Stores a Vec3 or BlockPos, leaving the other null; Minecraft wraps both in one target tracker.
 */
public class WalkTarget {
    private final Vec3 position;
    private final BlockPos blockPos;
    private final float speedModifier;
    private final int closeEnoughDist;

    public WalkTarget(Vec3 position, float speedModifier, int closeEnoughDist) {
        this.position = position;
        this.blockPos = null;
        this.speedModifier = speedModifier;
        this.closeEnoughDist = closeEnoughDist;
    }

    public WalkTarget(BlockPos blockPos, float speedModifier, int closeEnoughDist) {
        this.position = null;
        this.blockPos = blockPos;
        this.speedModifier = speedModifier;
        this.closeEnoughDist = closeEnoughDist;
    }

    public float getSpeedModifier() { return this.speedModifier; }
    public int getCloseEnoughDist() { return this.closeEnoughDist; }
}
