/*
 * Extends every entity so it can ride and collide with moving sub-grids, follow mod-specific
 * gravity and fall rules, teleport by height between dimensions, and mirror another entity when it
 * is transformed. Movement runs through moveApril, then collide, then collideBoundingBoxApril,
 * which applies vanilla collision first and then tests each grid in collideWithSubGrid. A grid hit
 * sets attachedGrid and a 30-tick countdown, which baseTickApril decrements. While attached, the
 * grid's offset is added to each later move. Saving writes the grid id, and loading stores it in
 * reloadAttachedGrid for baseTickApril to resolve; gravity stays zero until it does.
 */
package net.dorrotix.exotelcraft.mixin.world.entity;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.dorrotix.exotelcraft.DimensionKeys;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ExotelcraftGameRules;
import net.dorrotix.exotelcraft.ModDimensions;
import net.dorrotix.exotelcraft.GrapplingHook;
import net.dorrotix.exotelcraft.EntityTransform;
import net.dorrotix.exotelcraft.SubGridMovement;
import net.dorrotix.exotelcraft.mixin.access.EntityAccessor;
import net.dorrotix.exotelcraft.QuestPlayer;
import net.dorrotix.exotelcraft.Grid;
import net.dorrotix.exotelcraft.ModRegistry;
import net.dorrotix.exotelcraft.DirectionalBoltEntity;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.ModParticles;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.dorrotix.exotelcraft.ModBlockGetter;
import net.dorrotix.exotelcraft.GridAttachable;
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
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.Profiler;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.Nameable;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.InterpolationHandler;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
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
import net.minecraft.world.phys.BlockHitResult;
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

@Mixin(value = Entity.class, priority = 1)
public abstract class EntityMixin implements TransformableEntity, GridAttachable, Nameable
{
    @Shadow public double fallDistance;

    /**
     * Backing value for noCulling, getNoCulling and setNoCulling.
     */
    @Unique private boolean noCullingEnabled;
    /**
     * Vertical speed stored at the end of every checkFallDamage call, so on landing it still holds
     * the speed from the tick before. It serves as the impact measure when gravity counts as
     * inverted.
     */
    @Unique double previousVerticalSpeed = 0;
    /**
     * Counts ticks while the height-teleport rule is active, at any height. A teleport needs more
     * than 200, and the count resets to zero once a teleport is attempted, so it acts as a
     * cooldown.
     */
    @Unique private int portalTicks = 0;
    /**
     * When true, collideBoundingBoxWithSubGrids skips every grid, so this entity collides only
     * with the level and with other entities.
     */
    @Unique public boolean ignoreGridCollision;
    /**
     * Number of base ticks an attachment lasts without a fresh grid collision; each collision in
     * moveApril restarts the count.
     */
    @Unique private static final int ATTACH_TIMEOUT_TICKS = 30;
    /**
     * Grid this entity moves with; its getOffset is added to every requested movement. It is
     * cleared when attachedGridTicks runs out or when the grid's entity is removed.
     */
    @Unique @Nullable public Grid attachedGrid;
    /**
     * Remaining ticks of the current attachment; zero means no countdown is running.
     */
    @Unique protected int attachedGridTicks;

    /**
     * Grid id read from save data that is still waiting to be resolved in the current level. While
     * this is non-null, getGravity returns zero so the entity does not fall off before its grid is
     * found.
     */
    @Unique @Nullable public UUID reloadAttachedGrid;
    /**
     * Base ticks left to resolve reloadAttachedGrid; loadMixin sets it to 40.
     */
    @Unique public int reloadAttachedGridTimeout;

    /**
     * When non-null, replaces the normal display name and makes shouldShowName true;
     * copyTransformedProperties sets or clears it.
     */
    @Unique @Nullable public Component customDisplayName;
    @Shadow public ImmutableList<Entity> passengers = ImmutableList.of();
    @Shadow public Entity vehicle;
    @Shadow public Level level;
    @Shadow public boolean noPhysics;
    @Shadow public boolean isInPowderSnow;
    @Shadow protected Vec3 stuckSpeedMultiplier;
    @Shadow public boolean horizontalCollision;
    @Shadow public boolean verticalCollision;
    @Shadow public boolean verticalCollisionBelow;
    @Shadow public boolean minorHorizontalCollision;
    @Shadow public float yRotO;
    @Shadow public float xRotO;
    @Shadow public float flyDist;
    @Shadow public float moveDist;
    @Shadow public boolean onGround;
    @Shadow public boolean wasTouchingWater;
    @Shadow public boolean wasEyeInWater;
    @Shadow private float nextStep;
    @Shadow private int remainingFireTicks;
    @Shadow public double xOld;
    @Shadow public double yOld;
    @Shadow public double zOld;
    @Shadow public double xo;
    @Shadow public double yo;
    @Shadow public double zo;
    @Shadow public int tickCount;
    @Shadow private float yRot;
    @Shadow private EntityDimensions dimensions;
    @Shadow private int lastCrystalSoundPlayTick;
    @Shadow private float crystalSoundIntensity;

    /**
     * Random per-axis offset rebuilt each base tick, with each component in the range minus
     * intensity to plus intensity; the previous value is kept in lastScreenShakeOffset.
     */
    @Unique public Vec3 screenShakeOffset = Vec3.ZERO;
    @Unique public Vec3 lastScreenShakeOffset = Vec3.ZERO;
    /**
     * Multiplied by 0.7 each base tick, so 1.0 becomes 0.7 and then 0.49; the offset is zero only
     * once this is no longer positive.
     */
    @Unique protected float screenShakeIntensity = 0;

    @Override public void turnIntoGold() {}
    @Override public boolean canTransformFly() { return false; }

    /**
     * Uses the plain text of the entity's name.
     */
    @Override public String getSkinName()
    {
        return this.getName().getString();
    }

    /**
     * Returns the entity from getTransform() when there is one, otherwise this entity. Step sounds
     * are played through this result.
     */
    @Override
    public Entity effectiveEntity()
    {
        return Objects.requireNonNullElse(this.getTransform().getEntity(), (Entity) (Object) this);
    }

