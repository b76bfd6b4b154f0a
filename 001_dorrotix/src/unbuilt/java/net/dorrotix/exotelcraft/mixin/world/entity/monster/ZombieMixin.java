/*
 * Adds villager behaviour to zombies. They also target TradingVillager entities and get an extra
 * synced integer. On Normal or Hard difficulty, a TradingVillager they kill can become a
 * TunnelLurkerEntity that keeps the villager's position, profession, age, AI flag and name.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.ModEntities;
import net.dorrotix.exotelcraft.TradingVillager;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.dorrotix.exotelcraft.TunnelLurkerEntity;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Zombie.class)
public class ZombieMixin extends Monster implements TransformableEntity {
    /**
     * Synced-data key created against Zombie.class, so its id is allocated among the zombie's data
     * slots; defineOldSynchedData gives it a default of 0.
     */
    @Unique
    private static final EntityDataAccessor<Integer> VILLAGER_TYPE = SynchedEntityData.defineId(Zombie.class, EntityDataSerializers.INT);

    protected ZombieMixin(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }
    @Inject(method = "addBehaviourGoals", at = @At("TAIL"))
    protected void addOldBehaviourGoals(CallbackInfo ci) {
        // Runs after the vanilla goals are added. Priority 3 places this goal among the existing
        // target goals, where lower numbers are chosen first, and false means the target does not
        // have to be in sight.
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, TradingVillager.class, false));
    }
    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    protected void defineOldSynchedData(SynchedEntityData.Builder builder, CallbackInfo ci) {
        builder.define(VILLAGER_TYPE, 0);
    }
    /**
     * Injected just before Zombie's own call to Monster.killedEntity, so the conversion happens
     * before the superclass handles the kill; nothing is cancelled and the return value is not
     * changed.
     */
    @Inject(method = "killedEntity", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/monster/Monster;killedEntity(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/damagesource/DamageSource;)Z", shift = At.Shift.BEFORE))
    public void killedEntity(ServerLevel level, LivingEntity entity,  DamageSource source, CallbackInfoReturnable<Boolean> cir) {
        if (this.level().getDifficulty() == Difficulty.NORMAL || this.level().getDifficulty() == Difficulty.HARD) {
            if (entity instanceof TradingVillager) {
                // Hard always converts. Normal converts only when nextBoolean() returns false,
                // about half the time: on Normal with nextBoolean() true, the villager is simply
                // left killed.
                if (this.level().getDifficulty() == Difficulty.HARD || !random.nextBoolean()) {
                    TradingVillager villager = (TradingVillager) entity;
                    TunnelLurkerEntity tunnelLurker = new TunnelLurkerEntity(ModEntities.TUNNEL_LURKER, this.level());
                    tunnelLurker.copyPosition(villager);
                    // The villager is removed before the lurker is added, so the two never exist
                    // in the world together.
                    villager.discard();
                    tunnelLurker.finalizeSpawn((ServerLevel) this.level(), ((ServerLevel) this.level()).getCurrentDifficultyAt(tunnelLurker.blockPosition()), EntitySpawnReason.CONVERSION, new Zombie.ZombieGroupData(false, true));
                    // These copies happen after finalizeSpawn, so these are the values the lurker
                    // keeps whatever finalizeSpawn set.
                    tunnelLurker.setProfession(villager.getProfession());
                    tunnelLurker.setBaby(villager.isBaby());
                    tunnelLurker.setNoAi(villager.isNoAi());
                    if (villager.hasCustomName()) {
                        tunnelLurker.setCustomName(villager.getCustomName());
                        tunnelLurker.setCustomNameVisible(villager.isCustomNameVisible());
                    }

                    this.level().addFreshEntity(tunnelLurker);
                    // The event is placed at the zombie's position, not the lurker's; the null
                    // player argument excludes no player from receiving it.
                    this.level().levelEvent(null, 1026, this.blockPosition(), 0);
                }
            }
        }
    }
    @Shadow protected boolean isSunSensitive() {
        return true;
    }
}
