/*
 * Adds gameplay behaviour to every player by mixing into Player, mostly through injected hooks
 * that run inside the player's own tick, movement and save code. On the server, the per-tick hook
 * runs effects gated on unlocks and level state: cooking held food, dropping dirt, refilling
 * arrows and capping health at one. Transformation state changes flight, walking speed, sprinting,
 * step sounds and skin. Potato quest progress lives in synced entity data defined in
 * defineSynchedDataMixin, and the quest key is saved under "PotatoQuest". Grid attachment changes
 * edge back-off and block reach, a grappling hook pulls the player and lowers friction, and the
 * player can sleep on carried block entities.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.player;

import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.Object2IntArrayMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.dorrotix.exotelcraft.ExotelBiomeModifiers;
import net.dorrotix.exotelcraft.ModItems;
import net.dorrotix.exotelcraft.OwnerUuidHolder;
import net.dorrotix.exotelcraft.ModMobEffects;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.GrapplingHook;
import net.dorrotix.exotelcraft.ExoAttributes;
import net.dorrotix.exotelcraft.AttackEffects;
import net.dorrotix.exotelcraft.mixin.access.EntityAccessor;
import net.dorrotix.exotelcraft.QuestPlayer;
import net.dorrotix.exotelcraft.Grid;
import net.dorrotix.exotelcraft.ExoAdvancements;
import net.dorrotix.exotelcraft.ModRegistry;
import net.dorrotix.exotelcraft.DirectionalBoltEntity;
import net.dorrotix.exotelcraft.Unlock;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.dorrotix.exotelcraft.GridAttachable;
import net.dorrotix.exotelcraft.CarriedBlockEntity;
import net.dorrotix.exotelcraft.CarryGroup;
import net.dorrotix.exotelcraft.PlayerExtensions;
import net.dorrotix.exotelcraft.TradeList;
import net.dorrotix.exotelcraft.TradingVillager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.locale.Language;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Player.class, priority = 1)
public abstract class PlayerMixin extends Avatar implements TransformableEntity, GridAttachable, QuestPlayer, PlayerExtensions {
	@Shadow @Final
	private Abilities abilities;
	@Shadow
	public int experienceLevel;
	@Shadow
	public float experienceProgress;

	/**
	 * Only satisfies the Java compiler for the Avatar superclass; the injected hooks below do the
	 * real setup.
	 */
	protected PlayerMixin(EntityType<? extends LivingEntity> $$0, Level $$1) {
		super($$0, $$1);
	}

	/**
	 * Runs at the end of Player's constructor, so the cached campfire recipe lookup exists before
	 * the first tick calls cookInHand.
	 */
	@Inject(method = "<init>",at=@At("TAIL"))
	private void initMixin(Level $$0, GameProfile $$1, CallbackInfo ci) {
		this.campfireRecipeCheck= RecipeManager.createCheck(RecipeType.CAMPFIRE_COOKING);
	}

	/**
	 * Runs at the start of every tick, on client and server alike, before vanilla tick logic. The
	 * grid and unlock sections below are limited to server levels.
	 */
	@Inject(method = "tick", at = @At("HEAD"))
	public void tickApril(CallbackInfo ci) {
		TransformableEntity playerMore = this;
		// Only grants mayfly here and never takes it away; onTransformChange revokes it when the
		// transform changes.
		if (playerMore.getTransform().canFly()) {
			this.getAbilities().mayfly = true;
		}
		// Counts down by one per tick and stops at 0, so a delay set through setPotatoQuestDelay
		// expires after that many ticks.
		if (this.potatoQuestDelay > 0) this.potatoQuestDelay--;
		// Everything in this block needs a server level whose GridDimension reports isMine.
		if (this.level() instanceof ServerLevel serverLevel && ((GridDimension)serverLevel).isMine()) {
			if (this.isActive(ExoAdvancements.blazePowder)) {
				// The |= is not short-circuiting, so the offhand is always processed even when the
				// main hand already cooked something.
				boolean cooked = this.cookInHand(serverLevel, this.getMainHandItem());
				cooked |= this.cookInHand(serverLevel, this.getOffhandItem());
				// When neither hand is cooking, there is a 1-in-10 chance per tick of a faint
				// crackle, with volume 0.1 to 0.6 and pitch 0.6 to 1.3.
				if (!cooked && this.random.nextInt(10) == 0) {
					Vec3 vec3 = this.getEyePosition();
					serverLevel.playSound(null, vec3.x, vec3.y, vec3.z, SoundEvents.CAMPFIRE_CRACKLE, SoundSource.BLOCKS, 0.1f + this.random.nextFloat() * 0.5f, this.random.nextFloat() * 0.7f + 0.6f);
				}
			}
			if (this.isActive(ExoAdvancements.edibleDirt)) {
				// Changes the held dirt stack itself by adding a food component (nutrition 4,
				// saturation 0.3) and default consumable behaviour. The has(FOOD) check keeps this
				// from repeating on a stack that is already edible.
				if (this.getMainHandItem().is(ItemTags.DIRT) && !this.getMainHandItem().has(DataComponents.FOOD)) {
					this.getMainHandItem().set(DataComponents.FOOD, new FoodProperties.Builder().nutrition(4).saturationModifier(0.3f).build());
					this.getMainHandItem().set(DataComponents.CONSUMABLE, Consumables.defaultFood().build());
				}
			}
			// Each active dirt unlock adds one source, and more sources raise the drop chance.
			// Integer division sets the odds: with 1 source it is nextInt(600), 1 in 600 per tick;
			// with 4 sources 600/4 = 150; with 6 sources 1 in 100.
			int dirtSources = 0;
			dirtSources += this.isActive(ExoAdvancements.dirtTier) ? 1 : 0;
			dirtSources += this.isActive(ExoAdvancements.dirtFive) ? 1 : 0;
			dirtSources += this.isActive(ExoAdvancements.dirtTwo) ? 1 : 0;
			dirtSources += this.isActive(ExoAdvancements.dirtThree) ? 1 : 0;
			dirtSources += this.isActive(ExoAdvancements.dirtFour) ? 1 : 0;
			dirtSources += this.isActive(ExoAdvancements.edibleDirt) ? 1 : 0;
			if (dirtSources > 0) {
				if (this.random.nextInt(600 / dirtSources) == 0) {
					// Takes the first dirt stack among the non-equipment slots. Because of the
					// break, at most one item moves per tick.
					for (ItemStack stack : this.getInventory().getNonEquipmentItems()) {
						if (stack.is(ItemTags.DIRT)) {
							// The single-item copy is dropped before the original stack is shrunk,
							// so the dropped item is never empty.
							this.dropSpecialCraftmine(stack.copyWithCount(1), true, false, false);
							stack.setCount(stack.getCount() - 1);
							break;
						}
					}
				}
			}
			// Separate from the count above: a 1-in-1200 chance per tick of a new dirt item that
			// takes nothing from the inventory.
			if (this.isActive(ExoAdvancements.edibleDirt)) {
				if (this.random.nextInt(1200) == 0) {
					this.dropSpecialCraftmine(Items.DIRT.getDefaultInstance().copyWithCount(1), true, false, false);
				}
			}
			AttributeInstance attributeInstance = this.getAttribute(Attributes.MAX_HEALTH);
			// Once the modifier is in place max health is usually 1; if health still exceeds 1 the
			// modifier is replaced rather than added twice. With the default base of 20, the -19 leaves 1.
			if (this.isAlive() && this.getHealth() > 1 && !this.isSpectator() && ((GridDimension)serverLevel).isActive(ExotelBiomeModifiers.abilityType)) {
				// Health is set to 1 straight away, because lowering max health through the
				// modifier does not by itself lower current health in this code.
				attributeInstance.addOrReplacePermanentModifier(new AttributeModifier(Identifier.withDefaultNamespace("one_hp"), -19d, AttributeModifier.Operation.ADD_VALUE));
				this.setHealth(1);
			} else if (!((GridDimension)serverLevel).isActive(ExotelBiomeModifiers.abilityType)) {
				// Reached only when the ability is inactive in this level. When it is active but
				// health is already 1, or the player is dead or spectating, neither branch changes
				// anything.
				attributeInstance.removeModifier(Identifier.withDefaultNamespace("one_hp"));
			}
		}
		// Arrow refill needs the unlock, a bow in either hand, a mine level and a ServerPlayer,
		// all in the same tick.
		if (this.isActive(ExoAdvancements.tippedArrow) && this.isHolding(Items.BOW) && this.level() instanceof ServerLevel serverLevel && ((GridDimension)serverLevel).isMine() && (Player)(Object)this instanceof ServerPlayer serverPlayer) {
			// The cooldown counts down only while the conditions above hold. It starts at 0, so
			// the first refill happens on the first qualifying tick (0 becomes -1).
			this.arrowRefillCooldown--;
			if (this.arrowRefillCooldown < 0) {
				ItemStack arrowStack = Items.ARROW.getDefaultInstance();
				int arrowSlot = serverPlayer.getInventory().findSlotMatchingItem(arrowStack);
				// With no arrows, 16 are added only if a slot is free. Otherwise the cooldown
				// stays negative and the refill is tried again next tick.
				if (arrowSlot == -1) {
					if (serverPlayer.getInventory().getFreeSlot() != -1) {
						this.arrowRefillCooldown = 600;
						serverPlayer.getInventory().add(arrowStack.copyWithCount(16));
					}
				} else {
					ItemStack existingStack = serverPlayer.getInventory().getItem(arrowSlot);
					// Tops up by the stack's free space, capped at 16. Example: 60 arrows with a
					// max of 64 gives min(4, 16) = 4; a full stack gives 0, so nothing is added
					// and the cooldown stays negative.
					int arrowCount = Math.min(arrowStack.getMaxStackSize() - existingStack.getCount(), 16);
					if (arrowCount > 0) {
						this.arrowRefillCooldown = 600;
						serverPlayer.getInventory().add(arrowStack.copyWithCount(arrowCount));
					}
				}
			}
		}
	}

    @Shadow public abstract ItemCooldowns getCooldowns();

	/**
	 * Runs the shared transform handling first. It then takes away mayfly unless the new form can
	 * fly or the player is in creative or spectator mode.
	 */
	@Override
	public void onTransformChange() {
		this.onTransformChangeBase();
		if (!this.getTransform().canFly() && !this.isCreative() && !this.isSpectator()) {
			this.abilities.mayfly = false;
		}
		// Evaluated after mayfly may have been cleared, so an airborne player drops out of flight
		// when the new form cannot fly.
		this.abilities.flying = this.canFly() && this.abilities.flying;
	}

	/**
	 * True when either the abilities or the current transform allow flight. Used to decide whether
	 * flying may continue.
	 */
	@Unique
	public boolean canFly() {
		return this.getAbilities().mayfly || this.getTransform().canFly();
	}

    @Override
    @Shadow public abstract boolean isSpectator();

	@Shadow public abstract boolean isCreative();

	@Shadow public abstract Abilities getAbilities();

	/**
	 * When the transform cannot walk and the player is out of water, ground speed is forced to 0
	 * (the attribute times 0), so such forms can only move by swimming.
	 */
	@Inject(method = "getSpeed", at = @At("HEAD"), cancellable = true)
	protected void getSpeedModifierMixin(CallbackInfoReturnable<Float> $$callback) {
		if (this.getTransform() != null && !this.getTransform().canWalk() && !this.isInWater())
			$$callback.setReturnValue((float)this.getAttributeValue(Attributes.MOVEMENT_SPEED)*0);
	}

	/**
	 * Under the same condition as walking speed, air speed is pinned to 0.01, leaving only a tiny
	 * amount of control.
	 */
	@Inject(method = "getFlyingSpeed", at = @At("HEAD"), cancellable = true)
	protected void getFlyingSpeedMixin(CallbackInfoReturnable<Float> $$callback) {
		if (this.getTransform() != null && !this.getTransform().canWalk() && !this.isInWater())
			$$callback.setReturnValue(0.01f);
	}

	/**
	 * Runs on the server for every entity the player touches while hollowEntry is enabled. It
	 * depends on every touched entity implementing TransformableEntity, because the cast below is
	 * unchecked.
	 */
	@Inject(method = "touch",at = @At("HEAD"))
	private void touch(Entity $$0, CallbackInfo ci) {
		if (ModRegistry.hollowEntry.isEnabled() && !this.level.isClientSide()) {
			TransformableEntity $$mixed = (TransformableEntity) $$0;
			$$mixed.turnIntoGold();
		}
	}

	/**
	 * Uses the transform's player skin profile if there is one, otherwise the player's own
	 * profile, and returns that profile's name.
	 */
	@Override
	public String getSkinName() {
		return Objects.requireNonNullElse(this.getTransform().playerSkin(), this.getGameProfile()).name();
	}

	@Shadow public abstract GameProfile getGameProfile();

    @Shadow public abstract Inventory getInventory();

    @Shadow public abstract int getXpNeededForNextLevel();

	@Shadow public abstract boolean addItem(ItemStack $$0);

	@Shadow public abstract @Nullable ItemEntity drop(ItemStack $$0, boolean $$1);

	@Shadow protected abstract void closeContainer();

	@Shadow public abstract double blockInteractionRange();

	/**
	 * Null when no hook is out. While it is hooked, aiStepApril pulls the player and applyFriction
	 * switches to air damping.
	 */
	@Unique
	public GrapplingHook grapplingHook;

	/**
	 * Ticks left before the quest may advance again; tickApril decrements it.
	 */
	@Unique
	public int potatoQuestDelay = 0;

	/**
	 * Uses the jump form of the key, which getPotatoQuestChapterAndProgress parses as chapter
	 * "intro" with progress 0.
	 */
	@Unique private static final String defaultQuestKey = "potato.quest.intro.jump.0";

	/**
	 * These accessors are registered on Player. Their values must be defined in
	 * defineSynchedDataMixin before anything calls get or set on them.
	 */
	@Unique private static final EntityDataAccessor<String> questKeyData = SynchedEntityData.defineId(Player.class, EntityDataSerializers.STRING);

	@Unique private static final EntityDataAccessor<Optional<BlockPos> > foundPotatoPortalData = SynchedEntityData.defineId(Player.class, EntityDataSerializers.OPTIONAL_BLOCK_POS);
	@Unique private static final EntityDataAccessor<Optional<BlockPos> > foundColosseumData = SynchedEntityData.defineId(Player.class, EntityDataSerializers.OPTIONAL_BLOCK_POS);
	@Unique private static final EntityDataAccessor<Boolean> potatoQuestCompletedData = SynchedEntityData.defineId(Player.class, EntityDataSerializers.BOOLEAN);

	/**
	 * Returns the bees within 10 blocks of the player's bounding box that are leashed to this
	 * player.
	 */
	@Override public List<Bee> getBeeloons() {
		return this.level.getEntities(EntityType.BEE, this.getBoundingBox().inflate(10), (bee) -> bee.getLeashHolder() == (Player)(Object)this);
	}

	/**
	 * Gives each chapter a rank for chapterIsPast. Unknown chapters rank Integer.MAX_VALUE, so an
	 * unknown current chapter counts as past every listed chapter, while an unknown chapter
	 * argument is never past.
	 */
	@Unique
	private static final Object2IntMap<String> chapterOrder = Util.make(() -> {
		Object2IntMap<String> $$0 = new Object2IntArrayMap<String>();
		$$0.defaultReturnValue(Integer.MAX_VALUE);
		$$0.put("intro", 0);
		$$0.put("leaving_village", 1);
		$$0.put("in_village", 2);
		$$0.put("took_bed", 3);
		// Shares rank 3 with took_bed, so neither of these two chapters is past the other. Ranks
		// 19 and 20 are not used.
		$$0.put("slept_in_bed", 3);
		$$0.put("meta_one", 4);
		$$0.put("got_paper", 5);
		$$0.put("anvil_dropped", 6);
		$$0.put("wrote_thoughts", 7);
		$$0.put("crafted_eyes", 8);
		$$0.put("thrown_eye", 9);
		$$0.put("got_book", 10);
		$$0.put("found_portal", 11);
		$$0.put("portal_opened", 12);
		$$0.put("dimension", 13);
		$$0.put("potato_village", 14);
		$$0.put("thrown_eye_part_two", 15);
		$$0.put("found_colosseum", 16);
		$$0.put("inside_colosseum", 17);
		$$0.put("got_sword", 18);
		$$0.put("got_staff", 21);
		$$0.put("composted_staff", 22);
		return $$0;
	});

	/**
	 * Only a player who is not flying is carried along with the sub-grid it stands on.
	 */
	@Override
	public boolean shouldMoveWithSubGrid() {
		return !this.abilities.flying;
	}

	@Override
	public boolean isChapterAndProgressAt(String chapter, int progress) {
		if (!this.isPotatoPlant()) return false;
        Pair<String, Integer> currentQuest  = this.getPotatoQuestChapterAndProgress();
		return chapter.equals(currentQuest.getFirst()) && currentQuest.getSecond() == progress;
    }

	@Override
	public boolean isChapterAndProgressPast(String chapter, int progress) {
		if (!this.isPotatoPlant()) return false;
		Pair<String, Integer> currentQuest  = this.getPotatoQuestChapterAndProgress();
		return chapter.equals(currentQuest.getFirst()) && currentQuest.getSecond() >= progress;
	}

	/**
	 * Gives the defaults: the intro quest key, no found portal or colosseum, quest not completed,
	 * and carry group NONE.
	 */
	@Inject(method = "defineSynchedData",at = @At("TAIL"))
	protected void defineSynchedDataMixin(SynchedEntityData.Builder $$0, CallbackInfo ci) {
		$$0.define(questKeyData, defaultQuestKey);
		$$0.define(foundPotatoPortalData, Optional.empty());
		$$0.define(foundColosseumData, Optional.empty());
		$$0.define(potatoQuestCompletedData, false);
		$$0.define(DATA_SELECTED_GROUP, CarryGroup.NONE.getId());
	}

	/**
	 * Only the quest key is loaded back. If the save has no "PotatoQuest" entry, the synced
	 * default stays in place.
	 */
	@Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
	public void readAdditionalSaveDataMixin(ValueInput $$0, CallbackInfo ci) {
		if ($$0.getString("PotatoQuest").isPresent()) {
			this.entityData.set(questKeyData, $$0.getStringOr("PotatoQuest", ""));
		}

	}

	@Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
	public void addAdditionalSaveDataMixin(ValueOutput $$0, CallbackInfo ci) {
		$$0.putString("PotatoQuest", this.entityData.get(questKeyData));
	}

	/**
	 * Quest checks apply only while the potato plant item is worn in the head slot.
	 */
	@Override
	public boolean isPotatoPlant() {
		return this.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.POTATO_PLANT);
	}

	@Override
	public void setPotatoQuestChapter(String chapter) {
		this.setPotatoQuestChapterAndProgress(chapter, 0);
	}

	/**
	 * Prefers the plain key "potato.quest.<chapter>.<progress>" when the current Language has a
	 * translation for it, and otherwise stores the jump form. Example: ("intro", 0) with no
	 * "potato.quest.intro.0" entry stores "potato.quest.intro.jump.0".
	 */
	@Override
	public void setPotatoQuestChapterAndProgress(String chapter, int progress) {
		String fullKey = "potato.quest." + chapter + "." + progress;
		if (Language.getInstance().has(fullKey)) {
			this.entityData.set(questKeyData, fullKey);
		} else {
			this.entityData.set(questKeyData, "potato.quest." + chapter + ".jump." + progress);
		}
	}

	/**
	 * Compares ranks from chapterOrder. Example: current chapter got_book (10) against
	 * found_portal (11) gives 10 > 11, which is false.
	 */
	@Override
	public boolean chapterIsPast(String chapter) {
		if (!this.isPotatoPlant()) return false;
		Pair<String, Integer> chapterProgress = this.getPotatoQuestChapterAndProgress();
		int playerOrder = chapterOrder.getInt(chapterProgress.getFirst());
		return playerOrder > chapterOrder.getInt(chapter);
	}

	// Splits a key like "potato.quest.<chapter>[.jump].<progress>" into chapter and progress
	@Override
	public Pair<String, Integer> getPotatoQuestChapterAndProgress() {
		// Expects the stored key to start with "potato.quest." and end in digits, as
		// setPotatoQuestChapterAndProgress writes it.
		String questKey = this.entityData.get(questKeyData);
		int index = questKey.length();
		while (index > 0 && Character.isDigit(questKey.charAt(index - 1))) index--;
		// The trailing-digit scan leaves index at the first digit. A key with no trailing digits
		// yields an empty substring, and parseInt throws NumberFormatException.
		int progress = Integer.parseInt(questKey.substring(index));
		// Example: "potato.quest.intro.jump.0" leaves "intro.jump.", and "potato.quest.got_book.3"
		// leaves "got_book.".
		String chapterName = questKey.substring(0, index).substring("potato.quest.".length());
		// For "intro.jump." this finds ".jump." at index 5 and returns "intro".
		index = chapterName.indexOf(".jump.");
		// For the plain form, trailing dots are trimmed, so "got_book." becomes "got_book".
		if (index < 0) {
			index = chapterName.length();
			while (index > 0 && chapterName.charAt(index - 1) == '.') index--;
			return Pair.of(chapterName.substring(0, index), progress);
		}
		return Pair.of(chapterName.substring(0, index), progress);
	}

	@Override
	public String getQuestKey() {
		return this.entityData.get(questKeyData);
    }

	@Override
	public EntityDataAccessor<Boolean> getDataPotatoQuestCompleted() {
		return potatoQuestCompletedData;
	}

	@Override
	public EntityDataAccessor<Optional<BlockPos> > getDataFoundPotatoPortal() {
		return foundPotatoPortalData;
	}

	@Override
	public EntityDataAccessor<Optional<BlockPos> > getDataFoundColloseum() {
		return foundColosseumData;
	}

	/**
	 * Stores the found portal position in synced data, which also reaches the client.
	 */
	@Override
	public void setRuinedPortatol(BlockPos blockPos) {
		this.entityData.set(foundPotatoPortalData, Optional.of(blockPos));
	}

	@Override
	public void setColosseum(BlockPos blockPos) {
		this.entityData.set(foundColosseumData, Optional.of(blockPos));
	}

	@Override
	public int getPotatoQuestDelay() {
		return this.potatoQuestDelay;
	}

	@Override
	public void setPotatoQuestDelay(int delay) {
		this.potatoQuestDelay = delay;
	}

	@Override
	public EntityDataAccessor<String> getDataPotatoQuest() {
		return questKeyData;
	}

	@Inject(method = "itemAttackInteraction", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/enchantment/EnchantmentHelper;doPostAttackEffectsWithItemSource(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/damagesource/DamageSource;Lnet/minecraft/world/item/ItemStack;)V", shift = At.Shift.BEFORE))
	public void attackMixin(Entity $$0, ItemStack $$1, DamageSource $$2, boolean $$3, CallbackInfo ci) {
		// Runs before the enchantment post-attack effects. Only living targets receive the
		// effects.
		if ($$0 instanceof LivingEntity livingTarget) {
			AttackEffects.applyAttackEffects(this, livingTarget);
		}
	}
	/**
	 * Runs right after aiStep sets the speed, and only in shareware mode. The target tilt is
	 * atan(-vy*0.2)*15 while airborne and alive, otherwise 0, and the field moves 80% of the way
	 * there each step.
	 */
	@Inject(method = "aiStep", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;setSpeed(F)V", shift = At.Shift.AFTER))
	public void aiStepShareware(CallbackInfo ci) {
		if(ExotelMod.getInstance().sharewareMode){
		// Example: falling at vy = -1 gives atan(0.2) ≈ 0.197 times 15 ≈ 2.96. Starting from 0,
		// the line below then adds about 2.37.
		float f = !this.onGround && !(this.getHealth() <= 0.0F) ? (float)(Math.atan(-this.getDeltaMovement().y * (double)0.2F) * (double)15.0F) : 0.0F;
		this.addField_6223((f - this.getField_6223()) * 0.8F);
		}
	}

	@Override
	public boolean isActive(Holder<Unlock> unlockHolder) {
		return false;
	}

	@Override
	public boolean isUnlocked(Holder<Unlock> unlockHolder) {
		return false;
	}

	@Override
	public boolean buyUnlock(Holder<Unlock> unlockHolder) {
		if (this.experienceLevel >= unlockHolder.value().getRequiredLevel() && !isUnlocked(unlockHolder)) {
			if (unlockHolder.value().getParent().isPresent()) {
				Holder<Unlock> parentHolder = unlockHolder.value().getParent().get();
				return isUnlocked(parentHolder);
			}
			return true;
		}
		return false;
	}
	@Override
	public void reactivateUnlock(Holder<Unlock> unlockHolder) {
	}

	/**
	 * Donation needs a total of at least 20 experience points, counted from levels plus current
	 * progress.
	 */
	@Override public boolean canDonateExperienceToMineCrafter() {
		int totalXp = this.getTotalExperienceBasedOnLevels();
		return totalXp >= 20;
	}

	@Override public boolean donateExperienceToMineCrafter() {
		return this.canDonateExperienceToMineCrafter();
	}

	/**
	 * Adds the cost of every full level below the current one, then the part of the current level
	 * already earned.
	 */
	@Override
	public int getTotalExperienceBasedOnLevels() {
		// The cast truncates: with 9 points needed and progress 0.5, 4.5 becomes 4.
		int currentLevelXp = (int)((float)this.getXpNeededForNextLevel() * this.experienceProgress);
		int totalXp = 0;

		for (int level = 0; level < this.experienceLevel; ++level) {
			totalXp += QuestPlayer.getXpNeededForLevel(level);
		}

		return totalXp + currentLevelXp;
	}
	/**
	 * Tries the inventory first. If the item does not fit, it is dropped with no pickup delay and
	 * aimed at this player.
	 */
	@Override
	public void addOrDropItem(ItemStack itemStack) {
		if (!this.addItem(itemStack)) {
			// drop can return null, and in that case nothing else is done.
			ItemEntity itemEntity = this.drop(itemStack, false);
			if (itemEntity != null) {
				itemEntity.setNoPickUpDelay();
				itemEntity.setTarget(this.getUUID());
			}
		}
	}

	@Override
	public GrapplingHook getGrappling() {
		return this.grapplingHook;
	}

	@Override
	public void setGrappling(GrapplingHook lashingPotatoHook) {
		this.grapplingHook = lashingPotatoHook;
	}

	/**
	 * Runs at the end of aiStep, and only while a hook exists and is hooked.
	 */
	@Inject(method = "aiStep", at = @At("TAIL"))
    public void aiStepApril(CallbackInfo ci) {
		if (this.grapplingHook == null) return;
		if (!this.grapplingHook.isHooked()) return;
		// Fall distance is reset every hooked tick, so swinging builds no fall damage.
		this.resetFallDistance();
		Vec3 entityDelta = this.grapplingHook.position().subtract(this.getEyePosition());
		float entityDistance = this.grapplingHook.getPullDistance();
		double longDistance = entityDelta.length();
		if (longDistance > entityDistance) {
			// The pull grows with how far the rope is overstretched. Example: 20 blocks away with
			// a pull distance of 10 gives ldy = 2*0.1 = 0.2.
			double ldy = longDistance / (double) entityDistance * 0.1D;
            // Adds the unit vector toward the hook, scaled by ldy sideways and 1.1*ldy upward. In
            // the example that is (0.2, 0.22, 0.2) per tick, and there is no pull inside the pull
            // distance.
            this.addDeltaMovement(entityDelta.scale(1.0D / longDistance).multiply(ldy, ldy * 1.1D, ldy));
        }
    }

	/**
	 * pGravity is the vertical velocity to apply, not a gravity constant. While hooked and
	 * airborne, fixed damping ignores pFriction.
	 */
	@Override
    public void applyFriction(Vec3 pVelocity, double pGravity, float pFriction) {
		if(this.grapplingHook != null && this.grapplingHook.isHooked() && !this.onGround){
		float $$3 = 0.99F;
		float $$4 = 0.995F;
		// Horizontal speed keeps 99% and vertical keeps 99.5% per tick, so swings carry far.
		this.setDeltaMovement(pVelocity.x * (double)0.99F, pGravity * (double)0.995F, pVelocity.z * (double)0.99F);
		} else {
		this.applyFrictionSuper(pVelocity,pGravity,pFriction);
		}
	}

	/**
	 * Keeps the velocity unchanged when shouldDiscardFriction is true. Otherwise it scales
	 * horizontal speed by pFriction and vertical speed by pFriction or 0.98.
	 */
	@Unique
	public void applyFrictionSuper(Vec3 pVelocity, double pGravity, float pFriction) {
		if (this.shouldDiscardFriction()) {
			this.setDeltaMovement(pVelocity.x, pGravity, pVelocity.z);
		} else {
			this.setDeltaMovement(pVelocity.x * (double)pFriction, this instanceof FlyingAnimal ? pGravity * (double)pFriction : pGravity * (double)0.98F, pVelocity.z * (double)pFriction);
		}
	}

	/**
	 * Makes the protected closeContainer callable through PlayerExtensions.
	 */
	@Override
	public void closeContainerA() {
		this.closeContainer();
	}

	/**
	 * Every player's attribute supplier gets these three attributes, so looking them up on a
	 * player finds an instance.
	 */
	@Inject(method = "createAttributes", at = @At("RETURN"))
	private static void addCustomAttributes(CallbackInfoReturnable<AttributeSupplier.Builder> cir){
		AttributeSupplier.Builder builder = cir.getReturnValue();
		builder.add(ExoAttributes.primaryAttribute);
		builder.add(ExoAttributes.syncableAttribute);
		builder.add(ExoAttributes.secondaryAttribute);
	}

	/**
	 * The position is read as grid-local when it carries an owner UUID. A null UUID leaves
	 * vanilla's range check in place.
	 */
	@Inject(method = "isWithinBlockInteractionRange",at = @At(value = "HEAD"),cancellable = true)
	public void canInteractWithBlockMixin(BlockPos $$0, double $$1, CallbackInfoReturnable<Boolean> callbackInfoReturnable){
		BlockPos posToCheck = $$0;
		// The cast needs BlockPos to implement OwnerUuidHolder.
		UUID gridId = ((OwnerUuidHolder)$$0).getOwnerUuid();
		if (gridId != null) {
			Entity carrierEntity = level().getEntity(gridId);
			if (carrierEntity instanceof DirectionalBoltEntity carrier) {
				// Turns the grid-local position into a world position by offsetting it with the
				// carrier's block position.
				posToCheck = $$0.offset(carrier.blockPosition());
			}
			else {
				// An owner that is missing or is not a DirectionalBoltEntity makes the block
				// unreachable.
				callbackInfoReturnable.setReturnValue(false);
				return;
			}

			// Compares squared distances from the eyes to the block's box. Example: range 4.5 plus
			// 1.0 gives reach 5.5, so the squared distance must be below 30.25.
			double reach = this.blockInteractionRange() + $$1;
			callbackInfoReturnable.setReturnValue(new AABB(posToCheck).distanceToSqr(this.getEyePosition()) < reach * reach);
		}
	}

	/**
	 * Runs before item cooldowns tick each game tick.
	 */
	@Inject(method = "tick",at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemCooldowns;tick()V",shift = At.Shift.BEFORE))
	public void tickShazbootsMixin(CallbackInfo ci){
		if(this.isEquipped(ModItems.SHAZBOOTS)) shazbootsTick();
	}

	@Unique
	private void shazbootsTick(){
		// A 20-tick effect renewed every tick, so it never runs out while the boots are worn. It
		// is not ambient, shows no particles, and keeps its icon.
		this.addEffect(new MobEffectInstance(ModMobEffects.SAFE_FALL,20,0,false,false,true));
	}

	/**
	 * Ticks until the next arrow refill; it is negative while a refill is due.
	 */
	@Unique private int arrowRefillCooldown = 0;

	/**
	 * Players transformed into a non-player form can always sprint while the
	 * transformedSprintEnabled setting is on, whatever their hunger.
	 */
	@Inject(method = "hasEnoughFoodToDoExhaustiveManoeuvres", at = @At("HEAD"), cancellable = true)
	private void hasEnoughFoodToStartSprintingMixin(CallbackInfoReturnable<Boolean> callbackInfoReturnable) {
		TransformableEntity playerMore = (TransformableEntity) this;
		if (!(playerMore.effectiveEntity() instanceof Player) && ExotelMod.getInstance().transformedSprintEnabled) {
			callbackInfoReturnable.setReturnValue(true);
		}
	}

	/**
	 * Places particles 0.8 along the hand direction for the item and 0.2 along the look direction,
	 * then 0.5 lower. Each call has a 15%, 5% and 3% chance for the three smoke kinds.
	 */
	@Unique
	public void cookParticleTick(ServerLevel serverLevel, ItemStack itemStack) {
		RandomSource randomSource = serverLevel.random;
		Vec3 vec3 = getHandHoldingItemAngle(itemStack.getItem());
		// Smoke does not depend on whether the item is actually consumed.
		Vec3 particlePos = this.getEyePosition().add(vec3.scale(0.8)).add(this.getLookAngle().scale(0.2));
		if (randomSource.nextFloat() < 0.15f)
			serverLevel.sendParticles(ParticleTypes.SMOKE, particlePos.x, particlePos.y - 0.5, particlePos.z, 1, 0.1, 0, 0.1, 0.02);
		if (randomSource.nextFloat() < 0.05f)
			serverLevel.sendParticles(ParticleTypes.LARGE_SMOKE, particlePos.x, particlePos.y - 0.5, particlePos.z, 1, 0.1, 0, 0.1, 0.02);
		if (randomSource.nextFloat() < 0.03f)
			serverLevel.sendParticles(ParticleTypes.CAMPFIRE_SIGNAL_SMOKE, particlePos.x, particlePos.y - 0.5, particlePos.z, 1, 0.1, 0, 0.1, 0.02);
	}

	@Shadow
	protected abstract boolean isEquipped(Item $$0);

	@Shadow
	protected abstract boolean isStayingOnGroundSurface();

	@Shadow
	protected abstract boolean canFallAtLeast(double $$0, double $$1, double $$2);

	/**
	 * Reports whether the player could drop at least fallDistance after shifting by (dx, dz). The
	 * world and the attached grid must both be clear.
	 */
	@Unique
	private boolean exotelcraft_gridAware_canFallAtLeast(double dx, double dz, double fallDistance) {
		AABB playerBB = getBoundingBox();
		// The box is shrunk inward by 1e-7 on each side so that blocks the player only touches do
		// not count. It runs from the feet down by fallDistance.
		AABB checkBB = new AABB(
			playerBB.minX + 1e-7 + dx,
			playerBB.minY - fallDistance - 1e-7,
			playerBB.minZ + 1e-7 + dz,
			playerBB.maxX - 1e-7 + dx,
			playerBB.minY,
			playerBB.maxZ - 1e-7 + dz
		);
		// Any world collision in the probe means there is ground below.
		if (!level().noCollision(this, checkBB)) {
			return false;
		}
		Grid grid = this.getAttachedGrid();
		if (grid == null) {
			return true;
		}
		AABB gridBoundingBox = grid.getBounds();
		// Grid blocks are stored in local space, so the probe is moved by the negative of the grid
		// bounds' minimum corner before it is tested.
		AABB checkBoxInGridSpace = checkBB.move(-gridBoundingBox.minX, -gridBoundingBox.minY, -gridBoundingBox.minZ);
		Iterable<VoxelShape> gridCollisions = grid.getBlockCollisions(this, checkBoxInGridSpace);
		if (gridCollisions.iterator().hasNext()) {
			return false;
		}
		return true;
	}

	/**
	 * Takes over edge back-off only while attached to a grid. Otherwise vanilla runs unchanged.
	 */
	@Inject(method = "maybeBackOffFromEdge", at = @At("HEAD"), cancellable = true)
	protected void maybeBackOffFromEdgeForGrid(Vec3 movement, MoverType moverType, CallbackInfoReturnable<Vec3> callbackInfoReturnable) {
		if (this.getAttachedGrid() != null) {
			float maxStep = this.maxUpStep();
			// Clamping only applies when the player is walking on their own, not flying, not
			// moving up, staying on the ground surface, and standing over ground within step
			// height.
			if (!this.abilities.flying
				&& !(movement.y > 0.0f)
				&& (moverType == MoverType.SELF || moverType == MoverType.PLAYER)
				&& this.isStayingOnGroundSurface()
				&& this.isAboveGroundGrid(maxStep)) {
				double dx = movement.x;
				double dz = movement.z;
				// Shrinks movement in 0.05 steps until the moved position no longer allows a
				// step-height fall. Example: dx = 0.12 falls, so dx becomes 0.07, then 0.02, and
				// then 0.
				double step = 0.05;
				double signX = Math.signum(dx) * step;
				double signZ = Math.signum(dz) * step;
				// Each axis is clamped alone first; the diagonal loop below then catches corners
				// that are safe along each axis but not together.
				while (dx != 0.0 && this.exotelcraft_gridAware_canFallAtLeast(dx, 0.0, maxStep)) {
					if (Math.abs(dx) <= step) {
						dx = 0.0;
						break;
					}
					dx -= signX;
				}
				while (dz != 0.0 && this.exotelcraft_gridAware_canFallAtLeast(0.0, dz, maxStep)) {
					if (Math.abs(dz) <= step) {
						dz = 0.0;
						break;
					}
					dz -= signZ;
				}
				// Shrinks both axes at once and stops when either reaches zero or the diagonal
				// position has ground under it.
				while (dx != 0.0 && dz != 0.0 && this.exotelcraft_gridAware_canFallAtLeast(dx, dz, maxStep)) {
					if (Math.abs(dx) <= step) {
						dx = 0.0;
					} else {
						dx -= signX;
					}
					if (Math.abs(dz) <= step) {
						dz = 0.0;
						continue;
					}
					dz -= signZ;
				}
				callbackInfoReturnable.setReturnValue(new Vec3(dx, movement.y, dz));
			}
			else {
				// Attached to a grid but not eligible: the movement is returned as is, and
				// vanilla's own back-off is skipped.
				callbackInfoReturnable.setReturnValue(movement);
			}
		}
	}

	/**
	 * True when on the ground, or when less than step height has been fallen and the rest of that
	 * step finds ground.
	 */
	@Unique
	private boolean isAboveGroundGrid(float stepHeight) {
		return this.onGround() || this.fallDistance < stepHeight && !this.exotelcraft_gridAware_canFallAtLeast(0.0, 0.0, stepHeight - this.fallDistance);
	}

	/**
	 * Returns true while the stack has a campfire recipe whose result is enabled, even on ticks
	 * where nothing is consumed.
	 */
	@Unique
	private boolean cookInHand(ServerLevel serverLevel, ItemStack itemStack) {
		SingleRecipeInput singleRecipeInput = new SingleRecipeInput(itemStack);
		ItemStack cookedStack = this.campfireRecipeCheck.getRecipeFor(singleRecipeInput, serverLevel)
			.map(recipeHolder -> recipeHolder.value().assemble(singleRecipeInput, serverLevel.registryAccess()))
			.orElse(itemStack);
		// With no matching recipe, orElse returns the same instance, so reference inequality means
		// a recipe matched.
		if (cookedStack.isItemEnabled(this.level().enabledFeatures()) && cookedStack != itemStack) {
			this.cookParticleTick(serverLevel, itemStack);
			Vec3 vec3 = this.getEyePosition();
			if (this.random.nextInt(10) == 0)
				serverLevel.playSound(null, vec3.x, vec3.y, vec3.z, SoundEvents.CAMPFIRE_CRACKLE, SoundSource.BLOCKS, 0.5f + this.random.nextFloat() * 0.5f, this.random.nextFloat() * 0.7f + 0.6f);
			// A 1-in-100 chance per tick per hand to drop one cooked item and use up one raw item.
			if (this.random.nextInt(100) == 0) {
				this.dropSpecialCraftmine(cookedStack.copyWithCount(1), false, true, true);
				serverLevel.playSound(null, vec3.x, vec3.y, vec3.z, SoundEvents.GENERIC_BURN, SoundSource.BLOCKS, 1.5f, this.random.nextFloat() * 0.7f + 1.0f);
				itemStack.setCount(itemStack.getCount() - 1);
			}
			return true;
		}
		return false;
	}

	/**
	 * Sends both step sound calls in playStepSound to the effective entity when transformed.
	 * Otherwise Avatar's own method plays as before.
	 */
	@Redirect(method = "playStepSound", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Avatar;playStepSound(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V", ordinal = 0))
	private void playStepSoundApril1(Avatar avatar, BlockPos blockPos, BlockState blockState) {
		EntityAccessor entityAccessor = (EntityAccessor) this.effectiveEntity();
		if (this.effectiveEntity() == this) super.playStepSound(blockPos, blockState); else entityAccessor.callPlayStepSound(blockPos, blockState);
	}

	@Redirect(method = "playStepSound", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Avatar;playStepSound(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V", ordinal = 1))
	private void playStepSoundApril2(Avatar avatar, BlockPos blockPos, BlockState blockState) {
		EntityAccessor entityAccessor = (EntityAccessor) this.effectiveEntity();
		if (this.effectiveEntity() == this) super.playStepSound(blockPos, blockState); else entityAccessor.callPlayStepSound(blockPos, blockState);
	}

	/**
	 * Set once in initMixin and reused on each cookInHand call.
	 */
	@Unique
	private RecipeManager.CachedCheck<SingleRecipeInput, CampfireCookingRecipe> campfireRecipeCheck;

	/**
	 * Holds the CarryGroup id that getSelectedGroup and setSelectedGroup convert.
	 */
	@Unique
	private static final EntityDataAccessor<Integer> DATA_SELECTED_GROUP = SynchedEntityData.defineId(Player.class, EntityDataSerializers.INT);
	/**
	 * Not null exactly while sleeping on a carried block. Both stopSleepOnEntity and
	 * isSleepingOnEntity depend on it.
	 */
	@Unique
	@Nullable
	private CarriedBlockEntity sleepingOnEntity = null;
	/**
	 * A single instance that getSleepingCameraRotation mutates and returns, so callers all share
	 * it.
	 */
	@Unique
	private final Quaternionf sleepingCameraRotation = new Quaternionf();
	@Shadow
	private int sleepCounter;

	/**
	 * Starts sleep with no vanilla bed: resets the sleep counter, sets the sleeping pose, stops
	 * movement, and marks the entity for sync.
	 */
	@Override
	public void startSleepOnEntity(CarriedBlockEntity block) {
		this.sleepCounter = 0;
		this.sleepingOnEntity = block;
		this.setPose(Pose.SLEEPING);
		this.setDeltaMovement(Vec3.ZERO);
		this.needsSync = true;
		if (this.level() instanceof ServerLevel serverLevel) {
			// Refreshes the level's sleeping list so night skipping counts this player.
			serverLevel.updateSleepingPlayerList();
			ServerPlayer serverPlayer = (ServerPlayer)(Object) this;
			// Sets the respawn point to the carried block's position with the player's current yaw
			// and pitch. The cast assumes server-side players are ServerPlayer.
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
	 * Does nothing unless the player is sleeping on an entity. Otherwise it ends sleep and moves
	 * the player next to the carried bed.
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

			// Position and state come from the entity that held the player, since the field is
			// already cleared.
			BlockPos pos = oldBed.blockPosition();
			BlockState state = oldBed.getBlockState2();
			Direction direction;
			// Carried blocks without a FACING property fall back to NORTH for the stand-up search.
			if (state.hasProperty(BedBlock.FACING)) {
				direction = state.getValue(BedBlock.FACING);
			} else {
				direction = Direction.NORTH;
			}

			// If no free spot is found, the player stays where they are.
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
	 * Returns identity when there is no bed entity or it has died. Otherwise it follows the bed's
	 * interpolated rotation for this frame.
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
	 * Changes the synced id back into a CarryGroup through BY_ID.
	 */
	@Override
	public CarryGroup getSelectedGroup() {
		return CarryGroup.BY_ID.apply(this.entityData.get(DATA_SELECTED_GROUP));
	}

	@Override
	public void setSelectedGroup(CarryGroup group) {
		this.entityData.set(DATA_SELECTED_GROUP, group.getId());
	}

	// Both interfaces give these an empty default; the override only picks one.
	@Override
	public void sendOldMerchantOffers(int containerId, TradeList offers) {
	}

	@Override
	public void displayVillagerTradeGui(TradingVillager villager) {
	}

}
