/*
 * Mixes into every Entity to let entities ride moving sub-grids, and to change gravity, fall
 * damage, teleports above y 700, screen shake, display names for transforms, lead handling and
 * block bounciness. During move, collide checks the world and then each grid in the level. A grid
 * that changes the movement becomes attachedGrid for 30 ticks, and its offset is added to later
 * moves so the entity is carried along. baseTickApril counts that timeout down. It also resolves
 * reloadAttachedGrid, a grid id read by loadMixin, and getEffectiveGravity returns zero while that
 * id is pending. getEffectState reads blocks from the attached grid, so step sounds and particles
 * follow the grid's blocks.
 */
package net.dorrotix.exotelcraft.mixin.world.entity;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.dorrotix.exotelcraft.GrapplingHook;
import net.dorrotix.exotelcraft.EntityTransform;
import net.dorrotix.exotelcraft.ExotelBiomeModifiers;
import net.dorrotix.exotelcraft.ModRegistry;
import net.dorrotix.exotelcraft.DimensionKeys;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.ModBlockGetter;
import net.dorrotix.exotelcraft.Grid;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.dorrotix.exotelcraft.PlayerExtensions;
import net.dorrotix.exotelcraft.EntityExtension;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.CollisionResult;
import net.dorrotix.exotelcraft.mixin.access.EntityAccessor;
import net.dorrotix.exotelcraft.ModParticles;
import net.dorrotix.exotelcraft.DirectionalBoltEntity;
import net.dorrotix.exotelcraft.ModGameRules;
import net.dorrotix.exotelcraft.LevelKeys;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.UUIDUtil;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.Prediction;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.Profiler;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.Nameable;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.InterpolationHandler;
import net.minecraft.world.entity.Leashable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.PositionPath;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.scores.PlayerTeam;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Implements the mod's interfaces on Entity itself, so any entity can be cast to
 * TransformableEntity or EntityExtension and reach the members below.
 */
@Mixin(value = Entity.class, priority = 1)
public abstract class EntityMixin implements TransformableEntity, EntityExtension, Nameable {

