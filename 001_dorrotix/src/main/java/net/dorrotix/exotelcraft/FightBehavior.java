/*
 * Runs BossPiglin's sonic boom. start plays the charge sound and sets a 34-tick sound delay, and
 * tick keeps the mob looking at its target. Once that delay has expired and no sound cooldown is
 * set, tick fires a boom that damages and pushes the target. The brain memories are the shared
 * state: the delay and sound-cooldown memories time the boom within the run, and the
 * SONIC_BOOM_COOLDOWN memory must be absent before a run can start.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.Vec3;

// BossPiglin's sonic boom attack: the 001 counterpart of SonicBoomBehavior, which serves BlockBreakingPiglin.
public class FightBehavior extends Behavior<BossPiglin> {
    private static final int CHARGE_TICKS = 20;
    /**
     * Ticks between the start of a run and the boom.
     */
    private static final int DELAY_TICKS = Mth.ceil(34.0D);
    private static final double BASE_KNOCKBACK = 0.5;
    /**
     * Sixty ticks: the run's duration, the attack-cooling-down expiry and the base of the sound
     * cooldown.
     */
    private static final int COOLDOWN_TICKS = Mth.ceil(60.0F);
    public static final int DURATION_TICKS = 40;
    private static final double TARGET_RANGE = 2.5;
    private static final int MAX_DISTANCE = 15;

    public FightBehavior() {
        // The last argument is the run's duration; since canStillUse always returns true, each run
        // lasts the full 60 ticks.
        super(ImmutableMap.of(
                MemoryModuleType.ATTACK_TARGET, MemoryStatus.VALUE_PRESENT,
                MemoryModuleType.SONIC_BOOM_COOLDOWN, MemoryStatus.VALUE_ABSENT,
                MemoryModuleType.SONIC_BOOM_SOUND_COOLDOWN, MemoryStatus.REGISTERED,
                MemoryModuleType.SONIC_BOOM_SOUND_DELAY, MemoryStatus.REGISTERED
        ), COOLDOWN_TICKS);
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, BossPiglin mob) {
        // The target must be within 15 blocks horizontally and 20 vertically; get() relies on the
        // ATTACK_TARGET memory being present, which the entry conditions require.
        return mob.closerThan(mob.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET).get(), 15.0, 20.0);
    }

    @Override
    protected void start(ServerLevel level, BossPiglin mob, long timer) {
        mob.getBrain().setMemoryWithExpiry(MemoryModuleType.ATTACK_COOLING_DOWN, true, (long)COOLDOWN_TICKS);
        // The boom in tick waits for this memory to expire, so it lands about 34 ticks into the
        // run.
        mob.getBrain().setMemoryWithExpiry(MemoryModuleType.SONIC_BOOM_SOUND_DELAY, Unit.INSTANCE, (long)DELAY_TICKS);
        level.broadcastEntityEvent(mob, (byte)62);
        mob.playSound(SoundEvents.WARDEN_SONIC_CHARGE, 3.0F, 1.0F);
    }

    @Override
    protected void tick(ServerLevel level, BossPiglin mob, long timer) {
        mob.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET).ifPresent((target) -> {
            mob.getLookControl().setLookAt(target.position());
        });
        if (!mob.getBrain().hasMemoryValue(MemoryModuleType.SONIC_BOOM_SOUND_DELAY) && !mob.getBrain().hasMemoryValue(MemoryModuleType.SONIC_BOOM_SOUND_COOLDOWN)) {
            // Setting the sound cooldown to 60 - 34 = 26 ticks at once keeps the following ticks
            // of the same run from firing again before about its end.
            mob.getBrain().setMemoryWithExpiry(MemoryModuleType.SONIC_BOOM_SOUND_COOLDOWN, Unit.INSTANCE, (long)(COOLDOWN_TICKS - DELAY_TICKS));
            // The target is checked again for validity and range, since it may have moved or
            // changed since start.
            mob.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET).filter(mob::isValidTarget).filter((target) -> {
                return mob.closerThan(target, 15.0D, 20.0D);
            }).ifPresent((target) -> {
                // The beam starts 1.6 blocks above the mob's feet and aims at the target's eyes.
                Vec3 vector = mob.position().add(0.0F, (double)1.6F, 0.0D);
                Vec3 vector1 = target.getEyePosition().subtract(vector);
                Vec3 vector2 = vector1.normalize();

                // One particle per block along the beam, reaching 6 blocks past the target: at a
                // distance of 10.4, floor gives 10, so i runs from 1 to 16 and 16 particles are
                // sent.
                for(int i = 1; i < Mth.floor(vector1.length()) + 7; ++i) {
                    Vec3 vector3 = vector.add(vector2.scale((double)i));
                    level.sendParticles(ParticleTypes.SONIC_BOOM, vector3.x, vector3.y, vector3.z, 1, (double)0.0F, (double)0.0F, (double)0.0F, (double)0.0F);
                }

                mob.playSound(SoundEvents.WARDEN_SONIC_BOOM, 3.0F, 1.0F);
                // Ten damage from the sonic boom source, credited to the mob.
                target.hurt(level.damageSources().sonicBoom(mob), 10.0F);
                // Knockback is scaled by 1 minus resistance: with resistance 0.6, vertical is 0.5
                // × 0.4 = 0.2 and horizontal 2.5 × 0.4 = 1.0; full resistance gives no push.
                double d1 = (double)0.5F * ((double)1.0F - target.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
                double d0 = (double)2.5F * ((double)1.0F - target.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
                target.push(vector2.x() * d0, vector2.y() * d1, vector2.z() * d0);
            });
        }
    }

    @Override
    protected boolean canStillUse(ServerLevel level, BossPiglin mob, long timer) {
        return true;
    }

    @Override
    protected void stop(ServerLevel level, BossPiglin mob, long timer) {
        SonicBoomBehavior.setCooldown(mob, 40);
    }
}
