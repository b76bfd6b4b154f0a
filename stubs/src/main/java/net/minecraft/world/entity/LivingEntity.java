// Stand-in for Minecraft's LivingEntity: only the members this mod uses.
package net.minecraft.world.entity;

import java.util.function.BiConsumer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import com.mojang.serialization.Dynamic;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.Prediction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.storage.loot.LootTable;

public class LivingEntity extends Entity implements ContainerUser {
    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    public float yHeadRotO;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    public int deathTime;
    protected int noActionTime;
    protected boolean jumping;
    protected int noJumpDelay;
    private float health;
    private final Map<EquipmentSlot, ItemStack> equipment = new HashMap<>();
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final AttributeMap attributeMap = new AttributeMap(this.attributes);
    public final SwingState swingState = new SwingState();
    private final Collection<MobEffectInstance> activeEffects = new ArrayList<>();
    private LivingEntity lastHurtByMob;
    private int stingerCount;
    private int arrowCount;
    public int hurtTime;
    public int hurtDuration;
    protected int lastHurtByPlayerMemoryTime;
    private BlockPos lastPos;
    private Optional<BlockPos> lastClimbablePos = Optional.empty();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.brain = makeBrain((Brain.Packed) null);
    }

    public static AttributeSupplier.Builder createLivingAttributes() { return AttributeSupplier.builder(); }
    public LivingEntity getLivingEntity() { return this; }
    @Override
    public float getYHeadRot() { return this.yHeadRot; }
    @Override
    public void setYHeadRot(float yHeadRot) { this.yHeadRot = yHeadRot; }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) { }
    public boolean shouldDiscardFriction() { return false; }

    public float getHealth() { return this.health; }
    /**
     * Stores any value as given, where the game clamps health between zero and the maximum health.
     */
    public void setHealth(float health) { this.health = health; }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    /**
     * Adds even to a dead entity and past the maximum, where the game heals only while health is
     * above zero and clamps the result.
     */
    public void heal(float amount) { this.health += amount; }
    public float getAbsorptionAmount() { return 0.0F; }
    /**
     * Always zero in this stub; the game derives armor from the armor attribute.
     */
    public int getArmorValue() { return 0; }
    public boolean isDeadOrDying() { return this.health <= 0.0F; }
    public void die(DamageSource source) { }
    public float getScale() { return 1.0F; }
    public boolean isBaby() { return false; }
    public boolean isSleeping() { return false; }
    protected int decreaseAirSupply(int air) { return air; }
    protected int increaseAirSupply(int air) { return air; }
    protected void onChangedBlock(ServerLevel level, BlockPos pos) { }
    public boolean onClimbable() { return false; }
    public float getAgeScale() { return 1.0F; }
    public final int getArrowCount() { return this.arrowCount; }
    public final void setArrowCount(int count) { this.arrowCount = count; }
    public boolean isSensitiveToWater() { return false; }
    public boolean canBreatheUnderwater() { return false; }
    public float getLightLevelDependentMagicValue() { return 0.0F; }
    public float getVoicePitch() { return 1.0F; }
    public float getSpeed() { return 0.0F; }
    public void setSpeed(float speed) { }
    public void setZza(float zza) { }
    public void jumpFromGround() { }
    protected float getJumpPower() { return 0.0F; }
    protected float getFlyingSpeed() { return 0.0F; }
    protected double getEffectiveGravity() { return 0.0; }
    protected Vec3 handleRelativeFrictionAndCalculateMovement(Vec3 movement, float friction) { return null; }
    public ItemEntity createItemStackToDrop(ItemStack stack, boolean randomly, boolean thrownFromHand) { return null; }
    public ItemEntity drop(ItemStack stack, boolean randomly, Prediction prediction) { return null; }
    public LivingEntity getKillCredit() { return this.lastHurtByMob; }
    public boolean hasInfiniteMaterials() { return false; }
    protected void breakItem(ItemStack stack) { }
    public void knockback(double strength, double x, double z) { }
    public void knockback(double strength, double x, double z, DamageSource source, float power) { knockback(strength, x, z); }
    public void makeSound(SoundEvent sound) { }
    public boolean randomTeleport(double x, double y, double z, boolean broadcastTeleport, TagKey<Block> avoidBlocks) { return false; }
    public int getStingerCount() { return this.stingerCount; }
    public void setStingerCount(int count) { this.stingerCount = count; }

    protected Brain<?> brain;

    public Brain<?> getBrain() { return this.brain; }
    protected Brain.Provider<?> brainProvider() { return Brain.provider(java.util.List.of(), java.util.List.of()); }
    protected Brain<?> makeBrain(Dynamic<?> input) { return brainProvider().makeBrain(input); }
    protected Brain<?> makeBrain(Brain.Packed packed) { return makeBrain((Dynamic<?>) null); }
    /**
     * Creates and caches a missing instance at the attribute's default value, where the game
     * returns null for an attribute the entity was not given.
     */
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return this.attributes.computeIfAbsent(attribute, holder -> {
            AttributeInstance instance = new AttributeInstance(holder);
            instance.setBaseValue(holder.value().getDefaultValue());
            return instance;
        });
    }
    public double getAttributeValue(Holder<Attribute> attribute) { return getAttribute(attribute).getValue(); }
    public AttributeMap getAttributes() { return this.attributeMap; }

    public Collection<MobEffectInstance> getActiveEffects() { return this.activeEffects; }
    /**
     * Appends every instance, so the same effect can be listed twice, and hasEffect, getEffect and
     * removeEffect never see it; the game keys effects by type and merges a repeat.
     */
    public boolean addEffect(MobEffectInstance effect) { this.activeEffects.add(effect); return true; }
    public boolean addEffect(MobEffectInstance effect, Entity source) { return addEffect(effect); }
    public boolean hasEffect(Holder<MobEffect> effect) { return false; }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return null; }
    public boolean removeEffect(Holder<MobEffect> effect) { return false; }
    public boolean canBeAffected(MobEffectInstance effect) { return true; }

    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    /**
     * Gives null for a slot that was never set, where the game gives ItemStack.EMPTY.
     */
    public ItemStack getItemBySlot(EquipmentSlot slot) { return this.equipment.get(slot); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { this.equipment.put(slot, stack); }
    public boolean isEquippableInSlot(ItemStack stack, EquipmentSlot slot) { return false; }
    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) { return EquipmentSlot.MAINHAND; }
    public boolean isHolding(Item item) { return false; }
    public boolean isHolding(Predicate<ItemStack> predicate) { return false; }
    /**
     * Always null in this stub; the game returns ItemStack.EMPTY when nothing is in use.
     */
    public ItemStack getUseItem() { return null; }
    public boolean isUsingItem() { return false; }
    public void startUsingItem(InteractionHand hand) { }
    public void swing(InteractionHand hand) { }
    public void swing(InteractionHand hand, boolean updateSelf) { }
    public void swing(InteractionHand hand, SwingAnimation animation, boolean updateSelf) { }
    public float getAttackAnim(float partialTick) { return 0.0F; }
    public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }

    public boolean canAttack(LivingEntity target) { return true; }
    public boolean canBeSeenByAnyone() { return true; }
    public boolean canBeSeenAsEnemy() { return true; }
    public double getVisibilityPercent(Entity lookingEntity) { return 1.0; }
    public boolean doHurtTarget(ServerLevel level, Entity target) { return false; }
    /**
     * Always false in this stub; the game traces a ray between the two entities' eyes.
     */
    public boolean hasLineOfSight(Entity entity) { return false; }
    public LivingEntity getLastHurtByMob() { return this.lastHurtByMob; }
    public void setLastHurtByMob(LivingEntity attacker) { this.lastHurtByMob = attacker; }
    public boolean canBeCollidedWith(Entity entity) { return false; }
    public boolean saveAsPassenger(ValueOutput output) { return false; }
    protected void dropFromLootTable(ServerLevel level, DamageSource source, boolean playerKill) { }
    public Optional<ResourceKey<LootTable>> getLootTable() { return Optional.empty(); }
    public Optional<ResourceKey<LootTable>> getDefaultLootTable() { return Optional.empty(); }

    protected SoundEvent getHurtSound(DamageSource source) { return null; }
    protected SoundEvent getDeathSound() { return null; }
    protected float getSoundVolume() { return 1.0F; }

    protected EntityDimensions getDefaultDimensions(Pose pose) { return getType().getDimensions(); }
    public void swing(InteractionHand hand, SwingAnimation animation) { }
    public void take(Entity entity, int amount) { }

    protected boolean dropFromGiftLootTable(ServerLevel level, ResourceKey<LootTable> lootTable, BiConsumer<ServerLevel, ItemStack> dropConsumer) { return false; }
    protected net.minecraft.world.phys.Vec3 getHandHoldingItemAngle(Item item) { return net.minecraft.world.phys.Vec3.ZERO; }

    public static class SwingState { }
}
