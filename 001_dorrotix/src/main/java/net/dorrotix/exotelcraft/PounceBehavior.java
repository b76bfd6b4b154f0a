/*
 * Drives a per-entity pounce as a state machine that canStart advances once per call, over the
 * PounceState that getOrCreateData keeps for the entity. Each call counts down a cooldown,
 * launches a jump toward a target that lies beyond the control mode's horizontal range, or resets
 * once the entity lands. tick clears the pounce, restores the resting size and step height, and
 * halts movement on the ground. An entity in liquid whose target is above leaps instead of
 * pouncing, and PounceState can be streamed through its codec.
 */
package net.dorrotix.exotelcraft;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class PounceBehavior implements EntityBehavior
{
    private static final Vec3 UNIT_SIZE = new Vec3(1, 1, 1);
    private static final Vec3 POUNCE_SIZE = new Vec3(1.5, 0.8, 1.5);
    private static final Vec3 ROLL_SIZE = new Vec3(0.8, 1.35, 0.8);
    /**
     * When the cooldown falls below this and a pounce is due, the entity takes POUNCE_SIZE; with
     * the cooldown counting 2→1→0, that covers the last two decrements.
     */
    private static final int CLOSE_TICKS = 2;

    private final double jumpHeight, pounceSpeed;
    private final int cooldownTicks;

    public PounceBehavior()
    {
        this(1.5, 5, 0.45);
    }

    public PounceBehavior(double jumpHeight, int cooldownTicks, double pounceSpeed)
    {
        this.jumpHeight = jumpHeight;
        this.cooldownTicks = cooldownTicks;
        this.pounceSpeed = pounceSpeed;
    }

    public PounceState createPounceState()
    {
        final PounceState state = new PounceState();
        // A fresh state starts with a full cooldown, so the first pounce waits cooldownTicks
        // calls.
        state.cooldown = cooldownTicks;
        return state;
    }

    @Override
    public boolean canStart(CarriedBlockEntity entity, ControlMode mode, Vec3 target)
    {
        final PounceState state = (PounceState) getOrCreateData(entity);
        // Counts down the four calls set at launch and restores UNIT_SIZE only on the call that
        // reaches zero.
        if (state.recoverTicks > 0)
        {
            --state.recoverTicks;
            if (state.recoverTicks == 0)
            {
                entity.setMoveTarget(UNIT_SIZE, 5);
            }
        }
        final Vec3 offset = target.subtract(entity.position());
        final boolean overRange = offset.horizontalDistanceSqr() >= Mth.square(mode.getRange());
        final boolean shouldStart = !state.pouncing && overRange;
        // The liquid check comes before the cooldown, so the leap neither spends nor waits for the
        // cooldown.
        if (entity.isInLiquid() && offset.y() > 0)
        {
            WaterLeapMovement.leapTowards(entity, mode, target);
            return true;
        }
        if (state.cooldown > 0)
        {
            --state.cooldown;
            if (state.cooldown < CLOSE_TICKS && shouldStart)
            {
                entity.setMoveTarget(POUNCE_SIZE, 2);
            }
            // With cooldownTicks 5, calls take the cooldown 5→4→…→0. Reaching 0 with no pounce due
            // reloads 5 and returns false, while reaching 0 with one due returns true, and the
            // launch happens on the next call.
            if (state.cooldown == 0 && !shouldStart)
            {
                state.cooldown = cooldownTicks;
                return false;
            }
            return true;
        }
        if (shouldStart)
        {
            state.pounceTarget = target;
            state.pouncing = true;
            final Vec3 flat = new Vec3(offset.x, 0, offset.z);
            final double dist = flat.length();
            // dir stays zero when the target sits horizontally on the entity, so only the vertical
            // impulse is applied.
            final Vec3 dir = dist > 1.0e-5F ? flat.scale(1 / dist) : Vec3.ZERO;
            final double gravity = entity.getGravity();
            // This is the speed that rises exactly jumpHeight under constant gravity: for height
            // 1.5 and gravity 0.08, sqrt(0.24) ≈ 0.49.
            final double jumpVelocity = Math.sqrt(2 * jumpHeight * gravity);
            // Horizontal speed grows linearly up to 4 blocks: at distance 2 the factor is 0.5,
            // giving 0.225 with the default speed of 0.45.
            final double horizontalFactor = Mth.clamp(dist / 4, 0.0, 1.0);
            final double horizontal = Mth.lerp(horizontalFactor, 0, pounceSpeed);
            final double dx = dir.x() * horizontal;
            final double dz = dir.z() * horizontal;
            entity.setMaxUpStepHeight((float) jumpHeight);
            entity.addDeltaMovement(new Vec3(dx, jumpVelocity, dz));
            entity.setMoveTarget(ROLL_SIZE, 2);
            state.recoverTicks = 4;
            return true;
        }
        if (!state.pouncing)
        {
            tick(entity);
            return false;
        }
        else if (entity.onGround())
        {
            tick(entity);
            state.cooldown = cooldownTicks;
            return true;
        }
        return true;
    }

    @Override
    public void tick(CarriedBlockEntity entity)
    {
        final PounceState state = (PounceState) getOrCreateData(entity);
        state.pouncing = false;
        state.pounceTarget = null;
        entity.setMoveTarget(UNIT_SIZE, 2);
        entity.resetMaxUpStepHeight();
        // Only an entity on the ground has its movement stopped; an airborne one keeps its
        // momentum.
        if (entity.onGround())
        {
            EntityBehavior.stopMovement(entity, false);
        }
    }

    @Override
    public Attitude getDefaultData()
    {
        return createPounceState();
    }

    public static class PounceState implements Attitude
    {
        /**
         * Fields are written in the order pouncing, cooldown, target, recoverTicks; the nullable
         * target travels as an Optional, which create unwraps back to null.
         */
        public static final StreamCodec<ByteBuf, PounceState> CODEC = StreamCodec.composite(
                ByteBufCodecs.BOOL, s -> s.pouncing,
                ByteBufCodecs.INT, s -> s.cooldown,
                Vec3.STREAM_CODEC.apply(ByteBufCodecs::optional), s -> Optional.ofNullable(s.pounceTarget),
                ByteBufCodecs.INT, s -> s.recoverTicks,
                PounceState::create
        );

        public boolean pouncing;
        public int cooldown;
        public @Nullable Vec3 pounceTarget;
        public int recoverTicks;

        public PounceState(boolean pouncing, int cooldown, @Nullable Vec3 pounceTarget, int recoverTicks)
        {
            this.pouncing = pouncing;
            this.cooldown = cooldown;
            this.pounceTarget = pounceTarget;
            this.recoverTicks = recoverTicks;
        }

        public PounceState()
        {
            this(false, 0, null, 0);
        }

        private static PounceState create(Boolean pouncing, Integer cooldown, Optional<Vec3> pounceTarget, Integer recoverTicks)
        {
            return new PounceState(pouncing, cooldown, pounceTarget.orElse(null), recoverTicks);
        }
    }
}
