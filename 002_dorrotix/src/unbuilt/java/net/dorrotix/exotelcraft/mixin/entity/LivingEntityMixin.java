/*
 * Adds a transform and a gold flag to every LivingEntity. The transform type lives in synced
 * entity data under DATA_TRANSFORM_ID. setTransform and updateTransform write it, and
 * onDataUpdated rebuilds the cached EntityTransform from it, so other methods read it only through
 * getTransform. Queries such as underwater breathing, water sensitivity, climbing, max up-step,
 * dimensions, eye height, interaction and display name check the transform, its entity or copied
 * state first, then fall back to the original result. At the tail of tick, ticker snapshots
 * scaleOld for getTransformScale and folds SCALE attribute changes into the transform scale. The
 * transform type, gold flag and last scale modifier round-trip through the save data hooks.
 */
package net.dorrotix.exotelcraft.mixin.entity;

import com.google.common.collect.ImmutableList;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.DataResult;

import java.util.Objects;
import java.util.Optional;
import java.util.function.UnaryOperator;

import net.dorrotix.exotelcraft.entity.ModAttributes;
import net.dorrotix.exotelcraft.entity.transform.EntityTransform;
import net.dorrotix.exotelcraft.entity.transform.EntityTransformType;
import net.dorrotix.exotelcraft.entity.transform.ModEntityDataSerializers;
import net.dorrotix.exotelcraft.mixin.access.LivingEntityAccessor;
import net.dorrotix.exotelcraft.more.LivingEntityMore;
import net.dorrotix.exotelcraft.more.WalkAnimationStateMore;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.WalkAnimationState;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public class LivingEntityMixin extends Entity implements LivingEntityMore {

	/**
	 * Cached transform built from the synced type. setTransform never writes it directly;
	 * onDataUpdated replaces it whenever DATA_TRANSFORM_ID changes.
	 */
	private EntityTransform transform = EntityTransform.IDENTITY;
	/**
	 * Every EquipmentSlot, so copyTransformedProperties carries over all equipment.
	 */
	private static final EquipmentSlot[] COPY_SLOTS = EquipmentSlot.values();
	@Shadow @Final private static Logger f_201943_ = LogUtils.getLogger();
	/**
	 * Shadowed fields that copyTransformedProperties copies one by one from the old entity.
	 */
	@Shadow private float f_20883_;
	@Shadow private float f_20884_;
	@Shadow private float f_20885_;
	@Shadow private float f_20886_;
	@Shadow @Final private WalkAnimationState f_267362_;
	@Shadow private float f_20921_;
	@Shadow private float f_20920_;
	@Shadow private boolean f_20911_;
	@Shadow private int f_20916_;
	@Shadow private int f_20917_;
	@Shadow private int f_20919_;
	@Shadow @Final private static EntityDimensions f_20910_ = EntityDimensions.m_20398_(0.2F, 0.2F);
	/**
	 * Transform scale as of the previous ticker call. getTransformScale passes it, the current
	 * scale and partialTick to Mth.m_14179_.
	 */
	private float scaleOld = 1.0f;
	/**
	 * SCALE attribute value last folded into the transform scale. ticker divides the new attribute
	 * value by it to get a ratio. It is saved so that a reload, which would otherwise reset it to
	 * 1.0, does not apply the same ratio twice.
	 */
	private float lastScaleModifier = 1.0f;
	/**
	 * When non-null, this name is returned by m_5446_ and makes m_6052_ true. It is filled from
	 * the old entity in copyTransformedProperties.
	 */
	@Nullable public Component transformDisplayName;

	/**
	 * Synced slot holding the EntityTransformType; defineData registers it with IDENTITY as the
	 * default.
	 */
	@Unique private static final EntityDataAccessor<EntityTransformType> DATA_TRANSFORM_ID = SynchedEntityData.m_135353_(LivingEntity.class, ModEntityDataSerializers.TRANSFORM);

	/**
	 * Synced boolean behind isGold and setGold. It defaults to false in defineData and is
	 * persisted under the "gold" key.
	 */
	@Unique private static final EntityDataAccessor<Boolean> DATA_GOLD_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135035_);

	public LivingEntityMixin(EntityType<?> entityType, Level level) {
		super(entityType, level);
	}

	@Override
	public void updateTransform(UnaryOperator<EntityTransformType> updater) {
		// Reads the current synced type, applies updater and writes the result through
		// setTransform, so the same-type normalisation there applies here too.
		setTransform(updater.apply(getTransformType()));
	}

	@Override
	public void setTransform(EntityTransformType type) {
		// A transform whose entity has this entity's own type (m_6095_) and an empty tag is stored
		// with no entity. It then behaves like a transform without an entity.
		if(type.entity().isPresent() && type.entity().get().type() == m_6095_() && type.entity().get().tag().isEmpty())
			type = type.withEntity(Optional.empty());
		this.f_19804_.m_135381_(DATA_TRANSFORM_ID, type);
	}

	@Override
	public float getTransformScale(float partialTick) {
		return Mth.m_14179_(partialTick, scaleOld, getTransform().scale());
	}

	public EntityTransformType getTransformType() {
		return this.f_19804_.m_135370_(DATA_TRANSFORM_ID);
	}

	@Override
	public EntityTransform getTransform() {
		// Falls back to IDENTITY if the cached field is null, so callers can chain calls on the
		// result without their own null check.
		return transform == null ? EntityTransform.IDENTITY : transform;
	}

	protected float getScaleModifier() {
		// Value of the SCALE attribute; ticker compares it with lastScaleModifier.
		return (float) m_21133_(ModAttributes.SCALE);
	}

	@org.spongepowered.asm.mixin.Shadow public double m_21133_(Attribute pAttribute) {
		return 2D;
	}

	@Override
	public Object effectiveEntity() {
		// Returns the transform entity when there is one, otherwise this entity itself.
		return Objects.requireNonNullElse(getTransform().entity(), this);
	}

	public Entity effectiveLivingEntity() {
		// Like effectiveEntity, but only substitutes a transform entity that is a LivingEntity.
		// Callers cast the result to LivingEntity or LivingEntityAccessor.
		Entity entity = getTransform().entity();
		if (entity instanceof LivingEntity livingEntity) { return livingEntity; }
		return this;
	}


	@Inject(
			method = "canBreatheUnderwater",
			at = @At("HEAD"),
			cancellable = true
	)
	protected void canBreatheUnderwater(CallbackInfoReturnable<Boolean> cir) {
		// Forces true only when the transform allows underwater breathing; otherwise the original
		// method decides.
		if (getTransform() != null && getTransform().canBreatheUnderwater()) {
			cir.setReturnValue(true);
		}
	}

	@Inject(
			method = "isSensitiveToWater",
			at = @At("HEAD"),
			cancellable = true
	)
	protected void isSensitiveToWater(CallbackInfoReturnable<Boolean> cir) {
		// getTransform never returns null, so the transform's answer always replaces the original
		// result.
		if(getTransform() != null) {
			cir.setReturnValue(getTransform().isSensitiveToWater());
		}
	}

	@Inject(
			method = "onClimbable",
			at = @At(
					value = "HEAD",
					target = "Lnet/minecraft/world/entity/LivingEntity;onClimbable()Z"
			),
			cancellable = true
	)
	public void onClimbable(CallbackInfoReturnable<Boolean> cir) {
		Entity entity = getTransform().entity();
		// Reports true when a living transform entity's m_6147_ is true. If it is false, the
		// original method still runs.
		if (entity instanceof LivingEntity livingEntity && livingEntity.m_6147_())
			cir.setReturnValue(true);
	}

	@Override
	public boolean m_5825_() {
		// True when the transform entity's m_5825_ is true, otherwise the inherited result.
		return getTransform().entity() != null && getTransform().entity().m_5825_() || super.m_5825_();
	}

	@Override
	public float m_274421_() {
		float maxUpStep = super.m_274421_();
		// When m_6688_ is a Player, the base is raised to at least 1.0 before the transform
		// adjusts it. For example, 0.6 becomes 1.0, while 1.5 stays 1.5.
		return getTransform().maxUpStep(m_6688_() instanceof Player ? Math.max(maxUpStep, 1.0F) : maxUpStep);
	}

	/**
	 * Replaces the third setAirSupply call in baseTick. If the transform cannot breathe in air,
	 * the write is dropped and air stays as it is. If it can, air becomes m_7305_ of the current
	 * m_20146_, and the argument i is ignored.
	 */
	@Redirect(
			method = "baseTick",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/world/entity/LivingEntity;setAirSupply(I)V",
					ordinal = 2
			)
	)
	private void baseTickAir(LivingEntity instance, int i) {
		if(getTransform() != null) {
			if (!getTransform().canBreatheInAir()) {
				return;
			}
			if (getTransform().canBreatheInAir()) {
				this.m_20301_(this.m_7305_(this.m_20146_()));
			}
		}
	}

	/**
	 * For players whose transform can breathe underwater, this replaces the first float local in
	 * travel with 0.96, at its second hasEffect call. Other entities keep the original value.
	 */
	@ModifyVariable(
			method = "travel",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/world/entity/LivingEntity;hasEffect(Lnet/minecraft/world/effect/MobEffect;)Z",
					ordinal = 1
			),
			ordinal = 0
	)
	public float travelWaterBoost(float speed) {
		if(getTransform()!=null&&(LivingEntity)(Object)this instanceof Player&&getTransform().canBreatheUnderwater()) {
			return 0.96f;
		}
		return speed;
	}

	/**
	 * Runs at the end of tick. It acts only when the transform can breathe underwater and the
	 * effective living entity's m_6336_ is not MobType.f_21641_.
	 */
	@Inject(
			method = "tick",
			at = @At(
					value = "TAIL",
					target = "Lnet/minecraft/world/entity/LivingEntity;tick()V"
			),
			cancellable = true
	)
	public void tickBreathInWater(CallbackInfo ci) {
		if(getTransform()!=null) {
			LivingEntity thisEntity = (LivingEntity) effectiveLivingEntity();

			if(getTransform().canBreatheUnderwater() && thisEntity.m_6336_() != MobType.f_21641_) {
				int i = this.m_20146_();
				// While m_6084_ is true and m_20072_ is false, air drains. Otherwise, air below
				// m_6062_ is refilled through m_7305_.
				if(m_6084_() && !this.m_20072_()) {
					int j = EnchantmentHelper.m_44918_((LivingEntity)(Object)this);
					// With j above zero, air drains only on ticks where f_19796_.m_188503_(j + 1)
					// gives zero or less, and this branch ignores canBreatheInAir. With j at zero,
					// air drains by one each tick, but only if the transform cannot breathe in
					// air.
					if(j > 0) {
						if(this.f_19796_.m_188503_(j + 1) <= 0) {
							this.m_20301_(i - 1);
						}
					} else if(!getTransform().canBreatheInAir()) {
						this.m_20301_(i - 1);
					}

					if(!getTransform().canBreatheInAir()) {
						// This is an exact match on -20. From 0 it takes 20 one-point drains to
						// reach it. Air then resets to 0, particles spawn and 2.0 damage is dealt,
						// so the cycle repeats every 20 drains.
						if(this.m_20146_() == -20) {
							this.m_20301_(0);
							spawnDrownParticles();
							this.m_6469_(this.m_269291_().m_269483_(), 2.0F);
						}
					}
				} else if(this.m_20146_() < this.m_6062_()) {
					this.m_20301_(this.m_7305_(i));
				}
			}
		}
	}

	@Override
	public boolean canTransformBreatheInAir() {
		// Always true, whatever the transform.
		return true;
	}

	private void spawnDrownParticles() {
		Vec3 vec3 = this.m_20184_();

		// Spawns eight particles. Each is offset on every axis by the difference of two
		// f_19796_.m_188500_ draws and gets the entity's current m_20184_ vector.
		for(int k = 0; k < 8; ++k) {
			double d0 = this.f_19796_.m_188500_() - this.f_19796_.m_188500_();
			double d1 = this.f_19796_.m_188500_() - this.f_19796_.m_188500_();
			double d2 = this.f_19796_.m_188500_() - this.f_19796_.m_188500_();
			this.f_19853_.m_7106_(ParticleTypes.f_123795_, this.m_20185_() + d0, this.m_20186_() + d1, this.m_20189_() + d2, vec3.f_82479_, vec3.f_82480_, vec3.f_82481_);
		}
	}

	@org.spongepowered.asm.mixin.Shadow
	protected int m_7305_(int pAirSupply) {
		return Math.min(pAirSupply + 4, this.m_6062_());
	}

	@Override
	public void copyTransformedProperties(Entity oldEntity) {
		// oldEntity must be both a LivingEntity and a LivingEntityMore. Anything else fails these
		// casts with ClassCastException before any state is copied.
		LivingEntity old = (LivingEntity) oldEntity;
		LivingEntityMore oldMore = (LivingEntityMore) oldEntity;
		f_19797_ = oldEntity.f_19797_;
		m_6034_(oldEntity.m_20185_(), oldEntity.m_20186_(), oldEntity.m_20189_());
		f_19790_ = oldEntity.f_19790_;
		f_19791_ = oldEntity.f_19791_;
		f_19792_ = oldEntity.f_19792_;
		f_19854_ = oldEntity.f_19854_;
		f_19855_ = oldEntity.f_19855_;
		f_19856_ = oldEntity.f_19856_;
		m_146922_(oldEntity.m_146908_());
		m_146926_(oldEntity.m_146909_());
		f_19860_ = oldEntity.f_19860_;
		f_19859_ = oldEntity.f_19859_;
		m_5616_(oldEntity.m_6080_());
		m_5618_(old.f_20883_);
		m_6853_(oldMore.isOnGround());
		m_20260_(oldEntity.m_6144_());
		m_20256_(oldEntity.m_20184_());
		m_20124_(oldEntity.m_20089_());
		// Each slot's item is read with m_6844_ on the old entity and set here with m_8061_.
		for (EquipmentSlot slot : COPY_SLOTS) {
			m_8061_(slot, old.m_6844_(slot));
		}
		f_19798_ = old.f_19798_;
		f_19800_ = old.f_19800_;
		f_19824_ = oldEntity.m_20202_();
		// ImmutableList.copyOf takes a snapshot, so later changes to the old entity's list do not
		// appear here.
		f_19823_ = ImmutableList.copyOf(oldEntity.m_20197_());
		m_7311_(oldEntity.m_6051_() ? 1 : -1);
		// The old name is carried over only when old.m_6052_ is true. Otherwise it is cleared, and
		// m_5446_ falls back to the team-built name.
		transformDisplayName = old.m_6052_() ? old.m_5446_() : null;
		f_20883_ = old.f_20883_;
		f_20884_ = old.f_20884_;
		f_20885_ = old.f_20885_;
		f_20886_ = old.f_20886_;
		// The walk animation state must implement WalkAnimationStateMore for this cast; copyFrom
		// takes over the old entity's state.
		WalkAnimationStateMore stateMore = (WalkAnimationStateMore) f_267362_;
		stateMore.copyFrom(old.f_267362_);
		f_20921_ = old.f_20921_;
		f_20920_ = old.f_20920_;
		f_20911_ = old.f_20911_;
		m_6858_(oldEntity.m_20142_());
		m_21317_(old.m_21234_());
		f_20916_ = old.f_20916_;
		f_20917_ = old.f_20917_;
		f_20919_ = old.f_20919_;
		m_21153_(old.m_21223_());
	}

	@Override
	public Component m_5446_() {
		// A name from copyTransformedProperties wins. Otherwise the name is built from the team
		// and m_7755_, then styled with m_20190_ and m_20149_.
		if (this.transformDisplayName != null) {
			return this.transformDisplayName;
		} else {
			return PlayerTeam.m_83348_(this.m_5647_(), this.m_7755_()).m_130938_((style) -> {
				return style.m_131144_(this.m_20190_()).m_131138_(this.m_20149_());
			});
		}
	}

	public boolean m_6052_() {
		// True while a transform display name is held, even if m_20151_ is false.
		return this.transformDisplayName != null || this.m_20151_();
	}

	@Override
	public void postTick() {
		// Delegates entirely to the current transform's copyProperties, passing this entity.
		getTransform().copyProperties((LivingEntity)(Object) this);
	}

	/**
	 * Overwrites the original method. SLEEPING uses the fixed 0.2 by 0.2 f_20910_, and other poses
	 * scale the inherited dimensions by m_6134_. The transform then adjusts the result through
	 * getDimensions.
	 */
	@Override
	@Overwrite
	public EntityDimensions m_6972_(Pose pose) {
		EntityDimensions dimensions = pose == Pose.SLEEPING ? f_20910_ : super.m_6972_(pose).m_20388_(this.m_6134_());
		return getTransform().getDimensions(pose, dimensions);
	}

	/**
	 * Sleeping eye height is a fixed 0.2; other poses take theirs from m_6431_. Either value then
	 * passes through the transform's getEyeHeight.
	 */
	@Overwrite
	public final float m_6380_(Pose pose, EntityDimensions size) {
		float height = pose == Pose.SLEEPING ? 0.2F : this.m_6431_(pose, size);
		return getTransform().getEyeHeight(pose, height);
	}

	@org.spongepowered.asm.mixin.Shadow
	protected float m_6431_(Pose pPose, EntityDimensions pSize) {
		return 0.0F;
	}

	@org.spongepowered.asm.mixin.Shadow public final void m_21317_(int pTicks) {}
	@org.spongepowered.asm.mixin.Shadow public void m_21153_(float pHealth) {}
	@org.spongepowered.asm.mixin.Shadow
	public float m_6134_() {
		return 0F;
	}

	/**
	 * At the tail of tick, records the pre-update scale in scaleOld. While f_19853_.f_46443_ is
	 * false, it folds any SCALE change into the transform. Then it lets a LivingEntityMore
	 * transform entity run transformedTick against this entity.
	 */
	@Inject(
			method = "tick",
			at = @At(
					value = "TAIL",
					target = "Lnet/minecraft/world/entity/LivingEntity;tick()V"
			),
			cancellable = true
	)
	public void ticker(CallbackInfo ci) {
		Entity entity = getTransform().entity();
		LivingEntityMore entityMore = entity instanceof LivingEntityMore more ? more : null;
		scaleOld = getTransform().scale();
		float newScale;
		// Changes of 0.00001 or less are ignored. Example: lastScaleModifier 1.0 and an attribute
		// of 2.0 give a modifier of 2, so scale 0.5 becomes 1.0 and lastScaleModifier becomes 2.0.
		// A later drop back to 1.0 gives 0.5 and halves the scale again.
		if (!f_19853_.f_46443_ && Math.abs((newScale = getScaleModifier()) - lastScaleModifier) > 0.00001F) {
			float modifier = newScale / lastScaleModifier;
			updateTransform(type -> type.withScale(type.scale() * modifier));
			lastScaleModifier = newScale;
		}
		// entityMore is only used when the transform entity implements the interface, so null
		// never gets dereferenced.
		if (entityMore != null)
			entityMore.transformedTick(getTransform(), (LivingEntity)(Object) this);
	}

	@Inject(
			method = "defineSynchedData",
			at = @At(
					value = "TAIL",
					target = "Lnet/minecraft/world/entity/LivingEntity;defineSynchedData()V"
			),
			cancellable = true
	)
	public void defineData(CallbackInfo ci) {
		// Until something is written, getTransformType returns IDENTITY and isGold returns false.
		this.f_19804_.m_135372_(DATA_TRANSFORM_ID, EntityTransformType.IDENTITY);
		this.f_19804_.m_135372_(DATA_GOLD_ID, false);
	}

	@Inject(
			method = "onSyncedDataUpdated",
			at = @At(
					value = "TAIL",
					target = "Lnet/minecraft/world/entity/LivingEntity;onSyncedDataUpdated(Lnet/minecraft/network/syncher/EntityDataAccessor;)V"
			),
			cancellable = true
	)
	protected void onDataUpdated(EntityDataAccessor<?> accessor, CallbackInfo ci) {
		// Only the transform slot triggers a rebuild. The cached transform is recreated from the
		// new type for this entity, then onTransformChange calls m_6210_.
		if(DATA_TRANSFORM_ID.equals(accessor)) {
			this.transform = getTransformType().create((LivingEntity)(Object) this);
			onTransformChange();
		}
	}

	@org.spongepowered.asm.mixin.Shadow
	public void m_8097_() {}

	@Override
	public void onTransformChange() {
		m_6210_();
	}

	@Inject(
			method = "readAdditionalSaveData",
			at = @At(
					value = "TAIL",
					target = "Lnet/minecraft/world/entity/LivingEntity;readAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V"
			),
			cancellable = true
	)
	public void readSaveData(CompoundTag compoundTag, CallbackInfo ci) {
		// A missing "transform" key leaves the current type as it is. Parse errors are logged
		// through f_201943_, and any partial result is still applied through setTransform.
		if(compoundTag.m_128441_("transform")) {
			DataResult<EntityTransformType> dataResult = EntityTransformType.CODEC.parse(NbtOps.f_128958_, compoundTag.m_128423_("transform"));
			Optional<EntityTransformType> result = dataResult.resultOrPartial(f_201943_::error);
			result.ifPresent(this::setTransform);
		}
		setGold(compoundTag.m_128471_("gold"));
		// Read only when the key holds tag type 5, so a missing or differently typed entry keeps
		// the current value.
		if(compoundTag.m_128425_("last_scale_modifier", 5)) lastScaleModifier = compoundTag.m_128457_("last_scale_modifier");
	}

	@org.spongepowered.asm.mixin.Shadow
	public void m_7378_(CompoundTag compoundTag) {}

	@Inject(
			method = "addAdditionalSaveData",
			at = @At(
					value = "TAIL",
					target = "Lnet/minecraft/world/entity/LivingEntity;addAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V"
			),
			cancellable = true
	)
	public void addSaveData(CompoundTag tag, CallbackInfo ci) {
		EntityTransform transform = getTransform();
		// An identity transform writes no "transform" key, and readSaveData then keeps the
		// IDENTITY default. Encoding errors are logged, and the key is skipped when no result
		// comes back.
		if(!transform.isIdentity()) {
			DataResult<Tag> dataResult = EntityTransformType.CODEC.encodeStart(NbtOps.f_128958_, transform.type());
			Optional<Tag> result = dataResult.resultOrPartial(f_201943_::error);
			result.ifPresent((t) -> {
				tag.m_128365_("transform", t);
			});
		}
		// gold and last_scale_modifier are written on every save.
		tag.m_128379_("gold", isGold());
		tag.m_128350_("last_scale_modifier", lastScaleModifier);
	}

	@Override
	public void setGold(boolean gold) {
		this.f_19804_.m_135381_(DATA_GOLD_ID, gold);
	}

	@Override
	public boolean isGold() {
		return this.f_19804_.m_135370_(DATA_GOLD_ID);
	}

	@org.spongepowered.asm.mixin.Shadow
	public void m_7380_(CompoundTag compoundTag) {

	}

	/**
	 * A transform entity that is a Mob gets the first chance through transformInteract, so it must
	 * implement LivingEntityMore. Its result is kept only when m_19077_ is true; otherwise the
	 * inherited interaction runs.
	 */
	@Override
	public InteractionResult m_6096_(Player player, InteractionHand hand) {
		Entity transformEntity = getTransform().entity();
		if (transformEntity instanceof Mob mob) {
			LivingEntityMore more = (LivingEntityMore) mob;
			InteractionResult result = more.transformInteract(player, (LivingEntity)(Object) this, hand);
			if (result.m_19077_()) {
				return result;
			}
		}
		return super.m_6096_(player, hand);
	}

	/**
	 * Taken from the transform entity when there is one, otherwise inherited.
	 */
	@Override
	public double m_6048_() {
		return getTransform().entity() != null ? getTransform().entity().m_6048_() : super.m_6048_();
	}

	/**
	 * Same delegation as m_6048_: transform entity first, then the inherited value.
	 */
	@Override
	public double m_6049_() {
		Entity entity = getTransform().entity();
		return entity != null ? entity.m_6049_() : super.m_6049_();
	}

	/**
	 * With a transform entity, plays the effective entity's death sound at its volume and pitch,
	 * then clears the transform entity. It restores health to m_21233_ and returns true, which
	 * skips the original checkTotemDeathProtection body. Without a transform entity, the original
	 * runs.
	 */
	@Inject(
			method = "checkTotemDeathProtection",
			at = @At(
					value = "HEAD",
					target = "Lnet/minecraft/world/entity/LivingEntity;checkTotemDeathProtection(Lnet/minecraft/world/damagesource/DamageSource;)Z"
			),
			cancellable = true
	)
	private void canDie(DamageSource source, CallbackInfoReturnable<Boolean> returnable) {
		if(getTransform().entity() != null) {
			LivingEntityAccessor accessor = (LivingEntityAccessor) effectiveLivingEntity();
			SoundEvent soundevent = accessor.callGetDeathSound();
			m_5496_(soundevent, accessor.callGetSoundVolume(), accessor.callGetVoicePitch());
			this.updateTransform(type -> type.withEntity(Optional.empty()));
			m_21153_(m_21233_());
			returnable.setReturnValue(true);
		}
	}

	/**
	 * Reads Attributes.f_22276_ through m_21133_; canDie uses it as the health to restore.
	 */
	@org.spongepowered.asm.mixin.Shadow public final float m_21233_() {
		return (float) this.m_21133_(Attributes.f_22276_);
	}
}
