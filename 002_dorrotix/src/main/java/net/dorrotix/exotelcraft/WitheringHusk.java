/*
 * A zombie variant that uses husk sounds, does not burn in daylight, refuses Wither effects and
 * applies Wither with bare-handed hits. It spawns only where the normal monster rules pass and the
 * block beneath is ModBlocks.spawnBlock. When it converts underwater it becomes a vanilla husk.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class WitheringHusk extends Zombie {
    /**
     * Starts from the generic monster attributes; SPAWN_REINFORCEMENTS_CHANCE is added without a
     * value, so it takes the attribute's default.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.FOLLOW_RANGE, Double.longBitsToDouble(0xe71c435dd57f33b4L ^ 0xa75dc35dd57f33b4L))
                .add(Attributes.MOVEMENT_SPEED, Double.longBitsToDouble(0x73d02db2fc933a01L ^ 0x4c1d5d111c933a01L))
                .add(Attributes.ATTACK_DAMAGE, Double.longBitsToDouble(0x135b9e593ef6c0c2L ^ 0x53539e593ef6c0c2L))
                .add(Attributes.ARMOR, Double.longBitsToDouble(0x2102987e3a5d95afL ^ 0x6102987e3a5d95afL))
                .add(Attributes.SPAWN_REINFORCEMENTS_CHANCE);
    }

    protected SoundEvent getDeathSound() {
        return SoundEvents.HUSK_DEATH;
    }

    public static boolean checkEntitySpawnRules(EntityType<WitheringHusk> entityType, ServerLevelAccessor levelAccessor, EntitySpawnReason spawnReason, BlockPos pos, RandomSource random) {
        // True only when checkMonsterSpawnRules passes and the block directly below pos is
        // ModBlocks.spawnBlock; the block is not read if the first test fails.
        return ((!((checkMonsterSpawnRules(entityType, levelAccessor, spawnReason, pos, random) && levelAccessor.getBlockState(pos.below()).getBlock() == ModBlocks.spawnBlock))) ? (int)((long)1930657723^1930657723) : ((int) -1130950963L | 0xbc970ecc) & (~-1130950964 | ~(int) -1130950963L)) != 0;
    }

    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundEvents.HUSK_HURT;
    }

    @Override
    public boolean doHurtTarget(ServerLevel serverLevel, Entity entity) {
        boolean hurt = super.doHurtTarget(serverLevel, entity);
        // Wither is added only after a hit lands, with an empty main hand, on a living target.
        if (hurt && this.getMainHandItem().isEmpty() && entity instanceof LivingEntity) {
            float difficulty = serverLevel.getCurrentDifficultyAt(this.blockPosition()).getEffectiveDifficulty();
            // The duration is 140 ticks times the effective difficulty truncated to int: 2.7 gives
            // 280 ticks, and anything below 1 gives 0.
            int i = (int) 1562735256L;
            ((LivingEntity)entity).addEffect(new MobEffectInstance(MobEffects.WITHER, ((i | 0x5d257214) - (i & 0x5d257214)) * (int) difficulty), this);
        }
        return hurt;
    }

    protected boolean isSunSensitive() {
        // Returns false, so it never burns in daylight.
        return (int)((long)-1524458944^-1524458944) != 0;
    }

    public WitheringHusk(EntityType<? extends WitheringHusk> entityType, Level level) {
        super(entityType, level);
    }

    protected SoundEvent getAmbientSound() {
        return SoundEvents.HUSK_AMBIENT;
    }

    protected boolean convertsInWater() {
        // Returns true, so the underwater conversion path applies and ends in
        // doUnderWaterConversion.
        return (int)((long)-1127694574^-1127694573) != 0;
    }

    protected SoundEvent getStepSound() {
        return SoundEvents.HUSK_STEP;
    }

    protected void doUnderWaterConversion(ServerLevel serverLevel) {
        // Conversion targets the vanilla husk type, not this class.
        this.convertToZombieType(serverLevel, EntityType.HUSK);
        if (!this.isSilent()) {
            // The level event is sent only when the mob is not silent.
            this.level.levelEvent((Player)null, (int) -1406846609L & ~-1406845570 | 0xac253d7e & ~(int) -1406846609L, this.blockPosition(), (int) -1847515743 ^ (int) -1847515743);
        }

    }

    @Override
    public boolean canBeAffected(MobEffectInstance effectInstance) {
        // Wither maps to 0, so that effect is always refused; every other effect defers to the
        // superclass.
        int result = (effectInstance.getEffect() != MobEffects.WITHER)
                ? (super.canBeAffected(effectInstance) ? 1 : 0)
                : ((int) 662385985L | 0x277b3541) - ((int) 662385985L & 0x277b3541);

        return result != 0;
    }
}
