/*
 * When the mod rule is active, this mixin replaces the warden's tick, server AI step and ambient
 * sound. A warden spawned where wardenEventModifier is active gets integerMemory set to -1 and
 * runs the staged activity added by WardenAiMixin instead of its usual vibration and anger loop.
 * The server tick reads integerMemory (-1, 0, 1, 2 or 3) to choose which hint timer counts down.
 * When a timer reaches zero, a hint goes to the first player in the level. Damage taken while
 * acting, or any call to stopActing, erases that memory and turns the warden on the nearest
 * visible player.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster.warden;

import net.dorrotix.exotelcraft.ExotelBiomeModifiers;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ModMemoryTypes;
import net.dorrotix.exotelcraft.CustomSounds;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.ActingEntity;
import net.dorrotix.exotelcraft.ModActivities;
import net.dorrotix.exotelcraft.CrowdActor;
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

/**
 * Extends Monster, so the super calls below run Monster's versions and skip Warden's own bodies.
 */
@Mixin(Warden.class)
public abstract class WardenMixin extends Monster implements VibrationSystem, ActingEntity, CrowdActor {
	protected WardenMixin(EntityType<? extends Monster> entityType, Level level) {
		super(entityType, level);
	}

	/**
	 * Counts ticks of the waiting stage. The server adds one each tick while integerMemory is -1.
	 * The client adds one each tick while the event modifier is active, whatever the memory holds.
	 * The crowd sound plays only while this is still 0.
	 */
	@Unique public int crowdWaitTicks = 0;
	/**
	 * Ticks left before the horn hint, counted only while integerMemory is -1. After it fires it
	 * is set to -1 and keeps falling, so it never reaches zero again. If no player is present on
	 * the tick it hits zero, the next decrement passes zero and this hint is never sent. The four
	 * timers below follow the same rule for stages 0 to 3.
	 */
	@Unique public int hornMessageTimer = 1000;
	@Unique public int musicMessageTimer = 400;
	@Unique public int lightshowMessageTimer = 200;
	@Unique public int mobMessageTimer = 200;
	@Unique public int finaleMessageTimer = 200;

	/**
	 * Shadowed because the replaced tick has to drive vibration ticking itself.
	 */
	@Shadow private VibrationSystem.Data vibrationData;
	@Shadow @Final private VibrationSystem.User vibrationUser;
	/**
	 * These heart and tendril counters, with their previous-tick copies, are advanced by hand in
	 * the client branch of tickMixin.
	 */
	@Shadow private int heartAnimation;
	@Shadow private int tendrilAnimationO;
	@Shadow private int tendrilAnimation;
	@Shadow private int heartAnimationO;
	@Shadow public AnimationState emergeAnimationState;
	@Shadow public AnimationState diggingAnimationState;
	@Shadow private AngerManagement angerManagement;
	@Shadow abstract boolean isDiggingOrEmerging();
	@Shadow public abstract AngerLevel getAngerLevel();
	@Shadow protected abstract int getHeartBeatDelay();
	@Shadow protected abstract void clientDiggingParticles(AnimationState animationState);
	@Shadow public static void applyDarknessAround(ServerLevel serverLevel, Vec3 vec3, @Nullable Entity entity, int i) {}
	@Shadow protected abstract void syncClientAngerLevel();
	@Shadow public abstract boolean canTargetEntity(@Nullable Entity entity);
	@Shadow public abstract AngerManagement getAngerManagement();
	@Shadow public abstract void setAttackTarget(LivingEntity livingEntity);
	/**
	 * Narrowed to Brain<Warden> so the brain calls below take this warden without casts.
	 */
	@Override @Shadow @NotNull public abstract Brain<Warden> getBrain();

	/**
	 * Silences the warden while roaring, digging or emerging; otherwise plays the crowd waiting sound
	 * at the start of the stage wait and returns the anger level's ambient sound.
	 */
	@Inject(method = "getAmbientSound", at = @At("HEAD"), cancellable = true)
	protected void getAmbientSoundMixin(CallbackInfoReturnable<SoundEvent> cir) {
		// Returning without setting a value lets the vanilla method run.
		if (!ExotelMod.isRuleActive(null)) return;

		// A null sound event means the warden makes no ambient sound while in these poses.
		if (this.hasPose(Pose.ROARING) || this.isDiggingOrEmerging()) {
			cir.setReturnValue(null);
			return;
		}
		// Plays the crowd sound only during the waiting stage and only while crowdWaitTicks is
		// still 0.
		if (this.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() && this.getBrain().getMemory(ModMemoryTypes.integerMemory).get().equals(-1) && crowdWaitTicks == 0) {
			// The int casts truncate toward zero, so a position of x = -3.7 gives block x -3, and
			// the offset then moves it to -11.
			BlockPos blockPos = new BlockPos((int)this.position().x, (int)this.position().y, (int)this.position().z).offset(-8, 0, 0);
			this.level().playSound(null, blockPos, CustomSounds.crowdWaitingSound, SoundSource.MASTER, 100.0f, 1.0f);
		}


		// Setting the return value cancels the vanilla body, so this anger-based sound is the one
		// used.
		cir.setReturnValue(this.getAngerLevel().getAmbientSound());
	}