    /**
     * Makes this entity mirror the given one in position, previous positions, rotations, motion,
     * pose, water flags, riding links, fire display and name. The argument must be both a
     * TransformableEntity and a LivingEntity, or the casts throw ClassCastException.
     */
    @Override
    public void copyTransformedProperties(Entity entity)
    {
        TransformableEntity livingEntityMore = (TransformableEntity) entity;
        LivingEntity livingEntity = (LivingEntity) entity;

        this.tickCount = entity.tickCount;

        this.setPos(entity.getX(), entity.getY(), entity.getZ());

        // Both the old and the current positions and rotations are copied, so any interpolation
        // between them matches the source exactly.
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
        this.setYBodyRot(livingEntity.yBodyRot);

        this.setOnGround(livingEntityMore.isOnGround());
        this.setShiftKeyDown(entity.isShiftKeyDown());

        this.setDeltaMovement(entity.getDeltaMovement());

        this.setPose(entity.getPose());

        this.wasTouchingWater = livingEntity.wasTouchingWater;
        this.wasEyeInWater = livingEntity.wasEyeInWater;

        // The riding links are assigned directly, without startRiding or addPassenger. Passengers
        // are copied into a new immutable list, so later changes to the source's list do not reach
        // this entity.
        this.vehicle = entity.getVehicle();
        this.passengers = ImmutableList.copyOf(entity.getPassengers());

        // Only whether fire is shown is mirrored: 1 keeps the entity burning visually, and -1
        // leaves no fire ticks.
        this.setRemainingFireTicks(entity.displayFireAnimation() ? 1 : -1);

        // Copies the name only if the source would show it; otherwise it clears the field so
        // getDisplayName falls back to the team-formatted name.
        this.customDisplayName = ((LivingEntity) entity).shouldShowName() ? entity.getDisplayName() : null;
    }

    /**
     * A non-null customDisplayName takes priority. Otherwise the name is formatted for the team,
     * with a hover event and the UUID string as chat insertion.
     */
    @Overwrite
    public Component getDisplayName()
    {
        if(this.customDisplayName != null) return this.customDisplayName;
        return PlayerTeam.formatNameForTeam(this.getTeam(), this.getName()).withStyle(style -> style.withHoverEvent(this.createHoverEvent()).withInsertion(this.getStringUUID()));
    }

    /**
     * Also true whenever a name has been copied from a transformed source, even if the custom name
     * is not set to visible.
     */
    @Overwrite
    public boolean shouldShowName()
    {
        return this.customDisplayName != null || this.isCustomNameVisible();
    }

