/*
 * Slime variant that spawns only on top of a particular mod block and uses magma cube sounds with
 * snowflake particles. Compared with the parent slime it deals two more attack damage, gains three
 * armor per size unit, and waits four times as long between jumps. Each jump is boosted a little
 * more per size unit. It refuses wither, never reports being on fire, takes no fall damage and
 * always reports full light for light-dependent checks.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

public class SnowSlime extends Slime {

    public static boolean checkEntitySpawnRules(EntityType<SnowSlime> type, ServerLevelAccessor level, EntitySpawnReason spawnReason, BlockPos pos, RandomSource random) {
        // Only the block directly below is checked; spawn reason, random and light level are
        // ignored.
        return level.getBlockState(pos.below()).getBlock() == ModBlocks.SNOW_SLIME_SPAWN_BLOCK;
    }

    @Override
    protected SoundEvent getJumpSound() {
        return SoundEvents.MAGMA_CUBE_JUMP;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the general monster attribute set and adds a movement speed of 0.2.
        return Monster.createMonsterAttributes().add(Attributes.MOVEMENT_SPEED, 0.2F);
    }

    @Override
    protected float getAttackDamage() {
        return super.getAttackDamage() + 2.0f;
    }

    @Override
    public void setSize(int size, boolean resetHealth) {
        super.setSize(size, resetHealth);
        // Runs after the parent resizes, so armor tracks size on every change: size 1 gives 3
        // armor, size 4 gives 12.
        this.getAttribute(Attributes.ARMOR).setBaseValue(3 * size);
    }

    @Override
    public boolean canBeAffected(MobEffectInstance effectInstance) {
        // Wither is rejected before the parent is consulted; every other effect follows the
        // parent's rules.
        return effectInstance.getEffect() != MobEffects.WITHER && super.canBeAffected(effectInstance);
    }

    @Override
    public boolean isOnFire() {
        return false;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return isTiny() ? SoundEvents.MAGMA_CUBE_DEATH_SMALL : SoundEvents.MAGMA_CUBE_DEATH;
    }

    @Override
    protected void decreaseSquish() {
        // The squish target shrinks by 10 percent per call, e.g. 1.0 becomes 0.9 and then 0.81,
        // easing back toward rest.
        targetSquish *= 0.9f;
    }

    @Override
    public boolean causeFallDamage(double width, float depthMultiplier, DamageSource damageSource) {
        return false;
    }

    @Override
    public float getLightLevelDependentMagicValue() {
        return 1f;
    }

    @Override
    protected ParticleOptions getParticleType() {
        return ParticleTypes.SNOWFLAKE;
    }

    public SnowSlime(EntityType<? extends SnowSlime> type, Level level) {
        super(type, level);
    }

    @Override
    protected boolean isDealsDamage() {
        // Contact damage is dealt only while this entity's AI is effective.
        return isEffectiveAi();
    }

    @Override
    protected int getJumpDelay() {
        // Four times the parent delay, so jumps are much less frequent than a normal slime's.
        return super.getJumpDelay() * 4;
    }

    @Override
    public void jumpFromGround() {
        Vec3 movement = getDeltaMovement();
        // Adds 0.1 upward speed per size unit, so a size 2 slime jumps with jump power plus 0.2
        // while keeping its horizontal motion.
        float height = getSize() * 0.1f;

        setDeltaMovement(movement.x, getJumpPower() + height, movement.z);
        // Marks the changed velocity for sending to clients, since it was set directly rather than
        // through a physics step.
        needsSync = true;
    }

    @Override
    protected SoundEvent getHurtSound( DamageSource damageSource) {
        return isTiny() ? SoundEvents.MAGMA_CUBE_HURT_SMALL : SoundEvents.MAGMA_CUBE_HURT;
    }

    @Override
    public boolean checkSpawnObstruction( LevelReader level) {
        // Besides the usual entity-collision check, any liquid inside the bounding box blocks the
        // spawn.
        return level.isUnobstructed(this) && !level.containsAnyLiquid( this.getBoundingBox());
    }

    @Override
    protected SoundEvent getSquishSound() {
        return isTiny() ? SoundEvents.MAGMA_CUBE_SQUISH_SMALL : SoundEvents.MAGMA_CUBE_SQUISH;
    }

}
