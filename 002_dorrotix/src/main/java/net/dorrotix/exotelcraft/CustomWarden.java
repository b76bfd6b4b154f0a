/*
 * Defines a warden variant whose sonic boom is held on a very long cooldown, so it fights through
 * the brain's melee attack target instead. It is immune to wither, floats in water and uses its
 * own pathfinding costs. `createAttributes` supplies its base stats. The constructor sets the
 * cooldown once, and every `setAttackTarget` call sets it again, so a new target does not make the
 * boom available.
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
import net.minecraft.world.level.pathfinder.PathType;

public class CustomWarden extends Warden {
    @Override
    public void setAttackTarget(LivingEntity target) {
        // Dropping any pending roar target and writing ATTACK_TARGET directly puts the target
        // straight into the brain's attack memory.
        this.getBrain().eraseMemory(MemoryModuleType.ROAR_TARGET);
        this.getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, target);
        // Clearing this memory restarts the "can't reach walk target" timer for the new target.
        this.getBrain().eraseMemory(MemoryModuleType.CANT_REACH_WALK_TARGET_SINCE);
        // Resetting the cooldown on each new target keeps the sonic boom from coming off cooldown
        // while the warden is engaged.
        SonicBoom.setCooldown(this, 9999999);
    }

    @Override
    public boolean canBeAffected(MobEffectInstance effectInstance) {
        // Wither is the only effect refused here; every other effect goes to the superclass check.
        return effectInstance.getEffect() == MobEffects.WITHER ? false : super.canBeAffected(effectInstance);
    }

    public CustomWarden(EntityType<? extends CustomWarden> entityType, Level world) {
        super(entityType, world);
        this.xpReward = 5;
        this.getNavigation().setCanFloat(true);
        // A malus of 0 lets the pathfinder cross rails and fire blocks at no extra cost, while 8
        // makes damaging blocks, powder snow and lava costly but still allowed.
        this.setPathfindingMalus(PathType.UNPASSABLE_RAIL, 0.0F);
        this.setPathfindingMalus(PathType.DAMAGE_OTHER, 8.0F);
        this.setPathfindingMalus(PathType.POWDER_SNOW, 8.0F);
        this.setPathfindingMalus(PathType.LAVA, 8.0F);
        this.setPathfindingMalus(PathType.DAMAGE_FIRE, 0.0F);
        this.setPathfindingMalus(PathType.DANGER_FIRE, 0.0F);
        SonicBoom.setCooldown(this, 999999);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the generic mob attributes, then overrides four of them; each value is a
        // double rebuilt from an XOR of two bit patterns.
        AttributeSupplier.Builder attrbuilder = Mob.createMobAttributes();
        attrbuilder = attrbuilder.add(Attributes.MAX_HEALTH, Double.longBitsToDouble(0xa7c1dd27cee174edL ^ 0xe7a8dd27cee174edL));
        attrbuilder = attrbuilder.add(Attributes.MOVEMENT_SPEED, Double.longBitsToDouble(0xa3f67f57117a06b3L ^ 0x9c254c64517a06b3L));
        attrbuilder = attrbuilder.add(Attributes.ATTACK_DAMAGE, Double.longBitsToDouble(0x94d0ead32d87e0aL ^ 0x49790ead32d87e0aL));
        attrbuilder = attrbuilder.add(Attributes.KNOCKBACK_RESISTANCE, Double.longBitsToDouble(0x4de74ffc788b7a2dL ^ 0xd1f260c788b7a2dL));
        // Returns the builder unbuilt so the caller can finish it.
        return attrbuilder;
    }
}
