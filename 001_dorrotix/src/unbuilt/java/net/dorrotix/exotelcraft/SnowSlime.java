/*
 * A slime variant that spawns only on one block and uses snowflake particles and magma cube
 * sounds. Its armor grows with size. It jumps less often but higher with size, and it ignores
 * fire, fall damage and wither. Each method overrides or adds to a Slime or Monster hook that the
 * base entity logic calls, so the class keeps no state of its own.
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
import net.minecraft.world.entity.monster.cubemob.Slime;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

public class SnowSlime extends Slime {
   public SnowSlime(EntityType<? extends SnowSlime> snowSlime, Level level) {
      super(snowSlime, level);
   }

   public static AttributeSupplier.Builder createAttributes() {
      // Uses the default monster attributes and sets movement speed to 0.2.
      return Monster.createMonsterAttributes().add(Attributes.MOVEMENT_SPEED, 0.20000000298023224);
   }

   public static boolean checkSpawnRules(EntityType<SnowSlime> entityType, ServerLevelAccessor level, EntitySpawnReason spawnReason, BlockPos pos, RandomSource random) {
      // Checks only the block directly beneath the spawn position; the entity type, spawn reason
      // and random source are not used.
      return level.getBlockState(pos.below()).getBlock() == ModBlocks2.SNOW_SLIME_SPAWN_BLOCK;
   }

   public boolean checkSpawnObstruction(LevelReader level) {
      // Needs both no overlap with other entities and no liquid anywhere in its bounding box.
      return level.isUnobstructed(this) && !level.containsAnyLiquid(this.getBoundingBox());
   }

   @Override
   public void setSize(int size, boolean resetHealth) {
      super.setSize(size, resetHealth);
      // Armor is three per size step, so a size-4 slime gets 12 armor.
      this.getAttribute(Attributes.ARMOR).setBaseValue((double)(size * 3));
   }

   @Override
   public float getLightLevelDependentMagicValue() {
      return 1.0F;
   }

   protected ParticleOptions getParticleType() {
      return ParticleTypes.SNOWFLAKE;
   }

   @Override
   public boolean isOnFire() {
      return false;
   }

   @Override
   protected int getJumpDelay() {
      // Shifting left by two multiplies the delay by four, so a base delay of 10 ticks becomes 40.
      return super.getJumpDelay() << 2;
   }

   protected void decreaseSquish() {
      // Squish fades by ten percent per call, for example 1.0, then 0.9, then 0.81.
      this.targetSquish *= 0.9F;
   }

   public void jumpFromGround() {
      Vec3 movement = this.getDeltaMovement();
      float size = (float) this.getSize() * 0.1F;
      // Keeps horizontal motion and adds 0.1 per size to the jump power, so size 4 jumps 0.4
      // higher.
      this.setDeltaMovement(movement.x, this.getJumpPower() + size, movement.z);
      this.needsSync = true;
   }

   @Override
   public boolean causeFallDamage(double fallDistance, float multiplier, DamageSource source) {
      return false;
   }

   protected boolean canDealDamage() {
      // Only an entity whose AI is running here can deal contact damage.
      return this.isEffectiveAi();
   }

   @Override
   protected float getAttackDamage() {
      // Two points above the base attack damage.
      return super.getAttackDamage() + 2.0F;
   }

   protected SoundEvent getHurtSound(DamageSource damageSource) {
      // Tiny slimes use the small sound variant; the other sizes use the regular one.
      return this.isTiny() ? SoundEvents.MAGMA_CUBE_HURT_SMALL : SoundEvents.MAGMA_CUBE_HURT;
   }

   protected SoundEvent getDeathSound() {
      return this.isTiny() ? SoundEvents.MAGMA_CUBE_DEATH_SMALL : SoundEvents.MAGMA_CUBE_DEATH;
   }

   protected SoundEvent getSquishSound() {
      return this.isTiny() ? SoundEvents.MAGMA_CUBE_SQUISH_SMALL : SoundEvents.MAGMA_CUBE_SQUISH;
   }

   protected SoundEvent getJumpSound() {
      return SoundEvents.MAGMA_CUBE_JUMP;
   }

   @Override
   public boolean canBeAffected(MobEffectInstance newEffect) {
      // Wither is refused, and every other effect falls through to the parent's rules.
      return newEffect.getEffect() == MobEffects.WITHER ? false : super.canBeAffected(newEffect);
   }
}
