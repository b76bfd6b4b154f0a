/*
 * Mixes extra behaviour into Player, driven mostly by a transform object obtained through
 * LivingEntityMore. The transform sets the player's default size and whether the player may fly,
 * and can stop ground and flight movement out of water. Step sounds are routed through the
 * effective entity. A grappling hook stored on the player pulls it along and changes its air
 * friction. Potato quest progress is kept as a synched string key, saved to NBT under
 * "PotatoQuest" and parsed back into a chapter and progress pair. Quest checks only count while
 * the quest helmet is worn.
 */
package net.dorrotix.exotelcraft.mixin.entity;

import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.Object2IntArrayMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import net.dorrotix.exotelcraft.ModItems;
import net.dorrotix.exotelcraft.mixin.access.EntityAccessor;
import net.dorrotix.exotelcraft.more.EntityMore;
import net.dorrotix.exotelcraft.more.LivingEntityMore;
import net.dorrotix.exotelcraft.more.PlayerMore;
import net.dorrotix.exotelcraft.voting.rules.Rules;
import net.dorrotix.exotelcraft.world.entity.projectile.LashingPotatoHook;
import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Priority 1 is below the Mixin default of 1000, so this mixin is applied before default-priority
 * mixins targeting Player.
 */
@Mixin(value = Player.class, priority = 1)
public abstract class PlayerMixin extends LivingEntity implements LivingEntityMore, EntityMore, PlayerMore {

    @Shadow @Final private static Map<Pose, EntityDimensions> POSES;

    @Shadow public abstract ItemCooldowns getCooldowns();

    @Shadow @Final public static EntityDimensions STANDING_DIMENSIONS;

    @Shadow public abstract boolean isCreative();

    @Shadow @Final private Abilities abilities;