    @Shadow
    public double fallDistance;
    @Unique
    private boolean noCulling;
    @Shadow
    private float yRot;
    @Shadow
    public int tickCount;
    @Shadow
    public double xOld;
    @Shadow
    public double yOld;
    @Shadow
    public double zOld;
    @Shadow
    public double xo;
    @Shadow
    public double yo;
    @Shadow
    public double zo;
    @Shadow
    public float yRotO;
    @Shadow
    public float xRotO;
    @Shadow
    public boolean onGround;
    @Shadow
    public boolean wasTouchingWater;
    @Shadow
    public boolean wasEyeInWater;
    @Shadow
    public Entity vehicle;
    @Shadow
    public ImmutableList<Entity> passengers = ImmutableList.of();
    @Shadow
    public Level level;
    @Shadow
    private int lastCrystalSoundPlayTick;
    @Shadow
    private float crystalSoundIntensity;
    @Shadow
    @Final
    protected RandomSource random;
    @Shadow
    private Vec3 position;
    @Shadow
    public Optional<BlockPos> mainSupportingBlockPos;
    /**
     * Vertical speed saved at the end of each checkFallDamage call and read by the next call when
     * fall distance is taken from speed instead of fallDistance.
     */
    @Unique
    double deltaYLastTick = 0;
    /**
     * Counts server baseTick calls while the teleport rule is on; a teleport above y 700 needs it
     * past 200 and resets it to 0.
     */
    @Unique
    private int timeSinceLastMoonTeleport = 0;
    /**
     * When true, collideBoundingBoxWithSubGrids returns the world-collided movement untouched, so
     * this entity passes through every grid.
     */
    @Unique
    public boolean ignoreGridCollision;
    /**
     * Ticks an attachment lasts after the entity last collided with a grid; each collision in
     * moveApril resets it to this value.
     */
    @Unique
    private static final int ATTACHED_GRID_TIMEOUT = 30;
    /**
     * Grid this entity rides; its offset is added to every move and getEffectState reads blocks
     * from it. Cleared on timeout or when the grid's entity is removed.
     */
    @Unique
    protected @Nullable Grid attachedGrid;
    @Unique
    protected int attachedGridTimeout;
    /**
     * Grid id read from saved data that baseTickApril still has to look up; while it is non-null
     * getEffectiveGravity returns 0 so the entity does not fall before reattaching.
     */
    @Unique
    public @Nullable UUID reloadAttachedGrid;
    /**
     * Lookup attempts left for reloadAttachedGrid; loadMixin sets 40, and each failed
     * baseTickApril lookup takes one.
     */
    @Unique
    public int reloadAttachedGridTimeout;
    @Shadow
    public boolean noPhysics;
    @Shadow
    public boolean isInPowderSnow;
    @Shadow
    protected Vec3 stuckSpeedMultiplier;
    @Shadow
    public boolean horizontalCollision;
    @Shadow
    public boolean verticalCollision;
    @Shadow
    public boolean verticalCollisionBelow;
    @Shadow
    public boolean minorHorizontalCollision;
    @Shadow
    public float flyDist;
    @Shadow
    public float moveDist;
    @Shadow
    private float nextStep;
    @Shadow
    private int remainingFireTicks;
    @Shadow
    private EntityDimensions dimensions;
    @Shadow
    public abstract void setPos(Vec3 pos);
    @Shadow
    protected abstract void addMovementThisTick(Entity.Movement newMovement);
    @Shadow
    public abstract boolean canSimulateMovement();
    @Shadow
    public abstract boolean isLocalInstanceAuthoritative();
    @Shadow public abstract @Nullable InterpolationHandler getInterpolation();
    @Shadow public abstract boolean shouldRenderAtSqrDistance(double distance);
    @Shadow
    public abstract void setOnGroundWithMovement(boolean onGround, boolean horizontalCollision, Vec3 movement);
    @Shadow public abstract boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relative, float yRot, float xRot, boolean resetCamera);
    @Shadow public abstract boolean canUsePortal(boolean allowVehicles);
    @Shadow public abstract BlockState getInBlockState();

    /**
     * Copies position, previous positions, rotations, pose, motion, riding links and name display
     * from the given entity so this one can stand in for it. The entity must be a LivingEntity, or
     * the cast below throws.
     */
    @Override
    public void copyTransformedProperties(Entity entity) {
        TransformableEntity transformedEntity = (TransformableEntity) entity;
        LivingEntity originalEntity = (LivingEntity) entity;

        this.tickCount = entity.tickCount;
        this.setPos(entity.getX(), entity.getY(), entity.getZ());
        this.xOld = entity.xOld;
        this.yOld = entity.yOld;
        this.zOld = entity.zOld;
        this.xo = entity.xo;
        this.yo = entity.yo;
        this.zo = entity.zo;
        this.setYRot(entity.getYRot());
        this.setXRot(entity.getXRot());
        this.xRotO = entity.xRotO;
        this.yRotO = entity.yRotO;
        this.setYHeadRot(entity.getYHeadRot());
        this.setYBodyRot(originalEntity.yBodyRot);
        this.setOnGround(transformedEntity.isOnGround());
        this.setShiftKeyDown(entity.isShiftKeyDown());
        this.setDeltaMovement(entity.getDeltaMovement());
        this.setPose(entity.getPose());
        this.wasTouchingWater = originalEntity.wasTouchingWater;
        this.wasEyeInWater = originalEntity.wasEyeInWater;
        this.vehicle = entity.getVehicle();
        this.passengers = ImmutableList.copyOf(entity.getPassengers());
        // Only the on-fire state carries over: 1 keeps a visible fire flag, and -1 clears it.
        this.setRemainingFireTicks(entity.displayFireAnimation() ? 1 : -1);
        // Captured only when the source would show its name; getDisplayName and shouldShowName
        // then prefer this value.
        this.transformDisplayName = originalEntity.shouldShowName() ? originalEntity.getDisplayName() : null;
    }

    @Override
    public void turnIntoGold() {
        return;
    }

    @Override
    public void postTick() {
        return;
    }

    @Unique
    public @Nullable Component transformDisplayName;

    /**
     * Returns the captured transform name when there is one; otherwise it builds the usual
     * team-formatted name with a hover card and the UUID as the chat insertion text.
     */
    @Overwrite
    public Component getDisplayName() {
        if (this.transformDisplayName != null) {
            return this.transformDisplayName;
        } else {
            return PlayerTeam.formatNameForTeam(this.getTeam(), this.getName()).withStyle((style) -> style.withHoverEvent(this.createHoverEvent()).withInsertion(this.getStringUUID()));
        }
    }

    /**
     * A captured transform name forces the name tag on even when the custom name is not set
     * visible.
     */
    @Overwrite
    public boolean shouldShowName() {
        return this.transformDisplayName != null || this.isCustomNameVisible();
    }

    @Override
    public boolean canTransformFly() {
        return false;
    }

    /**
     * Plays the walking step sound through effectiveEntity, so a transformed entity makes the step
     * sounds of the entity it is shown as.
     */
    @Redirect(method = "walkingStepSound", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;playStepSound(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V"))
    private void walkingStepSoundApril(Entity instance, BlockPos pos, BlockState state) {
        ((EntityAccessor) this.effectiveEntity()).callPlayStepSound(pos, state);
    }

    @Override
    public String getSkinName() {
        return this.getName().getString();
    }

    @Override
    public void transformedTick(EntityTransform transform, Entity entity) {
        return;
    }

    /**
     * Yields the transform's entity when a transform exists and holds one, and this entity in
     * every other case, including a transform whose entity is null.
     */
    @Override
    public Entity effectiveEntity() {
        return this.getTransform() != null ? Objects.requireNonNullElse(this.getTransform().getEntity(), (Entity) (Object) this) : (Entity) (Object) this;
    }

    @Shadow
    public void playSound(SoundEvent sound, float volume, float pitch) {}

    @Shadow
    public abstract void setPose(Pose pose);

    @Shadow
    public abstract void setPos(double x, double y, double z);

    @Shadow
    public abstract void setYRot(float yRot);

    @Shadow
    public abstract void setXRot(float xRot);

    @Shadow
    public abstract void setYHeadRot(float yHeadRot);

    @Shadow
    public abstract void setYBodyRot(float yBodyRot);

    @Shadow
    public abstract void setOnGround(boolean onGround);

    @Shadow
    public abstract void setShiftKeyDown(boolean keyDown);

    @Shadow
    public abstract void setDeltaMovement(Vec3 deltaMovement);

    @Shadow
    public abstract void setRemainingFireTicks(int remainingFireTicks);

    @Shadow
    public abstract @Nullable PlayerTeam getTeam();

    @Shadow
    protected abstract HoverEvent createHoverEvent();

    @Shadow
    public abstract String getStringUUID();

    @Shadow
    public abstract boolean isCustomNameVisible();

    @Shadow
    public abstract double getX();

    @Shadow
    public abstract double getY();

    @Shadow
    public abstract double getZ();

    @Shadow
    public abstract Vec3 getDeltaMovement();

    @Shadow
    public abstract float getYRot();

    @Shadow
    public abstract float getXRot();

    @Shadow
    public abstract Vec3 position();

    @Shadow
    public abstract EntityDimensions getDimensions(Pose pose);

    @Shadow
    public abstract Pose getPose();

    @Shadow
    public abstract boolean isPassenger();

    @Inject(method = "tick", at = @At("TAIL"))
    public void tickMixin(CallbackInfo ci) {
        return;
    }

    /**
     * Replaces getGravity. Living entities get a value built from dimension, feature flags and
     * beeloons. All other entities get the default gravity scaled by the level's gravity factor.
     * No gravity gives 0.
     */
    @Inject(method = "getGravity", at = @At("HEAD"), cancellable = true)

    public void getEffectiveGravity(CallbackInfoReturnable<Double> cir) {
        if (this.reloadAttachedGrid != null) {
            cir.setReturnValue(0d);
            return;
        }
        // The base is 0.008 while mossyEntry is enabled and the entity's default gravity
        // otherwise; outside the moon dimension this is the result before the beeloon rules.
        double signature = ModRegistry.mossyEntry.isEnabled() ? 0.008 : this.getDefaultGravity();
        GridDimension thisLevel = (GridDimension) this.level;
        double ret;
        if (thisLevel.dimensionTypeId() != DimensionKeys.MOON) {
            ret = signature;
        } else {
            if (!ModRegistry.mossyEntry.isEnabled()) {
                double y = this.getY();
                // Below y 128 ydiv is positive, so gravity grows with depth and has a floor of 0.2
                // of 0.02. At y 64, ydiv is 0.5 and gives 0.01. At y 120, ydiv is 0.0625, raised
                // to 0.2, and gives 0.004. At y -64, ydiv is 1.5 and gives 0.03.
                if (y < 128) {
                    double ydiv = 1 - y / 128;
                    ret = Math.signum(ydiv) * Math.max(Math.abs(ydiv), 0.2) * 0.02;
                } else {
                    // At or above y 128, gravity is 0.02 with the sign of the vertical speed, so
                    // motion either way is braked; an entity at rest gets a positive pull.
                    double dy = this.getDeltaMovement().y;
                    if (dy == 0) dy = 1;
                    ret = Math.signum(dy) * 0.02;
                }
            } else {
                ret = this.getDefaultGravity();
            }
        }
        // Beeloon rules. More than two beeloons turn gravity negative: with 5, ret is -(3)*0.004 =
        // -0.012, an upward pull. One or two only divide positive gravity by 2 per beeloon, with a
        // floor of 0.004; 0.08 with two becomes 0.02.
        if (ModRegistry.glacierEntry.isEnabled()) {
            if ((Object) this instanceof Player) {
                // count beeloons, levitate players with beeloons
                int beelloons = ((PlayerExtensions) ((Player) (Object) this)).getBeeloons().size();
                if (beelloons > 0) {
                    if (beelloons > 2) {
                        ret = -(beelloons - 2) * 0.004;
                    } else if (ret > 0) {
                        ret = Math.max(0.004, ret/Math.pow(2, beelloons));
                    }
                }
            } else if ((Object) this instanceof Bee beeEntity) {
                // Leashed bees float upwards
                if (beeEntity.isLeashed()) {
                    // Subtracting 0.1 makes gravity negative for any base below 0.1, so a leashed
                    // bee rises.
                    ret -= 0.1;
                }
            }
        }
        // Only this branch uses ret, so the moon and beeloon rules reach living entities only;
        // items and projectiles take the level-scaled default below.
        if ((Object) this instanceof LivingEntity) {
            if (this.reloadAttachedGrid != null) {
                cir.setReturnValue(0d);
                return;
            }
            cir.setReturnValue(this.isNoGravity() ? 0.0 : ret);
        } else {
            if (this.reloadAttachedGrid != null) {
                cir.setReturnValue(0d);
                return;
            }
            cir.setReturnValue(this.isNoGravity() ? 0.0 : this.getDefaultGravity() * thisLevel.getGravity());
        }
    }

    @Shadow
    protected abstract double getDefaultGravity();
    @Shadow
    public abstract boolean isNoGravity();

    /**
     * Replaces the vanilla fall-damage check entirely; the callback is cancelled after this body
     * runs.
     */
    @Inject(method = "checkFallDamage", at = @At("HEAD"), cancellable = true)
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos, CallbackInfo ci) {
        if (onGround) {
            boolean onMoon = ((GridDimension) this.level).dimensionTypeId() == DimensionKeys.MOON;
            // Speed-based fall distance is used on the moon while mossyEntry is off, and off the
            // moon while it is on. An active trigger also forces it off the moon.
            boolean useDeltaFall = onMoon == !ModRegistry.mossyEntry.isEnabled();
            if (ModRegistry.triggerInstance.isTriggered() && !onMoon) useDeltaFall = true;
            // Speed-based fall distance is six times last tick's vertical speed: 0.5 gives 3.0.
            // Only a positive result reaches fallOn and the HIT_GROUND event.
            double fallDistance = useDeltaFall ? deltaYLastTick + deltaYLastTick * 5 : this.fallDistance;
            if (fallDistance > 0 && (deltaYLastTick < 0 || !ModRegistry.triggerInstance.isTriggered())) {
                state.getBlock().fallOn(this.level, state, pos, (Entity) (Object) this, (float) fallDistance);
                this.level.gameEvent(GameEvent.HIT_GROUND, this.position, GameEvent.Context.of((Entity) (Object) this, this.mainSupportingBlockPos.map((blockPos) -> this.level.getBlockState(blockPos)).orElse(state)));
            }

            this.resetFallDistance();
        } else if (y < (double)0.0F) {
            this.fallDistance -= (float)y;
        }

        // Stored after the landing check, so the next call compares against this tick's speed and
        // not the one before.
        deltaYLastTick = this.getDeltaMovement().y;

        ci.cancel();
    }

    @Shadow public void resetFallDistance() {
        this.fallDistance = 0.0;
    }

    /**
     * Runs after handlePortal each base tick. Screen shake decays and re-rolls on both sides, and
     * everything after the server check handles teleports between the overworld and the moon.
     */
    @Inject(method = "baseTick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;handlePortal()V", shift = At.Shift.AFTER))
    public void baseTickMixin(CallbackInfo ci) {
        // Intensity falls by 30% per tick, so 1.0 becomes 0.7 and then 0.49. Each axis offset is a
        // difference of two uniform doubles, between -intensity and +intensity.
        this.screenShakeIntensity *= 0.7F;
        this.lastScreenShakeOffset = this.screenShakeOffset;
        this.screenShakeOffset = this.screenShakeIntensity > 0.0F ? new Vec3((this.random.nextDouble() - this.random.nextDouble()) * this.screenShakeIntensity,
                (this.random.nextDouble() - this.random.nextDouble()) * this.screenShakeIntensity,
                (this.random.nextDouble() - this.random.nextDouble()) * this.screenShakeIntensity)
                : Vec3.ZERO;

        // The teleport logic runs only on a server level and only when the MOON_TELEPORT game rule
        // or ruinEntry is on.
        if (!(this.level instanceof ServerLevel serverLevel) || !(serverLevel.getGameRules().get(ModGameRules.MOON_TELEPORT) || ModRegistry.ruinEntry.isEnabled())) {
            return;
        }

        if (this.isRemoved()) {
            return;
        }

        timeSinceLastMoonTeleport += 1;

        // Needs height above 700, more than 200 ticks since the last teleport, and
        // canUsePortal(false); canUsePortal answers false whenever the mod's rule is active.
        if (this.canUsePortal(false) && this.getY() > 700 && this.timeSinceLastMoonTeleport > 200) {
            // A leashed bee stays put while glacierEntry is on, so it is not sent ahead of the
            // player holding it.
            if (ModRegistry.glacierEntry.isEnabled() && (Object) this instanceof Bee beeEntity) {
                if (beeEntity.isLeashed()) {
                    return;
                }
            }

            // The counter resets before the target is chosen, so a level that is neither sky-lit
            // nor the moon still waits another 200 ticks.
            this.timeSinceLastMoonTeleport = 0;
            GridDimension thisLevel = (GridDimension) this.level;
            ServerLevel targetLevel = null;
            int targetY = 0;
            // A sky-lit level sends the entity to the moon at y 600. The moon sends it to the
            // overworld at y 650. The sky-light test comes first.
            if (this.level.dimensionType().hasSkyLight()) {
                targetLevel = serverLevel.getServer().getLevel(LevelKeys.MOON);
                targetY = 600;
            } else if (thisLevel.dimensionTypeId() == DimensionKeys.MOON) {
                targetLevel = serverLevel.getServer().overworld();
                targetY = 650;
            }

            if (targetLevel != null) {
                int beeloonCount = 0;
                List<Bee> beeloonEntities = new ArrayList<>(2);
                // The player's beeloons are unleashed and moved first, 2 blocks above the arrival
                // height. Only the first two new bee entities are kept for re-leashing.
                if (ModRegistry.glacierEntry.isEnabled() && (Object) this instanceof ServerPlayer player) {
                    List<Bee> beeloons = ((PlayerExtensions) player).getBeeloons();
                    beeloonCount = beeloons.size();

                    for (Bee beeloon : beeloons) {
                        beeloon.removeLeash();
                        Bee newBeeloon = (Bee) ((EntityExtension) beeloon).aprilTeleportTo(targetLevel, this.getX(), targetY + 2, this.getZ(), Set.of(), beeloon.getYRot(), beeloon.getXRot());
                        if (beeloonEntities.size() < 2) {
                            beeloonEntities.add(newBeeloon);
                        }
                    }
                }

                if ((Object) this instanceof LivingEntity livingEntity) {
                    // Clear levitation and nausea before teleporting
                    livingEntity.removeEffect(MobEffects.LEVITATION);
                    livingEntity.removeEffect(MobEffects.NAUSEA);
                }

                // Pitch 90 makes the player look straight down on arrival; the beeloons kept above
                // are leashed to this entity after the move.
                this.teleportTo(targetLevel, this.getX(), targetY, this.getZ(), Set.of(), this.getYRot(), 90, true);
                for (Bee beeloon : beeloonEntities) {
                    beeloon.setLeashedTo((Entity) (Object) this, true);
                }

                // Only two beeloons are leashed again; give back the leads of the rest
                if (beeloonCount > 2) {
                    ItemStack stack = new ItemStack(Items.LEAD, beeloonCount - 2);
                    ServerPlayer player = (ServerPlayer) (Object) this;
                    if (player.getInventory().add(stack) && stack.isEmpty()) {
                        return;
                    } else {
                        ItemEntity droppedItem = player.drop(stack, false, Prediction.PREDICTED);
                        if (droppedItem != null) {
                            droppedItem.setNoPickUpDelay();
                        }
                    }
                }
            }
        }
    }

    @Shadow public final boolean isRemoved() {
        return false;
    }

    /**
     * In the same level the entity is moved in place and returned. For another level a fresh
     * entity of the same type is created from this one and added there, and this one is removed.
     * Returns null when the type cannot be created.
     */
    @Override
    public Entity aprilTeleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relatives, float yRot, float xRot) {
        // Pitch is clamped to the vertical range: 120 becomes 90.
        float clampedXRot = Mth.clamp(xRot, -90.0F, 90.0F);
        Entity currentEntity = (Entity) (Object) this;
        if (level == this.level) {
            this.snapTo(x, y, z, yRot, clampedXRot);
            this.teleportPassengers();
            this.setYHeadRot(yRot);
            return currentEntity;
        } else {
            // The entity leaves its vehicle before the copy is made; the old entity is marked
            // CHANGED_DIMENSION only after its data has been copied.
            this.unRide();
            Entity entity = currentEntity.getType().create(level, EntitySpawnReason.DIMENSION_TRAVEL);
            if (entity == null) {
                return null;
            }

            entity.restoreFrom(currentEntity);
            entity.snapTo(x, y, z, yRot, clampedXRot);
            entity.setYHeadRot(yRot);
            this.setRemoved(Entity.RemovalReason.CHANGED_DIMENSION);
            level.addDuringTeleport(entity);
            return entity;
        }
    }

    @Shadow public void snapTo(double x, double y, double z, float yRot, float xRot) {
    }

    @Shadow private void teleportPassengers() {
    }

    @Shadow public final void unRide() {
    }

    @Shadow public final void setRemoved(Entity.RemovalReason reason) {
    }

    /**
     * Runs at the start of each base tick. It expires or drops the grid attachment, then tries
     * once more to resolve a grid id loaded from saved data.
     */
    @Inject(method = "baseTick", at = @At("HEAD"))
    public void baseTickApril(CallbackInfo ci) {
        if (this.attachedGridTimeout > 0) {
            this.attachedGridTimeout -= 1;
            // The timeout reaching 0 always drops the grid; sooner, the grid is dropped as soon as
            // its entity is removed.
            if (this.attachedGridTimeout == 0) {
                this.attachedGrid = null;
            } else if (this.attachedGrid != null) {
                if (this.attachedGrid.getEntity().isRemoved()) {
                    this.attachedGrid = null;
                }
            }
        }
        if (this.reloadAttachedGrid != null && this.reloadAttachedGridTimeout > 0) {
            // A found grid attaches without setting attachedGridTimeout, so that attachment stays
            // until a later collision starts the countdown.
            Grid grid = ((GridDimension) this.level).getGrid(this.reloadAttachedGrid);
            if (grid != null) {
                this.attachedGrid = grid;
                this.reloadAttachedGrid = null;
                this.reloadAttachedGridTimeout = 0;
            } else {
                this.reloadAttachedGridTimeout -= 1;
                // The search stops when attempts run out, or as soon as a grid was attached some
                // other way, such as a collision in move.
                if (this.reloadAttachedGridTimeout == 0 || this.attachedGrid != null) {
                    this.reloadAttachedGrid = null;
                }
            }
        }
    }

    @Override
    public boolean shouldMoveWithSubGrid() {
        return true;
    }

    // Replaces Entity.move so that sub-grid collisions and the attached grid's offset are applied
    @Inject(method = "move", at = @At("HEAD"), cancellable = true)
    public void moveApril(MoverType moverType, Vec3 movement, CallbackInfo ci) {
        // Adding the grid's offset carries the entity along with the grid it rides, before any
        // collision is checked.
        if (this.attachedGrid != null && this.shouldMoveWithSubGrid()) {
            movement = movement.add(this.attachedGrid.getOffset());
        }
        if (this.noPhysics) {
            this.setPos(this.getX() + movement.x, this.getY() + movement.y, this.getZ() + movement.z);
            this.horizontalCollision = false;
            this.verticalCollision = false;
            this.verticalCollisionBelow = false;
            this.minorHorizontalCollision = false;
        } else {
            // Piston movement is limited first; a limit of zero ends processing here.
            if (moverType == MoverType.PISTON) {
                movement = this.limitPistonMovement(movement);
                if (movement.equals(Vec3.ZERO)) {
                    return;
                }
            }

            ProfilerFiller profilerFiller = Profiler.get();
            profilerFiller.push("move");
            // A stuck multiplier such as powder snow's scales the move, though not a piston's,
            // once, and then clears together with the entity's velocity.
            if (this.stuckSpeedMultiplier.lengthSqr() > 1.0E-7) {
                if (moverType != MoverType.PISTON) {
                    movement = movement.multiply(this.stuckSpeedMultiplier);
                }

                this.stuckSpeedMultiplier = Vec3.ZERO;
                this.setDeltaMovement(Vec3.ZERO);
            }

            movement = this.maybeBackOffFromEdge(movement, moverType);
            // collide covers both world blocks and grids; any grid that changed the move renews
            // the attachment for ATTACHED_GRID_TIMEOUT ticks.
            CollisionResult cr = this.collide(movement);
            if (cr.getGrid() != null) {
                this.attachedGrid = cr.getGrid();
                this.attachedGridTimeout = ATTACHED_GRID_TIMEOUT;
            }
            Vec3 gridAdjust = this.attachedGrid != null ? this.attachedGrid.getOffset() : Vec3.ZERO;
            Vec3 collixMovement = cr.getMovement();
            // Movement relative to the grid, made by removing the grid's offset. Step counting and
            // sounds use it, so riding a grid without walking adds little step distance.
            Vec3 collideMvt = collixMovement.subtract(gridAdjust);
            double collideLengthSqr = collixMovement.lengthSqr();
            double inDelta = movement.lengthSqr() - collideLengthSqr;
            // Position changes when the collided move is non-negligible, or when collision removed
            // almost nothing from the requested move.
            if (collideLengthSqr > 1.0E-7 || inDelta < 1.0E-7) {
                // For moves of 1 block or more while falling, a clip up to 8 blocks along the path
                // resets fall distance if it hits fall-resetting blocks or water.
                if (this.fallDistance != 0.0 && collideLengthSqr >= (double)1.0F) {
                    double maxStep = Math.min(collixMovement.length(), (double)8.0F);
                    Vec3 stepDestination = this.position().add(collixMovement.normalize().scale(maxStep));
                    HitResult hitResult = this.level().clip(new ClipContext(this.position(), stepDestination, ClipContext.Block.FALLDAMAGE_RESETTING, ClipContext.Fluid.WATER, (Entity) (Object) this));
                    if (hitResult.getType() != HitResult.Type.MISS) {
                        this.resetFallDistance();
                    }
                }

                Vec3 currentPosition = this.position();
                Vec3 destination = currentPosition.add(collixMovement);
                this.addMovementThisTick(new Entity.Movement(currentPosition, destination, movement));
                this.setPos(destination);
            }

            profilerFiller.pop();
            profilerFiller.push("rest");
            boolean isHorizontalX = !Mth.equal(movement.x, collixMovement.x);
            boolean isHorizontalZ = !Mth.equal(movement.z, collixMovement.z);
            this.horizontalCollision = isHorizontalX || isHorizontalZ;
            // Vertical flags and ground state are updated only for moves with a vertical part, or
            // on the instance that owns the entity's movement.
            if (Math.abs(movement.y) > (double)0.0F || this.isLocalInstanceAuthoritative()) {
                this.verticalCollision = movement.y != collixMovement.y;
                this.verticalCollisionBelow = this.verticalCollision && movement.y < (double)0.0F;
                this.setOnGroundWithMovement(this.verticalCollisionBelow, this.horizontalCollision, collixMovement);
            }

            if (this.horizontalCollision) {
                this.minorHorizontalCollision = this.isHorizontalCollisionMinor(collixMovement);
            } else {
                this.minorHorizontalCollision = false;
            }

            BlockPos blockPos = this.getOnPosLegacy();
            // getEffectState reads from the attached grid when there is one, so fall damage,
            // bounce and sounds use the grid's block under the feet.
            BlockState blockState = this.getEffectState();
            if (this.isLocalInstanceAuthoritative()) {
                this.checkFallDamage(collixMovement.y, this.onGround(), blockState, blockPos);
            }

            if (this.isRemoved()) {
                profilerFiller.pop();
                return;
            } else {
                if (this.canSimulateMovement() && (this.verticalCollision || this.horizontalCollision)) {
                    this.restituteMovementAfterCollisions(blockState, isHorizontalX, isHorizontalZ, collixMovement);
                }

                // Movement effects run on the server, or on a client only for entities it
                // simulates itself, and never for passengers.
                if ((!this.level().isClientSide() || this.isLocalInstanceAuthoritative())) {
                    Entity.MovementEmission movementEffect = this.getMovementEmission();
                    if (movementEffect.emitsAnything() && !this.isPassenger()) {
                        applyMovementEmissionAndPlaySoundApril(movementEffect, collideMvt, collixMovement, blockPos, blockState);
                    }
                }

                // Block speed factors such as soul sand's scale only horizontal velocity.
                float speedFactor = this.getBlockSpeedFactor();
                this.setDeltaMovement(this.getDeltaMovement().multiply((double)speedFactor, (double)1.0F, (double)speedFactor));
                profilerFiller.pop();
            }
        }

        ci.cancel();
    }

    /**
     * actualMovement is the grid-relative move, used for distances. movement is the full move,
     * passed to the block effects. Step effects fire each time moveDist passes nextStep.
     */
    @Unique
    private void applyMovementEmissionAndPlaySoundApril(Entity.MovementEmission movementEffect, Vec3 actualMovement, Vec3 movement, BlockPos blockPos, BlockState blockState) {
        double dx = actualMovement.x;
        double dy = actualMovement.y;
        double dz = actualMovement.z;
        // Flying distance counts vertical motion too, at 0.6 per block. Walking distance below
        // ignores vertical motion unless the block under the feet is climbable.
        this.flyDist += (float)(actualMovement.length() * 0.6);
        BlockPos onPos = this.getOnPos();
        BlockState onBlockState = this.level().getBlockState(onPos);
        boolean isClimbing = this.isStateClimbable(onBlockState);
        if (!isClimbing) {
            dy = 0.0;
        }

        // A steady 0.25 blocks per tick adds 0.15 per tick to moveDist.
        this.moveDist += (float)Math.sqrt(dx * dx + dy * dy + dz * dz) * 0.6F;
        // A grid attachment lets steps count over air, since the world block under a grid rider is
        // often air.
        if (this.moveDist > this.nextStep && (!onBlockState.isAir() || this.attachedGrid != null)) {
            boolean onMain = onPos.equals(blockPos);
            boolean realSound = movementEffect.emitsSounds() && normalStepSounds();
            // Landing sounds come only from the main block, and only when it is the same position
            // as getOnPos.
            boolean playedEffects = this.vibrationAndSoundEffectsFromBlock(blockPos, blockState, realSound, onMain && normalStepSounds(), movement);
            if (!onMain) {
                // A second block under the feet may send vibration events but never step sounds;
                // either block having effects counts as a step.
                boolean blockVibrationAndSoundEffects = this.vibrationAndSoundEffectsFromBlock(onPos, onBlockState, false, movementEffect.emitsEvents() && normalStepSounds(), movement);

                playedEffects |= blockVibrationAndSoundEffects;
            }

            if (playedEffects) {
                this.nextStep = this.nextStep();
                if (this.canSpawnFootprintParticle()) {
                    spawnFootprintParticle();
                }
            } else if (this.isInWater()) {
                this.nextStep = this.nextStep();
                if (movementEffect.emitsSounds()) {
                    this.waterSwimSound();
                }

                if (movementEffect.emitsEvents()) {
                    this.gameEvent(GameEvent.SWIM);
                }
            }
        } else if (onBlockState.isAir()) {
            this.processFlappingMovement();
        }

    }

    @Override
    public boolean isAttachedToGrid() {
        return this.attachedGrid != null;
    }

    /**
     * Collides like vanilla and adds grids. When the entity is on the ground, blocked sideways and
     * able to step up, it tries stepping up and keeps whichever result goes farther horizontally.
     */
    @Override
    public CollisionResult collide(Vec3 movement) {
        AABB bb = this.getBoundingBox();
        List<VoxelShape> entityCollisions = this.level().getEntityCollisions((Entity) (Object) this, bb.expandTowards(movement));
        CollisionResult collision = collideBoundingBoxApril((Entity) (Object) this, movement, bb, this.level(), entityCollisions);
        boolean dx = movement.x != collision.getMovement().x;
        boolean dy = movement.y != collision.getMovement().y;
        boolean dz = movement.z != collision.getMovement().z;
        // Being stopped on the way down in this very move counts as ground contact, even if
        // onGround was not yet set.
        boolean onGround = this.onGround() || dy && movement.y < (double)0.0F;
        if (this.maxUpStep() > 0.0F && onGround && (dx || dz)) {
            Vec3 unclippedVec3 = collision.getUnclippedMovement();
            Vec3 movementForStepUp = this.adjustStepUpMovement(movement);
            // First attempt: rise by maxUpStep together with the horizontal move. Second attempt:
            // rise first and then move, tried only when the rise was cut below maxUpStep.
            Vec3 upFirst = new Vec3(movementForStepUp.x, unclippedVec3.y + (double)this.maxUpStep(), movementForStepUp.z);
            Vec3 stepMovement = collideBoundingBoxApril((Entity) (Object) this, upFirst, bb, this.level(), entityCollisions).subtractOffset(unclippedVec3);
            Vec3 stepUpOnly = collideBoundingBoxApril((Entity) (Object) this, unclippedVec3.add(0.0, (double)this.maxUpStep(), 0.0), bb.expandTowards(movementForStepUp.x, (double)0.0F, movementForStepUp.z), this.level(), entityCollisions).subtractOffset(unclippedVec3);
            if (stepUpOnly.y < (double)this.maxUpStep()) {
                Vec3 stepUpAndOver = collideBoundingBoxApril((Entity) (Object) this, new Vec3(movementForStepUp.x, (double)0.0F, movementForStepUp.z), bb.move(stepUpOnly), this.level(), entityCollisions).withOffset(stepUpOnly).subtractOffset(unclippedVec3);
                if (stepUpAndOver.horizontalDistanceSqr() > stepMovement.horizontalDistanceSqr()) {
                    stepMovement = stepUpAndOver;
                }
            }

            // A step is used only if it beats the plain collision horizontally. With maxUpStep
            // 0.6, a 0.5 slab blocking a 0.2 move gives 0.2 against 0, so the step is taken. A
            // final downward collide lands the entity on the step, and the grid from the first
            // collision is kept.
            if (stepMovement.horizontalDistanceSqr() > collision.subtractOffset(unclippedVec3).horizontalDistanceSqr()) {
                Vec3 stepDown = collideBoundingBoxApril((Entity) (Object) this, unclippedVec3.add((double)0.0F, -stepMovement.y + movementForStepUp.y, (double)0.0F), bb.move(stepMovement), this.level(), entityCollisions).subtractOffset(unclippedVec3);
                return new CollisionResult(stepDown.add(stepMovement).add(unclippedVec3), collision.getGrid());
            }

            return collision;
        } else {
            return collision;
        }
    }

    /**
     * Collides with world shapes first, skipped for a zero move, then with every grid; the result
     * starts with no grid.
     */
    @Unique
    private static CollisionResult collideBoundingBoxApril(@Nullable Entity entity, Vec3 movement, AABB collisionBoundingBox, Level level, List<VoxelShape> potentialHits) {
        if (movement.lengthSqr() > 0.0) {
            movement = collideBoundingBox(entity, movement, collisionBoundingBox, level, potentialHits);
        }

        CollisionResult vec3 = new CollisionResult(movement, null);
        vec3 = collideBoundingBoxWithSubGrids(entity, vec3, collisionBoundingBox, level);
        return vec3;
    }

    /**
     * Grids are checked one after another, each taking the move the previous one left. The
     * returned grid is the last one that changed the move. The shape list is reused and cleared
     * between grids.
     */
    @Unique
    private static CollisionResult collideBoundingBoxWithSubGrids(@Nullable Entity entity, CollisionResult movement, AABB collisionBoundingBox, Level level) {
        EntityExtension entityExtension = (EntityExtension) entity;
        if (entity != null && entityExtension.getIgnoreGridCollision()) {
            return movement;
        }
        ArrayList<VoxelShape> thisTickShapes = new ArrayList<>();
        GridDimension levelGrid = (GridDimension) level;
        for (Grid grid : levelGrid.getGrids()) {
            movement = collideWithSubGrid(entity, movement, collisionBoundingBox, grid, thisTickShapes);
            thisTickShapes.clear();
        }
        return movement;
    }

    /**
     * Works in the grid's frame: the grid's offset is taken from the move, and coordinates are
     * shifted by the grid's minimum corner. If the grid's offset is +0.1 x and the entity does not
     * move, the entity moves -0.1 x against the grid.
     */
    @Unique
    private static CollisionResult collideWithSubGrid(@Nullable Entity entity, CollisionResult movement, AABB collisionBoundingBox, Grid grid, List<VoxelShape> thisTickShapes) {
        Vec3 gridOffset = grid.getOffset();
        Vec3 gridAdjustedMovement = movement.getMovement().subtract(gridOffset);
        AABB gridBounds = grid.getBounds();
        AABB innerMotionBB = collisionBoundingBox.expandTowards(gridAdjustedMovement);
        // A swept box that misses the grid's bounds leaves the move, and the grid already
        // recorded, as they were.
        if (!gridBounds.intersects(innerMotionBB)) {
            return movement;
        }

        // With grid bounds starting at (100, 64, 20), a box at x 101 becomes x 1 in grid
        // coordinates.
        AABB adjustedBB = collisionBoundingBox.move(-gridBounds.minX, -gridBounds.minY, -gridBounds.minZ);

        Iterables.addAll(thisTickShapes, grid.getBlockCollisions(entity, innerMotionBB.move(-gridBounds.minX, -gridBounds.minY, -gridBounds.minZ)));
        gridAdjustedMovement = collideWithShapes(gridAdjustedMovement, adjustedBB, thisTickShapes);
        // An unchanged move keeps the earlier result and grid, so only a grid that actually blocks
        // becomes the attachment.
        if (gridAdjustedMovement.equals(movement.getMovement().subtract(gridOffset))) {
            return movement;
        }
        return new CollisionResult(gridAdjustedMovement.add(gridOffset), grid);
    }

    /**
     * With a grid, the block is found relative to the grid entity's position, 0.2 below the feet.
     * An entity at (10.5, 65.0, 3.5) over a grid entity at (8, 64, 2) gives (2.5, 0.8, 1.5), which
     * is block (2, 0, 1).
     */
    @Override
    public BlockState getEffectState() {
        if (this.attachedGrid != null) {
            BlockPos pos = BlockPos.containing(this.position.subtract(this.attachedGrid.getEntity().position()).add(0.0, (double)-0.20000000298023224F, 0.0));
            return this.attachedGrid.getBlockState(pos);
        } else {
            return this.level().getBlockState(this.getOnPosLegacy());
        }
    }

    /**
     * Whatever getBlockStateOnLegacy found is replaced by the grid-aware state.
     */
    @Inject(method = "getBlockStateOnLegacy", at = @At("RETURN"), cancellable = true)
    protected void getBlockStateOnLegacyMixin(CallbackInfoReturnable<BlockState> cir) {
        cir.setReturnValue(getEffectState());
    }

    /**
     * Sprint particles are replaced only while attached to a grid and standing on a visible block.
     * Otherwise vanilla particles run.
     */
    @Inject(method = "spawnSprintParticle", at = @At("HEAD"), cancellable = true)
    protected void spawnSprintParticleMixin(CallbackInfo ci) {
        BlockPos onPos = this.getOnPosLegacy();
        BlockState onBlockState = this.getEffectState();
        if (onBlockState.getRenderShape() != RenderShape.INVISIBLE) {
            if (this.attachedGrid != null) {
                Vec3 vec3 = this.getDeltaMovement();
                BlockPos blockPos = this.blockPosition();
                // Particles spread across the entity's width and are clamped into the block column
                // under the feet when the entity's own block differs. They fly back at -4 times
                // the horizontal velocity and 1.5 upward.
                double particleX = this.getX() + (this.random.nextDouble() - (double)0.5F) * (double)this.dimensions.width();
                double particleZ = this.getZ() + (this.random.nextDouble() - (double)0.5F) * (double)this.dimensions.width();
                if (blockPos.getX() != onPos.getX()) {
                    particleX = Mth.clamp(particleX, onPos.getX(), onPos.getX() + 1);
                }
                if (blockPos.getZ() != onPos.getZ()) {
                    particleZ = Mth.clamp(particleZ, onPos.getZ(), onPos.getZ() + 1);
                }
                this.level().addParticle(new BlockParticleOption(ParticleTypes.BLOCK, onBlockState), particleX, this.getY() + 0.1, particleZ, vec3.x * (double)-4.0F, (double)1.5F, vec3.z * (double)-4.0F);
                ci.cancel();
            }
        }
    }

    /**
     * Returns false here, so applyMovementEmissionAndPlaySoundApril spawns footprints only where
     * an override returns true.
     */
    @Override
    public boolean canSpawnFootprintParticle() {
        return false;
    }

    @Unique
    protected void spawnFootprintParticle() {
        // Placed 0.001 above the feet. The yaw is passed in the first speed slot of the particle.
        this.level.addParticle(ModParticles.fifthParticle, this.getX(), this.getY() + 0.001, this.getZ(), this.yRot, 0, 0);
    }

    /**
     * Saves the grid's id under attached_to_grid only while attached; loadMixin reads the same key
     * back.
     */
    @Inject(method = "saveWithoutId", at = @At("HEAD"))
    public void saveWithoutIdMixin(ValueOutput valueOutput, CallbackInfo ci) {
        if (this.attachedGrid != null) {
            valueOutput.storeNullable("attached_to_grid", UUIDUtil.CODEC, this.attachedGrid.getGridId());
        }
    }

    @Inject(method = "load", at = @At("HEAD"))
    public void loadMixin(ValueInput valueInput, CallbackInfo ci) {
        // A loaded id gives baseTickApril 40 ticks to find the grid; until then gravity stays at
        // 0.
        valueInput.read("attached_to_grid", UUIDUtil.CODEC).ifPresent(
                uuid -> {
                    this.reloadAttachedGrid = uuid;
                    this.reloadAttachedGridTimeout = 40;
                }
        );
    }

    @Override
    public boolean getIgnoreGridCollision() {
        return this.ignoreGridCollision;
    }

    @Override
    public Grid getAttachedGrid() {
        return attachedGrid;
    }

    @Override
    public UUID getReloadAttachedGrid() {
        return reloadAttachedGrid;
    }

    @Override
    public void setReloadAttachedGrid(UUID reloadAttachedGrid) {
        this.reloadAttachedGrid = reloadAttachedGrid;
    }

    @Override
    public void setReloadAttachedGridTimeout(int reloadAttachedGridTimeout) {
        this.reloadAttachedGridTimeout = reloadAttachedGridTimeout;
    }

    /**
     * With hasPotatoVariant false here, the result is true only where an override returns true and
     * the level reports potato.
     */
    @Override
    public boolean isPotato() {
        ModBlockGetter level = (ModBlockGetter) this.level;
        return this.hasPotatoVariant() && level.isPotato();
    }

    @Override
    public boolean hasPotatoVariant() {
        return false;
    }

    @Unique
    protected float screenShakeIntensity;

    @Override
    public float getScreenShakeIntensity() {
        return screenShakeIntensity;
    }

    @Override
    public void setScreenShakeIntensity(float screenShakeIntensity) {
        this.screenShakeIntensity = screenShakeIntensity;
    }

    @Unique
    public Vec3 screenShakeOffset = Vec3.ZERO;
    @Unique
    public Vec3 lastScreenShakeOffset = Vec3.ZERO;

    @Override
    public Vec3 getlastScreenShakeOffset() {
        return lastScreenShakeOffset;
    }

    @Override
    public Vec3 getScreenShakeOffset() {
        return screenShakeOffset;
    }

    @Override
    public boolean noCulling() {
        return noCulling;
    }

    @Override
    public boolean getNoCulling() {
        return noCulling;
    }

    @Override
    public void setNoCulling(boolean noCulling) {
        this.noCulling = noCulling;
    }

    @Override
    public boolean isOnGround() {
        return onGround;
    }

    @Shadow public boolean isInWater() {
        return wasTouchingWater;
    }

    /**
     * After portal travel, a server player in a potato level who has not yet passed the dimension
     * chapter is moved to it.
     */
    @Inject(method = "handlePortal", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;teleportToPortalDestination(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/level/portal/TeleportTransition;)V", shift = At.Shift.AFTER))
    public void handlePortalMixin(CallbackInfo ci) {
        ModBlockGetter potatoLevel = (ModBlockGetter) this.level();

        if ((Object) this instanceof ServerPlayer) {
            PlayerExtensions ext = (PlayerExtensions)this;
            if (potatoLevel.isPotato() && !ext.chapterIsPast("dimension")) {
                ext.setPotatoQuestChapter("dimension");
            }
        }
    }

    /**
     * Bolts use their sub-grid's box in place of the stored bounding box.
     */
    @Inject(method = "getBoundingBox", at = @At("HEAD"), cancellable = true)
    public final void getBoundingBoxMixin(CallbackInfoReturnable<AABB> cir) {
        if ((Object) this instanceof DirectionalBoltEntity bolt) {
            cir.setReturnValue(bolt.getSubGrid().getBoundingBox());
        }
    }

    @Override
    public Vec3 adjustStepUpMovement(Vec3 stepMovement) {
        return stepMovement;
    }

    @Override
    public void entityKnockback(double strength, double x, double z) {
        return;
    }

    @Override
    public boolean normalStepSounds() {
        return true;
    }

    /**
     * Grappling hooks ignore position-path updates entirely.
     */
    @Inject(method = "moveOrInterpolateTo(Lnet/minecraft/world/entity/PositionPath;)V", at = @At("HEAD"), cancellable = true)
    public final void moveOrInterpolateToMixin1(PositionPath positionPath, CallbackInfo ci) {
        if ((Object) this instanceof GrapplingHook) {
            ci.cancel();
        }
    }

    /**
     * Bolts handle target positions with their own lerp in place of vanilla interpolation.
     */
    @Inject(method = "moveOrInterpolateTo(Lnet/minecraft/world/phys/Vec3;FF)V", at = @At("HEAD"), cancellable = true)
    public final void moveOrInterpolateToMixin2(Vec3 pos, float yRot, float xRot, CallbackInfo ci) {
        if ((Object) this instanceof DirectionalBoltEntity bolt) {
            bolt.lerpToTarget(pos, yRot, xRot);
            ci.cancel();
        }
    }

    /**
     * While the mod's rule is active no entity may use portals. This also stops the height
     * teleport in baseTickMixin, which checks canUsePortal.
     */
    @Inject(method = "canUsePortal", at = @At("HEAD"), cancellable = true)
    public void canUsePortal(boolean ignorePassengers, CallbackInfoReturnable<Boolean> cir) {
        if (ExotelMod.isRuleActive(null)) {
            cir.setReturnValue(false);
        }
    }

    // shadow methods and fields

    @Shadow private static Vec3 collideWithShapes(Vec3 movement, AABB collisionBox, List<VoxelShape> shapes) { return movement; }
    /**
     * Mixin binds these shadows to Entity's own members, so the stub bodies and their return
     * values are never run.
     */
    @Shadow public BlockPos blockPosition() {return null;}
    @Shadow protected int getFireImmuneTicks() {return 0;}
    @Shadow protected void playEntityOnFireExtinguishedSound() {}
    @Shadow public final AABB getBoundingBox() {return null;}
    @Shadow protected float getBlockSpeedFactor() {return 0;}
    @Shadow protected void processFlappingMovement() {}
    @Shadow public void gameEvent(Holder<GameEvent> event) {}
    @Shadow protected void waterSwimSound() {}
    @Shadow public Level level() {return null;}
    @Shadow public boolean onGround() {return onGround;}
    @Shadow public float maxUpStep() {return 0.0f;}
    @Shadow protected void checkFallDamage(double fallDistance, boolean onGround, BlockState state, BlockPos pos) {}
    @Shadow public void setDeltaMovement(double deltaX, double deltaY, double deltaZ) {}
    @Shadow private boolean vibrationAndSoundEffectsFromBlock(BlockPos blockPos, BlockState state, boolean playStepSounds, boolean playLandingSound, Vec3 speedVector) {return playStepSounds;}
    @Shadow protected float nextStep() {return (int) this.moveDist + 1;}
    @Shadow public boolean isOnFire() {return false;}
    @Shadow protected Vec3 limitPistonMovement(Vec3 movement) {return movement;}
    @Shadow protected Vec3 maybeBackOffFromEdge(Vec3 movement, MoverType moverType) {return movement;}
    @Shadow protected boolean isHorizontalCollisionMinor(Vec3 deltaMovement) {return false;}
    @Shadow public BlockPos getOnPosLegacy() {return null;}
    @Shadow protected Entity.MovementEmission getMovementEmission() {return null;}
    @Shadow public BlockPos getOnPos() {return null;}
    @Shadow private boolean isStateClimbable(BlockState state) {return false;}
    @Shadow public static Vec3 collideBoundingBox(@org.jspecify.annotations.Nullable Entity entity, Vec3 movement, AABB collisionBox, Level level, List<VoxelShape> potentialHits) {return movement;}
    @Shadow protected abstract void restituteMovementAfterCollisions(BlockState onBlockState, boolean xCollision, boolean zCollision, Vec3 collixMovement);

    /**
     * With preserveLeads on, the first dropLeash call in interact only removes the leash, so no
     * lead item is dropped.
     */
    @WrapOperation(
            method = "interact",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/Leashable;dropLeash()V",
                    ordinal = 0)
    )
    private void wrapDropLeashOnUnleash(Leashable leashingTarget, Operation<Void> original) {
        if (ExotelMod.getInstance().preserveLeads) leashingTarget.removeLeash(); else original.call(leashingTarget);
    }

    /**
     * Same as the first wrap, for the second dropLeash call in interact.
     */
    @WrapOperation(
            method = "interact",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/Leashable;dropLeash()V",
                    ordinal = 1)
    )
    private void wrapDropLeashOnReleash(Leashable leashingTarget, Operation<Void> original) {
        if (ExotelMod.getInstance().preserveLeads) leashingTarget.removeLeash(); else original.call(leashingTarget);
    }

    /**
     * With preserveLeads on, the stack used in interact is not shrunk, so the lead is not used up.
     */
    @WrapOperation(
            method = "interact",
            at = @At(value = "INVOKE",
                target = "Lnet/minecraft/world/item/ItemStack;shrink(I)V")
    )
    private void wrapItemStackShrink(ItemStack instance, int i, Operation<Void> original) {
        if (!ExotelMod.getInstance().preserveLeads) original.call(instance, i);
    }

    /**
     * While the slime block modifier is active in the level, every block bounces with restitution
     * 1.0.
     */
    @WrapOperation(method = "getBlockBounciness", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/Block;getBounceRestitution()F"))
    private float getBlockBouncinessMixin(Block instance, Operation<Float> original) {
        if (((GridDimension) this.level).isActive(ExotelBiomeModifiers.slimeBlockModifier)) return 1.0f;
        return original.call(instance);
    }

    @Shadow public int id;

    /**
     * An id of 0 is returned at the head of getId, before the rest of that method runs.
     */
    @Inject(method = "getId", at = @At("HEAD"), cancellable = true)
    public void getIdMixin(CallbackInfoReturnable<Integer> cir) {
        if (this.id == 0) cir.setReturnValue(this.id);
    }
}
