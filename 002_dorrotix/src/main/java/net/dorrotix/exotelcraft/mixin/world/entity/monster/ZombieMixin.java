/*
 * Extends zombies so they hunt TradingVillager entities and, when they kill one on normal or hard
 * difficulty, replace it with a GlowMonster carrying the villager's profession, age, AI flag and
 * name. It also registers one extra synced integer during data setup. killedEntity runs just
 * before the superclass killedEntity call, so the conversion happens before vanilla kill handling.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.TradingVillager;
import net.dorrotix.exotelcraft.ModEntities;
import net.dorrotix.exotelcraft.GlowMonster;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.core.BlockPos;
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
import net.minecraft.world.entity.player.Player;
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

    @Unique
    private static final EntityDataAccessor<Integer> ZOMBIE_CONVERSION_DATA = SynchedEntityData.defineId(Zombie.class, EntityDataSerializers.INT);

    protected ZombieMixin(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }
    @Inject(method = "addBehaviourGoals", at = @At("TAIL"))
    protected void addOldBehaviourGoals(CallbackInfo ci){
        // Priority 3 target goal; the false argument lets zombies target villagers they cannot
        // currently see.
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, TradingVillager.class, false));
    }

    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    protected void defineOldSynchedData(SynchedEntityData.Builder builder, CallbackInfo ci){
        // Starts at 0 for every zombie, including subclasses that share this data setup.
        builder.define(ZOMBIE_CONVERSION_DATA, 0);
    }

    @Shadow
    protected boolean isSunSensitive() {
        return true;
    }

    // On normal difficulty (half the time) or hard difficulty (always), a killed villager is converted.
    @Inject(method = "killedEntity", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/monster/Monster;killedEntity(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/damagesource/DamageSource;)Z", shift = At.Shift.BEFORE))
    public void killedEntity(ServerLevel serverLevel, LivingEntity livingEntity, DamageSource damageSource, CallbackInfoReturnable<Boolean> cir) {
        // Easy and peaceful fall out here, so no conversion happens.
        if (this.level().getDifficulty() == Difficulty.NORMAL || this.level().getDifficulty() == Difficulty.HARD) {
            if (!(livingEntity instanceof TradingVillager)) {

            } else {
                // On normal, a true nextBoolean skips conversion, giving the one-in-two chance; on
                // hard the first test fails and conversion always runs.
                if (this.level().getDifficulty() != Difficulty.HARD && random.nextBoolean()) {
                } else {

                    TradingVillager entityvillager = (TradingVillager)livingEntity;
                    GlowMonster entityzombievillager = new GlowMonster(ModEntities.GLOW_MONSTER, this.level());
                    // Position is copied before finalizeSpawn, which reads blockPosition to look
                    // up local difficulty.
                    entityzombievillager.copyPosition(entityvillager);
                    // Discard only marks the villager removed; its profession, age and name are
                    // still read below.
                    entityvillager.discard();
                    entityzombievillager.finalizeSpawn((ServerLevel)this.level(), ((ServerLevel)this.level()).getCurrentDifficultyAt(new BlockPos(entityzombievillager.blockPosition())), EntitySpawnReason.CONVERSION, new Zombie.ZombieGroupData(false, true));
                    // These copies come after finalizeSpawn, so they replace anything spawn setup
                    // assigned.
                    entityzombievillager.setProfession(entityvillager.getProfession());
                    entityzombievillager.setBaby(entityvillager.isBaby());
                    entityzombievillager.setNoAi(entityvillager.isNoAi());
                    if (entityvillager.hasCustomName()) {
                        entityzombievillager.setCustomName(entityvillager.getCustomName());
                        entityzombievillager.setCustomNameVisible(entityvillager.isCustomNameVisible());
                    }

                    this.level().addFreshEntity(entityzombievillager);
                    // A null player sends the event to every nearby client.
                    this.level().levelEvent((Player) null, 1026, this.blockPosition(), 0);
                }
            }
        }
    }
}