    /**
     * Replaces the step sound call in walkingStepSound so the sound comes from effectiveEntity. A
     * transformed entity therefore steps with the sound of the entity it currently appears as.
     */
    @Redirect(method = "walkingStepSound", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;playStepSound(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V"))
    private void walkingStepSoundApril(Entity instance, BlockPos pos, BlockState state)
    {
        EntityAccessor livingEntityAccessor = ((EntityAccessor) this.effectiveEntity());
        livingEntityAccessor.callPlayStepSound(pos, state);
    }

    @Override public boolean noCulling() { return this.noCullingEnabled; }
    @Override public boolean getNoCulling() { return noCullingEnabled; }
    @Override public void setNoCulling(boolean value) { this.noCullingEnabled = value; }
    @Override public boolean isOnGround() { return onGround; }
    @Override public void postTick() {}
    @Override public void transformedTick(EntityTransform transform, Entity entity) {}

    /**
     * Shadow bodies here are only placeholders; Mixin binds each one to the matching Entity
     * member, so these bodies never run.
     */
    @Shadow public void playSound(SoundEvent soundEvent, float volume, float pitch) {}
    @Shadow public void setPose(Pose pose) {}
    @Shadow public void setPos(double x, double y, double z) {}
    @Shadow public void setYRot(float yRot) {}
    @Shadow public void setXRot(float xRot) {}
    @Shadow public void setYHeadRot(float yHeadRot) {}
    @Shadow public void setYBodyRot(float yBodyRot) {}
    @Shadow public void setOnGround(boolean onGround) {}
    @Shadow public void setShiftKeyDown(boolean shiftKeyDown) {}
    @Shadow public void setDeltaMovement(Vec3 deltaMovement) {}
    @Shadow public void setRemainingFireTicks(int ticks) {}

    @Shadow public final double getX() { return 0; }
    @Shadow public final double getY() { return 0; }
    @Shadow public final double getZ() { return 0; }
    @Shadow public Vec3 getDeltaMovement() { return null; }
    @Shadow public float getYRot() { return 0; }
    @Shadow public float getXRot() { return 0; }
    @Shadow public Vec3 position() { return null; }
    @Shadow public EntityDimensions getDimensions(Pose pose) { return null; }
    @Shadow public Pose getPose() { return null; }
    @Shadow @Nullable public PlayerTeam getTeam() { return null; }
    @Shadow public String getStringUUID() { return null; }
    @Shadow public boolean isCustomNameVisible() { return false; }
    @Shadow public boolean isNoGravity() { return false; }
    @Shadow public boolean isPassenger() { return false; }
    @Shadow protected HoverEvent createHoverEvent() { return null; }
    @Shadow protected double getDefaultGravity() { return 0; }
    @Shadow public final boolean isRemoved() { return false; }
    @Shadow public boolean onGround() { return onGround; }
    @Shadow protected int getFireImmuneTicks() { return 0; }
    @Shadow public float maxUpStep() { return 0; }
    @Shadow public Level level() { return null; }
    @Shadow public void setDeltaMovement(double x, double y, double z) {}
    @Shadow protected float nextStep() { return (int)(EntityMixin.this).moveDist + 1; }
    @Shadow public boolean isInWater() { return wasTouchingWater; }
    @Shadow protected float getBlockSpeedFactor() { return 0; }
    @Shadow protected void processFlappingMovement() {}
    @Shadow public void gameEvent(Holder<GameEvent> gameEvent) {}
    @Shadow protected void waterSwimSound() {}
    @Shadow public abstract boolean canUsePortal(boolean allowPassengers);
    @Shadow @Nullable public abstract InterpolationHandler getInterpolation();
    @Shadow public final AABB getBoundingBox() { return null; }

    /**
     * Vanilla static collision helpers: collideBoundingBoxApril uses collideBoundingBox, and
     * collideWithSubGrid uses collideWithShapes.
     */
    @Shadow private static Vec3 collideWithShapes(Vec3 delta, AABB box, List<VoxelShape> shapes) { return delta; }
    @Shadow public static Vec3 collideBoundingBox(@Nullable Entity entity, Vec3 movement, AABB entityBB, Level level, List<VoxelShape> potentialHits) { return movement; }

    @Shadow protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {}
    @Shadow private boolean vibrationAndSoundEffectsFromBlock(BlockPos pos, BlockState state, boolean playStepSound, boolean dampensVibrations, Vec3 single) { return playStepSound; }
    @Shadow protected Vec3 limitPistonMovement(Vec3 delta) { return delta; }
    @Shadow protected Vec3 maybeBackOffFromEdge(Vec3 vec, MoverType mover) { return vec; }
    @Shadow protected boolean isHorizontalCollisionMinor(Vec3 deltaMovement) { return false; }
    @Shadow public BlockPos getOnPosLegacy() { return null; }
    @Shadow protected Entity.MovementEmission getMovementEmission() { return null; }
    @Shadow public BlockPos getOnPos() { return null; }
    @Shadow public boolean isOnFire() { return false; }
    @Shadow private boolean isStateClimbable(BlockState state) { return false; }

    @Shadow public void resetFallDistance() { this.fallDistance = 0.0; }
    @Shadow public abstract void setPos(Vec3 pos);
    @Shadow public abstract boolean canSimulateMovement();
    @Shadow public abstract boolean isLocalInstanceAuthoritative();
    @Shadow public abstract void setOnGroundWithMovement(boolean onGround, boolean horizontalCollision, Vec3 movement);
    @Shadow protected abstract void addMovementThisTick(Entity.Movement maybeAdjustedMovement);
    @Shadow public abstract boolean shouldRenderAtSqrDistance(double distance);
    @Shadow public abstract BlockState getInBlockState();

    @Shadow public BlockPos blockPosition() { return null; }
    @Shadow public void snapTo(double x, double y, double z, float yRot, float xRot) { }
    @Shadow public abstract boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relativeMovements, float yRot, float xRot, boolean beginRiding);
    @Shadow private void teleportPassengers() {}
    @Shadow public final void unRide() {}

    @Inject(method = "tick", at = @At("TAIL"))
    public void tickMixin(CallbackInfo ci) { }

    /**
     * Computes gravity by dimension, toggles and passengers, with positive values pulling down.
     * Only LivingEntity uses the computed value. Other entities get default gravity scaled by the
     * level's own gravity factor.
     */
    @Inject(method = "getGravity", at = @At("HEAD"), cancellable = true)
    public void getEffectiveGravity(CallbackInfoReturnable<Double> cir)
    {
        // A grid reload is still pending, so the entity floats until baseTickApril resolves the
        // grid or gives up.
        if(this.reloadAttachedGrid != null)
        {
            cir.setReturnValue(0.0);
            return;
        }

        boolean hasWaterEntry = ModRegistry.mossyEntry.isEnabled();
        GridDimension levelMore = (GridDimension) this.level;
        double entityGravity;
        // Outside the first custom dimension type, the mossy toggle replaces default gravity with
        // a weak 0.008.
        if(levelMore.dimensionTypeId() != ModDimensions.dimensionTypeFirst)
        {
            entityGravity = hasWaterEntry ? 0.008 : this.getDefaultGravity();
        }
        else
        {
            if(hasWaterEntry)
            {
                entityGravity = this.getDefaultGravity();
            }
            else
            {
                // Below height 128, gravity shrinks toward that height: offset = 1 - y/128 is
                // positive there, and its magnitude is kept at 0.2 or more. For example, y=0 gives
                // 0.02, y=64 gives 0.01, y=120 is raised to 0.2 and gives 0.004, and y=-64 gives
                // 0.03.
                double y = this.getY();
                if(y < 128)
                {
                    double offset = 1 - y / 128;
                    double sign = Math.signum(offset);
                    double scaled = sign * Math.max(Math.abs(offset), 0.2);
                    entityGravity = 0.02 * scaled;
                }
                else
                {
                    // At height 128 and above, gravity takes the sign of vertical speed, with zero
                    // speed counted as rising, so motion in either direction loses 0.02 per tick.
                    double verticalSpeed = this.getDeltaMovement().y;
                    entityGravity = Math.signum(verticalSpeed == 0 ? 1 : verticalSpeed) * 0.02;
                }
            }
        }

        if(ModRegistry.glacierEntry.isEnabled())
        {
            if((Entity) (Object) this instanceof Player)
            {
                Player player = (Player) (Object) this;
                QuestPlayer playerMore = (QuestPlayer) player;
                // More than two beeloons lift the player: four give -0.008. One or two halve
                // positive gravity per beeloon, down to no less than 0.004. For example, 0.02 with
                // two becomes 0.005, and 0.006 with two becomes 0.0015, which is raised to 0.004.
                // Zero or negative gravity stays unchanged.
                int beeloonCount = playerMore.getBeeloons().size();
                if(beeloonCount > 0)
                {
                    if(beeloonCount > 2) entityGravity = -((beeloonCount - 2) * 0.004);
                    else
                    {
                        if(entityGravity > 0)
                        {
                            entityGravity = Math.max(0.004, entityGravity / Math.pow(2, beeloonCount));
                        }
                    }
                }
            }
            else if((Entity) (Object) this instanceof Bee)
            {
                Bee bee = (Bee) (Object) this;
                // A leashed bee's gravity is lowered by 0.1, which with the default values makes
                // it negative, so it rises.
                if(bee.isLeashed()) entityGravity -= 0.1;
            }
        }

        if((Entity) (Object) this instanceof LivingEntity)
        {
            if(this.reloadAttachedGrid != null)
            {
                cir.setReturnValue(0.0);
                return;
            }

            cir.setReturnValue(this.isNoGravity() ? 0.0D : entityGravity);
        }
        else
        {
            if(this.reloadAttachedGrid != null)
            {
                cir.setReturnValue(0.0);
                return;
            }

            cir.setReturnValue(this.isNoGravity() ? 0.0D : this.getDefaultGravity() * levelMore.getGravity());
        }
    }

    /**
     * Replaces vanilla fall handling entirely, because the callback is always cancelled. Gravity
     * counts as inverted in the first dimension with the mossy toggle off, or elsewhere with it
     * on. The partial trigger also forces inversion outside the first dimension.
     */
    @Inject(method = "checkFallDamage", at = @At("HEAD"), cancellable = true)
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos, CallbackInfo ci)
    {
        if(onGround)
        {
            GridDimension levelMore = ((GridDimension) this.level);
            boolean isFirstDimension = levelMore.dimensionTypeId() == ModDimensions.dimensionTypeFirst;
            boolean hasWaterEntry = ModRegistry.mossyEntry.isEnabled();
            boolean invertedGravity = isFirstDimension == !hasWaterEntry;

            if(ModRegistry.triggerInstance.isPartial() && !isFirstDimension) invertedGravity = true;

            // With inverted gravity, the impact is six times the last vertical speed. For example,
            // +0.5 gives 3.0, while a downward -0.5 gives -3.0 and does no damage. Otherwise the
            // accumulated fallDistance is used.
            double newFallDistance = invertedGravity ? (previousVerticalSpeed + (previousVerticalSpeed * 5)) : this.fallDistance;

            // Under the partial trigger, impact applies only when the recorded speed was downward.
            // Combined with the inverted formula, that yields a negative value, so no impact is
            // applied.
            if(newFallDistance > 0.0 && (previousVerticalSpeed < 0 || !ModRegistry.triggerInstance.isPartial()))
            {
                state.getBlock().fallOn(level, state, pos, (Entity) (Object) this, (float) newFallDistance);

                // The hit-ground event carries the state of the main supporting block when one is
                // known, and the passed state otherwise.
                this.level.gameEvent(GameEvent.HIT_GROUND, this.position, GameEvent.Context.of((Entity) (Object) this, this.mainSupportingBlockPos.map(b -> this.level.getBlockState(b)).orElse(state)));
            }
            this.resetFallDistance();
        }
        else if(y < 0.0)
        {
            // While airborne and moving down, the drop is added; for example, y=-0.3 adds 0.3 to
            // fallDistance.
            this.fallDistance -= (float) y;
        }
        // Recorded after the landing check, so the next landing sees this tick's speed.
        previousVerticalSpeed = this.getDeltaMovement().y;
        ci.cancel();
    }

