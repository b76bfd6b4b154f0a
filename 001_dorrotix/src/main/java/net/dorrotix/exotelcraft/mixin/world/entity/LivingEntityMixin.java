/*
 * Extends each LivingEntity with a transform: a ScaleModifier kept in synced entity data
 * (DATA_TRANSFORM_ID), from which an EntityTransform is rebuilt whenever that entry changes, plus
 * a synced gold flag. Writes go through setTransform or updateTransform. The data change reaches
 * onDataUpdated, and onTransformChangeBase then refreshes dimensions and, when the mod enables it,
 * base attributes. Many vanilla hooks answer through effectiveLivingEntity, so sounds, size,
 * climbing, fire immunity and passenger position follow the shape taken, and tick pushes scale
 * changes to that shape. The class also replaces baseTick's in-wall and air handling, adds the
 * level's moon pull vector to movement, and changes friction, landings in special boots, air
 * jumps, death loot, armor interactions and item dropping.
 */
package net.dorrotix.exotelcraft.mixin.world.entity;

import com.google.common.collect.ImmutableList;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Optional;
import java.util.function.UnaryOperator;

import net.dorrotix.exotelcraft.TransformSerializers;
import net.dorrotix.exotelcraft.AnimationStateCopyable;
import net.dorrotix.exotelcraft.ModDamageSources;
import net.dorrotix.exotelcraft.EntityTransform;
import net.dorrotix.exotelcraft.ScaleModifier;
import net.dorrotix.exotelcraft.ModMemoryTypes;
import net.dorrotix.exotelcraft.HubPlayerAccess;
import net.dorrotix.exotelcraft.ExotelBiomeModifiers;
import net.dorrotix.exotelcraft.ModDimensions;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.ModBlockGetter;
import net.dorrotix.exotelcraft.CarriedBlockEntity;
import net.dorrotix.exotelcraft.TransformEffects;
import net.dorrotix.exotelcraft.DyedArmorItem;
import net.dorrotix.exotelcraft.ModBlocks2;
import net.dorrotix.exotelcraft.ModDataComponents;
import net.dorrotix.exotelcraft.ModItems;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.dorrotix.exotelcraft.ModAttributes;
import net.dorrotix.exotelcraft.ModMobEffects;
import net.dorrotix.exotelcraft.LevelTooltipComponent;
import net.dorrotix.exotelcraft.PlayerExtensions;
import net.dorrotix.exotelcraft.EntityExtension;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.UnlockCriteria;
import net.dorrotix.exotelcraft.AttributeProvider;
import net.dorrotix.exotelcraft.mixin.access.LivingEntityAccessor;
import net.dorrotix.exotelcraft.ActionItem;
import net.dorrotix.exotelcraft.ExotelcraftGameRules;
import net.dorrotix.exotelcraft.TargetableEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.util.Prediction;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffectUtil;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.WalkAnimationState;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Extending Entity gives direct access to entityData, level and random, and the three interfaces
 * become part of LivingEntity. This is why other code can cast any living entity to
 * TransformableEntity, EntityExtension or TargetableEntity.
 */
@Mixin(value = LivingEntity.class, priority = 1)
public abstract class LivingEntityMixin extends Entity implements TransformableEntity, EntityExtension, TargetableEntity {


    @Shadow protected abstract Vec3 handleRelativeFrictionAndCalculateMovement(Vec3 vec3, float f);

    @Shadow public abstract @org.jspecify.annotations.Nullable MobEffectInstance getEffect(Holder<MobEffect> holder);

    @Shadow public abstract ItemStack getItemBySlot(EquipmentSlot slot);

    /**
     * Updated by the baseTick injection so that onChangedBlock fires only when the block position
     * differs from the last one seen.
     */
    @Shadow private BlockPos lastPos;

    /**
     * Written by onClimbable when the wall-climbing branch succeeds, using the entity's own block
     * position and not the wall's.
     */
    @Shadow private Optional<BlockPos> lastClimbablePos;

    /**
     * A local cache built from the synced ScaleModifier in onDataUpdated. It is neither synced nor
     * saved itself; addSaveData stores only its type, and readSaveData rebuilds it through
     * setTransform.
     */
    @Unique
    private EntityTransform transform = EntityTransform.defaultTransform;