	/**
	 * Replaces Warden.tick entirely: the server work, the inherited entity tick and the client
	 * animation all run here, then the original is cancelled.
	 */
	@Inject(method = "tick", at = @At("HEAD"), cancellable = true)
	public void tickMixin(CallbackInfo ci) {
		if (!ExotelMod.isRuleActive(null)) return;

		final Level level = this.level();

		if (level instanceof final ServerLevel serverLevel) {
			// The cast requires the level to implement GridDimension; any other level type throws
			// ClassCastException here.
			if (((GridDimension) (this.level())).isActive(ExotelBiomeModifiers.wardenEventModifier)) {
				// Each stage counts down its own timer; a timer hitting zero sends its hint to the first player
				if (this.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() && this.getBrain().getMemory(ModMemoryTypes.integerMemory).get().equals(-1)) this.hornMessageTimer -= 1;
				// crowdWaitTicks goes up over the same ticks that the horn timer goes down.
				if (this.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() && this.getBrain().getMemory(ModMemoryTypes.integerMemory).get().equals(-1)) this.crowdWaitTicks += 1;
				if (this.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() && this.getBrain().getMemory(ModMemoryTypes.integerMemory).get().equals(0)) this.musicMessageTimer -= 1;
				if (this.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() && this.getBrain().getMemory(ModMemoryTypes.integerMemory).get().equals(1)) this.lightshowMessageTimer -= 1;
				if (this.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() && this.getBrain().getMemory(ModMemoryTypes.integerMemory).get().equals(2)) this.mobMessageTimer -= 1;
				if (this.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() && this.getBrain().getMemory(ModMemoryTypes.integerMemory).get().equals(3)) this.finaleMessageTimer -= 1;
				// The size check keeps get(0) from failing in an empty level. Passing true sends
				// the text to the action bar rather than to chat.
				if (this.hornMessageTimer == 0 && (serverLevel).players().size() > 0) {
					// Moving below zero stops this hint from firing on later ticks.
					this.hornMessageTimer = -1;
					((ServerPlayer)serverLevel.players().get(0)).sendSystemMessage(Component.literal("I wonder when they will \"Go-at\" (horn) the start of the fight?"), true);
				}
				if (this.musicMessageTimer == 0 && (serverLevel).players().size() > 0) {
					this.musicMessageTimer = -1;
					((ServerPlayer)serverLevel.players().get(0)).sendSystemMessage(Component.literal("Where is the music? Isn't it supposed to start?"), true);
				}
				if (this.lightshowMessageTimer == 0 && (serverLevel).players().size() > 0) {
					this.lightshowMessageTimer = -1;
					((ServerPlayer)serverLevel.players().get(0)).sendSystemMessage(Component.literal("The Warden is so ready to act, when does the lightshow start?"), true);
				}
				if (this.mobMessageTimer == 0 && (serverLevel).players().size() > 0) {
					this.mobMessageTimer = -1;
					((ServerPlayer)serverLevel.players().get(0)).sendSystemMessage(Component.literal("We need another mob on stage! (Or a player who looks like a mob)"), true);
				}
				if (this.finaleMessageTimer == 0 && (serverLevel).players().size() > 0) {
					this.finaleMessageTimer = -1;
					((ServerPlayer)serverLevel.players().get(0)).sendSystemMessage(Component.literal("It looks like the Warden is done, where is the finale?"), true);
				}
			}


			// While the warden is acting, vibrations are not processed and the dig cooldown is not
			// refreshed, so it ignores sounds around it.
			if (!this.getBrain().isActive(ModActivities.registeredActivity)) {
				VibrationSystem.Ticker.tick(serverLevel, this.vibrationData, this.vibrationUser );
				if (this.isPersistenceRequired() || this.requiresCustomPersistence()) {
					WardenAi.setDigCooldown((Warden)(Object)this);
				}
			}
		}
		// Runs the inherited entity tick that the cancelled Warden.tick would otherwise reach.
		super.tick();
		// On the client during the event, only the crowd counter advances; heartbeat, tendril and
		// particle effects are skipped.
		if (level().isClientSide()) {
			if (((GridDimension) (this.level())).isActive(ExotelBiomeModifiers.wardenEventModifier)) {
				crowdWaitTicks += 1;
			} else {
				// A heartbeat every getHeartBeatDelay ticks sets heartAnimation to 10, which then
				// counts down one per tick.
				if (this.tickCount % this.getHeartBeatDelay() == 0) {
					this.heartAnimation = 10;
					if (!this.isSilent()) {
						this.level().playLocalSound(this.getX(), this.getY(), this.getZ(), SoundEvents.WARDEN_HEARTBEAT, this.getSoundSource(), 5.0f, this.getVoicePitch(), false);
					}
				}

				// Copies the old value before decrementing so rendering has both this tick's value
				// and the previous one.
				this.tendrilAnimationO = this.tendrilAnimation;
				if (this.tendrilAnimation > 0) {
					--this.tendrilAnimation;
				}

				this.heartAnimationO = this.heartAnimation;
				if (this.heartAnimation > 0) {
					--this.heartAnimation;
				}

				// Only the EMERGING and DIGGING poses spawn particles; any other pose does nothing
				// here.
				switch (this.getPose()) {
					case EMERGING -> this.clientDiggingParticles(this.emergeAnimationState);
					case DIGGING -> this.clientDiggingParticles(this.diggingAnimationState);
				}
			}
		}
		// Cancelling stops the vanilla tick from running a second time after this copy.
		ci.cancel();
	}

