/*
 * Turns a warden into a staged performer while ExotelMod.isRuleActive holds. In a level whose
 * amethyst modifier is active, finalizeSpawn sets STAGE_COUNTER to -1, which meets the STAGE
 * activity's requirement added in WardenAiMixin. While that activity is active, tick and
 * customServerAiStep skip vibration handling, darkness and anger updates. Countdowns in tick send
 * one hint to the first player when a stage value lasts too long. Taking damage during a stage
 * calls stopActing, which clears the stage memory and turns the warden on the nearest visible
 * player.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster.warden;

import com.google.common.collect.ImmutableList;

import net.dorrotix.exotelcraft.CrowdActor;
import net.dorrotix.exotelcraft.ExotelBiomeModifiers;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.MemoryModules;
import net.dorrotix.exotelcraft.ModSounds2;
import net.dorrotix.exotelcraft.StageActivity;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Unit;
import net.minecraft.util.profiling.Profiler;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.warden.AngerLevel;
import net.minecraft.world.entity.monster.warden.AngerManagement;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.monster.warden.WardenAi;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.gameevent.vibrations.VibrationSystem;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Warden.class)
public abstract class WardenMixin extends Monster implements CrowdActor, VibrationSystem {

    @Shadow private VibrationSystem.Data vibrationData;
    @Shadow @Final private VibrationSystem.User vibrationUser;
    @Shadow private int heartAnimation;
    @Shadow private int tendrilAnimationO;
    @Shadow private int tendrilAnimation;
    @Shadow private int heartAnimationO;
    @Shadow public AnimationState emergeAnimationState;
    @Shadow public AnimationState diggingAnimationState;
    @Shadow private AngerManagement angerManagement;
    /**
     * Counts up on the server while STAGE_COUNTER is -1, and on every client tick in an
     * amethyst-active level; getAmbientSound plays the crowd sound only while it is 0.
     */
    @Unique
    public int crowdWaitingSoundTimeLeft = 0;
    /**
     * Tick countdowns for the stage hints. Each one decreases only while STAGE_COUNTER equals its
     * stage value: -1 for this one, then 0, 1, 2 and 3 for the four below. Its hint fires when it
     * reaches exactly 0; at 20 ticks a second, 1000 is 50 seconds and 200 is 10.
     */
    @Unique
    public int timeUntilGoathornHint = 1000;
    @Unique
    public int timeUntilDiscShouldPlay = 400;
    @Unique
    public int timeUntilLightShouldTurnOn = 200;
    @Unique
    public int timeUntilMobHead = 200;
    @Unique
    public int timeUntilRockets = 200;
    @Shadow abstract boolean isDiggingOrEmerging();
    @Shadow public abstract AngerLevel getAngerLevel();
    @Shadow protected abstract int getHeartBeatDelay();
    @Shadow protected abstract void clientDiggingParticles(AnimationState animationState);
    @Shadow public static void applyDarknessAround(ServerLevel level, Vec3 pos, @Nullable Entity source, int range) {

    }

    @Override
    @Shadow @NotNull public abstract Brain<Warden> getBrain();

    @Shadow protected abstract void syncClientAngerLevel();

    @Shadow public abstract boolean canTargetEntity(@Nullable Entity entity);

    @Shadow public abstract AngerManagement getAngerManagement();

    @Shadow public abstract void setAttackTarget(LivingEntity target);

    protected WardenMixin(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Inject(method = "getAmbientSound", at = @At("HEAD"), cancellable = true)
    protected void getAmbientSoundMixin(CallbackInfoReturnable<SoundEvent> cir) {
        // Applies only while the rule is active; a roaring, digging or emerging warden makes no
        // ambient sound at all.
        if (!ExotelMod.isRuleActive(null)) return;
        if (this.hasPose(Pose.ROARING) || this.isDiggingOrEmerging()) {
            cir.setReturnValue(null);
            return;
        }
        if (getBrain().getMemory(MemoryModules.STAGE_COUNTER).isPresent()
                && getBrain().getMemory(MemoryModules.STAGE_COUNTER).get().equals(-1) && crowdWaitingSoundTimeLeft == 0) {
            // The crowd sound is placed 8 blocks toward negative x. The int casts truncate toward
            // zero, so x = -3.7 becomes -3, not -4, before the offset.
            BlockPos pos = new BlockPos(
                    (int) this.position().x,
                    (int) this.position().y,
                    (int) this.position().z
            ).offset(-8, 0, 0);
            // Volume 100 on the master source; the anger-level sound below is returned whether or
            // not the crowd sound played.
            this.level().playSound(null, pos, ModSounds2.crowdWaitingSound, SoundSource.MASTER, 100, 1);
        }
        cir.setReturnValue(this.getAngerLevel().getAmbientSound());
    }
    /**
     * Replaces Warden.tick while the rule is active. The original body is cancelled at the end, so
     * the server logic, the superclass tick and the client animation are all redone here.
     */
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    public void tickMixin(CallbackInfo ci) {
        if (!ExotelMod.isRuleActive(null)) return;
        Level currentLevel = this.level();
        if (currentLevel instanceof ServerLevel level) {
            if (((GridDimension)level()).isActive(ExotelBiomeModifiers.amethystModifier)) {
                // Each counter changes only while STAGE_COUNTER is present and equals that
                // counter's stage value; with the memory absent, none of them move.
                if (getBrain().getMemory(MemoryModules.STAGE_COUNTER).isPresent()
                        && getBrain().getMemory(MemoryModules.STAGE_COUNTER).get().equals(-1)) {
                    timeUntilGoathornHint--;
                }
                if (getBrain().getMemory(MemoryModules.STAGE_COUNTER).isPresent()
                        && getBrain().getMemory(MemoryModules.STAGE_COUNTER).get().equals(-1)) {
                    crowdWaitingSoundTimeLeft++;
                }
                if (getBrain().getMemory(MemoryModules.STAGE_COUNTER).isPresent()
                        && getBrain().getMemory(MemoryModules.STAGE_COUNTER).get().equals(0)) {
                    timeUntilDiscShouldPlay--;
                }
                if (getBrain().getMemory(MemoryModules.STAGE_COUNTER).isPresent()
                        && getBrain().getMemory(MemoryModules.STAGE_COUNTER).get().equals(1)) {
                    timeUntilLightShouldTurnOn--;
                }
                if (getBrain().getMemory(MemoryModules.STAGE_COUNTER).isPresent()
                        && getBrain().getMemory(MemoryModules.STAGE_COUNTER).get().equals(2)) {
                    timeUntilMobHead--;
                }
                if (getBrain().getMemory(MemoryModules.STAGE_COUNTER).isPresent()
                        && getBrain().getMemory(MemoryModules.STAGE_COUNTER).get().equals(3)) {
                    timeUntilRockets--;
                }
                // A countdown that reaches exactly 0 while a player is in the level sends its hint
                // once, as an overlay message, to the first player in the list. Setting it to -1
                // moves it past 0, so later decrements never hit 0 again.
                if (timeUntilGoathornHint == 0 && level.players().size() > 0) {
                    timeUntilGoathornHint = -1;
                    level.players().get(0).sendSystemMessage(Component.literal("I wonder when they will \"Go-at\" (horn) the start of the fight?"), true);
                }
                if (timeUntilDiscShouldPlay == 0 && level.players().size() > 0) {
                    timeUntilDiscShouldPlay = -1;
                    level.players().get(0).sendSystemMessage(Component.literal("Where is the music? Isn't it supposed to start?"), true);
                }
                if (timeUntilLightShouldTurnOn == 0 && level.players().size() > 0) {
                    timeUntilLightShouldTurnOn = -1;
                    level.players().get(0).sendSystemMessage(Component.literal("The Warden is so ready to act, when does the lightshow start?"), true);
                }
                if (timeUntilMobHead == 0 && level.players().size() > 0) {
                    timeUntilMobHead = -1;
                    level.players().get(0).sendSystemMessage(Component.literal("We need another mob on stage! (Or a player who looks like a mob)"), true);
                }
                if (timeUntilRockets == 0 && level.players().size() > 0) {
                    timeUntilRockets = -1;
                    level.players().get(0).sendSystemMessage(Component.literal("It looks like the Warden is done, where is the finale?"), true);
                }
            }
            // Outside the STAGE activity the vibration data is ticked and a warden that needs
            // persistence has its dig cooldown refreshed; during a stage both are skipped.
            if (!(getBrain().isActive(StageActivity.STAGE))) {
                Ticker.tick(level, this.vibrationData, this.vibrationUser);
                if (this.isPersistenceRequired() || this.requiresCustomPersistence()) {
                    WardenAi.setDigCooldown(this);
                }
            }
        }
        // Because this class extends Monster, super.tick() runs Monster's tick, not the cancelled
        // Warden.tick.
        super.tick();
        if (this.level().isClientSide()) {
            // On the client in an amethyst-active level only the crowd counter moves; heartbeat,
            // tendril and digging-particle updates are skipped.
            if (((GridDimension)level()).isActive(ExotelBiomeModifiers.amethystModifier)) {
                crowdWaitingSoundTimeLeft++;
            } else {
                // A heartbeat starts every getHeartBeatDelay() ticks: heartAnimation is reset to
                // 10 and counted down once per tick, while each O field keeps the previous tick's
                // value.
                if (this.tickCount % this.getHeartBeatDelay() == 0) {
                    this.heartAnimation = 10;
                    if (!this.isSilent()) {
                        this.level().playLocalSound(this.getX(), this.getY(), this.getZ(), SoundEvents.WARDEN_HEARTBEAT, this.getSoundSource(), 5.0F, this.getVoicePitch(), false);
                    }
                }
                this.tendrilAnimationO = this.tendrilAnimation;
                if (this.tendrilAnimation > 0) {
                    --this.tendrilAnimation;
                }

                this.heartAnimationO = this.heartAnimation;
                if (this.heartAnimation > 0) {
                    --this.heartAnimation;
                }

                // Only EMERGING and DIGGING spawn particles, each using its own animation state;
                // other poses do nothing.
                switch (this.getPose()) {
                    case EMERGING:
                        this.clientDiggingParticles(this.emergeAnimationState);
                        break;
                    case DIGGING:
                        this.clientDiggingParticles(this.diggingAnimationState);
                }
            }
        }
        // Cancelling keeps Warden.tick from running after this copy, which would otherwise do the
        // tick twice.
        ci.cancel();
    }

    @Inject(method = "customServerAiStep", at = @At("HEAD"), cancellable = true)
    protected void customServerAiStepMixin(ServerLevel level, CallbackInfo ci) {
        // Unlike the other hooks, this rule check is given the level's game rules. The brain tick,
        // Monster's AI step, the darkness and anger updates and updateActivity run in that order,
        // and then the vanilla method is cancelled.
        if (!ExotelMod.isRuleActive(level.getGameRules())) return;
        ProfilerFiller profiler = Profiler.get();
        profiler.push("wardenBrain");
        this.getBrain().tick(level, (Warden)(Object) this);
        profiler.pop();
        super.customServerAiStep(level);

        if (!(getBrain().isActive(StageActivity.STAGE))) {
            // Darkness pulses every 120 ticks, offset by the entity id: id 5 fires at tickCount
            // 115, 235 and so on. Anger is ticked and synced to clients every 20 ticks. Neither
            // runs during a stage.
            if ((this.tickCount + this.getId()) % 120 == 0) {
                applyDarknessAround(level, this.position(), this, 20);
            }
            if (this.tickCount % 20 == 0) {
                this.angerManagement.tick(level, this::canTargetEntity);
                this.syncClientAngerLevel();
            }
        }
        // Runs every step, staged or not, so the choice from WardenAiMixin's priority list is
        // re-evaluated each time.
        WardenAi.updateActivity(this.getBrain());
        ci.cancel();
    }
    @Inject(method = "finalizeSpawn", at = @At("HEAD"), cancellable = true)
    public void finalizeSpawnMixin(ServerLevelAccessor levelAccessor, DifficultyInstance difficulty, EntitySpawnReason spawnReason, @Nullable SpawnGroupData groupData, CallbackInfoReturnable<SpawnGroupData> cir) {
        // Every spawn gets a 1200-tick dig cooldown. In an amethyst-active level the stage counter
        // starts at -1 and Monster's finalizeSpawn result is returned in place of the Warden's;
        // elsewhere the vanilla method goes on.
        this.getBrain().setMemoryWithExpiry(MemoryModuleType.DIG_COOLDOWN, Unit.INSTANCE, 1200L);
        if (((GridDimension)levelAccessor.getLevel()).isActive(ExotelBiomeModifiers.amethystModifier)) {
            this.getBrain().setMemory(MemoryModules.STAGE_COUNTER, -1);
            cir.setReturnValue(super.finalizeSpawn(levelAccessor, difficulty, spawnReason, groupData));
        }
    }
    @Inject(method = "hurtServer", at = @At("HEAD"))
    public void hurtServerMixin(ServerLevel level, DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // At HEAD and not cancellable: stopActing runs before the damage is applied, and the hit
        // still goes through.
        if (getBrain().isActive(StageActivity.STAGE)) stopActing();
    }
    @Override
    public void stopActing() {
        // Erasing STAGE_COUNTER breaks the STAGE activity's requirement. If a visible player is
        // remembered, it gets 150 anger and becomes the attack target before the switch.
        // setActiveActivityIfPossible changes to FIGHT only when FIGHT's memory requirements are
        // met.
        this.setPose(Pose.STANDING);
        getBrain().eraseMemory(MemoryModules.STAGE_COUNTER);
        getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        getBrain().eraseMemory(MemoryModuleType.ATTACK_TARGET);
        getBrain().getMemory(MemoryModuleType.NEAREST_VISIBLE_PLAYER).ifPresent(livingEntity -> {
            this.getAngerManagement().increaseAnger(livingEntity, 150);
            this.setAttackTarget(livingEntity);
        });
        getBrain().setActiveActivityIfPossible(Activity.FIGHT);
    }

    @Override
    public int getCrowdWaitingSoundTimeLeft() {
        return crowdWaitingSoundTimeLeft;
    }

    // Same brain as vanilla, with the stage counter memory added
    @Inject(method = "makeBrain", at = @At("HEAD"), cancellable = true)
    protected void makeBrainMixin(Brain.Packed packed, CallbackInfoReturnable<Brain<Warden>> cir) {
        // STAGE_COUNTER is added to this memory list so the brain can hold it. Activities come
        // from WardenAi.getActivities, which WardenAiMixin replaces with the list that includes
        // the stage when the rule is active. This injection always sets a value, so the vanilla
        // makeBrain never runs.
        cir.setReturnValue(Brain.provider(ImmutableList.of(MemoryModuleType.NEAREST_VISIBLE_NEMESIS, MemoryModuleType.RECENT_PROJECTILE, MemoryModuleType.TOUCH_COOLDOWN, MemoryModuleType.VIBRATION_COOLDOWN, MemoryModules.STAGE_COUNTER), ImmutableList.of(SensorType.NEAREST_PLAYERS, SensorType.WARDEN_ENTITY_SENSOR), (owner) -> WardenAi.getActivities((Warden) owner)).makeBrain((Warden)(Object)this, packed));
    }
}