    /**
     * Present only so the class compiles against Entity's constructor; the mixin's body is not
     * what builds living entities.
     */
    public LivingEntityMixin(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Shadow
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /**
     * Read, modify, write: the current synced modifier is passed through the operator and stored
     * with setTransform, so the same-type normalization there also applies. canDie uses this with
     * state -> state.withEntity(Optional.empty()) to drop the shape.
     */
    @Override
    public void updateTransform(UnaryOperator<ScaleModifier> unaryOperator) {
        setTransform(unaryOperator.apply(getTransformType()));
    }

    /**
     * Stores the modifier in synced data, which triggers onDataUpdated when the value differs from
     * the current one. Writing an equal value rebuilds nothing.
     */
    @Override
    public void setTransform(ScaleModifier transform) {
        // A shape of this entity's own type with an empty tag is stored as no shape. For example,
        // a cow asked to become a plain cow keeps no entity, so effectiveLivingEntity returns the
        // cow itself.
        if (transform.getEntity().isPresent() && transform.getEntity().get().getType() == getType() && transform.getEntity().get().getTag().isEmpty()) {
            transform = transform.withEntity(Optional.empty());
        }
        this.entityData.set(DATA_TRANSFORM_ID, transform);

    }

    /**
     * The synced value, so client and server read the same modifier; getTransform returns the
     * EntityTransform built from it.
     */
    @Unique
    public ScaleModifier getTransformType(){
        return this.entityData.get(DATA_TRANSFORM_ID);
    }

    @Override
    public EntityTransform getTransform() {
        // The field is initialized to defaultTransform but can still be read as null, so callers here always
        // get defaultTransform rather than null.
        if(this.transform == null) {
            return EntityTransform.defaultTransform;
        }
        return this.transform;
    }

    @Shadow
    public double getAttributeValue(Holder<Attribute> holder) {
        return 1.0;
    }

    /**
     * The entity of the shape taken, or this entity when there is none.
     */
    @Override
    public Entity effectiveEntity() {
        return Objects.requireNonNullElse(this.getTransform().getEntity(), this);
    }

    /**
     * Same as effectiveEntity but narrowed to LivingEntity. A non-living shape falls back to this
     * entity, which keeps the LivingEntityAccessor casts for sounds and the SCALE attribute lookup
     * valid.
     */
    @Unique
    public LivingEntity effectiveLivingEntity() {
        Entity ent;
        if ((ent = this.getTransform().getEntity()) instanceof LivingEntity) {
            return (LivingEntity) ent;
        }
        return (LivingEntity) (Object) this;
    }

    /**
     * Can only force true; when the transform says no, the vanilla answer is kept rather than
     * replaced with false.
     */
    @Inject(method = "canBreatheUnderwater", at = @At("HEAD"), cancellable = true)
    protected void canBreatheUnderwater(CallbackInfoReturnable<Boolean> cir) {
        if(this.getTransform() != null) {
            if (this.getTransform().canBreatheUnderwater()) {
                cir.setReturnValue(true);
            }
        }
    }

    /**
     * getTransform never yields null, so the transform's answer always replaces the vanilla one.
     */
    @Inject(method = "isSensitiveToWater", at = @At("HEAD"), cancellable = true)
    protected void isSensitiveToWater(CallbackInfoReturnable<Boolean> cir) {
        if(this.getTransform() != null) {
            cir.setReturnValue(this.getTransform().isSensitiveToWater());
        }
    }

    @Inject(method = "onClimbable", at = @At(value = "HEAD", target = "Lnet/minecraft/world/entity/LivingEntity;onClimbable()Z"), cancellable = true)
    public void onClimbable(CallbackInfoReturnable<Boolean> cir) {
        // Taken before the checks below; every branch that succeeds records this position and not
        // the wall's.
        BlockPos blockPos = blockPosition();
        Entity snapshot = getTransform().getEntity();
        // Climbing is inherited from the shape: if that entity reports it is on a climbable, so
        // does this one.
        if (snapshot instanceof LivingEntity ee && ee.onClimbable()) {
            cir.setReturnValue(true);
        }
        // With BENEFICIAL_B, any horizontal neighbour block with a non-empty collision shape
        // counts as climbable, which lets the entity climb walls. The loop does not break, so
        // several solid sides set the same values.
        if (this.hasEffect(ModMobEffects.BENEFICIAL_B)) {
            for(Direction direction : Direction.Plane.HORIZONTAL) {
                BlockPos blockPos2 = blockPos.relative(direction);
                BlockState blockState = this.level().getBlockState(blockPos2);
                if (!blockState.getCollisionShape(this.level(), blockPos2).isEmpty()) {
                    this.lastClimbablePos = Optional.of(blockPos);
                    cir.setReturnValue(true);
                }
            }
        }
    }

    /**
     * Requires the BENEFICIAL_B effect and a living entity that is not a spectator and not in
     * water or lava; any failed condition returns false.
     */
    @Override
    public boolean canSpawnFootprintParticle() {
        if (this.hasEffect(ModMobEffects.BENEFICIAL_B) && !this.isInWater() && !this.isSpectator() && !this.isInLava() && this.isAlive()) {
            return true;
        }
        return false;
    }

    /**
     * True if the gold flag is set, if the shape is fire immune, or if vanilla says so, checked in
     * that order.
     */
    @Override
    public boolean fireImmune() {
        if(this.isGold()) {
            return true;
        }
        if (getTransform().getEntity() != null && getTransform().getEntity().fireImmune()) {
            return true;
        }
        if (super.fireImmune()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isSilent() {
        // Gold entities are silent regardless of their own silent flag.
        if(this.isGold() || super.isSilent()) {
            return true;
        }
        return false;
    }

    // Skips the vanilla air supply handling; the injection below replaces it
    @Redirect(method = "baseTick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;isAlive()Z", ordinal = 0))
    private boolean baseTickIsAlive1(LivingEntity instance) {
        // Because vanilla now sees a dead entity at this check, the injection below has to test
        // isAlive itself before doing the replaced work.
        return false;
    }

    /**
     * Runs just before the redirected isAlive call, on the server only. In order, it handles
     * in-wall damage, world border damage, air supply by transform and level, and block change
     * tracking.
     */
    @Inject(method = "baseTick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;isAlive()Z", ordinal = 0, shift = At.Shift.BEFORE))
    private void baseTickIsAlive2(CallbackInfo ci) {
        if (this.isAlive() && this.level() instanceof ServerLevel serverLevel) {
            boolean isPlayer = (LivingEntity) (Object) this instanceof Player;
            // Suffocation takes priority; the border check runs only when the entity is not inside
            // a block.
            if (this.isInWall()) {
                this.hurtServer(serverLevel, this.damageSources().inWall(), 1.0F);
            } else if (isPlayer && !serverLevel.getWorldBorder().isWithinBounds(this.getBoundingBox())) {
                // Distance to the border plus the safe zone turns negative only past the safe
                // zone. For example, 8 blocks out with a safe zone of 5 gives -3; at 0.2 damage
                // per block, floor(0.6) is 0, so Math.max raises it to 1.
                double distance = serverLevel.getWorldBorder().getDistanceToBorder(this) + serverLevel.getWorldBorder().getSafeZone();
                if (distance < 0.0) {
                    double damagePerBlock = serverLevel.getWorldBorder().getDamagePerBlock();
                    if (damagePerBlock > 0.0) {
                        this.hurtServer(serverLevel, this.damageSources().inWall(), Math.max(1, Mth.floor(-distance * damagePerBlock)));
                    }
                }
            }
            // Measured at the eye block so that a bubble column the eyes are in stops both
            // drowning and drying out.
            boolean inBubbleColumn = serverLevel.getBlockState(BlockPos.containing(this.getX(), this.getEyeY(), this.getZ())).is(Blocks.BUBBLE_COLUMN);
            // While the tropicalFish modifier is active on this level, every entity takes the
            // final else branches below and breathes like a water creature: air refills in water
            // and drains out of it.
            if (this.getTransform().canBreatheInAir() && !((GridDimension) serverLevel).isActive(ExotelBiomeModifiers.tropicalFishModifier)) {
                // A shape that breathes both air and water only ever refills, capped at the
                // maximum by increaseAirSupply.
                if (this.getTransform().canBreatheUnderwater()) {
                    if (this.getAirSupply() < this.getMaxAirSupply()) {
                        this.setAirSupply(this.increaseAirSupply(this.getAirSupply()));
                    }
                } else if (this.isEyeInFluid(FluidTags.WATER) && !inBubbleColumn) {
                    // Drains only when nothing grants water breathing: not the vanilla check, not
                    // an effect, and not an invulnerable player.
                    if (!this.canBreatheUnderwater() && !MobEffectUtil.hasWaterBreathing((LivingEntity) (Object) this)
                            && (!isPlayer || !((Player) (LivingEntity) (Object) this).getAbilities().invulnerable)) {
                        this.setAirSupply(this.decreaseAirSupply(this.getAirSupply()));
                        // Drowning damage needs exactly -20. The reset to 0 restarts the count, so
                        // damage repeats each time the supply falls back to -20. Entity event 67
                        // is sent to clients at each hit.
                        if (this.getAirSupply() == -20) {
                            this.setAirSupply(0);
                            serverLevel.broadcastEntityEvent(this, (byte) 67);
                            this.hurtServer(serverLevel, this.damageSources().drown(), 2.0F);
                        }
                    }
                    // A vehicle that refuses to stay underwater throws its rider off while the
                    // rider's eyes are submerged.
                    if (this.isPassenger() && this.getVehicle() != null && this.getVehicle().dismountsUnderwater()) {
                        this.stopRiding();
                    }
                } else if (!inBubbleColumn && (LivingEntity) (Object) this instanceof Player player
                        && ((GridDimension) serverLevel).dimensionTypeId() == ModDimensions.dimensionTypeFirst) {
                    // On the moon air is only refilled by the breathable block and runs out elsewhere
                    if (serverLevel.getGameTime() % 20L == 0L) {
                        // The checks below run only on ticks that are multiples of 20, so moon air
                        // drains at a twentieth of the per-tick rate used in water.
                        BlockState eyeState = serverLevel.getBlockState(BlockPos.containing(this.getEyePosition()));
                        // The breathable block whose branch refilled air here (getAirSupply() + 10)
                        // exists nowhere in the build (README).
                        if (eyeState.isAir() || this.getAirSupply() >= this.getMaxAirSupply()) {
                            // A supply above the maximum is first clamped to it; the decrease that
                            // follows then starts from the maximum.
                            if (this.getAirSupply() >= this.getMaxAirSupply()) {
                                this.setAirSupply(this.getMaxAirSupply());
                            }
                            if (!player.getAbilities().invulnerable) {
                                this.setAirSupply(this.decreaseAirSupply(this.getAirSupply()));
                            }
                            // The moon threshold is -2, not -20. Reaching it resets the supply to
                            // 0 and deals 1.0 of the mod's onMoon damage.
                            if (this.getAirSupply() <= -2) {
                                this.setAirSupply(0);
                                this.hurtServer(serverLevel, ((ModDamageSources) this.damageSources()).onMoon(), 1.0F);
                            }
                        }
                    }
                } else if (this.getAirSupply() < this.getMaxAirSupply()) {
                    this.setAirSupply(this.increaseAirSupply(this.getAirSupply()));
                }
            } else if (this.isEyeInFluid(FluidTags.WATER) && !inBubbleColumn) {
                if (this.getAirSupply() < this.getMaxAirSupply()) {
                    this.setAirSupply(this.increaseAirSupply(this.getAirSupply()));
                }
            } else {
                // Out of water these entities lose air and, at -20, take 2.0 dryOut damage; the
                // same 0-reset cycle as drowning applies.
                this.setAirSupply(this.decreaseAirSupply(this.getAirSupply()));
                if (this.getAirSupply() == -20) {
                    this.setAirSupply(0);
                    serverLevel.broadcastEntityEvent(this, (byte) 67);
                    this.hurtServer(serverLevel, this.damageSources().dryOut(), 2.0F);
                }
            }
            BlockPos blockPos = this.blockPosition();
            // Guava's null-safe equal returns false while lastPos is null, so the first tick
            // always calls onChangedBlock.
            if (!com.google.common.base.Objects.equal(this.lastPos, blockPos)) {
                this.lastPos = blockPos;
                this.onChangedBlock(serverLevel, blockPos);
            }
        }
    }

    @Shadow
    protected void onChangedBlock(ServerLevel level, BlockPos pos) {
    }

    @Shadow
    public final boolean canBreatheUnderwater() {
        return false;
    }

    @Shadow
    protected int decreaseAirSupply(int i) {
        return i;
    }

    @Redirect(method = "travelInWater", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;move(Lnet/minecraft/world/entity/MoverType;Lnet/minecraft/world/phys/Vec3;)V", ordinal = 0))
    public void travelMixin1(LivingEntity instance, MoverType moverType, Vec3 vec3){
        Vec3 v_ = ((GridDimension)this.level).getMoonPullVector();
        this.move(MoverType.SELF, this.getDeltaMovement().add(v_));
    }

    @Redirect(method = "travelFallFlying", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;move(Lnet/minecraft/world/entity/MoverType;Lnet/minecraft/world/phys/Vec3;)V", ordinal = 0))
    public void travelMixin2(LivingEntity instance, MoverType moverType, Vec3 vec3){
        Vec3 v_ = ((GridDimension)this.level).getMoonPullVector();
        this.move(MoverType.SELF, this.getDeltaMovement().add(v_));
    }

    @Inject(method = "travelInAir", at = @At(value = "TAIL"))
    public void travelMixin3(Vec3 vec, CallbackInfo ci){
        Vec3 v_ = ((GridDimension)this.level).getMoonPullVector();
        this.setDeltaMovement(this.getDeltaMovement().add(v_));
    }

    @Override
    public boolean canTransformBreatheInAir() {
        return true;
    }

    @Unique
    private void spawnDrownParticles() {
        Vec3 vec3 = this.getDeltaMovement();

        for(int i = 0; i < 8; ++i) {
            double d = this.random.nextDouble() - this.random.nextDouble();
            double e = this.random.nextDouble() - this.random.nextDouble();
            double f = this.random.nextDouble() - this.random.nextDouble();
            this.level.addParticle(ParticleTypes.BUBBLE, this.getX() + d, this.getY() + e, this.getZ() + f, vec3.x, vec3.y, vec3.z);
        }
    }

    @Shadow
    protected int increaseAirSupply(int currentSupply) {
        return Math.min(currentSupply + 4, this.getMaxAirSupply());
    }

    @Override
    public void copyTransformedProperties(Entity entity) {
        LivingEntity target = (LivingEntity) entity;
        TransformableEntity targetTransformable = (TransformableEntity) entity;
        this.tickCount = entity.tickCount;
        this.setPos(entity.getX(), entity.getY(), entity.getZ());
        // The old positions are copied after setPos, so interpolation between old and current
        // positions matches the source entity.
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
        this.setYBodyRot(target.yBodyRot);
        // Ground state comes from the source's isOnGround through TransformableEntity, not from
        // Entity.onGround.
        this.setOnGround(targetTransformable.isOnGround());
        this.setShiftKeyDown(entity.isShiftKeyDown());
        this.setDeltaMovement(entity.getDeltaMovement());
        this.setPose(entity.getPose());
        // Every equipment slot, including armor and hands, is copied across.
        for(EquipmentSlot slot : COPY_SLOTS) {
            this.setItemSlot(slot, target.getItemBySlot(slot));
        }
        this.wasTouchingWater = target.wasTouchingWater;
        this.wasEyeInWater = target.wasEyeInWater;
        // The fields are assigned directly, without calling the riding methods, so neither side's
        // own lists are updated by this copy.
        this.vehicle = entity.getVehicle();
        // An immutable snapshot of the source's passenger list at this moment.
        this.passengers = ImmutableList.copyOf(entity.getPassengers());
        // Only the burning display is copied: 1 tick keeps the fire visible, and -1 clears it.
        if (entity.displayFireAnimation()) {
            this.setRemainingFireTicks(1);
        } else {
            this.setRemainingFireTicks(-1);
        }
        // A null value means the source's name is hidden, and getDisplayName falls back to this
        // entity's own name.
        this.transformDisplayName = target.shouldShowName() ? target.getDisplayName() : null;
        this.yBodyRot = target.yBodyRot;
        this.yBodyRotO = target.yBodyRotO;
        this.yHeadRot = target.yHeadRot;
        this.yHeadRotO = target.yHeadRotO;
        ((AnimationStateCopyable) this.walkAnimation).copyFrom(target.walkAnimation);
        this.swingState = target.swingState;
        this.setSprinting(entity.isSprinting());
        this.setArrowCount(target.getArrowCount());
        this.hurtTime = target.hurtTime;
        this.hurtDuration = target.hurtDuration;
        this.deathTime = target.deathTime;
        // Health is copied last, after equipment and timers are in place.
        this.setHealth(target.getHealth());
    }

    @Unique
    private static final EquipmentSlot[] COPY_SLOTS = EquipmentSlot.values();

    @Shadow public float yBodyRot;

    @Shadow public float yBodyRotO;

    @Shadow public float yHeadRot;

    @Shadow public float yHeadRotO;

    @Shadow @Final public WalkAnimationState walkAnimation;

    @Mutable
    @Shadow @Final private LivingEntity.SwingState swingState;

    @Shadow public int hurtTime;

    @Shadow public int hurtDuration;

    @Shadow public int deathTime;

    /**
     * Set only by copyTransformedProperties. When non-null it replaces getDisplayName's result and
     * makes shouldShowName true.
     */
    @Unique @Nullable public Component transformDisplayName;

    @Override
    public Component getDisplayName() {
        // The copied name wins over team formatting; otherwise the name is team-formatted and
        // carries a hover event and the UUID string as insertion text.
        if (this.transformDisplayName != null) {
            return this.transformDisplayName;
        }
        return PlayerTeam.formatNameForTeam(this.getTeam(), this.getName())
                .withStyle(style -> style.withHoverEvent(this.createHoverEvent())
                        .withInsertion(this.getStringUUID()));
    }

    public boolean shouldShowName() {
        // True when a name was copied from a source entity, or when the entity's own custom name
        // is visible.
        return this.transformDisplayName != null || this.isCustomNameVisible();
    }

    @Override
    public void postTick() {
        // The transform pushes its own state onto this entity after the tick; what it copies is up
        // to EntityTransform.
        this.getTransform().copyPropertiesTo(this);
    }

    @Inject(method = "getDefaultDimensions", at = @At("HEAD"), cancellable = true)
    public void getDefaultDimensionsMixin(Pose pose, CallbackInfoReturnable<EntityDimensions> cir) {
        EntityDimensions dimensions = effectiveLivingEntity().getType().getDimensions().scale(getAgeScale());
        cir.setReturnValue(getTransform().scaleDimensions(pose, dimensions));
    }

    @Shadow
    public float getAgeScale() {
        return 0f;
    }

    @Shadow
    public final void setArrowCount(int count) {

    }

    @Shadow
    public void setHealth(float health) {
    }

    @Shadow
    public float getScale() {
        return 0.0F;
    }

    @Shadow
    public final float getMaxHealth() {
        return 1.0F;
    }

    @Shadow protected abstract float getFlyingSpeed();

    @Shadow public abstract float getSpeed();

    @Shadow protected abstract double getEffectiveGravity();

    @Shadow public abstract @org.jspecify.annotations.Nullable ItemEntity createItemStackToDrop(ItemStack stack, boolean randomly, boolean thrownFromHand);

    @Shadow public abstract @org.jspecify.annotations.Nullable AttributeInstance getAttribute(Holder<Attribute> attribute);

    @Shadow public abstract boolean swing(InteractionHand hand, SwingAnimation swingAnimation, boolean broadcast);

    @Shadow public abstract @org.jspecify.annotations.Nullable ItemEntity drop(ItemStack stack, boolean randomly, Prediction prediction);

    @Shadow public abstract AttributeMap getAttributes();

    @Shadow public abstract @org.jspecify.annotations.Nullable LivingEntity getKillCredit();

    @Shadow private int noJumpDelay;

    @Shadow public abstract boolean hasInfiniteMaterials();

    @Shadow protected abstract void breakItem(ItemStack stack);

    @Unique
    private float currentScale;

    @Inject(method = "tick", at = @At("TAIL"))
    public void ticker(CallbackInfo ci){
        Entity transform = getTransform().getEntity();
        // Casting a null reference is allowed, so this cast runs before the null check without
        // failing.
        TransformableEntity trans = (TransformableEntity) transform;
        if (transform != null) {
            float scl = getScale();
            trans.transformedTick(getTransform(), this);
            if (scl != this.currentScale) {
                this.currentScale = scl;
                effectiveLivingEntity().getAttribute(Attributes.SCALE).setBaseValue(scl);
                effectiveLivingEntity().refreshDimensions();
            }
        }
    }

    @Unique
    private static final EntityDataAccessor<ScaleModifier> DATA_TRANSFORM_ID = SynchedEntityData.defineId(LivingEntity.class, TransformSerializers.shapeSerializer);

    @Unique
    private static final EntityDataAccessor<Boolean> DATA_GOLD_ID = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.BOOLEAN);

    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    public void defineData(SynchedEntityData.Builder builder, CallbackInfo ci){
        builder.define(DATA_TRANSFORM_ID, ScaleModifier.DEFAULT);
        builder.define(DATA_GOLD_ID, false);
    }

    @Inject(method = "onSyncedDataUpdated", at = @At("TAIL"))
    protected void onDataUpdated(EntityDataAccessor<?> dataAccessor, CallbackInfo ci) {
        if (DATA_TRANSFORM_ID.equals(dataAccessor)) {
            this.transform = this.getTransformType().createTransform(this);
            this.onTransformChange();
        }
    }

    @Override
    public void onTransformChange() {
        this.onTransformChangeBase();
    }

    @Override
    public void onTransformChangeBase() {
        this.refreshDimensions();
        if(ExotelMod.getInstance().transformAttributes) {
            this.resetAttributes();
            AttributeSupplier supplier = DefaultAttributes.getSupplier(this.effectiveLivingEntity().getType());
            ((AttributeProvider)supplier).getInstances().forEach((a, b) -> {
                if (supplier.hasAttribute(a)) {
                    // Attributes the shape's type has but this entity lacks return null and are
                    // skipped, since no instance is created here.
                    AttributeInstance currentA = this.getAttributeInstance(a);
                    if (currentA != null) {
                        if (a != Attributes.MOVEMENT_SPEED) {
                            currentA.setBaseValue(supplier.getBaseValue(a));
                        }
                    }
                }
            });
        }
    }

    @Unique
    private AttributeInstance getAttributeInstance(Holder<Attribute> attribute) {
        return this.getAttributes().getInstance(attribute);
    }

    @Unique
    private void resetAttributes() {
        AttributeSupplier supplier = DefaultAttributes.getSupplier(this.getType());
        ((AttributeProvider)supplier).getInstances().forEach((a, b) -> {
            if (supplier.hasAttribute(a)) {
                AttributeInstance currentA = this.getAttributeInstance(a);
                if (currentA != null) {
                    currentA.setBaseValue(supplier.getBaseValue(a));
                }
            }
        });
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    public void readSaveData(ValueInput input, CallbackInfo ci){
        input.read("transform", ScaleModifier.CODEC).ifPresent(this::setTransform);
        this.setGold(input.getBooleanOr("gold", false));
    }

    @Shadow
    protected void readAdditionalSaveData(ValueInput input) {
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    public void addSaveData(ValueOutput output, CallbackInfo ci){
        EntityTransform trans = this.getTransform();
        if(!trans.getType().isDefault()){
            output.store("transform", ScaleModifier.CODEC, trans.getType());
        }
        output.putBoolean("gold", this.isGold());
    }

    @Override
    public void setGold(boolean isGoldBlock) {
        this.entityData.set(DATA_GOLD_ID, isGoldBlock);
    }

    @Override
    public boolean isGold() {
        return this.entityData.get(DATA_GOLD_ID);
    }

    @Shadow public void addAdditionalSaveData(ValueOutput output) {
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand interactionHand, Vec3 vec3d) {
        Entity transform = this.getTransform().getEntity();
        ItemStack chestItem;
        if (player.getItemInHand(interactionHand).is(ModItems.transformItem) && (chestItem = this.getItemBySlot(EquipmentSlot.CHEST)).is(ModItems.dyedChestplate)) {
            TransformEffects.playShearEffects(player.level(), this, this.getSoundSource());
            if (!this.level().isClientSide()) {
                // The wearer's chestplate-broken stat and trigger and the user's break-chestplate
                // trigger fired here; none of the three exists in the build (README).
                // Damage equal to max durability always breaks the chestplate.
                chestItem.hurtAndBreak(chestItem.getMaxDamage(), (LivingEntity) (Object) this, EquipmentSlot.CHEST);
                Item pl = DyedArmorItem.getDyedVariant(chestItem);
                // Eight separate single-item drops, each placed through this entity's own drop.
                for (int b = 0; b < 8; ++b) {
                    this.drop(new ItemStack(pl, 1), false, Prediction.PREDICTED);
                }
                this.gameEvent(GameEvent.ENTITY_INTERACT, player);
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.CONSUME;
        }
        if (transform instanceof Mob mob) {
            // The shape receives the player, this entity as host, and the hand; only a consuming
            // result stops the vanilla interaction.
            InteractionResult result = ((TransformableEntity) mob).transformInteract(player, (LivingEntity) (Object) this, interactionHand);
            if (result.consumesAction()) {
                return result;
            }
        }

        return super.interact(player, interactionHand, vec3d);
    }

    @Inject(method = "getPassengerRidingPosition", at = @At("HEAD"), cancellable = true)
    public void getPassengerRidingPositionForTransform(Entity passenger, CallbackInfoReturnable<Vec3> cir) {
        if (getTransform().getEntity() != null) {
            cir.setReturnValue(getTransform().getEntity().getPassengerRidingPosition(passenger));
        }
    }

    @Inject(method = "checkTotemDeathProtection", at = @At(value = "HEAD", target = "Lnet/minecraft/world/entity/LivingEntity;checkTotemDeathProtection(Lnet/minecraft/world/damagesource/DamageSource;)Z"), cancellable = true)
    private void canDie(DamageSource damageSource, CallbackInfoReturnable<Boolean> cir) {
        if (getTransform().getEntity() != null) {
            LivingEntityAccessor accessor = (LivingEntityAccessor) effectiveLivingEntity();
            this.playSound(accessor.callGetDeathSound(), accessor.callGetSoundVolume(), accessor.callGetVoicePitch());
            this.updateTransform(state -> state.withEntity(Optional.empty()));
            this.setHealth(getMaxHealth());
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "dropFromLootTable(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/damagesource/DamageSource;Z)V", at = @At("HEAD"), cancellable = true)
    private void dropFromLootTableMixin(ServerLevel serverLevel, DamageSource damageSource, boolean uL, CallbackInfo ci){
        if(((GridDimension)serverLevel).isActive(ExotelBiomeModifiers.dirtModifier)){
            ci.cancel();
        }
        if(isGold()){
            // Gold entities drop gold worth their bounding box volume times 81 nuggets, at least
            // 1, broken into blocks of 81 and ingots of 9. For example, 0.6 by 1.8 by 0.6 gives
            // 0.648 times 81, floored to 52: no block, 5 ingots and 7 nuggets.
            AABB bFX = this.getBoundingBox();
            int invSize = Math.max(Mth.floor(bFX.getXsize() * bFX.getYsize() * bFX.getZsize() * (double) 9 * (double) 9), 1);

            while (invSize >= 81) {
                this.spawnAtLocation(serverLevel, Items.GOLD_BLOCK);
                invSize -= 81;
            }

            while (invSize >= 9) {
                this.spawnAtLocation(serverLevel, Items.GOLD_INGOT);
                invSize -= 9;
            }

            while (invSize > 0) {
                this.spawnAtLocation(serverLevel, Items.GOLD_NUGGET);
                invSize--;
            }
            ci.cancel();
        }
    }

    @Shadow
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
    }

    @Inject(method = "playHurtSound", at = @At(value = "HEAD"), cancellable = true)
    protected void playHurtSoundApril(DamageSource damageSource, CallbackInfo ci){
        this.makeSound(((LivingEntityAccessor)effectiveLivingEntity()).callGetHurtSound(damageSource));
        ci.cancel();
    }

    @Redirect(method = "handleDamageEvent", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;getHurtSound(Lnet/minecraft/world/damagesource/DamageSource;)Lnet/minecraft/sounds/SoundEvent;"))
    public SoundEvent handleDamageEventApril(LivingEntity instance, DamageSource damageSourc){
        return ((LivingEntityAccessor)effectiveLivingEntity()).callGetHurtSound(damageSourc);
    }

    @Redirect(method = "hurtServer", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;getDeathSound()Lnet/minecraft/sounds/SoundEvent;"))
    public SoundEvent hurtApril(LivingEntity instance){
        return ((LivingEntityAccessor)effectiveLivingEntity()).callGetDeathSound();
    }

    @Redirect(method = "handleEntityEvent", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;getDeathSound()Lnet/minecraft/sounds/SoundEvent;"))
    public SoundEvent handleEntityEventApril(LivingEntity instance){
        return ((LivingEntityAccessor)effectiveLivingEntity()).callGetDeathSound();
    }

    @ModifyExpressionValue(
            method = "travelInAir",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/Block;getFriction()F")
    )
    public float travelFriction(float original) {
        // Boots carrying a LEVEL_TOOLTIP component rescale the block friction used in travelInAir.
        // SAFE_FALL is checked afterwards and forces 1.0 regardless of the boots.
        float friction = original;
        LevelTooltipComponent levelTooltipComponent = this.getItemBySlot(EquipmentSlot.FEET).get(ModDataComponents.LEVEL_TOOLTIP);
        if (levelTooltipComponent != null) {
            friction = levelTooltipComponent.scaleByFactor(original);
        }

        if (this.hasEffect(ModMobEffects.SAFE_FALL)) {
            friction = 1.0F;
        }

        return friction;
    }

    @Override
    public void applyFriction(Vec3 moveInput, double fallSpeedVector, float friction) {
        if (this.shouldDiscardFriction()) {
            this.setDeltaMovement(moveInput.x(), fallSpeedVector, moveInput.z());
        } else {
            float g = (float) this.getAttributeValue(Attributes.AIR_DRAG_MODIFIER);
            float h;
            if (this.omnidirectionalAirMover()) {
                h = friction;
            } else {
                h = Mth.clamp(1.0F - 0.01999998F * g, 0.0F, 1.0F);
            }

            this.setDeltaMovement(moveInput.x() * (double)friction, fallSpeedVector * (double)h, moveInput.z() * (double)friction);
        }
        Vec3 v_ = ((GridDimension)this.level).getMoonPullVector();
        this.setDeltaMovement(this.getDeltaMovement().add(v_));
    }

    @Shadow
    public void makeSound(@Nullable SoundEvent soundEvent) {
    }

    @Shadow protected abstract float getJumpPower();

    @Shadow public abstract boolean shouldDiscardFriction();

    @Shadow public abstract boolean hasEffect(Holder<MobEffect> effect);

    @Inject(method = "checkFallDamage", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;checkFallDamage(DZLnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/core/BlockPos;)V", shift = At.Shift.BEFORE))
    public void checkFallDamagePotatoes(double d, boolean bl, BlockState blockState, BlockPos blockPos, CallbackInfo ci){
        float f = (float)this.getAttributeValue(Attributes.SAFE_FALL_DISTANCE);
        ItemStack itemStack = this.getItemBySlot(EquipmentSlot.FEET);
        if (bl && this.fallDistance > (double)f && itemStack.is(ModItems.turtleBoots)) {
            this.onFallWithPotatoBoots(itemStack, this.fallDistance - (double)f);
            this.fallDistance = 0;
        }
    }

    @Unique
    private void onFallWithPotatoBoots(ItemStack itemStack, double f) {
        // The excess fall is mapped to 0..1 over 0 to 50 blocks. A 25-block excess gives 0.5.
        float g = (float)Mth.clamp(Mth.inverseLerp(f, 0.0, 50.0), 0.0, 1.0);
        Level level = this.level();
        if (!level.isClientSide()) {
            if (!this.hasInfiniteMaterials()) {
                this.breakItem(this.getItemBySlot(EquipmentSlot.FEET));
                itemStack.shrink(1);
            }
            if((LivingEntity) (Object) this instanceof Player player){
                player.awardStat(Stats.ITEM_BROKEN.get(itemStack.getItem()));
            }
            // Here the landing spread mashed potato splats around the entity (up to radius 5 and 80
            // splats) with block particles; the mashed potato block and its LEVEL property exist
            // nowhere in the build (README).
        }

        this.playSound(SoundEvents.SLIME_SQUISH, 1.0F, 1.0F);
        this.playSound(SoundEvents.SLIME_BLOCK_FALL, 1.0F, 1.0F);
        this.setScreenShakeIntensity(Mth.lerp(g, 0.05F, 0.8F));
    }

    @Override
    public boolean tryEatArmor() {
        if (this.level instanceof ServerLevel serverLevel && serverLevel.getGameRules().get(ExotelcraftGameRules.disableArmorEating)) {
                return false;
        }
        ItemStack armor = this.getItemBySlot(EquipmentSlot.CHEST);
        // Read before the chestplate check; the item's consumable sound is used when present,
        // otherwise the generic eating sound.
        Consumable consumable = armor.get(DataComponents.CONSUMABLE);
        if (!armor.is(ModItems.dyedChestplate)) return false;
        armor.hurtAndBreak(40, (LivingEntity) (Object) this, EquipmentSlot.CHEST);
        ((GridDimension) this.level()).playSoundSequence(this.getX(), this.getY(), this.getZ(), sequence -> {
            for (int i = 0; i < 3; i++) {
                Holder<SoundEvent> sound = SoundEvents.GENERIC_EAT;
                if (consumable != null) {
                    sound = consumable.sound();
                }
                sequence.waitThenPlay(
                        i == 0 ? 0 : 4,
                        sound.value(),
                        this.getSoundSource(),
                        0.5F + 0.5F * this.random.nextInt(2),
                        (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F
                );
            }
        });
        // A server player's eat-armor trigger fired here; it exists nowhere in the build (README).
        return true;
    }

    @Inject(method = "onEquipItem", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;get(Lnet/minecraft/core/component/DataComponentType;)Ljava/lang/Object;", shift = At.Shift.AFTER))
    public void onEquipItemMixin(EquipmentSlot slot, ItemStack oldItem, ItemStack newItem, CallbackInfo ci) {
        if (!this.level().isClientSide() && !this.isSpectator()) {
            Entity self = (Entity) this;
        }

        Level level;
        ServerLevel serverLevel;
        if ((level = this.level()) instanceof ServerLevel && ((GridDimension) (serverLevel = (ServerLevel) level)).isActive(ExotelBiomeModifiers.wardenEventModifier) && newItem.is(ItemTags.SKULLS)) {
            TargetingConditions conditions = TargetingConditions.forNonCombat();
            Player nearestPlayer;
            Warden nearestWarden;
            if ((nearestPlayer = serverLevel.getNearestPlayer(this.getX(), this.getY(), this.getZ(), 16.0, false)) != null && (nearestWarden = serverLevel.getNearestEntity(Warden.class, conditions, nearestPlayer, nearestPlayer.getX(), nearestPlayer.getY(), nearestPlayer.getZ(), nearestPlayer.getBoundingBox().inflate(16.0))) != null && nearestWarden.getBrain().isMemoryValue(ModMemoryTypes.integerMemory, 2)) {
                nearestWarden.getBrain().setMemory(ModMemoryTypes.integerMemory, 3);
            }
        }
    }

    @Inject(method = "onBelowWorld", at = @At("HEAD"), cancellable = true)
    protected void onBelowWorld(CallbackInfo ci) {
        if (((ModBlockGetter)this.level()).isPotato() && !this.isRemoved()) {
            LivingEntity self = (LivingEntity) (Object) this;
            MinecraftServer server;
            if ((server = this.level().getServer()) != null) {
                if (server.getLevel(Level.OVERWORLD) != null && self instanceof ServerPlayer sp) {
                    ((HubPlayerAccess)sp).removeAndSendPoem();
                }
            }
        } else {
            this.hurt(this.damageSources().fellOutOfWorld(), 4.0F);
        }
        ci.cancel();
    }

    @Inject(method = "jumpFromGround", at = @At("TAIL"))
    public void jumpFromGroundPlayer(CallbackInfo ci) {
        if ((LivingEntity) (Object) this instanceof Player player) {
            PlayerExtensions extensions = (PlayerExtensions) player;
            if (extensions.getPotatoQuestDelay() == 0 && extensions.isPotatoPlant()) {
                extensions.setPotatoQuestDelay(40);
                String text = this.entityData.get(extensions.getDataPotatoQuest());
                if (text.contains(".jump.")) {
                    int i = text.length(), h;
                    for (h = i; h > 0 && Character.isDigit(text.charAt(h - 1)); --h) {}
                    i = Integer.parseInt(text.substring(h));
                    String p = text.substring(0, h);
                    if (Language.getInstance().has(p + (i + 1))) {
                        this.entityData.set(extensions.getDataPotatoQuest(), p + (i + 1));
                    }
                }
            }
        }
        // Runs after the jump itself, so only jumps started off the ground raise the count; a
        // normal ground jump leaves it unchanged.
        if (this.getJumpPower() > 1.0E-5F && !this.onGround()) {
            ++this.consecutiveJumps;
        }
    }

    /**
     * A per-entity float reached through EntityExtension's get, set and add methods; it starts at
     * 0 and is neither synced nor saved here.
     */
    @Unique
    public float field_6223;

    @Override
    public float getField_6223() {
        return field_6223;
    }

    @Override
    public void setField_6223(float field) {
        field_6223 = field;
    }

    @Override
    public void addField_6223(float field) {
        field_6223 = field_6223 + field;
    }

    /**
     * Another per-entity float with a getter and setter; it starts at 0 and is neither synced nor
     * saved here.
     */
    @Unique
    public float field_6286;

    @Override
    public float getField_6286() {
        return field_6286;
    }

    @Override
    public void setField_6286(float field) {
        field_6286 = field;
    }

    @Inject(method = "die", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;isRemoved()Z", shift = At.Shift.AFTER))
    public void dieMixin(DamageSource damageSource, CallbackInfo ci) {
        LivingEntity killCredit = this.getKillCredit();
        if (killCredit instanceof ServerPlayer sp) {
            UnlockCriteria.triggerEntity(sp.level(), sp, this);
        }
    }

    @Shadow protected int lastHurtByPlayerMemoryTime;

    @Inject(method = "dropAllDeathLoot", at = @At("TAIL"))
    public void dropAllDeathLootMixin(ServerLevel serverLevel, DamageSource damageSource, CallbackInfo ci) {
        // 1 while the last-hurt-by-player timer is still positive, otherwise 0. With the mod rule
        // active, the 10% roll happens only in the first case.
        int lootingLevel = this.lastHurtByPlayerMemoryTime > 0 ? 1 : 0;
        if (ExotelMod.isRuleActive(serverLevel.getGameRules())) if (lootingLevel > 0 && serverLevel.getRandom().nextFloat() < (0.1F)) {
                // The trophy of this mob's type (MobTrophyComponents.createTrophy) dropped here; no
                // mob trophy exists in the build (README).
            }
    }

    @Unique
    public int consecutiveJumps;

    @WrapOperation(method = "getFrictionInfluencedSpeed(F)F", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;onGround()Z"))
    private boolean modifyOnGroundCheck(LivingEntity instance, Operation<Boolean> original) {
        // Counts as on the ground while the effect is active
        return original.call(instance) || this.hasEffect(ModMobEffects.SAFE_FALL);
    }

    @Override
    public ItemEntity dropSpecialCraftmine(ItemStack stack, boolean move, boolean auto, boolean tossAgain, Prediction prediction) {
        if (stack.isEmpty()) {
            return null;
        } else if (this.level().isClientSide() && tossAgain) {
            this.swing(InteractionHand.MAIN_HAND, SwingAnimation.DEFAULT, prediction != Prediction.PREDICTED);
            return null;
        } else {
            ItemEntity ent;
            if ((ent = this.createItemStackToDrop(stack, move, auto)) != null) {
                this.level().addFreshEntity(ent);
            }

            return ent;
        }
    }

    @Inject(method = "checkFallDamage", at = @At("RETURN"))
    private void onCheckFallDamage(double vec3, boolean d, BlockState blockState, BlockPos blockPos, CallbackInfo ci) {
        if (d) {
            this.consecutiveJumps = 0;
        }
    }


    @WrapOperation(method = "aiStep", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;onGround()Z", ordinal = 2))
    private boolean canJumpInAirCondition(LivingEntity instance, Operation<Boolean> original) {
        return canJumpInAir() || original.call(instance);
    }

    @Unique
    private boolean canJumpInAir() {
        if (this.getAttribute(ModAttributes.THIRD_ATTRIBUTE) == null) return false;
        if(this.getAttribute(ModAttributes.THIRD_ATTRIBUTE).getValue() != 1.0 && this.getAttribute(ModAttributes.THIRD_ATTRIBUTE).getValue() > this.consecutiveJumps + 1) return true;
        return false;
    }

    @Override
    public int getConsecutiveJumps() {
        return consecutiveJumps;
    }

    @Shadow public abstract boolean canBeSeenByAnyone();

    @Shadow public abstract boolean canBeSeenAsEnemy();

    @Shadow public abstract double getVisibilityPercent(@Nullable Entity lookingEntity);

    // A living entity as a target (TargetableEntity): the game's own answers, as targeting reads them.
    @Override
    public boolean isHostile() {
        return this.canBeSeenByAnyone();
    }

    @Override
    public boolean isPassive() {
        return this.canBeSeenAsEnemy();
    }

    @Override
    public double getDistanceTo(@Nullable Entity entity) {
        return this.getVisibilityPercent(entity);
    }

    @Override
    public boolean canAttack(Entity entity) {
        if (entity instanceof Player && this.level().getDifficulty() == Difficulty.PEACEFUL) {
            return false;
        }
        if(entity instanceof TargetableEntity elot) {
            return elot.isPassive();
        }
        return false;
    }

    @Inject(method = "drop", at = @At("HEAD"), cancellable = true)
    public void dropMixin(ItemStack itemStack, boolean bl, Prediction prediction, CallbackInfoReturnable<ItemEntity> cir) {
        if(ExotelMod.getInstance().dropAsEntities) {
            if (!itemStack.isEmpty() && !(itemStack.getItem() instanceof ActionItem)) {
                if (this.level().isClientSide()) {
                    this.swing(InteractionHand.MAIN_HAND, SwingAnimation.DEFAULT, prediction != Prediction.PREDICTED);
                    return;
                }
                Level currentLevel;
                if ((currentLevel = this.level()) instanceof ServerLevel) {
                    ServerLevel sl = (ServerLevel) currentLevel;
                    // A spawn egg spawns its mob at this entity's block instead of dropping.
                    // cancel without a set value makes drop return null.
                    if (SpawnEggItem.getType(itemStack) != null) {
                        SpawnEggItem.spawnMob(SpawnEggItem.getType(itemStack), (LivingEntity) (Object) this, itemStack, sl, this.blockPosition(), true, false);
                        cir.cancel();
                        return;
                    }

                    // The stack is scattered as CarriedBlockEntity objects. The player is passed
                    // only when bl is true and this entity is a server player, and in that case
                    // each carried entity is also given that player as commander and locked.
                    Collection<CarriedBlockEntity> scattered = CarriedBlockEntity.scatterStack(sl, this.blockPosition(), bl && (LivingEntity) (Object) this instanceof ServerPlayer ? (ServerPlayer) (LivingEntity) (Object) this : null, itemStack);
                    if (bl && (LivingEntity) (Object) this instanceof ServerPlayer sp) {
                        Iterator<CarriedBlockEntity> iterator = scattered.iterator();
                        while (iterator.hasNext()) {
                            CarriedBlockEntity carried = iterator.next();
                            carried.setCommander(sp);
                            carried.setLocked(true);
                        }
                    }
                    // Callers get a non-null ItemEntity holding the stack at the origin; this
                    // method does not add it to the level.
                    cir.setReturnValue(new ItemEntity(level(), 0.0, 0.0, 0.0, itemStack));
                    return;
                }
                return;
            }

            cir.setReturnValue(null);
            return;
        }
    }
}
