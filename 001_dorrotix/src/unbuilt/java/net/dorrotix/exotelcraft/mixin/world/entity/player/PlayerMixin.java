/*
 * Adds the mod's behaviour to every player by merging fields, synced data and injections into
 * Player. Each tick the head hook applies perks granted by unlockables inside the mod's own
 * dimension: cooking held food, dropping dirt, regenerating arrows and clamping health. It also
 * ends sleep on a carried bed that has gone. Transformations change flying, land speed, step
 * sounds and sprinting. A grappling hook pulls the player and overrides air damping, and
 * grid-aware hooks handle edge back-off and block reach on attached grids. The potato quest lives
 * in one synced translation-key string that is written by the setters and parsed back by
 * getPotatoQuestChapterAndProgress. Sleeping on a carried bed entity is tracked by
 * sleepingOnEntity, which the sleep, pose, riding, turning and immobility hooks all read, and
 * stopSleepOnEntity is the shared way out of it.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.player;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.Object2IntArrayMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.UUID;

import net.dorrotix.exotelcraft.GrapplingHook;
import net.dorrotix.exotelcraft.Unlockables;
import net.dorrotix.exotelcraft.PostAttackEffects;
import net.dorrotix.exotelcraft.ItemStackExtension;
import net.dorrotix.exotelcraft.ExotelBiomeModifiers;
import net.dorrotix.exotelcraft.ModRegistry;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.CarriedBlockEntity;
import net.dorrotix.exotelcraft.Grid;
import net.dorrotix.exotelcraft.ModItems;
import net.dorrotix.exotelcraft.GridIdHolder;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.dorrotix.exotelcraft.ModAttributes;
import net.dorrotix.exotelcraft.ModMobEffects;
import net.dorrotix.exotelcraft.PlayerExtensions;
import net.dorrotix.exotelcraft.EntityExtension;
import net.dorrotix.exotelcraft.Unlock;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ModEntities;
import net.dorrotix.exotelcraft.mixin.access.EntityAccessor;
import net.dorrotix.exotelcraft.ActionItem;
import net.dorrotix.exotelcraft.DirectionalBoltEntity;
import net.dorrotix.exotelcraft.CarryGroup;
import net.dorrotix.exotelcraft.TargetableEntity;
import net.minecraft.advancements.triggers.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.util.Prediction;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.component.DeathProtection;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Merged into Player at load time, so casts of this to Player or ServerPlayer refer to the same
 * object. The interface methods overridden below are the mod's player API, and other mod code
 * reaches them through PlayerExtensions, EntityExtension and TransformableEntity.
 */
@Mixin(value = Player.class, priority = 1)
public abstract class PlayerMixin extends Avatar implements TransformableEntity, PlayerExtensions, EntityExtension {
    @Shadow @Final private Abilities abilities;
    /**
     * Hook owned by this player, or null when there is none. The aiStep pull and applyFriction
     * both act on it only while it reports isHooked.
     */
    @Unique
    @Nullable
    public GrapplingHook grappling;
    /**
     * Quest pacing counter, lowered by one per tick in tickApril until it reaches zero; the setter
     * can raise it again at any time.
     */
    @Unique
    public int potatoQuestDelay;



    /**
     * Default value of the synced quest key. It uses the ".jump." form, so parsing it yields
     * chapter "intro" with progress 0.
     */
    @Unique
    private static final String POTATO_QUEST_START_KEY = "potato.quest.intro.jump.0";
    /**
     * Full quest translation key, either "potato.quest.<chapter>.<progress>" or
     * "potato.quest.<chapter>.jump.<progress>". Only this value is saved and loaded with the
     * player.
     */
    @Unique
    private static final EntityDataAccessor<String> DATA_POTATO_QUEST = SynchedEntityData.defineId(Player.class, EntityDataSerializers.STRING);
    @Unique
    private static final EntityDataAccessor<Optional<BlockPos>> DATA_FOUND_POTATO_PORTAL = SynchedEntityData.defineId(Player.class, EntityDataSerializers.OPTIONAL_BLOCK_POS);
    @Unique
    private static final EntityDataAccessor<Optional<BlockPos>> DATA_FOUND_COLOSSEUM = SynchedEntityData.defineId(Player.class, EntityDataSerializers.OPTIONAL_BLOCK_POS);
    @Unique
    private static final EntityDataAccessor<Boolean> DATA_POTATO_QUEST_COMPLETED = SynchedEntityData.defineId(Player.class, EntityDataSerializers.BOOLEAN);

    /**
     * Ranks chapter names for chapterIsPast. Any name not listed ranks as Integer.MAX_VALUE.
     * took_bed and slept_in_bed share rank 3, so neither counts as past the other, and no chapter
     * has rank 19 or 20.
     */
    @Unique
    private static final Object2IntMap<String> CHAPTER_ID = Util.make(() -> {
        Object2IntArrayMap object2intarraymap = new Object2IntArrayMap();
        object2intarraymap.defaultReturnValue(Integer.MAX_VALUE);
        object2intarraymap.put("intro", 0);
        object2intarraymap.put("leaving_village", 1);
        object2intarraymap.put("in_village", 2);
        object2intarraymap.put("took_bed", 3);
        object2intarraymap.put("slept_in_bed", 3);
        object2intarraymap.put("meta_one", 4);
        object2intarraymap.put("got_paper", 5);
        object2intarraymap.put("anvil_dropped", 6);
        object2intarraymap.put("wrote_thoughts", 7);
        object2intarraymap.put("crafted_eyes", 8);
        object2intarraymap.put("thrown_eye", 9);
        object2intarraymap.put("got_book", 10);
        object2intarraymap.put("found_portal", 11);
        object2intarraymap.put("portal_opened", 12);
        object2intarraymap.put("dimension", 13);
        object2intarraymap.put("potato_village", 14);
        object2intarraymap.put("thrown_eye_part_two", 15);
        object2intarraymap.put("found_colosseum", 16);
        object2intarraymap.put("inside_colosseum", 17);
        object2intarraymap.put("got_sword", 18);
        object2intarraymap.put("got_staff", 21);
        object2intarraymap.put("composted_staff", 22);
        return object2intarraymap;
    });

    /**
     * Ticks left before the next arrow top-up. It starts at 0, so the first eligible tick takes it
     * to -1 and refills at once.
     */
    @Unique
    private int nextArrowRegen = 0;
    /**
     * Campfire recipe lookup cache created when the constructor finishes; cookInHand calls it each
     * tick for both hands.
     */
    @Unique
    private RecipeManager.CachedCheck<SingleRecipeInput, CampfireCookingRecipe> campfireRecipeCache;

    /**
     * Selected CarryGroup stored as its int id, defaulting to NONE; getSelectedGroup maps it back
     * through CarryGroup.BY_ID.
     */
    @Unique
    private static final EntityDataAccessor<Integer> DATA_SELECTED_GROUP = SynchedEntityData.defineId(Player.class, EntityDataSerializers.INT);
    /**
     * Non-null exactly while the player sleeps on a carried block entity. isSleepingOnEntity and
     * every sleep-related hook test this field.
     */
    @Unique
    @Nullable
    private CarriedBlockEntity sleepingOnEntity = null;
    /**
     * One quaternion reused by getSleepingCameraRotation on every call to avoid allocating one per
     * frame.
     */
    @Unique
    private final Quaternionf sleepingCameraRotation = new Quaternionf();

    /**
     * The eight action items handed to a new player when action mode is enabled.
     */
    @Unique
    private static final List<ActionItem> ACTIONS = List.of(
            ModItems.ACTION_ITEM_1,
            ModItems.ACTION_ITEM_2,
            ModItems.ACTION_ITEM_3,
            ModItems.ACTION_ITEM_4,
            ModItems.ACTION_ITEM_5,
            ModItems.ACTION_ITEM_6,
            ModItems.ACTION_ITEM_7,
            ModItems.ACTION_ITEM_8
    );

    @Shadow
    public int experienceLevel;
    @Shadow
    public float experienceProgress;
    @Shadow
    @Final
    private Inventory inventory;
    /**
     * Reset to 0 whenever sleeping on an entity starts or stops.
     */
    @Shadow
    private int sleepCounter;