    protected PlayerMixin(EntityType<? extends LivingEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Always cancels, so vanilla's body never runs. Poses missing from POSES fall back to the
     * standing size, and the transform then adjusts that base size for the pose.
     */
    @Inject(method = "getDefaultDimensions", at = @At("HEAD"), cancellable = true)
    public void getDimensions(Pose pose, CallbackInfoReturnable<EntityDimensions> cir) {
        EntityDimensions dimensions = POSES.getOrDefault(pose, STANDING_DIMENSIONS);
        cir.setReturnValue(((LivingEntityMore)this).getTransform().getDefaultDimensions(pose, dimensions));
    }

    /**
     * Never cancels despite being cancellable. While the transform allows flight, mayfly is set
     * again on every tick. The quest delay stops at zero, so a delay of 3 reaches 0 after three
     * ticks and never goes negative.
     */
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    public void tickApril(CallbackInfo ci) {
        LivingEntityMore self = (LivingEntityMore) this;
        // mayfly is raised here. onTransformChange lowers it again and drops active flight when
        // flying is no longer allowed.
        if(self.getTransform().canFly()) getAbilities().mayfly = true;

        if(this.potatoQuestDelay > 0){
            potatoQuestDelay -= 1;
        }
    }

    /**
     * refreshDimensions makes the game ask getDefaultDimensions again, so the hitbox follows the
     * new transform. Creative and spectator players keep mayfly, and flying is cleared only when
     * canFly is false after mayfly was updated.
     */
    public void onTransformChange() {
        this.refreshDimensions();
        if (!this.getTransform().canFly() && !this.isCreative() && !this.isSpectator()) this.abilities.mayfly = false;
        this.abilities.flying = this.canFly() && this.abilities.flying;
    }

    /**
     * True when either the abilities or the transform permit flight, so a transform can grant
     * flight without mayfly having been set.
     */
    public boolean canFly() {
        return this.getAbilities().mayfly || this.getTransform().canFly();
    }

    @Shadow
    public abstract boolean isSpectator();

    /**
     * When the transform cannot breathe in air and the player is out of water, the returned ground
     * speed is the movement attribute times zero; otherwise vanilla computes it.
     */
    @Inject(method = "getSpeed", at = @At("HEAD"), cancellable = true)
    protected void getSpeedModifierMixin(CallbackInfoReturnable<Float> cir) {
        if ((getTransform() != null && !getTransform().canBreatheInAir() && !this.isInWater())) {
            cir.setReturnValue(((float) this.getAttributeValue(Attributes.MOVEMENT_SPEED) * 0f));
        }
    }

    /**
     * Same condition as the ground speed check, but air movement is fixed at 0.01 instead of
     * vanilla's value.
     */
    @Inject(method = "getFlyingSpeed", at = @At("HEAD"), cancellable = true)
    protected void getFlyingSpeedMixin(CallbackInfoReturnable<Float> cir) {
        if ((getTransform() != null && !getTransform().canBreatheInAir() && !this.isInWater())) {
            cir.setReturnValue(0.01f);
        }
    }

    /**
     * As a Mixin shadow, calls resolve to Player's own getAbilities; this body is not used.
     */
    @Shadow public Abilities getAbilities() {
        return null;
    }

    /**
     * Runs before vanilla touch and only on the server while the MIDAS_TOUCH rule is on. The cast
     * relies on the touched entity implementing LivingEntityMore.
     */
    @Inject(method = "touch", at = @At("HEAD"))
    private void touch(Entity eIn, CallbackInfo callbackInfo) {
        if (Rules.MIDAS_TOUCH.get()) {
            if (!this.level.isClientSide) {
                ((LivingEntityMore)eIn).turnIntoGold();
            }
        }
    }

    /**
     * Uses the transform's skin profile when it is non-null, otherwise the player's own profile,
     * and returns that profile's name.
     */
    public String getSkinName() {
        return Objects.requireNonNullElse(getTransform().playerSkin(), getGameProfile()).getName();
    }

    @Shadow
    public GameProfile getGameProfile() {
        return null;
    }

    @Shadow
    public abstract Inventory getInventory();

    /**
     * Searches the bounding box grown by 10 blocks on every side for bees leashed to this player;
     * the cast to Object allows the reference comparison with the leash holder.
     */
    public List<Bee> getBeeloons() {
        return level.getEntities(EntityType.BEE, getBoundingBox().inflate(10), bee -> bee.getLeashHolder() == (Object)this);
    }

    public boolean shouldMoveWithSubGrid() {
        return !abilities.flying;
    }

    /**
     * Replaces the first super call in playStepSound. When this player is its own effective
     * entity, LivingEntity's sound plays. Otherwise the effective entity's own step sound is
     * invoked through the accessor, so the cast must succeed for that entity. The redirected
     * instance argument is ignored.
     */
    @Redirect(method = "playStepSound", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;playStepSound(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V", ordinal = 0))
    private void playStepSoundApril1(LivingEntity instance, BlockPos pos, BlockState state) {
        EntityAccessor me = (EntityAccessor) this.effectiveEntity();
        if (this.effectiveEntity() == this){
            super.playStepSound(pos, state);
        }else {
            me.callPlayStepSound(pos, state);
        }
    }

    /**
     * Same routing as the first redirect, applied to the second call site in playStepSound.
     */
    @Redirect(method = "playStepSound", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;playStepSound(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V", ordinal = 1))
    private void playStepSoundApril2(LivingEntity instance, BlockPos pos, BlockState state) {
        EntityAccessor me = (EntityAccessor) this.effectiveEntity();
        if (this.effectiveEntity() == this){
            super.playStepSound(pos, state);
        }else {
            me.callPlayStepSound(pos, state);
        }
    }

    //Lasso
    @Unique
    @Nullable
    public LashingPotatoHook grappling;
    /**
     * Returns the hook attached to this player, or null when none is set; PlayerMore exposes it
     * with the setter below.
     */
    @Override
    public LashingPotatoHook getGrappling() {
        return grappling;
    }
    @Override
    public void setGrappling(LashingPotatoHook lashingPotatoHook) {
        this.grappling = lashingPotatoHook;
    }

    /**
     * Runs after vanilla aiStep. Fall distance is cleared on every tick the hook is lodged in a
     * block, so height gained while swinging does not add fall damage. The pull is applied only on
     * the side that controls this player's movement.
     */
    @Inject(method = "aiStep", at = @At("TAIL"))
    public void aiStepApril(CallbackInfo ci) {
        if (grappling != null && grappling.inBlock()) {
            this.resetFallDistance();

            if (this.isControlledByLocalInstance()) {
                Vec3 vec3 = grappling.position().subtract(this.getEyePosition());
                float length = grappling.length();
                double distance = vec3.length();

                // Pull towards the hook once the player is farther away than the line allows
                if (distance > length) {
                    // The pull grows with how far the line is overstretched. For example, distance
                    // 12 with length 8 gives 0.15, applied to the unit direction as 0.15
                    // horizontally and 0.165 vertically.
                    double pull = distance / length * 0.1D;
                    this.addDeltaMovement(vec3.scale(1d / distance).multiply(pull, pull * 1.1D, pull));
                }
            }
        }
    }

    /**
     * g is the vertical velocity passed in. While the hook is lodged and the player is airborne, f
     * is ignored and damping is 0.99 horizontally and 0.995 vertically, so a swing keeps most of
     * its momentum; otherwise normal friction applies.
     */
    public void applyFriction(Vec3 vec3, double g, float f) {
        if (grappling != null && grappling.inBlock() && !onGround()) {
            float h = 0.99F;
            float h2 = 0.995F;
            setDeltaMovement(vec3.x * h, g * h2, vec3.z * h);
        } else {
            applyFrictionSuper(vec3, g, f);
        }
    }

    /**
     * Normal friction path. For example, x 0.5 with f 0.91 becomes 0.455. Vertical speed is scaled
     * by f only for FlyingAnimal, otherwise by 0.98, and with shouldDiscardFriction the velocity
     * is kept unchanged.
     */
    @Unique
    public void applyFrictionSuper(Vec3 vec3, double g, float f) {
        if (this.shouldDiscardFriction()) {
            this.setDeltaMovement(vec3.x, g, vec3.z);
        } else {
            this.setDeltaMovement(vec3.x * f, this instanceof FlyingAnimal ? g * f : g * 0.98F, vec3.z * f);
        }
    }


    /**
     * Default quest key; getPotatoQuestChapterAndProgress reads it as chapter "intro", progress 0.
     */
    @Unique private static final String POTATO_QUEST_START_KEY = "potato.quest.intro.jump.0";

    /**
     * Each accessor registered here must get a default in defineSynchedDataMixin, or the entity
     * data has no entry for it.
     */
    @Unique private static final EntityDataAccessor<String> DATA_POTATO_QUEST = SynchedEntityData.defineId(Player.class, EntityDataSerializers.STRING);
    @Unique private static final EntityDataAccessor<Optional<BlockPos>> DATA_FOUND_POTATO_PORTAL = SynchedEntityData.defineId(Player.class, EntityDataSerializers.OPTIONAL_BLOCK_POS);
    @Unique private static final EntityDataAccessor<Optional<BlockPos>> DATA_FOUND_COLOSSEUM = SynchedEntityData.defineId(Player.class, EntityDataSerializers.OPTIONAL_BLOCK_POS);

    @Unique private static final EntityDataAccessor<Boolean> DATA_POTATO_QUEST_COMPLETED = SynchedEntityData.defineId(Player.class, EntityDataSerializers.BOOLEAN);

    /**
     * A player without the quest helmet never matches, whatever key is stored.
     */
    public boolean isChapterAndProgressAt(String chapter, int progress) {
        if (!isPotatoPlant()) return false;
        Pair<String, Integer> chapterAndProgress = getPotatoQuestChapterAndProgress();
        return chapter.equals(chapterAndProgress.getFirst()) && chapterAndProgress.getSecond() == progress;
    }

    /**
     * Only the same chapter counts, so being in a later chapter still returns false here.
     */
    public boolean isChapterAndProgressPast(String chapter, int progress) {
        if (!isPotatoPlant()) return false;
        Pair<String, Integer> chapterAndProgress = getPotatoQuestChapterAndProgress();
        return chapter.equals(chapterAndProgress.getFirst()) && chapterAndProgress.getSecond() >= progress;
    }

    /**
     * Ranks used by chapterIsPast. Unknown chapters get Integer.MAX_VALUE, so an unknown current
     * chapter ranks past every known one, and no chapter can be past an unknown argument. took_bed
     * and slept_in_bed share rank 3, so neither is past the other.
     */
    @Unique private static final Object2IntMap<String> CHAPTER_ID = Util.make(() -> {
        Object2IntArrayMap<String> object2IntMap = new Object2IntArrayMap<>();
        object2IntMap.defaultReturnValue(Integer.MAX_VALUE);
        object2IntMap.put("intro", 0);
        object2IntMap.put("leaving_village", 1);
        object2IntMap.put("in_village", 2);
        object2IntMap.put("took_bed", 3);
        object2IntMap.put("slept_in_bed", 3);
        object2IntMap.put("meta_one", 4);
        object2IntMap.put("got_paper", 5);
        object2IntMap.put("anvil_dropped", 6);
        object2IntMap.put("wrote_thoughts", 7);
        object2IntMap.put("crafted_eyes", 8);
        object2IntMap.put("thrown_eye", 9);
        object2IntMap.put("got_book", 10);
        object2IntMap.put("found_portal", 11);
        object2IntMap.put("portal_opened", 12);
        object2IntMap.put("dimension", 13);
        object2IntMap.put("potato_village", 14);
        object2IntMap.put("thrown_eye_part_two", 15);
        object2IntMap.put("found_colosseum", 16);
        object2IntMap.put("inside_colosseum", 17);
        object2IntMap.put("got_sword", 18);
        object2IntMap.put("got_staff", 21);
        object2IntMap.put("composted_staff", 22);
        return object2IntMap;
    });

    /**
     * Injected at TAIL so vanilla's entries are defined before these.
     */
    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    protected void defineSynchedDataMixin(SynchedEntityData.Builder builder, CallbackInfo ci) {
        builder.define(DATA_POTATO_QUEST, POTATO_QUEST_START_KEY);
        builder.define(DATA_FOUND_POTATO_PORTAL, Optional.empty());
        builder.define(DATA_FOUND_COLOSSEUM, Optional.empty());
        builder.define(DATA_POTATO_QUEST_COMPLETED, false);
    }

    /**
     * Only the quest key is restored; when the tag lacks it, the default from
     * defineSynchedDataMixin stays.
     */
    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    public void readAdditionalSaveDataMixin(CompoundTag compoundTag, CallbackInfo ci) {
        if (compoundTag.contains("PotatoQuest")) {
            this.entityData.set(DATA_POTATO_QUEST, compoundTag.getString("PotatoQuest"));
        }
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    public void addAdditionalSaveDataMixin(CompoundTag compoundTag, CallbackInfo ci) {
        compoundTag.putString("PotatoQuest", this.entityData.get(DATA_POTATO_QUEST));
    }


    /**
     * The quest counts only while armor slot 3 holds the poison helmet.
     */
    public boolean isPotatoPlant() {
        return getInventory().getArmor(3).is(ModItems.poisonHelmet);
    }

    public void setPotatoQuestChapter(String chapter) {
        this.setPotatoQuestChapterAndProgress(chapter, 0);
    }

    /**
     * Stores the numbered key when the loaded language has a translation for it, otherwise the
     * ".jump." form. For example, chapter intro, progress 0 becomes "potato.quest.intro.jump.0"
     * when "potato.quest.intro.0" is absent.
     */
    public void setPotatoQuestChapterAndProgress(String chapter, int progress) {
        String string = "potato.quest." + chapter + "." + progress;
        if (Language.getInstance().has(string)) {
            this.entityData.set(DATA_POTATO_QUEST, string);
        } else {
            String string1 = "potato.quest." + chapter + ".jump." + progress;
            this.entityData.set(DATA_POTATO_QUEST, string1);
        }
    }

    /**
     * Strictly greater rank, so a chapter is not past itself or a chapter of equal rank.
     */
    public boolean chapterIsPast(String chapter) {
        if (!isPotatoPlant()) return false;
        Pair<String, Integer> chapterAndProgress = getPotatoQuestChapterAndProgress();
        int currentId = CHAPTER_ID.getInt(chapterAndProgress.getFirst());
        return currentId > CHAPTER_ID.getInt(chapter);
    }

    /**
     * Requires a key that starts with "potato.quest." and ends in digits, since parseInt of an
     * empty digit run throws. For example, "potato.quest.intro.jump.0" gives ("intro", 0), and
     * "potato.quest.got_paper.2" becomes "got_paper." with its trailing dot stripped, giving
     * ("got_paper", 2).
     */
    public Pair<String, Integer> getPotatoQuestChapterAndProgress() {
        String questKey = this.entityData.get(DATA_POTATO_QUEST);
        int i = questKey.length();
        while (i > 0 && Character.isDigit(questKey.charAt(i - 1))) {
            i--;
        }
        int completions = Integer.parseInt(questKey.substring(i));
        String id = questKey.substring(0, i);
        id = id.substring("potato.quest.".length());
        int index = id.indexOf(".jump.");
        if (index < 0) {
            i = id.length();
            while (i > 0 && id.charAt(i - 1) == '.') {
                i--;
            }
            return Pair.of(id.substring(0, i), completions);
        }
        return Pair.of(id.substring(0, index), completions);
    }

    public String getQuestKey() {
        return entityData.get(DATA_POTATO_QUEST);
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
     * Optional.of rejects null, so a position must always be given.
     */
    public void setRuinedPortatol(BlockPos blockPos) {
        this.entityData.set(DATA_FOUND_POTATO_PORTAL, Optional.of(blockPos));
    }

    @Override
    public void setColosseum(BlockPos blockPos) {
        this.entityData.set(DATA_FOUND_COLOSSEUM, Optional.of(blockPos));
    }

    /**
     * A plain field counted down by tickApril until it reaches zero; it is neither synched nor
     * written by the save hooks in this class.
     */
    @Unique public int potatoQuestDelay;
    @Override
    public int getPotatoQuestDelay() {
        return potatoQuestDelay;
    }

    @Override
    public void setPotatoQuestDelay(int potatoQuestDelay) {
        this.potatoQuestDelay = potatoQuestDelay;
    }

    /**
     * Exposes the quest key accessor so code outside this mixin can read or set the synched
     * string.
     */
    @Override
    public EntityDataAccessor<String> getDataPotatoQuest() {
        return DATA_POTATO_QUEST;
    }
}
