/*
 * Defines a Warden variant with fixed, stronger attributes. It holds off its sonic boom by pushing
 * the boom cooldown far ahead, both at construction and each time an attack target is set. It also
 * refuses the wither effect.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.warden.SonicBoom;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.level.Level;

public class WardenRiderEntity extends Warden {
    public WardenRiderEntity(EntityType<? extends WardenRiderEntity> type, Level level) {
        super(type, level);
        SonicBoom.setCooldown(this, 999999);
    }

    @Override
    public void setAttackTarget(LivingEntity entity) {
        // Drops the roar target and the can't-reach timestamp around setting the attack target, so
        // only the new target remains among these memories.
        getBrain().eraseMemory(MemoryModuleType.ROAR_TARGET);
        getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, entity);
        getBrain().eraseMemory(MemoryModuleType.CANT_REACH_WALK_TARGET_SINCE);
        SonicBoom.setCooldown(this, 9999999);
    }

    public static AttributeSupplier.Builder createWardenAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 200.0D)
                .add(Attributes.MOVEMENT_SPEED, (double) 0.3F)
                .add(Attributes.ATTACK_DAMAGE, 20.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 99999.0D);
    }

    @Override
    public boolean canBeAffected(MobEffectInstance instance) {
        // Only wither is rejected; every other effect falls through to the Warden's own check.
        if (instance.getEffect() == MobEffects.WITHER) return false;
        return super.canBeAffected(instance);
    }
}