    protected PlayerMixin(EntityType<? extends LivingEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Builds the campfire recipe cache at the end of the constructor, so it exists before the
     * first tick calls cookInHand.
     */
    @Inject(at = @At("TAIL"), method = "<init>")
    private void initMixin(Level level, GameProfile gameProfile, CallbackInfo ci) {
        this.campfireRecipeCache = RecipeManager.createCheck(RecipeType.CAMPFIRE_COOKING);
    }

    /**
     * Runs just before the constructor builds the InventoryMenu, so in action mode the action
     * items are already in the inventory when the menu is made.
     */
    @Inject(at = @At(value = "INVOKE", target = "Lnet/minecraft/world/inventory/InventoryMenu;<init>(Lnet/minecraft/world/entity/player/Inventory;ZLnet/minecraft/world/entity/player/Player;)V", shift = At.Shift.BEFORE), method = "<init>")
    private void initMixin2(Level level, GameProfile gameProfile, CallbackInfo ci) {
        if (ExotelMod.getInstance().actionModeEnabled) {
            for (Item item : ACTIONS) {
                inventory.add(item.getDefaultInstance());
            }
        }
    }

    /**
     * Runs at the start of each player tick on both sides, but the perk blocks below run only
     * server-side in the player's own GridDimension.
     */
    @Inject(at = @At("HEAD"), method = "tick")
    public void tickApril(CallbackInfo ci) {
        // Grants mayfly again every tick while the transform can fly; onTransformChange takes it
        // away when the transform changes.
        if(getTransform().isFlyingTransform()) {
            this.getAbilities().mayfly = true;
        }
        var potatoQuestDelay = this.potatoQuestDelay;
        if(potatoQuestDelay > 0) {
            this.potatoQuestDelay = potatoQuestDelay - 1;
        }
        // Every block in here requires a ServerLevel whose GridDimension reports isMine.
        if(this.level() instanceof ServerLevel serverLevel && ((GridDimension) serverLevel).isMine()) {
            // The non-short-circuit | makes both hands cook every tick. The quiet crackle (one
            // chance in 10) plays only when neither hand held anything cookable.
            if (this.isActive(Unlockables.BlazeCampfireSet) && !(this.cookInHand(serverLevel, this.getMainHandItem()) | this.cookInHand(serverLevel, this.getOffhandItem())) && this.random.nextInt(10) == 0) {
                Vec3 eye = this.getEyePosition();
                serverLevel.playSound(null, eye.x, eye.y, eye.z, SoundEvents.CAMPFIRE_CRACKLE, SoundSource.BLOCKS, 0.1F + this.random.nextFloat() * 0.5F, this.random.nextFloat() * 0.7F + 0.6F);
            }
            // Makes held dirt edible: 4 nutrition, 0.3 saturation and default consumable
            // behaviour. The has(FOOD) check stops it from setting the components again on every
            // tick.
            if (this.isActive(Unlockables.DirtStackFiveSet) && this.getMainHandItem().is(ItemTags.DIRT) && !this.getMainHandItem().has(DataComponents.FOOD)) {
                this.getMainHandItem().set(DataComponents.FOOD, new FoodProperties.Builder().nutrition(4).saturationModifier(0.3F).build());
                this.getMainHandItem().set(DataComponents.CONSUMABLE, Consumables.defaultFood().build());
            }
            // Counts the active dirt sets, 0 to 6, and each one raises the drop odds. With 1 set
            // the chance is 1 in 600 per tick, with 4 sets it is 600/4 = 150, and with all 6 it is
            // 1 in 100. The > 0 guard prevents division by zero.
            int dirtDropChance = 0
                    + (this.isActive(Unlockables.DirtTagSet) ? 1 : 0)
                    + (this.isActive(Unlockables.DirtStackSet) ? 1 : 0)
                    + (this.isActive(Unlockables.DirtStackTwoSet) ? 1 : 0)
                    + (this.isActive(Unlockables.DirtStackThreeSet) ? 1 : 0)
                    + (this.isActive(Unlockables.DirtStackFourSet) ? 1 : 0)
                    + (this.isActive(Unlockables.DirtStackFiveSet) ? 1 : 0);
            // Drops one dirt from the first dirt stack found in the main inventory and takes one
            // from that stack. The break limits it to a single item per roll.
            if (dirtDropChance > 0 && this.random.nextInt(600 / dirtDropChance) == 0) {
                for (ItemStack item : this.getInventory().getNonEquipmentItems()) {
                    if (item.is(ItemTags.DIRT)) {
                        dropSpecialCraftmine(item.copyWithCount(1), true, false, false, Prediction.PREDICTED);
                        item.setCount(item.getCount() - 1);
                        break;
                    }
                }
            }
            // An extra free dirt drop with 1-in-1200 odds per tick. It does not use up any
            // inventory item.
            if (this.isActive(Unlockables.DirtStackFiveSet) && this.random.nextInt(1200) == 0) {
                dropSpecialCraftmine(Items.DIRT.getDefaultInstance().copyWithCount(1), true, false, false, Prediction.PREDICTED);
            }
            // With the biome modifier active, a -19 max-health modifier is applied and health is
            // set to 1. The > 1.0 check means this runs again only after health rises above 1.
            AttributeInstance attributeInstance = this.getAttribute(Attributes.MAX_HEALTH);
            if (this.isAlive() && this.getHealth() > 1.0F && !this.isSpectator() && ((GridDimension) serverLevel).isActive(ExotelBiomeModifiers.abilityType)) {
                attributeInstance.addOrReplacePermanentModifier(new AttributeModifier(Identifier.withDefaultNamespace("one_hp"), -19.0, AttributeModifier.Operation.ADD_VALUE));
                this.setHealth(1.0F);
            } else if(!((GridDimension) serverLevel).isActive(ExotelBiomeModifiers.abilityType)) {
                attributeInstance.removeModifier(Identifier.withDefaultNamespace("one_hp"));
            }
        }
        // Arrow regeneration runs only server-side, in the player's own dimension, while holding a
        // bow and with the unlock active. nextArrowRegen counts down only while all of these hold.
        if (this.isActive(Unlockables.ArrowRegenSet) && this.isHolding(Items.BOW) && this.level() instanceof ServerLevel serverLevel && ((GridDimension) serverLevel).isMine() && (Object)this instanceof ServerPlayer serverPlayer) {
            this.nextArrowRegen--;
            if (this.nextArrowRegen < 0) {
                ItemStack requiredItem = Items.ARROW.getDefaultInstance();
                int index = serverPlayer.getInventory().findSlotMatchingItem(requiredItem);
                // With no matching arrow stack, 16 arrows are given only if a free slot exists. If
                // none is free, the timer is not reset and the check runs again on the next tick.
                if (index == -1) {
                    if (serverPlayer.getInventory().getFreeSlot() != -1) {
                        this.nextArrowRegen = 600;
                        serverPlayer.getInventory().add(requiredItem.copyWithCount(16));
                    }
                } else {
                    ItemStack item = serverPlayer.getInventory().getItem(index);
                    // Fills the first matching stack by up to 16, capped by room in the stack: 50
                    // arrows gives min(64 - 50, 16) = 14. A full stack gives 0, so the timer stays
                    // expired and it tries again every tick.
                    int amountToAdd = Math.min(requiredItem.getMaxStackSize() - item.getCount(), 16);
                    if (amountToAdd > 0) {
                        this.nextArrowRegen = 600;
                        serverPlayer.getInventory().add(requiredItem.copyWithCount(amountToAdd));
                    }
                }
            }
        }
        // Leaves entity sleep once the carried bed is gone or dead, or the player no longer rides
        // anything. This keeps sleepingOnEntity from pointing at an entity that is no longer
        // valid.
        if (this.isSleepingOnEntity() && (this.sleepingOnEntity == null || !this.sleepingOnEntity.isAlive() || !this.isPassenger())) {
            this.stopSleepOnEntity();
        }
    }

    /**
     * After the shared transform handling, mayfly is taken away unless the new transform flies or
     * the player is in creative or spectator mode. Active flight stops unless canFly still holds.
     */
    @Override
    public void onTransformChange() {
        this.onTransformChangeBase();
        if (!this.getTransform().isFlyingTransform() && !this.isCreative() && !this.isSpectator()) this.abilities.mayfly = false;
        this.abilities.flying = this.canFly() && this.abilities.flying;
    }

    /**
     * True when mayfly is set or the current transform can fly.
     */
    @Unique
    public boolean canFly() {
        if (!(this.getAbilities().mayfly || this.getTransform().isFlyingTransform())) return false;
        return true;
    }

    @Shadow public abstract boolean isSpectator();

    @Shadow public abstract boolean isCreative();

    @Shadow public abstract Abilities getAbilities();

    /**
     * A transform that cannot move on land gets zero ground speed while out of water. The
     * attribute value times 0 always gives 0. In water, or with a normal transform, the usual
     * speed applies.
     */
    @Inject(method = "getSpeed", at = @At("HEAD"), cancellable = true)
    protected void getSpeedModifierMixin(CallbackInfoReturnable<Float> info) {
        if (this.getTransform() != null && !this.getTransform().canMoveOnLand() && !this.isInWater()) {
            info.setReturnValue((float)this.getAttributeValue(Attributes.MOVEMENT_SPEED) * 0);
        }
    }

    /**
     * The same land-bound transforms get a small fixed air speed of 0.01 while out of water.
     */
    @Inject(method = "getFlyingSpeed", at = @At("HEAD"), cancellable = true)
    protected void getFlyingSpeedMixin(CallbackInfoReturnable<Float> info) {
        if (this.getTransform() != null && !this.getTransform().canMoveOnLand() && !this.isInWater()) {
            info.setReturnValue(0.01F);
        }
    }

    /**
     * Server-side only, while hollowEntry is enabled: every entity the player touches is cast to
     * TransformableEntity and turned into gold.
     */
    @Inject(method = "touch", at = @At("HEAD"))
    private void touch(Entity entity, CallbackInfo ci) {
        if (ModRegistry.hollowEntry.isEnabled() && !this.level.isClientSide()) {
            ((TransformableEntity) entity).turnIntoGold();
        }
    }
    @Shadow public abstract GameProfile getGameProfile();

    /**
     * Uses the transform's skin override when it is non-null and otherwise the player's own
     * profile, then takes the name of whichever was chosen.
     */
    @Override
    public String getSkinName() {
        return Objects.requireNonNullElse(getTransform().getSkinOverride(), getGameProfile()).name();
    }

    @Shadow public abstract Inventory getInventory();

    @Shadow public abstract int getXpNeededForNextLevel();

    @Shadow public abstract boolean addItem(ItemStack itemStack);

    @Shadow protected abstract void closeContainer();

    @Shadow public abstract double blockInteractionRange();

    @Shadow protected abstract boolean isEquipped(Item item);

    @Shadow protected abstract boolean isStayingOnGroundSurface();

    @Shadow protected abstract boolean canFallAtLeast(double x, double y, double z);

    @Shadow public abstract void sendOverlayMessage(Component message);

    /**
     * Returns the bees within 10 blocks around the player's box whose leash holder is this player.
     */
    @Override
    public List<Bee> getBeeloons() {
        return this.level.getEntities(EntityTypes.BEE, this.getBoundingBox().inflate(10), bee -> {
            Entity owner = bee.getLeashHolder();
            if (owner == (Player)(Object) this) return true;
            return false;
        });
    }

    /**
     * Players move along with a sub-grid unless they are actively flying.
     */
    @Override
    public boolean shouldMoveWithSubGrid() {
        if(!this.abilities.flying) return true;
        return false;
    }

    /**
     * A grid-aware clone of canFallAtLeast: the area just below our bounding box, shifted by the
     * given horizontal offset, must be free of both world collisions and attached grid collisions.
     */
    @Unique
    private boolean exotelcraft_gridAware_canFallAtLeast(double x, double z, double maxFall) {
        AABB ourBB = getBoundingBox();
        // The probe box runs from the feet down maxFall, plus a further 1e-7. Its sides are pulled
        // in by 1e-7 so that blocks which only touch the player's faces do not count as
        // collisions.
        AABB fallAreaBB = new AABB(ourBB.minX + 1e-07 + x, ourBB.minY - maxFall - 1e-07, ourBB.minZ + 1e-07 + z, ourBB.maxX - 1e-07 + x, ourBB.minY, ourBB.maxZ - 1e-07 + z);
        if (!level().noCollision(this, fallAreaBB)) {
            return false;
        }
        Grid eg;
        if ((eg = getAttachedGrid()) == null) {
            return true;
        }
        AABB gridBounds = eg.getBounds();
        // The grid's collisions are in grid-local coordinates, so the probe is shifted by minus
        // the grid's minimum corner before it is tested.
        return !eg.getBlockCollisions(this, fallAreaBB.move(-gridBounds.minX, -gridBounds.minY, -gridBounds.minZ)).iterator().hasNext();
    }

    /**
     * Edge back-off while standing on an attached grid. Without a grid the injection returns at
     * once and the normal handling runs. In every grid case the return value is set, so the normal
     * handling is skipped.
     */
    @Inject(at = @At(value = "HEAD"), method = "maybeBackOffFromEdge", cancellable = true)
    protected void maybeBackOffFromEdgeForGrid(Vec3 vec, MoverType moverType, CallbackInfoReturnable<Vec3> cir) {
        if (getAttachedGrid() == null)
            return;
        float stepHeight = this.maxUpStep();
        // The movement is left unchanged when flying, moving upward, moved by anything other than
        // SELF or PLAYER, not holding to the ground surface, or not resting above grid ground
        // within step height.
        if (this.abilities.flying || vec.y > 0.0D || (moverType != MoverType.SELF && moverType != MoverType.PLAYER) || !isStayingOnGroundSurface() || !isAboveGroundGrid(stepHeight)) {
            cir.setReturnValue(vec);
            return;
        }
        double offsetX = vec.x;
        double offsetZ = vec.z;
        // Each axis is reduced toward zero in steps of 0.05 in its own direction; signum makes a
        // zero offset a step of 0.
        double xRemaining = Math.signum(offsetX) * 0.05D;
        double zRemaining = Math.signum(offsetZ) * 0.05D;
        // While a fall is still possible, X shrinks. From 0.12 it checks 0.12, then 0.07, then
        // 0.02, and at or below 0.05 it snaps to 0. It stops early at the first offset where no
        // fall is possible, for example staying at 0.07.
        for (; offsetX != 0.0D && exotelcraft_gridAware_canFallAtLeast(offsetX, 0.0D, stepHeight); offsetX -= xRemaining) {
            if (Math.abs(offsetX) <= 0.05D) {
                offsetX = 0.0D;
                break;
            }
        }
        for (; offsetZ != 0.0D && exotelcraft_gridAware_canFallAtLeast(0.0D, offsetZ, stepHeight); offsetZ -= zRemaining) {
            if (Math.abs(offsetZ) <= 0.05D) {
                offsetZ = 0.0D;
                break;
            }
        }
        // Then the combined diagonal is checked, and both axes shrink together until a diagonal
        // fall is no longer possible or one axis reaches zero.
        while (offsetX != 0.0D && offsetZ != 0.0D && exotelcraft_gridAware_canFallAtLeast(offsetX, offsetZ, stepHeight)) {
            if (Math.abs(offsetX) <= 0.05D) {
                offsetX = 0.0D;
            } else {
                offsetX -= xRemaining;
            }
            if (Math.abs(offsetZ) <= 0.05D) {
                offsetZ = 0.0D;
            } else {
                offsetZ -= zRemaining;
            }
        }
        cir.setReturnValue(new Vec3(offsetX, vec.y, offsetZ));
    }
    /**
     * True when on the ground, or when the player has fallen less than maxFallHeight and could not
     * fall the rest of that distance, so grid ground is within reach below.
     */
    @Unique
    private boolean isAboveGroundGrid(float maxFallHeight) {
        if (this.onGround() || this.fallDistance < maxFallHeight && !exotelcraft_gridAware_canFallAtLeast(0, 0,maxFallHeight - this.fallDistance)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Plays the step sound of the entity the player currently appears as. Untransformed, it plays
     * the inherited Avatar sound. The redirected instance argument is not used.
     */
    @Redirect(method = "playStepSound", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Avatar;playStepSound(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V", ordinal = 0))
    private void playStepSoundApril1(Avatar instance, BlockPos blockPos, BlockState blockState) {
        Entity entity = ((TransformableEntity) this).effectiveEntity();
        EntityAccessor accessor = (EntityAccessor) entity;
        if(((TransformableEntity) this).effectiveEntity() == this) {
            super.playStepSound(blockPos, blockState);
        }
        else {
            accessor.callPlayStepSound(blockPos, blockState);
        }
    }
    /**
     * Same handling as the first redirect, for the second playStepSound call site.
     */
    @Redirect(method = "playStepSound", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Avatar;playStepSound(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V", ordinal = 1))
    private void playStepSoundApril2(Avatar instance, BlockPos blockPos, BlockState blockState) {
        Entity entity = ((TransformableEntity) this).effectiveEntity();
        EntityAccessor accessor = (EntityAccessor) entity;
        if(((TransformableEntity) this).effectiveEntity() == this) {
            super.playStepSound(blockPos, blockState);
        }
        else {
            accessor.callPlayStepSound(blockPos, blockState);
        }
    }

    @Override
    public GrapplingHook getGrappling() {
        return grappling;
    }

    @Override
    public void setGrappling(GrapplingHook grappling) {
        this.grappling = grappling;
    }


    /**
     * While hooked, fall distance is cleared every tick, so the swing causes no fall damage. A
     * pull is added only when the eye is farther from the hook than the pull distance.
     */
    @Inject(at = @At("TAIL"), method = "aiStep")
    public void aiStepApril(CallbackInfo ci) {
        if(this.grappling != null && this.grappling.isHooked()) {
            this.resetFallDistance();
            Vec3 diff = this.grappling.position().subtract(this.getEyePosition());
            final float dist = this.grappling.getPullDistance();
            double len = diff.length();
            if (len > dist) {
                // The pull grows with how far past the limit the player is. Distance 15 against a
                // limit of 10 gives str 0.15, so 0.15 is added along the unit vector horizontally
                // and 0.165 vertically.
                double str = (len / dist) * 0.1;
                Vec3 vval = diff.scale(1.0D / len).multiply(str, str * 1.1, str);
                this.addDeltaMovement(vval);
            }
        }
    }

    /**
     * While hooked and airborne, fixed damping of 0.99 horizontally and 0.995 vertically replaces
     * the friction argument, so swings keep their momentum. Otherwise the default handling below
     * runs.
     */
    @Override
    public void applyFriction(Vec3 vstack, double _y, float friction) {
        if(this.grappling != null && this.grappling.isHooked() && !this.onGround()) {
            setDeltaMovement(vstack.x * 0.99F, _y * 0.995F, vstack.z * 0.99F);
        } else {
            applyFrictionSuper(vstack, _y, friction);
        }
    }
    /**
     * Applies velocity damping from friction and the air-drag attribute, according to the entity's
     * flags.
     */
    @Unique
    public void applyFrictionSuper(Vec3 vstack, double _y, float friction) {
        if (this.shouldDiscardFriction()) {
            this.setDeltaMovement(vstack.x, _y, vstack.z);
        } else if (this.omnidirectionalAirMover()) {
            this.setDeltaMovement(vstack.x * (double) friction, _y * (double) friction, vstack.z * (double) friction);
        } else {
            float k = (float) this.getAttributeValue(Attributes.AIR_DRAG_MODIFIER);
            // The vertical factor is 1 - 0.01999998 x air drag, clamped to [0, 1]; a drag of 1
            // gives about 0.98 and a drag of 0 gives no vertical damping.
            float l = Mth.clamp(1.0F - 0.01999998F * k, 0.0F, 1.0F);
            this.setDeltaMovement(vstack.x * (double) friction, _y * (double) l, vstack.z * (double) friction);
        }
    }

    /**
     * False unless the player wears the potato head. Otherwise true only when the parsed chapter
     * equals chapter and the progress equals progress exactly.
     */
    @Override
    public boolean isChapterAndProgressAt(String chapter, int progress) {
        if (!this.isPotatoPlant()) return false;
        Pair<String, Integer> chapterProgress = getPotatoQuestChapterAndProgress();
        if (chapter.equals(chapterProgress.getFirst()) && chapterProgress.getSecond() == progress) {
            return true;
        }
        return false;
    }

    /**
     * Like isChapterAndProgressAt, but any progress at or above the given value counts. A
     * different chapter never counts.
     */
    @Override
    public boolean isChapterAndProgressPast(String chapter, int progress) {
        if (!this.isPotatoPlant()) return false;
        Pair<String, Integer> chapterProgress = getPotatoQuestChapterAndProgress();
        if (chapter.equals(chapterProgress.getFirst()) && chapterProgress.getSecond() >= progress) {
            return true;
        }
        return false;
    }

    /**
     * Registers the defaults for the new synced values: the start quest key, no portal or
     * colosseum found, quest not completed, and the NONE group.
     */
    @Inject(at = @At("TAIL"), method = "defineSynchedData")
    protected void defineSynchedDataMixin(SynchedEntityData.Builder builder, CallbackInfo ci) {
        builder.define(DATA_POTATO_QUEST, POTATO_QUEST_START_KEY);
        builder.define(DATA_FOUND_POTATO_PORTAL, Optional.empty());
        builder.define(DATA_FOUND_COLOSSEUM, Optional.empty());
        builder.define(DATA_POTATO_QUEST_COMPLETED, Boolean.FALSE);
        builder.define(DATA_SELECTED_GROUP, CarryGroup.NONE.getId());
    }

    /**
     * Replaces the quest key only when the save holds one, so saves without it keep the start key.
     */
    @Inject(at = @At("TAIL"), method = "readAdditionalSaveData")
    public void readAdditionalSaveDataMixin(ValueInput valueInput, CallbackInfo ci) {
        if (valueInput.getString("PotatoQuest").isPresent()) {
            this.entityData.set(DATA_POTATO_QUEST, valueInput.getStringOr("PotatoQuest", ""));
        }
    }

    @Inject(at = @At("TAIL"), method = "addAdditionalSaveData")
    public void addAdditionalSaveDataMixin(ValueOutput valueOutput, CallbackInfo ci) {
        valueOutput.putString("PotatoQuest", this.entityData.get(DATA_POTATO_QUEST));
    }

    /**
     * Whether the quest checks apply depends only on the head equipment slot holding the potato
     * head item.
     */
    @Override
    public boolean isPotatoPlant() {
        return getItemBySlot(EquipmentSlot.HEAD).is(ModItems.POTATO_HEAD);
    }

    @Override
    public void setPotatoQuestChapter(String chapter) {
        setPotatoQuestChapterAndProgress(chapter, 0);
    }

    /**
     * Prefers the key with no "jump" when the current language has a translation for it. So
     * ("intro", 0) stores "potato.quest.intro.0" if translated and "potato.quest.intro.jump.0" if
     * not. Either form parses back to the same chapter and progress.
     */
    @Override
    public void setPotatoQuestChapterAndProgress(String chapter, int progress) {
        String potatoQuest = "potato.quest." + chapter + "." + progress;
        if (Language.getInstance().has(potatoQuest)) {
            this.entityData.set(DATA_POTATO_QUEST, potatoQuest);
        } else {
            this.entityData.set(DATA_POTATO_QUEST, "potato.quest." + chapter + ".jump." + progress);
        }
    }

    /**
     * False unless the player wears the potato head. Otherwise the current chapter's rank must be
     * strictly greater than the given one. An unlisted current chapter ranks MAX_VALUE and counts
     * as past every listed chapter, while an unlisted argument is never passed.
     */
    @Override
    public boolean chapterIsPast(String chapter) {
        if (!this.isPotatoPlant()) return false;
        Pair<String, Integer> chapterProgress = this.getPotatoQuestChapterAndProgress();
        if (CHAPTER_ID.getInt(chapterProgress.getFirst()) > CHAPTER_ID.getInt(chapter)) return true;
        return false;
    }

    /**
     * Parses the stored key back into chapter and progress. The key must end in digits, because an
     * empty digit run makes parseInt throw.
     */
    @Override
    public Pair<String, Integer> getPotatoQuestChapterAndProgress() {
        String string = this.entityData.get(DATA_POTATO_QUEST);
        int j = string.length();
        while (j > 0 && Character.isDigit(string.charAt(j - 1))) {
            --j;
        }
        int i = Integer.parseInt(string.substring(j));
        // Skips the 13-character "potato.quest." prefix. "potato.quest.intro.jump.0" leaves
        // "intro.jump." with progress 0.
        String quest = string.substring(0, j).substring(13);
        // In the jump form the chapter is everything before ".jump.", so "intro.jump." gives
        // "intro".
        if (quest.indexOf(".jump.") >= 0) {
            return Pair.of(quest.substring(0, quest.indexOf(".jump.")), i);
        }
        // In the plain form only the trailing dots are removed, so "intro." from
        // "potato.quest.intro.3" gives chapter "intro" with progress 3.
        int lastNonDot = quest.length();
        while (lastNonDot > 0 && quest.charAt(lastNonDot - 1) == '.') {
            --lastNonDot;
        }
        String string2 = quest.substring(0, lastNonDot);
        return Pair.of(string2, i);
    }

    @Override
    public String getQuestKey() {
        return this.entityData.get(DATA_POTATO_QUEST);
    }

    @Override
    public EntityDataAccessor<Boolean> getDataPotatoQuestCompleted() {
        return DATA_POTATO_QUEST_COMPLETED;
    }

    @Override
    public EntityDataAccessor<Optional<BlockPos>> getDataFoundPotatoPortal() {
        return DATA_FOUND_POTATO_PORTAL;
    }

    @Override
    public EntityDataAccessor<Optional<BlockPos>> getDataFoundColloseum() {
        return DATA_FOUND_COLOSSEUM;
    }

    /**
     * Marks the portal as found by storing a present position in synced data; a later call
     * replaces it.
     */
    @Override
    public void setRuinedPortatol(BlockPos blockPos) {
        this.entityData.set(DATA_FOUND_POTATO_PORTAL, Optional.of(blockPos));
    }

    @Override
    public void setColosseum(BlockPos blockPos) {
        this.entityData.set(DATA_FOUND_COLOSSEUM, Optional.of(blockPos));
    }
    @Override
    public int getPotatoQuestDelay() {
        return potatoQuestDelay;
    }

    @Override
    public void setPotatoQuestDelay(int potatoQuestDelay) {
        this.potatoQuestDelay = potatoQuestDelay;
    }

    @Override
    public EntityDataAccessor<String> getDataPotatoQuest() {
        return DATA_POTATO_QUEST;
    }

    /**
     * Runs just before the enchantment post-attack effects, and only for living targets.
     * PostAttackEffects therefore fires on each item attack hit that reaches that point.
     */
    @Inject(method = "itemAttackInteraction", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/item/enchantment/EnchantmentHelper;doPostAttackEffectsWithItemSource(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/damagesource/DamageSource;Lnet/minecraft/world/item/ItemStack;)V"
            , shift = At.Shift.BEFORE
    ))
    public void attackMixin(Entity entity, ItemStack itemStack, DamageSource damageSource, boolean bl, CallbackInfo ci) {
        if (entity instanceof LivingEntity livingEntity) {
            PostAttackEffects.onAttackHit(this, livingEntity);
        }
    }

    /**
     * Runs after aiStep sets the speed, and only in shareware mode. The result is a target value
     * taken from vertical velocity, and the field moves 80% of the way to it each tick.
     */
    @Inject(method = "aiStep", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/entity/player/Player;setSpeed(F)V"
            , shift = At.Shift.AFTER
    ))
    public void aiStepShareware(CallbackInfo ci) {
        if (ExotelMod.getInstance().sharewareMode) {
            // The target is 0 on the ground or when dead. Falling at a velocity of -1 gives
            // atan(0.2) x 15, about 2.96. From 0 the field then rises by about 2.37.
            float flap = this.onGround || this.getHealth() <= 0 ? 0f
                    : (float)(Math.atan(-this.getDeltaMovement().y * 0.2f) * 15.0);
            this.addField_6223((flap - this.getField_6223()) * 0.8f);
        }
    }
    @Override
    public boolean isActive(Holder<Unlock> unlockable) {
        return false;
    }
    @Override
    public boolean isUnlocked(Holder<Unlock> unlockable) {
        return false;
    }

    /**
     * True only when the player's level meets the unlock's required level, it is not already
     * unlocked, and any prerequisite is unlocked.
     */
    @Override
    public boolean buyUnlock(Holder<Unlock> unlockable) {
        if (this.experienceLevel >= unlockable.value().getRequiredLevel() && !this.isUnlocked(unlockable)) {
            if (unlockable.value().getPrerequisite().isPresent()) {
                return this.isUnlocked(unlockable.value().getPrerequisite().get());
            }
            return true;
        }
        return false;
    }

    @Override
    public void reactivateUnlock(Holder<Unlock> unlockable) {

    }

    /**
     * Requires at least 20 experience points as counted by getTotalExperienceBasedOnLevels.
     */
    @Override
    public boolean canDonateExperienceToMineCrafter() {
        if (getTotalExperienceBasedOnLevels() >= 20) return true;
        return false;
    }

    @Override
    public boolean donateExperienceToMineCrafter() {
        if (canDonateExperienceToMineCrafter()) {
            return true;
        }
        return false;
    }

    /**
     * Adds the points for each completed level, using xpToReachLevel for levels 0 up to one below
     * the current level, to the truncated part of the current level. For example, 10 needed at
     * 0.55 progress adds 5.
     */
    @Override
    public int getTotalExperienceBasedOnLevels() {
        int xp = (int)(getXpNeededForNextLevel() * this.experienceProgress);
        for (int i = 0; i < this.experienceLevel; i++) {
            xp += PlayerExtensions.xpToReachLevel(i);
        }
        return xp;
    }

    /**
     * Anything the inventory cannot take is dropped with no pickup delay and marked with this
     * player as its target, so it can be collected at once.
     */
    @Override
    public void addOrDropItem(ItemStack stack) {
        if(!this.addItem(stack)) {
            ItemEntity itemEntity = drop(stack, false, Prediction.PREDICTED);
            if (itemEntity != null) {
                itemEntity.setNoPickUpDelay();
                itemEntity.setTarget(this.getUUID());
            }
        }
    }

    @Override
    public void closeContainerA() {
        closeContainer();
    }

    /**
     * Adds the three mod attributes to the player attribute set. SECOND_ATTRIBUTE must stay in
     * this list, because both pickup-area wrappers read it on every aiStep.
     */
    @Inject(method = "createAttributes", at = @At("RETURN"))
    private static void addCustomAttributes(CallbackInfoReturnable<AttributeSupplier.Builder> cir) {
        AttributeSupplier.Builder builder = cir.getReturnValue();
        builder.add(ModAttributes.FIRST_ATTRIBUTE);
        builder.add(ModAttributes.SECOND_ATTRIBUTE);
        builder.add(ModAttributes.THIRD_ATTRIBUTE);
    }
    /**
     * Applies only to positions that carry a grid id; plain positions fall through to the normal
     * reach check. If the id's entity is a DirectionalBoltEntity, the position is treated as an
     * offset from that bolt's block position. Any other result, including an entity that is not
     * loaded, denies interaction.
     */
    @Inject(method = "isWithinBlockInteractionRange", at = @At("HEAD"), cancellable = true)
    public void canInteractWithBlockMixin(BlockPos pos, double d, CallbackInfoReturnable<Boolean> info) {
        BlockPos blockpos = pos;
        UUID gridUUID = ((GridIdHolder)pos).getGridId();
        if (gridUUID == null) return;
        Entity maybeGrid = this.level().getEntity(gridUUID);
        if (maybeGrid instanceof DirectionalBoltEntity be) {
            blockpos = pos.offset(be.blockPosition());
        } else {
            info.setReturnValue(Boolean.valueOf(false));
            return;
        }
        // Compares squared distances to avoid a square root. A reach of 4.5 with a margin of 1
        // allows squared distances under 30.25 from the eye to the block's box.
        final double dd = this.blockInteractionRange() + d;
        info.setReturnValue(new AABB(blockpos).distanceToSqr(this.getEyePosition()) < (dd * dd));
    }

    /**
     * Runs every tick just before item cooldowns tick, while the boots are worn.
     */
    @Inject(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemCooldowns;tick()V", shift = At.Shift.BEFORE))
    public void tickShazbootsMixin(CallbackInfo info) {
        if(this.isEquipped(ModItems.SHAZBOOTS)) shazbootsTick();
    }

    /**
     * Renews a 20-tick safe-fall effect at amplifier 0 with no ambient flag and no particles but a
     * visible icon, so it lasts only while the boots are worn.
     */
    @Unique
    private void shazbootsTick() {
        this.addEffect(new MobEffectInstance(ModMobEffects.SAFE_FALL_EFFECT, 20 , 0, false, false, true));
    }
    /**
     * A player transformed into a non-player entity may sprint regardless of hunger when the
     * transformedSprintEnabled option is on; otherwise the food check runs as usual.
     */
    @Inject(method = "hasEnoughFoodToDoExhaustiveManoeuvres", at = @At("HEAD"), cancellable = true)
    private void hasEnoughFoodToStartSprintingMixin(CallbackInfoReturnable<Boolean> cir) {
        if(!(((TransformableEntity)this).effectiveEntity() instanceof Player)) {
            if (ExotelMod.getInstance().transformedSprintEnabled) {
                cir.setReturnValue(true);
            }
        }
    }
    /**
     * Spawns smoke half a block below a point slightly ahead of the hand holding the item. Each
     * kind has its own roll per call: 15% normal smoke, 5% large and 3% signal smoke.
     */
    @Unique
    public void cookParticleTick(ServerLevel serverLevel, ItemStack itemStack) {
        RandomSource randomSource = serverLevel.getRandom();
        Vec3 dir = getHandHoldingItemAngle(itemStack.getItem());
        Vec3 loc = getEyePosition().add(dir.scale(0.8)).add(getLookAngle().scale(0.2));
        if (randomSource.nextFloat() < 0.15F) {
            serverLevel.sendParticles(ParticleTypes.SMOKE, loc.x, loc.y - 0.5, loc.z, 1, 0.1, 0.0, 0.1, 0.02);
        }
        if (randomSource.nextFloat() < 0.05F) {
            serverLevel.sendParticles(ParticleTypes.LARGE_SMOKE, loc.x, loc.y - 0.5, loc.z, 1, 0.1, 0.0, 0.1,0.02);
        }
        if (randomSource.nextFloat() < 0.03F) {
            serverLevel.sendParticles(ParticleTypes.CAMPFIRE_SIGNAL_SMOKE, loc.x, loc.y - 0.5, loc.z, 1, 0.1, 0.0, 0.1, 0.02);
        }
    }
    /**
     * Returns true whenever the stack has an enabled campfire recipe, even on ticks when nothing
     * is cooked. Empty or uncookable stacks return false without effects.
     */
    @Unique
    private boolean cookInHand(ServerLevel serverLevel, ItemStack itemStack) {
        SingleRecipeInput singleRecipeInput = new SingleRecipeInput(itemStack);
        // orElse hands back the same instance, so the reference comparison below tells a real
        // recipe result apart from no match.
        ItemStack result = this.campfireRecipeCache.getRecipeFor(singleRecipeInput, serverLevel).map(recipeHolder -> recipeHolder.value().assemble(singleRecipeInput)).orElse(itemStack);
        if (result.isItemEnabled(this.level().enabledFeatures()) && result != itemStack) {
            cookParticleTick(serverLevel, itemStack);
            Vec3 eye = getEyePosition();
            if (this.random.nextInt(10) == 0) {
                serverLevel.playSound(null, eye.x, eye.y, eye.z, SoundEvents.CAMPFIRE_CRACKLE, SoundSource.BLOCKS, 0.5F + this.random.nextFloat() * 0.5F, this.random.nextFloat() * 0.7F + 0.6F);
            }
            // One chance in 100 per tick: drops one cooked result, plays a burn sound and takes
            // one from the held stack.
            if (this.random.nextInt(100) == 0) {
                dropSpecialCraftmine(result.copyWithCount(1), false, true, true, Prediction.PREDICTED);
                serverLevel.playSound(null, eye.x, eye.y, eye.z, SoundEvents.GENERIC_BURN, SoundSource.BLOCKS, 1.5F, this.random.nextFloat() * 0.7F + 1.0F);
                itemStack.setCount(itemStack.getCount() - 1);
            }
            return true;
        }
        return false;
    }


    /**
     * Changes the break-speed local just before the dig-speed effect check. When mining dirt
     * bare-handed or with dirt held, each of the two dirt unlocks adds 10, for up to +20.
     */
    @ModifyVariable(method = "getDestroySpeed", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/effect/MobEffectUtil;hasDigSpeed(Lnet/minecraft/world/entity/LivingEntity;)Z"), name = "speed")
    private float injectDirtDestroyerSpeed(float value, BlockState blockState) {
        if (blockState.is(BlockTags.DIRT) && (this.getMainHandItem().isEmpty() || this.getMainHandItem().is(ItemTags.DIRT))) {
            if (this.isActive(Unlockables.DirtStackThreeSet)) {
                value += 10f;
            }
            if (this.isActive(Unlockables.DirtStackFourSet)) {
                value += 10f;
            }
        }
        return value;
    }

    /**
     * Changes base damage before attack strength scaling is read. Bare-handed with the blaze set,
     * it sets the target on fire for 5 seconds. With a shield and the skull set, it adds 3 to the
     * base damage.
     */
    @ModifyVariable(method = "attack", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;getAttackStrengthScale(F)F"), name = "baseDamage")
    private float injectAttackUnlocks(float value, Entity entity, @Local ItemStack weapon) {
        if (weapon.isEmpty() && this.isActive(Unlockables.BlazeCampfireSet)) {
            entity.igniteForSeconds(5);
        }
        if (this.isActive(Unlockables.SkullSet) && weapon.is(Items.SHIELD)) {
            return value + 3F;
        }
        return value;
    }

    /**
     * After damage is dealt, a living target hit with a shield under the skull set gets Slowness
     * and Weakness for 40 ticks, and a shield-block sound plays at the attacker.
     */
    @Inject(method = "damageStatsAndHearts", at = @At("TAIL"))
    private void damageStatsAndHeartsMixin(Entity target, float baseDamage, CallbackInfo ci) {
        if (target instanceof LivingEntity livingHit) {
            if (this.isActive(Unlockables.SkullSet) && getWeaponItem().is(Items.SHIELD)) {
                // Amplifier 126 means effect level 127.
                livingHit.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 40, 126), this);
                livingHit.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 40, 126), this);
                this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.SHIELD_BLOCK, this.getSoundSource(), 1.0F, 1.0F);
            }
        }
    }

    /**
     * With the knowledge-book unlock active, the rest of the method is skipped, including its
     * level cost.
     */
    @Inject(method = "onEnchantmentPerformed", at = @At("HEAD"), cancellable = true)
    public void onEnchantmentPerformedMixin(ItemStack item, int levelsSpent, CallbackInfo ar) {
        if (this.isActive(Unlockables.KnowledgeBookSet)) {
            ar.cancel();
        }
    }

    /**
     * With the dirt unlock active, picked-up dirt is made edible and placed directly into the
     * inventory, skipping the rest of addItem. If the insert fails, the food components are
     * removed again so the rejected stack stays plain dirt.
     */
    @Inject(method = "addItem", at = @At(value = "HEAD"), cancellable = true)
    public void addItemMixin(ItemStack arg, CallbackInfoReturnable<Boolean> cir) {
        if (this.isActive(Unlockables.DirtStackFiveSet) && arg.is(ItemTags.DIRT)) {
            arg.set(DataComponents.FOOD, new FoodProperties.Builder().nutrition(4).saturationModifier(0.3F).build());
            arg.set(DataComponents.CONSUMABLE, Consumables.defaultFood().build());
            if (!inventory.add(arg)) {
                arg.remove(DataComponents.FOOD);
                arg.remove(DataComponents.CONSUMABLE);
                cir.setReturnValue(Boolean.FALSE);
            } else {
                cir.setReturnValue(Boolean.TRUE);
            }
        }
    }

    /**
     * Scales the first box that aiStep inflates by SECOND_ATTRIBUTE: a scale of 2 turns inflate(1,
     * 0.5, 1) into inflate(2, 1, 2).
     */
    @WrapOperation(method = "aiStep", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/phys/AABB;inflate(DDD)Lnet/minecraft/world/phys/AABB;", ordinal = 0))
    private AABB modifyPickupArea1(AABB instance, double x, double y, double z, Operation<AABB> original) {
        double scale = this.getAttributeValue(ModAttributes.SECOND_ATTRIBUTE);
        return original.call(instance, x * scale, y * scale, z * scale);
    }

    /**
     * Same scaling for the second inflate call in aiStep.
     */
    @WrapOperation(method = "aiStep", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/phys/AABB;inflate(DDD)Lnet/minecraft/world/phys/AABB;", ordinal = 1))
    private AABB modifyPickupArea2(AABB instance, double x, double y, double z, Operation<AABB> original) {
        double scale = this.getAttributeValue(ModAttributes.SECOND_ATTRIBUTE);
        return original.call(instance, x * scale, y * scale, z * scale);
    }

    /**
     * Finds the carried blocks within 50 blocks that this player commands. Locked blocks take
     * priority over any group selection. Otherwise the blocks of the selected group are returned,
     * or every unlocked block for ALL. NONE selects only locked blocks.
     */
    @Override
    public List<CarriedBlockEntity> getCommandedBlocks() {
        float range = 50;
        AABB aabb = this.getBoundingBox().inflate(range);
        List<CarriedBlockEntity> potentialBlocks = this.level().getEntities(ModEntities.GHOST_CHARM, aabb, charm -> charm.isCommander((Player)(Object) this));
        List<CarriedBlockEntity> blocks = new ArrayList<>();
        CarryGroup selectedGroup = this.getSelectedGroup();
        List<CarriedBlockEntity> lockedBlocks = new ArrayList<>();

        for (CarriedBlockEntity possibleBlock : potentialBlocks) {
            if (possibleBlock.isLocked()) {
                lockedBlocks.add(possibleBlock);
            } else if (selectedGroup != CarryGroup.NONE && (possibleBlock.getGroup() == selectedGroup || selectedGroup == CarryGroup.ALL)) {
                blocks.add(possibleBlock);
            }
        }

        if (!lockedBlocks.isEmpty()) {
            return lockedBlocks;
        } else if (!blocks.isEmpty()) {
            return blocks;
        }

        // When nothing qualifies, the player sees an overlay message and gets an empty list
        // instead of null.
        this.sendOverlayMessage(Component.translatable("item.minecraft.select_group_action.no_blocks"));
        return List.of();
    }

    /**
     * Sleep begins only once riding has really started and the carried block is a bed. A refused
     * mount leaves sleep state untouched.
     */
    @Override
    public boolean startRiding(Entity vehicle, boolean force, boolean triggerEvents) {
        boolean startRiding = super.startRiding(vehicle, force, triggerEvents);
        if (startRiding && vehicle instanceof CarriedBlockEntity carriedBlock && carriedBlock.getBlockState2().is(BlockTags.BEDS)) {
            this.startSleepOnEntity(carriedBlock);
        }
        return startRiding;
    }

    /**
     * Resets sleep progress, stops movement and switches to the sleeping pose. needsSync sends the
     * change to clients.
     */
    @Override
    public void startSleepOnEntity(CarriedBlockEntity block) {
        this.sleepCounter = 0;
        this.sleepingOnEntity = block;
        this.setPose(Pose.SLEEPING);
        this.setDeltaMovement(Vec3.ZERO);
        this.needsSync = true;
        // Server-side, the sleeping-player count is refreshed and respawn is set at the carried
        // bed's current block position. The cast assumes that a player in a ServerLevel is a
        // ServerPlayer.
        if (this.level() instanceof ServerLevel serverLevel) {
            serverLevel.updateSleepingPlayerList();
            ServerPlayer serverPlayer = (ServerPlayer)(Object) this;
            serverPlayer.setRespawnPosition(
                    new ServerPlayer.RespawnConfig(
                            LevelData.RespawnData.of(serverLevel.dimension(), block.blockPosition(), serverPlayer.getYRot(), serverPlayer.getXRot()),
                            true
                    ),
                    true
            );
        }
    }

    /**
     * Does nothing when not sleeping on an entity, so the many hooks that call it can all do so
     * safely. Otherwise it dismounts, stands up, resets the camera and refreshes the sleeping
     * list.
     */
    @Override
    public void stopSleepOnEntity() {
        if (this.sleepingOnEntity != null) {
            CarriedBlockEntity oldBed = this.sleepingOnEntity;
            // Cleared before stopRiding() so that a nested call does nothing
            this.sleepingOnEntity = null;
            this.stopRiding();
            this.setPose(Pose.STANDING);
            this.sleepCounter = 0;
            this.sleepingCameraRotation.identity();
            this.needsSync = true;

            BlockPos pos = oldBed.blockPosition();
            BlockState state = oldBed.getBlockState2();
            Direction direction;
            // Finding a stand-up spot needs a facing. NORTH is used when the carried block state
            // has none.
            if (state.hasProperty(BedBlock.FACING)) {
                direction = state.getValue(BedBlock.FACING);
            } else {
                direction = Direction.NORTH;
            }

            // When no free position is found, the player stays wherever dismounting left them.
            Optional<Vec3> freePos = BedBlock.findStandUpPosition(this.getType(), this.level(), pos, direction, this.getYRot());
            if (freePos.isPresent()) {
                Vec3 newPos = freePos.get();
                this.snapTo(newPos.x, newPos.y, newPos.z, this.getYRot(), 0.0F);
            }
            if (this.level() instanceof ServerLevel serverLevel) {
                serverLevel.updateSleepingPlayerList();
            }
        }
    }

    @Override
    public boolean isSleepingOnEntity() {
        return this.sleepingOnEntity != null;
    }

    @Override
    @Nullable
    public CarriedBlockEntity getSleepingOnEntity() {
        return this.sleepingOnEntity;
    }

    /**
     * Follows the bed entity's interpolated rotation at the given partial tick, or returns
     * identity once it is gone. The same object is returned and changed on each call, so callers
     * should not keep it.
     */
    @Override
    public Quaternionf getSleepingCameraRotation(float delta) {
        if (this.sleepingOnEntity == null || !this.sleepingOnEntity.isAlive()) {
            this.sleepingCameraRotation.identity();
        } else {
            this.sleepingOnEntity.applyInterpolatedRotation(this.sleepingCameraRotation, delta);
        }
        return this.sleepingCameraRotation;
    }

    /**
     * Mouse look is ignored while sleeping on an entity.
     */
    @Override
    public void turn(double yRot, double xRot) {
        if (!this.isSleepingOnEntity()) {
            super.turn(yRot, xRot);
        }
    }

    @Override
    public CarryGroup getSelectedGroup() {
        return CarryGroup.BY_ID.apply(this.entityData.get(DATA_SELECTED_GROUP));
    }

    @Override
    public void setSelectedGroup(CarryGroup group) {
        this.entityData.set(DATA_SELECTED_GROUP, group.getId());
    }

    /**
     * A carried non-air block makes its own hit sound; anything else uses the normal strong attack
     * sound.
     */
    @Unique
    private SoundEvent getStrongAttackSound(Entity entity) {
        if (entity instanceof CarriedBlockEntity carriedBlock) {
            BlockState state = carriedBlock.getBlockState2();
            if (!state.isAir()) {
                return state.getSoundType().getHitSound();
            }
        }
        return SoundEvents.PLAYER_ATTACK_STRONG;
    }

    /**
     * In action mode, protection comes from a carried block within 7 blocks whose stack has death
     * protection instead of from held totems, and damage that bypasses invulnerability is never
     * prevented. Outside action mode the inherited check runs.
     */
    @Override
    public boolean checkTotemDeathProtection(DamageSource source) {
        if (ExotelMod.getInstance().actionModeEnabled) {
            if (source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
                return false;
            }

            List<CarriedBlockEntity> blocks = this.level().getEntitiesOfClass(CarriedBlockEntity.class,
                    this.getBoundingBox().inflate(7),
                    block -> block.getStack().has(DataComponents.DEATH_PROTECTION)
            );

            if (blocks.isEmpty()) {
                return false;
            }

            // Only the first matching block is used. Its stack and component are read before
            // discarding it, then used for stats and effects.
            CarriedBlockEntity block = blocks.getFirst();
            ItemStack blockStack = block.getStack();
            DeathProtection protection = blockStack.get(DataComponents.DEATH_PROTECTION);

            block.discard();

            Player player = (Player)(Object) this;
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.awardStat(Stats.ITEM_USED.get(blockStack.getItem()));
                CriteriaTriggers.USED_TOTEM.trigger(serverPlayer, blockStack);
                blockStack.causeUseVibration(this, GameEvent.ITEM_INTERACT_FINISH);
            }

            // Health is set to 1 before the protection's effects apply, so effect-based healing
            // starts from that value.
            this.setHealth(1.0F);
            protection.applyEffects(blockStack, this);
            this.level().broadcastEntityEvent(this, (byte) 35);

            return true;
        }
        return super.checkTotemDeathProtection(source);
    }

    /**
     * Sleeping counts as true for a normal bed position as well as for sleeping on an entity.
     */
    @Override
    public boolean isSleeping() {
        return this.getSleepingPos().isPresent() || this.isSleepingOnEntity();
    }

    /**
     * A live carried bed counts as an existing bed, so the entity sleep is not ended by the bed
     * check.
     */
    @Override
    public boolean checkBedExists() {
        if ((this.isSleepingOnEntity() && this.sleepingOnEntity.isAlive()) || super.checkBedExists()) {
            return true;
        }
        return false;
    }

    /**
     * Wherever tick stops normal bed sleep, entity sleep ends too.
     */
    @Inject(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;stopSleepInBed(ZZ)V"))
    public void sleepInBedTickMixin(CallbackInfo ci) {
        this.stopSleepOnEntity();
    }

    /**
     * Makes the pose chooser treat entity sleep as sleeping, so the sleeping pose holds each tick.
     */
    @ModifyExpressionValue(method = "getDesiredPose", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;isSleeping()Z"))
    private boolean getDesiredPoseIsSleepingMixin(boolean original) {
        return original || this.isSleepingOnEntity();
    }

    /**
     * When riding would stop, a sleeping rider leaves through stopSleepOnEntity, which also resets
     * pose, camera and respawn-related state.
     */
    @WrapOperation(method = "rideTick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;stopRiding()V"))
    private void rideTickStopRidingMixin(Player instance, Operation<Void> original) {
        if (this.isSleepingOnEntity()) {
            this.stopSleepOnEntity();
        } else {
            original.call(instance);
        }
    }

    /**
     * In action mode, interacting with an entity never opens its menu and reports that no menu was
     * opened.
     */
    @WrapOperation(method = "interactOn", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;openMenu(Lnet/minecraft/world/MenuProvider;)Ljava/util/OptionalInt;"))
    private OptionalInt interactOnOpenMenuMixin(Player instance, MenuProvider menuProvider, Operation<OptionalInt> original) {
        if (ExotelMod.getInstance().actionModeEnabled) {
            return OptionalInt.empty();
        }
        return original.call(instance, menuProvider);
    }

    /**
     * In action mode every entity interaction ends here. A non-empty held stack used on a
     * TargetableEntity goes through the mod's item handler. Everything else returns PASS, so the
     * rest of the interaction code never runs.
     */
    @Inject(method = "interactOn", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;isEmpty()Z", ordinal = 0), cancellable = true)
    private void handleTargetableInteraction(Entity entity, InteractionHand interactionHand, Vec3 vec3, CallbackInfoReturnable<InteractionResult> cir, @Local(ordinal = 0) ItemStack itemStack, @Local(ordinal = 1) ItemStack itemStack2) {
        if (ExotelMod.getInstance().actionModeEnabled) {
            Player self = (Player)(Object) this;
            if (!itemStack.isEmpty()) {
                if (entity instanceof TargetableEntity targetableEntity) {
                    // With infinite materials, the second stack local is used instead, so the held
                    // stack is left as it was.
                    if (self.hasInfiniteMaterials()) {
                        itemStack = itemStack2;
                    }
                    InteractionResult result = ((ItemStackExtension) itemStack).interactLivingEntity(self, targetableEntity, interactionHand);
                    if (result.consumesAction()) {
                        self.level().gameEvent(GameEvent.ENTITY_INTERACT, entity.position(), GameEvent.Context.of(self));
                        // An emptied stack is cleared from the hand, except when materials are
                        // infinite.
                        if (itemStack.isEmpty() && !self.hasInfiniteMaterials()) {
                            self.setItemInHand(interactionHand, ItemStack.EMPTY);
                        }
                        cir.setReturnValue(result);
                        return;
                    }
                }
            }
            cir.setReturnValue(InteractionResult.PASS);
        }
    }

    /**
     * A player sleeping on an entity counts as immobile in addition to the usual cases.
     */
    @ModifyReturnValue(method = "isImmobile", at = @At("RETURN"))
    private boolean isImmobileMixin(boolean original) {
        return original || this.isSleepingOnEntity();
    }

    /**
     * Runs just before the attack source is created. When the target is a carried block, an action
     * item that cannot act on it cancels the whole attack. Otherwise the block records this player
     * as the one acting on it.
     */
    @Inject(method = "attack", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;createAttackSource(Lnet/minecraft/world/item/ItemStack;)Lnet/minecraft/world/damagesource/DamageSource;", shift = At.Shift.BEFORE), cancellable = true)
    private void attackMixin(Entity target, CallbackInfo ci) {
        if (target instanceof CarriedBlockEntity carriedBlockEntity) {
            Item weaponItem = this.getWeaponItem().getItem();
            if (weaponItem instanceof ActionItem actionItem) {
                if (!actionItem.canPerform((Player)(Object)this, carriedBlockEntity)) {
                    ci.cancel();
                    return;
                }
            }
            carriedBlockEntity.setInteractingPlayer((Player)(Object) this);
        }
    }

    /**
     * In action mode the strong attack sound depends on the target, so hitting a carried block
     * plays that block's hit sound.
     */
    @ModifyExpressionValue(method = "attackVisualEffects", at = @At(value = "FIELD", target = "Lnet/minecraft/sounds/SoundEvents;PLAYER_ATTACK_STRONG:Lnet/minecraft/sounds/SoundEvent;", opcode = Opcodes.GETSTATIC))
    private SoundEvent modifyStrongAttackSound(SoundEvent original, @Local(argsOnly = true) Entity target) {
        if (ExotelMod.getInstance().actionModeEnabled) {
            return getStrongAttackSound(target);
        }
        return original;
    }

    /**
     * Ending normal sleep also ends any sleep on an entity; stopSleepOnEntity does nothing when
     * there is none.
     */
    @Inject(method = "stopSleeping", at = @At("TAIL"))
    private void stopSleepingMixin(CallbackInfo ci) {
        this.stopSleepOnEntity();
    }
}