    /**
     * Runs after handlePortal on every base tick. It updates the screen shake, then handles the
     * height-based teleport on the server when the game rule or the ruin toggle is on.
     */
    @Inject(method = "baseTick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;handlePortal()V", shift = At.Shift.AFTER))
    public void baseTickMixin(CallbackInfo ci)
    {
        this.screenShakeIntensity *= 0.7f;

        this.lastScreenShakeOffset = this.screenShakeOffset;
        this.screenShakeOffset = this.screenShakeIntensity > 0 ? new Vec3((this.random.nextDouble() - this.random.nextDouble()) * (double)this.screenShakeIntensity, (this.random.nextDouble() - this.random.nextDouble()) * (double)this.screenShakeIntensity, (this.random.nextDouble() - this.random.nextDouble()) * (double)this.screenShakeIntensity) : Vec3.ZERO;
        if (this.level instanceof ServerLevel serverLevel && (serverLevel.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleC) || ModRegistry.ruinEntry.isEnabled()) && !this.isRemoved())
        {
            this.portalTicks++;

            // canUsePortal is also subject to the canUsePortal injection below, so a blocked rule
            // stops this teleport too.
            if (this.canUsePortal(false) && this.getY() > 700 && this.portalTicks > 200)
            {
                if(ModRegistry.glacierEntry.isEnabled() && (Entity) (Object) this instanceof Bee)
                {
                    Bee bee = (Bee)(Object) this;
                    // Returns before portalTicks is reset, so a leashed bee tries again on the
                    // next tick.
                    if(bee.isLeashed()) return;
                }

                this.portalTicks = 0;
                GridDimension levelMore = (GridDimension)this.level;
                ServerLevel targetLevel = null;

                short targetY = 0;

                // Levels with skylight send the entity to the first custom dimension at height
                // 600. The first custom dimension type sends it to the overworld at 650. Any other
                // level has no target, although portalTicks was already reset.
                if(this.level.dimensionType().hasSkyLight())
                {
                    targetLevel = serverLevel.getServer().getLevel(DimensionKeys.FIRST_DIMENSION);
                    targetY = 600;
                }
                else
                {
                    if(levelMore.dimensionTypeId() == ModDimensions.dimensionTypeFirst)
                    {
                        targetLevel = serverLevel.getServer().overworld();
                        targetY = 650;
                    }
                }

                if(targetLevel != null)
                {
                    int beeloonCount = 0;
                    List<Bee> bees = new ArrayList<>(2);

                    // Each beeloon is unleashed and moved to the target level, two blocks above
                    // the arrival height at the player's x and z. Only the first two returned
                    // entities are kept for releashing, because the entity may be replaced when
                    // the level changes.
                    if(ModRegistry.glacierEntry.isEnabled() && (Entity) (Object) this instanceof ServerPlayer)
                    {
                        QuestPlayer playerMore = (QuestPlayer) this;
                        List<Bee> beeloons = playerMore.getBeeloons();
                        beeloonCount = beeloons.size();
                        for(Bee leashed : beeloons)
                        {
                            leashed.removeLeash();
                            Bee moved = (Bee) ((GridAttachable) leashed).aprilTeleportTo(targetLevel, this.getX(), (double) targetY + 2, this.getZ(), Set.of(), leashed.getYRot(), leashed.getXRot());
                            if(bees.size() < 2) bees.add(moved);
                        }
                    }

                    if((Entity) (Object) this instanceof LivingEntity livingEntity)
                    {
                        livingEntity.removeEffect(MobEffects.LEVITATION);
                        livingEntity.removeEffect(MobEffects.NAUSEA);
                    }

                    // Pitch 90 makes the entity arrive looking straight down; passengers come
                    // along because beginRiding is true.
                    this.teleportTo(targetLevel, this.getX(), targetY, this.getZ(), Set.of(), this.getYRot(), 90f, true);

                    for(Bee relinked : bees) relinked.setLeashedTo((Entity) (Object) this, true);

                    // Beeloons beyond two are not releashed, so their leads go back as items. Five
                    // beeloons give three leads, and any part the inventory does not take is
                    // dropped with no pickup delay.
                    if(beeloonCount > 2)
                    {
                        ItemStack itemStack = new ItemStack(Items.LEAD, beeloonCount - 2);
                        boolean added = ((ServerPlayer) (Object) this).getInventory().add(itemStack);
                        if (!added || !itemStack.isEmpty())
                        {
                            ItemEntity itemEntity = ((ServerPlayer) (Object) this).drop(itemStack, false);
                            if (itemEntity != null) itemEntity.setNoPickUpDelay();
                        }
                    }
                }
            }
        }
    }

    /**
     * Within the same level, the entity is moved in place together with its passengers, and the
     * method returns this entity. Across levels, it dismounts, a new entity of the same type
     * copies its data, and this one is removed as CHANGED_DIMENSION. Callers must keep using the
     * returned entity, which is null if the type cannot be created.
     */
    @Override
    public Entity aprilTeleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relativeMovements, float yRot, float xRot)
    {
        float clampedXRot = Mth.clamp(xRot, -90.0F, 90.0F);
        if (level == this.level)
        {
            this.snapTo(x, y, z, yRot, clampedXRot);
            this.teleportPassengers();
            this.setYHeadRot(yRot);
            return (Entity)(Object)this;
        }
        else
        {
            this.unRide();
            Entity entity = ((Entity)(Object)this).getType().create(level, EntitySpawnReason.DIMENSION_TRAVEL);
            if (entity == null) return null;
            else
            {
                entity.restoreFrom((Entity)(Object)this);
                entity.snapTo(x, y, z, yRot, clampedXRot);
                entity.setYHeadRot(yRot);
                this.setRemoved(Entity.RemovalReason.CHANGED_DIMENSION);
                level.addDuringTeleport(entity);
                return entity;
            }
        }
    }

    @Shadow public final void setRemoved(Entity.RemovalReason reason) {}
    /**
     * Runs at the start of every base tick, before movement. It counts down the attachment and
     * tries to resolve a grid id loaded from save data.
     */
    @Inject(method = "baseTick", at = @At("HEAD"))
    public void baseTickApril(CallbackInfo ci)
    {
        if(this.attachedGridTicks > 0)
        {
            // Thirty ticks with no grid collision drop the attachment; a removed grid entity drops
            // it immediately.
            if(--this.attachedGridTicks == 0) this.attachedGrid = null;
            else if(this.attachedGrid != null && this.attachedGrid.getEntity().isRemoved()) this.attachedGrid = null;
        }
        if(this.reloadAttachedGrid != null && this.reloadAttachedGridTimeout > 0)
        {
            Grid subGrid = ((GridDimension)this.level).getGrid(this.reloadAttachedGrid);

            if(subGrid != null)
            {
                // No countdown is set here, so while attachedGridTicks is zero the grid stays
                // attached until a collision in moveApril starts one.
                this.attachedGrid = subGrid;
                this.reloadAttachedGrid = null;
                this.reloadAttachedGridTimeout = 0;
                return;
            }
            else
            {
                // Gives up once the timeout reaches zero, or if a collision has already attached a
                // grid; either way, gravity returns.
                if(--this.reloadAttachedGridTimeout == 0 || attachedGrid != null) this.reloadAttachedGrid = null;
            }
        }
    }

    @Override public boolean shouldMoveWithSubGrid() { return true; }
    /**
     * Replaces Entity.move so the grid's motion is added and grids are part of collision
     * detection.
     */
    @Inject(method = "move", at = @At("HEAD"), cancellable = true)
    public void moveApril(MoverType type, Vec3 pos, CallbackInfo ci)
    {
        // Adds the grid's offset for this tick so the entity is carried with the grid even when it
        // requests no movement.
        if(this.attachedGrid != null && this.shouldMoveWithSubGrid())
            pos = pos.add(this.attachedGrid.getOffset());

        // Without physics, the entity is just moved and every collision flag is cleared.
        if (this.noPhysics)
        {
            this.setPos(this.getX() + pos.x, this.getY() + pos.y, this.getZ() + pos.z);
            this.horizontalCollision = false;
            this.verticalCollision = false;
            this.verticalCollisionBelow = false;
            this.minorHorizontalCollision = false;
            ci.cancel();
        }
        else
        {
            if (type == MoverType.PISTON)
            {
                pos = this.limitPistonMovement(pos);
                // Returns without cancelling, so the original move body still runs with its own
                // arguments.
                if (pos.equals(Vec3.ZERO)) return;
            }

            ProfilerFiller profiler = Profiler.get();
            profiler.push("move");
            // A stuck multiplier, such as from cobwebs, scales the move once and is then cleared
            // together with velocity; piston pushes are not scaled.
            if (this.stuckSpeedMultiplier.lengthSqr() > 1.0E-7)
            {
                if (type != MoverType.PISTON) pos = pos.multiply(this.stuckSpeedMultiplier);

                this.stuckSpeedMultiplier = Vec3.ZERO;
                this.setDeltaMovement(Vec3.ZERO);
            }

            pos = this.maybeBackOffFromEdge(pos, type);
            SubGridMovement collideResult = this.collide(pos);
            // A grid hit attaches the entity to that grid and restarts the 30-tick countdown.
            if(collideResult.subGrid() != null)
            {
                this.attachedGrid = collideResult.subGrid();
                this.attachedGridTicks = ATTACH_TIMEOUT_TICKS;
            }

            Vec3 gridMovement = this.attachedGrid != null ? this.attachedGrid.getOffset() : Vec3.ZERO;
            Vec3 collidedMovement = collideResult.movement();
            // Movement relative to the grid. If a grid moves 0.1 in x under a standing entity,
            // both values are 0.1 and the relative movement is zero, so no step distance is added.
            Vec3 relativeMovement = collidedMovement.subtract(gridMovement);
            double collidedLengthSq = collidedMovement.lengthSqr();
            // Applies the move when it is noticeable, or when collision removed almost nothing
            // from the request.
            if (collidedLengthSq > 1.0E-7 || pos.lengthSqr() - collidedLengthSq < 1.0E-7)
            {
                // For moves of a block or more while falling, a ray cast along the path, up to 8
                // blocks, is checked against fall-damage-resetting blocks and water. A hit clears
                // fallDistance, so passing through them in one tick still counts.
                if (this.fallDistance != 0.0 && collidedLengthSq >= 1.0)
                {
                    double clippedLength = Math.min(collidedMovement.length(), 8.0);
                    Vec3 end = this.position().add(collidedMovement.normalize().scale(clippedLength));
                    BlockHitResult hit = this.level().clip(
                            new ClipContext(this.position(), end, ClipContext.Block.FALLDAMAGE_RESETTING, ClipContext.Fluid.WATER, (Entity)(Object)this)
                    );
                    if (hit.getType() != HitResult.Type.MISS) this.resetFallDistance();
                }

                Vec3 start = this.position();
                Vec3 endPos = start.add(collidedMovement);
                this.addMovementThisTick(new Entity.Movement(start, endPos, pos));
                this.setPos(endPos);
            }

            profiler.pop();
            profiler.push("rest");
            // Horizontal blocking is judged per axis with the Mth.equal tolerance, while vertical
            // blocking uses exact comparison.
            boolean xBlocked = !Mth.equal(pos.x, collidedMovement.x);
            boolean zBlocked = !Mth.equal(pos.z, collidedMovement.z);
            this.horizontalCollision = xBlocked || zBlocked;

            // Vertical flags and ground state are updated only when vertical movement was
            // requested or this instance is authoritative.
            if (Math.abs(pos.y) > 0.0 || this.isLocalInstanceAuthoritative())
            {
                this.verticalCollision = pos.y != collidedMovement.y;
                this.verticalCollisionBelow = this.verticalCollision && pos.y < 0.0;
                this.setOnGroundWithMovement(this.verticalCollisionBelow, this.horizontalCollision, collidedMovement);
            }

            if (this.horizontalCollision) this.minorHorizontalCollision = this.isHorizontalCollisionMinor(collidedMovement);
            else this.minorHorizontalCollision = false;

            // When attached, the effect state comes from the grid block under the feet rather than
            // from the level.
            BlockPos supportPos = this.getOnPosLegacy();
            BlockState effectState = this.getEffectState();

            // Calls Entity.checkFallDamage, whose head is replaced by the checkFallDamage handler
            // above.
            if(this.isLocalInstanceAuthoritative()) this.checkFallDamage(collidedMovement.y, this.onGround(), effectState, supportPos);

            // If the entity was removed during fall handling, only the profiler section is closed
            // and the callback is not cancelled, so the original move body also runs.
            if (this.isRemoved()) profiler.pop();
            else
            {
                // Clears velocity only on the axes that were blocked.
                if (this.horizontalCollision)
                {
                    Vec3 delta = this.getDeltaMovement();
                    this.setDeltaMovement(xBlocked ? 0.0 : delta.x, delta.y, zBlocked ? 0.0 : delta.z);
                }

                if (this.canSimulateMovement())
                {
                    Block block = effectState.getBlock();
                    if (pos.y != collidedMovement.y) block.updateEntityMovementAfterFallOn(this.level(), (Entity)(Object)this);
                }

                // Runs on the server, or on a client that controls this entity; passengers make no
                // step effects.
                if (!this.level().isClientSide() || this.isLocalInstanceAuthoritative())
                {
                    Entity.MovementEmission emission = this.getMovementEmission();
                    if (emission.emitsAnything() && !this.isPassenger()) this.applyMovementEmissionAndPlaySoundApril(emission, relativeMovement, collidedMovement, supportPos, effectState);
                }

                // Block speed factors such as soul sand scale horizontal velocity only.
                float speedFactor = this.getBlockSpeedFactor();
                this.setDeltaMovement(this.getDeltaMovement().multiply(speedFactor, 1.0, speedFactor));
                profiler.pop();
                ci.cancel();
            }
        }
    }

    // Step distance uses the movement relative to the attached grid; steps also count while standing on a grid.
    @Unique
    private void applyMovementEmissionAndPlaySoundApril(Entity.MovementEmission emission, Vec3 relativeMovement, Vec3 movement, BlockPos supportPos, BlockState supportState)
    {
        double dx = relativeMovement.x;
        double dy = relativeMovement.y;
        double dz = relativeMovement.z;
        // Flight distance counts the full relative length, including vertical movement.
        this.flyDist += (float)(relativeMovement.length() * 0.6);
        BlockPos onPos = this.getOnPos();
        BlockState onState = this.level().getBlockState(onPos);
        boolean climbable = this.isStateClimbable(onState);
        // Vertical movement adds to walk distance only while on a climbable block.
        if (!climbable) dy = 0.0;

        this.moveDist += (float)Math.sqrt(dx * dx + dy * dy + dz * dz) * 0.6F;
        // onState is read from the level rather than the grid, so the attachedGrid check lets
        // steps count while standing over level air on a grid.
        if (this.moveDist > this.nextStep && (!onState.isAir() || this.attachedGrid != null))
        {
            boolean samePos = onPos.equals(supportPos);
            boolean madeEffect = this.vibrationAndSoundEffectsFromBlock(supportPos, supportState, emission.emitsSounds(), samePos, movement);
            // When the block under the feet differs from the support block, it also emits
            // vibrations, but never step sounds.
            if (!samePos) madeEffect |= this.vibrationAndSoundEffectsFromBlock(onPos, onState, false, emission.emitsEvents(), movement);

            if (madeEffect)
            {
                this.nextStep = this.nextStep();
                if (this.canSpawnFootprintParticle()) this.spawnFootprintParticle();
            }
            else if (this.isInWater())
            {
                this.nextStep = this.nextStep();
                if (emission.emitsSounds()) this.waterSwimSound();
                if (emission.emitsEvents()) this.gameEvent(GameEvent.SWIM);
            }
        }
        else if (onState.isAir())
        {
            this.processFlappingMovement();
        }
    }

    @Override public boolean isAttachedToGrid() { return this.attachedGrid != null; }
    /**
     * Collides against level shapes, entity shapes and grids, then tries a step-up in the same way
     * as vanilla. The grid reported is always the one from the plain collision, never from a step
     * candidate.
     */
    @Override
    public SubGridMovement collide(Vec3 movement)
    {
        AABB box = this.getBoundingBox();
        List<VoxelShape> collisions = this.level().getEntityCollisions((Entity)(Object)this, box.expandTowards(movement));
        SubGridMovement collideResult = collideBoundingBoxApril((Entity)(Object)this, movement, box, this.level(), collisions);

        boolean xChanged = movement.x != collideResult.movement().x;
        boolean yChanged = movement.y != collideResult.movement().y;
        boolean zChanged = movement.z != collideResult.movement().z;
        // Counts as grounded if already on ground, or if downward movement was cut short this
        // tick.
        boolean onGroundOrFalling = this.onGround() || yChanged && movement.y < 0.0;

        // Step-up is attempted only with a positive step height, while grounded, and when
        // horizontal movement was blocked.
        if (this.maxUpStep() > 0.0F && onGroundOrFalling && (xChanged || zChanged))
        {
            Vec3 groundMovement = collideResult.getLastMovement();
            // First candidate: move horizontally with y raised by the step height. Each candidate
            // is passed through remainingMovement(groundMovement) before it is compared.
            Vec3 stepMove = collideBoundingBoxApril(
                    (Entity)(Object)this,
                    new Vec3(movement.x, groundMovement.y + (double)this.maxUpStep(), movement.z),
                    box, this.level(), collisions
            ).remainingMovement(groundMovement);
            // Second candidate: rise straight up inside a box widened by the horizontal movement;
            // if it rises less than the full step, a sideways move from that height is tried as
            // well.
            Vec3 upMove = collideBoundingBoxApril(
                    (Entity)(Object)this,
                    groundMovement.add(0.0, (double)this.maxUpStep(), 0.0),
                    box.expandTowards(movement.x, 0.0, movement.z),
                    this.level(), collisions
            ).remainingMovement(groundMovement);

            if (upMove.y < (double)this.maxUpStep())
            {
                Vec3 sideMove = collideBoundingBoxApril(
                        (Entity)(Object)this,
                        new Vec3(movement.x, 0.0, movement.z),
                        box.move(upMove), this.level(), collisions
                ).addMovement(upMove).remainingMovement(groundMovement);
                if (sideMove.horizontalDistanceSqr() > stepMove.horizontalDistanceSqr()) stepMove = sideMove;
            }

            // A step is used only if it covers more horizontal distance than the plain result; it
            // is then lowered by its rise plus the original y so the entity settles onto the step.
            if (stepMove.horizontalDistanceSqr() > collideResult.remainingMovement(groundMovement).horizontalDistanceSqr())
            {
                Vec3 downMove = collideBoundingBoxApril(
                        (Entity)(Object)this,
                        groundMovement.add(0.0, -stepMove.y + movement.y, 0.0),
                        box.move(stepMove), this.level(), collisions
                ).remainingMovement(groundMovement);
                return new SubGridMovement(downMove.add(stepMove).add(groundMovement), collideResult.subGrid());
            }
        }

        return collideResult;
    }

    /**
     * Level and entity shapes are skipped for zero movement, but grids are always checked. A grid
     * moving into a still entity can therefore still return a nonzero push.
     */
    @Unique
    private static SubGridMovement collideBoundingBoxApril(@Nullable Entity relativeEntity, Vec3 movement, AABB entityBB, Level level, List<VoxelShape> potentialHits)
    {
        if (movement.lengthSqr() > 0.0) movement = collideBoundingBox(relativeEntity, movement, entityBB, level, potentialHits);
        return collideBoundingBoxWithSubGrids(relativeEntity, new SubGridMovement(movement, null), entityBB, level);
    }

    @Unique
    private static SubGridMovement collideBoundingBoxWithSubGrids(@Nullable Entity relativeEntity, SubGridMovement collideResult, AABB entityBB, Level level)
    {
        GridAttachable entityMore = (GridAttachable) relativeEntity;
        // A null entity skips this check, because only the flag on a real entity can disable grid
        // collision.
        if(relativeEntity != null && entityMore.getIgnoreGridCollision()) return collideResult;

        // A single list is reused across grids and cleared after each one.
        List<VoxelShape> shapes = new ArrayList<>();
        GridDimension levelMore = (GridDimension)level;

        // Grids are processed in order, each starting from the previous result, so the last grid
        // that changed the movement is the one reported.
        for (Grid subGrid : levelMore.getGrids())
        {
            collideResult = collideWithSubGrid(relativeEntity, collideResult, entityBB, subGrid, shapes);
            shapes.clear();
        }

        return collideResult;
    }

    /**
     * Collides in the grid's frame. The grid's own offset is subtracted, the box is shifted so the
     * grid's minimum corner is the origin, and the result is shifted back. For example, moving
     * (0,-0.5,0) on a grid moving (0,0.1,0) gives relative (0,-0.6,0). A floor 0.2 below cuts that
     * to (0,-0.2,0), which becomes (0,-0.1,0) in world terms.
     */
    @Unique
    private static SubGridMovement collideWithSubGrid(@Nullable Entity e, SubGridMovement collideResult, AABB entityBB, Grid subGrid, List<VoxelShape> shapes)
    {
        Vec3 gridMovement = subGrid.getOffset();
        Vec3 relativeMovement = collideResult.movement().subtract(gridMovement);

        AABB gridBox = subGrid.getBounds();
        AABB sweptBox = entityBB.expandTowards(relativeMovement);
        // If the swept box misses the grid's bounds, the earlier result is kept unchanged,
        // including its grid.
        if(!gridBox.intersects(sweptBox)) return collideResult;

        AABB localBox = entityBB.move(-gridBox.minX, -gridBox.minY, -gridBox.minZ);
        AABB localSweptBox = sweptBox.move(-gridBox.minX, -gridBox.minY, -gridBox.minZ);

        Iterables.addAll(shapes, subGrid.getBlockCollisions(e, localSweptBox));

        Vec3 result = collideWithShapes(relativeMovement, localBox, shapes);
        // Only a grid that actually changed the movement is recorded as the hit grid.
        if(result.equals(relativeMovement)) return collideResult;
        else return new SubGridMovement(result.add(gridMovement), subGrid);
    }

    /**
     * When attached, reads the grid block 0.2 below the entity, using a position relative to the
     * grid entity. Otherwise it reads the level block at the legacy on position.
     */
    @Override public BlockState getEffectState()
    {
        if(this.attachedGrid != null)
        {
            Vec3 offset = this.position.subtract(this.attachedGrid.getEntity().position());
            BlockPos pos = BlockPos.containing(offset.add(0, -0.2F, 0));
            return this.attachedGrid.getBlockState(pos);
        }
        else
        {
            return this.level().getBlockState(this.getOnPosLegacy());
        }
    }

    @Shadow protected void playEntityOnFireExtinguishedSound() {}

    @Shadow private Vec3 position;
    @Shadow public Optional<BlockPos> mainSupportingBlockPos;
    @Shadow @Final protected RandomSource random;

    /**
     * Every caller of getBlockStateOnLegacy receives the grid-aware effect state.
     */
    @Inject(method = "getBlockStateOnLegacy", at = @At("RETURN"), cancellable = true)
    protected void getBlockStateOnLegacyMixin(CallbackInfoReturnable<BlockState> cir)
    {
        cir.setReturnValue(this.getEffectState());
    }

    /**
     * While attached to a grid and standing on a visible block, sprint particles use the grid
     * block and the vanilla method is skipped. In every other case, vanilla runs.
     */
    @Inject(method = "spawnSprintParticle", at = @At("HEAD"), cancellable = true)
    protected void spawnSprintParticleMixin(CallbackInfo ci)
    {
        BlockPos blockPos = this.getOnPosLegacy();
        BlockState blockState = this.getEffectState();

        if (blockState.getRenderShape() != RenderShape.INVISIBLE)
        {
            if(this.attachedGrid != null)
            {
                Vec3 deltaMovement = this.getDeltaMovement();
                BlockPos currentPos = this.blockPosition();
                double particleX = this.getX() + (this.random.nextDouble() - 0.5) * (double)this.dimensions.width();
                double particleZ = this.getZ() + (this.random.nextDouble() - 0.5) * (double)this.dimensions.width();
                // If the entity's block column differs from the support block, the particle is
                // clamped into the support block's column.
                if (currentPos.getX() != blockPos.getX()) particleX = Mth.clamp(particleX, (double)blockPos.getX(), (double)blockPos.getX() + 1.0);
                if (currentPos.getZ() != blockPos.getZ()) particleZ = Mth.clamp(particleZ, (double)blockPos.getZ(), (double)blockPos.getZ() + 1.0);
                this.level().addParticle(new BlockParticleOption(ParticleTypes.BLOCK, blockState), particleX, this.getY() + 0.1, particleZ, deltaMovement.x * -4.0, 1.5, deltaMovement.z * -4.0);
                ci.cancel();
            }
        }
    }

    /**
     * Only the grid id is saved; loadMixin turns it back into a pending reload.
     */
    @Inject(method = "saveWithoutId", at = @At("HEAD"))
    public void saveWithoutIdMixin(ValueOutput valueOutput, CallbackInfo ci)
    {
        if(this.attachedGrid != null) valueOutput.storeNullable("attached_to_grid", UUIDUtil.CODEC, this.attachedGrid.getGridId());
    }

    @Inject(method = "load", at = @At("HEAD"))
    public void loadMixin(ValueInput valueInput, CallbackInfo ci)
    {
        // Gives the grid up to 40 base ticks to appear in the level.
        valueInput.read("attached_to_grid", UUIDUtil.CODEC).ifPresent((uuid) ->
        {
            this.reloadAttachedGrid = uuid;
            this.reloadAttachedGridTimeout = 40;
        });
    }

    @Override public boolean canSpawnFootprintParticle() { return false; }
    /**
     * Spawns just above the feet, with the yaw passed as the particle's first speed parameter; it
     * runs only when canSpawnFootprintParticle is true, which is false by default.
     */
    @Unique
    protected void spawnFootprintParticle()
    {
        this.level.addParticle(ModParticles.fifthParticle, this.getX(), this.getY() + 0.001, this.getZ(), this.yRot, 0, 0);
    }
    @Override public boolean getIgnoreGridCollision() { return this.ignoreGridCollision; }
    @Override public Grid getAttachedGrid() { return this.attachedGrid; }
    @Override public @Nullable UUID getReloadAttachedGrid() { return this.reloadAttachedGrid; }
    @Override public void setReloadAttachedGrid(@Nullable UUID grid) { this.reloadAttachedGrid = grid; }
    @Override public void setReloadAttachedGridTimeout(int ticks) { this.reloadAttachedGridTimeout = ticks; }
    /**
     * True only when the entity has a variant and the level reports isPotato; with
     * hasPotatoVariant false by default, this is false unless overridden.
     */
    @Override public boolean isPotato()
    {
        ModBlockGetter modBlockGetter = (ModBlockGetter) this.level;
        return this.hasPotatoVariant() && modBlockGetter.isPotato();
    }
    @Override public boolean hasPotatoVariant() { return false; }
    @Override public float getScreenShakeIntensity() { return this.screenShakeIntensity; }
    @Override public void setScreenShakeIntensity(float intensity) { this.screenShakeIntensity = intensity; }

    @Override public Vec3 getlastScreenShakeOffset()
    {
        return this.lastScreenShakeOffset;
    }

    @Override public Vec3 getScreenShakeOffset()
    {
        return this.screenShakeOffset;
    }

    /**
     * Runs after handlePortal's teleport call returns. A server player in a level that reports
     * isPotato is moved to the "dimension" chapter unless it is already past it.
     */
    @Inject(method = "handlePortal", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;teleport(Lnet/minecraft/world/level/portal/TeleportTransition;)Lnet/minecraft/world/entity/Entity;", shift = At.Shift.AFTER))
    public void handlePortalMixin(CallbackInfo ci)
    {
        ModBlockGetter modBlockGetter = (ModBlockGetter) level();

        if(((Entity) (Object) this instanceof ServerPlayer))
        {
            QuestPlayer playerMore = (QuestPlayer)(Object) this;
            if(modBlockGetter.isPotato() && !playerMore.chapterIsPast("dimension"))
            {
                playerMore.setPotatoQuestChapter("dimension");
            }
        }
    }

    /**
     * Entities of this type take their grid's bounds as their bounding box.
     */
    @Inject(method = "getBoundingBox", at = @At("HEAD"), cancellable = true)
    public final void getBoundingBoxMixin(CallbackInfoReturnable<AABB> info)
    {
        if((Entity) (Object) this instanceof DirectionalBoltEntity)
        {
            DirectionalBoltEntity gridCarrier = (DirectionalBoltEntity) (Object) this;
            info.setReturnValue(gridCarrier.getSubGrid().getBounds());
        }
    }

    /**
     * Grappling hooks ignore position and rotation updates passed through this overload.
     */
    @Inject(method = "moveOrInterpolateTo(Ljava/util/Optional;Ljava/util/Optional;Ljava/util/Optional;)V", at = @At("HEAD"), cancellable = true)
    public final void moveOrInterpolateToMixin1(Optional<Vec3> optional, Optional<Float> optional2, Optional<Float> optional3, CallbackInfo ci)
    {
        if((Entity) (Object) this instanceof GrapplingHook) ci.cancel();
    }

    /**
     * These entities handle interpolation themselves through lerpToTarget, and the default
     * handling is skipped.
     */
    @Inject(method = "moveOrInterpolateTo(Lnet/minecraft/world/phys/Vec3;FF)V", at = @At("HEAD"), cancellable = true)
    public final void moveOrInterpolateToMixin2(Vec3 vec3, float f, float f1, CallbackInfo ci)
    {
        if((Entity) (Object) this instanceof DirectionalBoltEntity)
        {
            DirectionalBoltEntity gridCarrier = (DirectionalBoltEntity) (Object) this;
            gridCarrier.lerpToTarget(vec3, f, f1);
            ci.cancel();
        }
    }

    /**
     * While the rule is active, no entity can use portals, including the height teleport in
     * baseTickMixin.
     */
    @Inject(method = "canUsePortal", at = @At("HEAD"), cancellable = true)
    public void canUsePortal(boolean allowPassengers, CallbackInfoReturnable<Boolean> cir)
    {
        if(ExotelMod.isRuleActive(null)) cir.setReturnValue(false);
    }
}