	/**
	 * Replaces the warden's server AI step when the rule is active, checked here against the
	 * level's game rules.
	 */
	@Inject(method = "customServerAiStep", at = @At("HEAD"), cancellable = true)
	protected void customServerAiStepMixin(ServerLevel serverLevel, CallbackInfo ci) {
		if (!ExotelMod.isRuleActive(serverLevel.getGameRules())) return;

		ProfilerFiller profilerFiller = Profiler.get();
		profilerFiller.push("wardenBrain");
		this.getBrain().tick(serverLevel, (Warden)(Object)this);
		profilerFiller.pop();
		// Reaches Monster's AI step, since this mixin extends Monster.
		super.customServerAiStep(serverLevel);
		// While the warden is acting, the darkness pulses and anger updates are skipped, so its
		// anger toward players does not change.
		if (!this.getBrain().isActive(ModActivities.registeredActivity)) {
			// Adding the entity id staggers wardens. For example, id 7 at tickCount 113 gives 120
			// % 120 = 0, so a pulse fires then and again every 120 ticks.
			int i = (this.tickCount + this.getId()) % 120;
			if (i == 0) {
				applyDarknessAround(serverLevel, this.position(), (Warden)(Object)this, 20);
			}

			// Anger is ticked and synced to clients once every 20 ticks.
			if (this.tickCount % 20 == 0) {
				this.angerManagement.tick(serverLevel, this::canTargetEntity);
				this.syncClientAngerLevel();
			}
		}
		// WardenAiMixin swaps the priority list used here, so the staged activity can be chosen.
		WardenAi.updateActivity((Warden)(Object)this);
		ci.cancel();
	}

	/**
	 * Runs with no rule check. Every spawn gets the dig cooldown; event spawns also get the
	 * waiting-stage memory.
	 */
	@Inject(method = "finalizeSpawn", at = @At("HEAD"), cancellable = true)
	public void finalizeSpawnMixin(ServerLevelAccessor serverLevelAccessor, DifficultyInstance difficultyInstance, EntitySpawnReason entitySpawnReason, @Nullable SpawnGroupData spawnGroupData, CallbackInfoReturnable<SpawnGroupData> ci) {
		// Sets a 1200-tick dig cooldown, so a new warden cannot take DIG at once.
		this.getBrain().setMemoryWithExpiry(MemoryModuleType.DIG_COOLDOWN, Unit.INSTANCE, 1200L);
		if (((GridDimension) (serverLevelAccessor.getLevel())).isActive(ExotelBiomeModifiers.wardenEventModifier)) {
			this.getBrain().setMemory(ModMemoryTypes.integerMemory, -1);
			// Setting the return value cancels Warden's own finalizeSpawn and returns Monster's
			// result instead.
			ci.setReturnValue(super.finalizeSpawn(serverLevelAccessor, difficultyInstance, entitySpawnReason, spawnGroupData));
		}

	}

	/**
	 * Not cancellable, so the damage still applies in full; any hit while acting ends the act
	 * first.
	 */
	@Inject(method = "hurtServer", at = @At("HEAD"))
	public void hurtServerMixin(ServerLevel serverLevel, DamageSource damageSource, float f, CallbackInfoReturnable<Boolean> cir) {
		if (this.getBrain().isActive(ModActivities.registeredActivity)) {
			this.stopActing();
		}
	}

	/**
	 * integerMemory is erased first so the staged activity's condition fails. The attack target is
	 * cleared and then set again only when a visible player exists, with anger raised by 150.
	 */
	@Override
	public void stopActing() {
		this.setPose(Pose.STANDING);
		this.getBrain().eraseMemory(ModMemoryTypes.integerMemory);
		this.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
		this.getBrain().eraseMemory(MemoryModuleType.ATTACK_TARGET);
		this.getBrain().getMemory(MemoryModuleType.NEAREST_VISIBLE_PLAYER).ifPresent((livingEntity) -> {
			this.getAngerManagement().increaseAnger(livingEntity, 150);
			this.setAttackTarget(livingEntity);
		});
		// Switches only if FIGHT's requirements hold, which depends on the attack target set
		// above; with no visible player the warden stays out of FIGHT.
		this.getBrain().setActiveActivityIfPossible(Activity.FIGHT);
	}

	/**
	 * Returns crowdWaitTicks, which starts at 0 and rises each tick rather than counting down.
	 */
	@Override
	public int getCrowdWaitingSoundTimeLeft() {
		return this.crowdWaitTicks;
	}
}
