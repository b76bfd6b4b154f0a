/*
 * Abstract goal that walks a mob to a nearby block accepted by the subclass's isValidTarget.
 * canUse counts a cooldown down and, once it runs out, scans outward around the mob for a valid
 * block inside its home. start sends navigation to the spot above that block. tick then raises
 * tryTicks while the mob is away, re-pathing every 40 ticks, and lowers it while the mob is close.
 * canContinueToUse stops the goal once tryTicks leaves its allowed range or the block stops being
 * valid.
 */
package net.dorrotix.exotelcraft;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.phys.Vec3;

public abstract class TargetBlockMoveGoal extends Goal {

    private final Mob mob;

    /**
     * Speed multiplier passed to every navigation call.
     */
    public double speed;

    protected int cooldown;

    /**
     * Net tick balance: it rises while the mob is away from the target and falls while the mob is
     * near it.
     */
    protected int tryTicks;

    /**
     * Lower bound for tryTicks, drawn in start.
     */
    private int maxStayTicks;

    /**
     * Stays ZERO until a search succeeds.
     */
    protected BlockPos blockPos = BlockPos.ZERO;

    private boolean reachedTarget;

    private final int searchRange;

    private final int verticalSearchRange;

    /**
     * First vertical layer the search visits; it is public so users can change where scanning
     * begins.
     */
    public int verticalSearchStart;

    public TargetBlockMoveGoal(Mob mob, double speed, int searchRange) {
        this(mob, speed, searchRange, 1);
    }

    public TargetBlockMoveGoal(Mob mob, double speed, int searchRange, int verticalSearchRange) {
        this.mob = mob;
        this.speed = speed;
        this.searchRange = searchRange;
        this.verticalSearchStart = 0;
        this.verticalSearchRange = verticalSearchRange;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP));
    }

    public boolean canUse() {
        // Each call with a cooldown left uses up one tick and refuses, so searching only happens
        // once it reaches zero.
        if (this.cooldown > 0) {
            this.cooldown--;
            return false;
        } else {
            // The cooldown is reset before searching, so a failed search also waits another 200 to
            // 399 calls.
            this.cooldown = this.getNextStartTick(this.mob);
            return this.findNearestTarget();
        }
    }

    protected int getNextStartTick(Mob mob) {
        return 200 + mob.getRandom().nextInt(200);
    }

    public boolean canContinueToUse() {
        // The goal stops when tryTicks goes above 1200, when it drops below -maxStayTicks, or when
        // the block is no longer valid. For example, 1201 net ticks spent away from the block ends
        // the approach.
        return this.tryTicks >= -this.maxStayTicks && this.tryTicks <= 1200 && this.isValidTarget(this.mob.level, this.blockPos);
    }

    public void start() {
        this.mob.getNavigation().moveTo((double) ((float) this.blockPos.getX()) + 0.5, this.blockPos.getY() + 1, (double) ((float) this.blockPos.getZ()) + 0.5, this.speed);
        this.tryTicks = 0;
        // The inner draw gives a value from 1200 to 2399. The outer draw gives 0 up to one less
        // than that, so the final value runs from 1200 to 3598.
        this.maxStayTicks = this.mob.getRandom().nextInt(this.mob.getRandom().nextInt(1200) + 1200) + 1200;
    }

    public double getMaxSqrDistance() {
        return 2.0D;
    }

    public void tick() {
        // Distance is measured to the center of the block above the target. A squared limit of 2.0
        // means about 1.41 blocks.
        if (this.mob.distanceToSqr(Vec3.atCenterOf(this.blockPos.above())) > this.getMaxSqrDistance()) {
            this.reachedTarget = false;
            this.tryTicks++;
            // tryTicks has just been raised, so a re-path happens when it reaches a multiple of
            // 40, such as 40 or 80.
            if (this.shouldRecalculatePath()) {
                // Re-paths use getVerticalOffset, while start always aims one block above the
                // target.
                this.mob.getNavigation().moveTo((double) ((float) this.blockPos.getX()) + 0.5, this.blockPos.getY() + this.getVerticalOffset(), (double) ((float) this.blockPos.getZ()) + 0.5, this.speed);
            }

        } else {
            this.reachedTarget = true;
            this.tryTicks--;
        }
    }

    public boolean shouldRecalculatePath() {
        // Java's % keeps the sign, so negative values such as -40 also match.
        return this.tryTicks % 40 == 0;
    }

    public int getVerticalOffset() {
        return 1;
    }

    protected boolean isReachedTarget() {
        return this.reachedTarget;
    }

    // Searches outward from the mob in alternating vertical and horizontal rings
    private boolean findNearestTarget() {
        int i = this.searchRange;
        int j = this.verticalSearchRange;
        BlockPos blockpos = this.mob.blockPosition();
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

        // Vertical layers run start, then 0, 1, -1, 2, -2 and so on, until one exceeds the range.
        // With the default start 0 and range 1, that is 0, 1, -1. Because the offset applied is k
        // - 1, layer 0 is the block under the mob's feet.
        for(int k = this.verticalSearchStart; k <= j; k = k > 0 ? -k : 1 - k) {
            // l is the ring radius, from 0 to searchRange - 1.
            for(int l = 0; l < i; ++l) {
                // x offsets run 0, 1, -1, 2, -2 and so on, out to ±l, so nearer columns come
                // first.
                for(int i1 = 0; i1 <= l; i1 = i1 > 0 ? -i1 : 1 - i1) {
                    // For x strictly inside the ring, z starts at l and visits only l and -l. For
                    // x at ±l, z sweeps 0, 1, -1 and so on, out to ±l, covering the whole edge.
                    for(int j1 = i1 < l && i1 > -l ? l : 0; j1 <= l; j1 = j1 > 0 ? -j1 : 1 - j1) {
                        mutablePos.set(blockpos).move(i1, k - 1, j1);
                        if (this.mob.isWithinHome(mutablePos) && this.isValidTarget(this.mob.level, mutablePos)) {
                            this.blockPos = mutablePos;
                            return true;
                        }
                    }
                }
            }
        }

        // No valid block was found; the cooldown has already been reset.
        return false;
    }

    protected abstract boolean isValidTarget(LevelReader level, BlockPos pos);
}
