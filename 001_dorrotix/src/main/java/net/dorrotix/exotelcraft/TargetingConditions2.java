/*
 * Decides whether one entity may target another, using settings chained on a mutable instance.
 * Factories pick combat or non-combat mode, and setters adjust range, sight, distance scaling and
 * an optional selector. test2 runs the checks in a fixed order and rejects on the first failure.
 * COMBAT is a single shared instance, so copy it before calling any setter on it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import org.jspecify.annotations.Nullable;

public class TargetingConditions2 {
    public static final TargetingConditions2 COMBAT = forCombat();
    private static final double MIN_RANGE = 2.0;
    private final boolean hostileOnly;
    /**
     * A range of zero or below, as by default, turns the distance check off.
     */
    private double range = -1.0;
    private boolean requireSight = true;
    private boolean scaleWithDistance = true;
    protected @Nullable Selector selector;

    protected TargetingConditions2(final boolean hostileOnly) {
        this.hostileOnly = hostileOnly;
    }

    public static TargetingConditions2 forCombat() {
        return new TargetingConditions2(true);
    }

    public static TargetingConditions2 forNonCombat() {
        return new TargetingConditions2(false);
    }

    public static TargetingConditions2 forSpecial() {
        return new PredicateEntityFilter();
    }

    /**
     * The copy is rebuilt through forCombat or forNonCombat, so it is always the base class, and
     * the selector is shared rather than duplicated.
     */
    public TargetingConditions2 copy() {
        TargetingConditions2 copy = this.hostileOnly ? forCombat() : forNonCombat();
        copy.range = this.range;
        copy.requireSight = this.requireSight;
        copy.scaleWithDistance = this.scaleWithDistance;
        copy.selector = this.selector;
        return copy;
    }

    public TargetingConditions2 setRange(final double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions2 ignoreSight() {
        this.requireSight = false;
        return this;
    }

    public TargetingConditions2 ignoreDistanceScaling() {
        this.scaleWithDistance = false;
        return this;
    }

    public TargetingConditions2 withSelector(final TargetingConditions2.@Nullable Selector selector) {
        this.selector = selector;
        return this;
    }

    /**
     * Needs a null or living attacker and a TargetableEntity target. Self-targeting and
     * non-hostile targets fail in every mode before the selector is asked.
     */
    public <T extends Entity & TargetableEntity> boolean test2(final ServerLevel level, final @Nullable Entity entity, final Entity target) {
        if ((entity == null || entity instanceof LivingEntity) && target instanceof TargetableEntity targetEntity) {
            if (entity == target) {
                return false;
            } else if (!targetEntity.isHostile()) {
                return false;
            } else if (this.selector != null && !this.selector.test(target, level)) {
                return false;
            } else {
                if (entity == null) {
                    // With no attacker, combat mode accepts only passive targets, and never on
                    // Peaceful difficulty.
                    if (this.hostileOnly && (!targetEntity.isPassive() || level.getDifficulty() == Difficulty.PEACEFUL)) {
                        return false;
                    }
                } else {
                    LivingEntity mob = (LivingEntity)entity;
                    // In combat mode the attacker must implement TargetableEntity, because it is
                    // cast here.
                    if (this.hostileOnly && (!((TargetableEntity)mob).canAttack(target) || mob.isAlliedTo(target))) {
                        return false;
                    }

                    if (this.range > 0.0) {
                        // The scale comes from the target's getDistanceTo(mob). Range 16 with
                        // scale 0.5 allows 8 blocks, while range 3 with scale 0.5 gives 1.5, which
                        // is raised to 2.
                        double scale = this.scaleWithDistance ? targetEntity.getDistanceTo(mob) : 1.0;
                        // the effective range never drops below two blocks
                        double max = Math.max(this.range * scale, 2.0);
                        // Comparing squared values avoids a square root, so a max of 2 accepts a
                        // distSqr up to 4.
                        double distSqr = mob.distanceToSqr(target.getX(), target.getY(), target.getZ());
                        if (distSqr > max * max) {
                            return false;
                        }
                    }

                    // Line of sight is checked only for Mob attackers, and other living attackers
                    // skip it.
                    if (this.requireSight && entity instanceof Mob mobEntity && !mobEntity.getSensing().hasLineOfSight(target)) {
                        return false;
                    }
                }

                return true;
            }
        } else {
            return false;
        }
    }

    @FunctionalInterface
    public interface Selector {
        boolean test(Entity entity, ServerLevel level);
    }
}
