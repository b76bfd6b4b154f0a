/*
 * Defines a large boss form of the piglin: a 500-health, 1.5-scale melee fighter run by a
 * memory-and-sensor brain. Nearby players see it through a red notched boss bar that tracks its
 * health. Each server AI tick runs the brain, lets PiglinBrainConfig switch activities, now and
 * then spreads mining fatigue, and breaks nearby blocks once a countdown started by damage reaches
 * zero. hurtServer starts that countdown and refuses a fixed list of damage kinds, and
 * doHurtTarget and setAngerTarget reset the sonic boom cooldown. Death drops three extra items,
 * and strings come from a static table filled before the brain provider is built.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.Profiler;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffectUtil;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.monster.piglin.PiglinArmPose;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownSplashPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Contract;
import org.jspecify.annotations.Nullable;

public class BossPiglin extends AbstractPiglin {
   private static final int MAX_ANGER_TICKS = 50;
   private static final float DEFAULT_SPEED = 0.35F;
   private static final int SEARCH_RANGE = 7;
   /**
    * Ticks left before the block-breaking sweep, with zero meaning idle. hurtServer sets it to 20
    * only when it is idle, so repeated hits never push a pending sweep back, and
    * customServerAiStep counts it down by one per tick.
    */
   private int destroyCooldown;
   /**
    * Gets a random UUID from the entity's own random source and the display name from the moment
    * the field is initialised. readAdditionalSaveData and setCustomName refresh that name later.
    */
   private final ServerBossEvent bossEvent = (ServerBossEvent)(new ServerBossEvent(Mth.createInsecureUUID(this.random), this.getDisplayName(), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.NOTCHED_20)).setDarkenScreen(true);
   /**
    * Built once in the static block from the listed memories and sensors, including the mod's own
    * memory and sensor types, with activities supplied by PiglinBrainConfig::createActivities.
    */
   private static final Brain.Provider<BossPiglin> brainProvider;
   /**
    * Five entries, whose roles come from where they are read: 0 is the profiler section, 1 is a
    * refused damage message id, and 4 is the key of the trophy's inner tag, which holds key 2 with
    * value 3.
    */
   private static String[] strings;

   static {
      // Must come first, because every later read of strings expects the table to be filled.
      initStrings();
      brainProvider = Brain.provider(List.of(MemoryModuleType.LOOK_TARGET, MemoryModuleType.DOORS_TO_CLOSE, MemoryModuleType.NEAREST_LIVING_ENTITIES, MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES, MemoryModuleType.NEAREST_VISIBLE_PLAYER, MemoryModuleType.NEAREST_VISIBLE_ATTACKABLE_PLAYER, MemoryModuleType.HURT_BY, MemoryModuleType.HURT_BY_ENTITY, MemoryModuleType.WALK_TARGET, MemoryModuleType.CANT_REACH_WALK_TARGET_SINCE, MemoryModuleType.ATTACK_TARGET, MemoryModuleType.ATTACK_COOLING_DOWN, MemoryModuleType.INTERACTION_TARGET, MemoryModuleType.PATH, MemoryModuleType.ANGRY_AT, ModMemoryTypes.entityMemory, MemoryModuleType.HOME, MemoryModuleType.SONIC_BOOM_COOLDOWN, MemoryModuleType.SONIC_BOOM_SOUND_COOLDOWN, MemoryModuleType.SONIC_BOOM_SOUND_DELAY), List.of(SensorType.NEAREST_LIVING_ENTITIES, SensorType.NEAREST_PLAYERS, SensorType.NEAREST_ITEMS, SensorType.HURT_BY, ModSensors.secondarySensorType), PiglinBrainConfig::createActivities);
   }

   public BossPiglin(EntityType<? extends BossPiglin> entityType, Level level) {
      super(entityType, level);
      this.xpReward = 200;
   }

   public static AttributeSupplier.Builder createAttributes() {
      // The speed value is the float 0.35F widened to double.
      return Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 500.0).add(Attributes.MOVEMENT_SPEED, 0.3499999940395355).add(Attributes.ATTACK_DAMAGE, 30.0).add(Attributes.SCALE, 1.5);
   }

   public void readAdditionalSaveData(ValueInput valueInput) {
      super.readAdditionalSaveData(valueInput);
      // Without a custom name, the bar keeps the name it got at construction.
      if (this.hasCustomName()) {
         this.bossEvent.setName(this.getDisplayName());
      }

   }

   public void setCustomName(@Nullable Component component) {
      super.setCustomName(component);
      this.bossEvent.setName(this.getDisplayName());
   }

   @Nullable
   public SpawnGroupData finalizeSpawn(ServerLevelAccessor serverLevelAccessor, DifficultyInstance difficultyInstance, EntitySpawnReason entitySpawnReason, @Nullable SpawnGroupData spawnGroupData) {
      // Stores home in the brain before equipping, then hands off to the superclass for the rest
      // of spawn setup.
      PiglinBrainConfig.rememberHome(this);
      this.populateDefaultEquipmentSlots(serverLevelAccessor.getRandom(), difficultyInstance);
      return super.finalizeSpawn(serverLevelAccessor, difficultyInstance, entitySpawnReason, spawnGroupData);
   }

   protected void populateDefaultEquipmentSlots(RandomSource randomSource, DifficultyInstance difficultyInstance) {
      // Ignores the random source and difficulty, so every spawn holds the boss weapon.
      this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.bossWeapon));
   }

   protected Brain<? extends LivingEntity> makeBrain(Brain.Packed packed) {
      return brainProvider.makeBrain(this, packed);
   }

   /**
    * The cast holds because makeBrain always builds the brain from brainProvider, which is typed
    * for BossPiglin.
    */
   @SuppressWarnings("unchecked")
   public Brain<BossPiglin> getBrain() {
      return (Brain<BossPiglin>)super.getBrain();
   }

   public boolean canHunt() {
      return false;
   }

   /**
    * Null and non-living entities fail the instanceof test and return false, which is what the
    * contract states.
    */
   @Contract("null->false")
   public boolean isValidTarget(@Nullable Entity entity) {
      if (entity instanceof LivingEntity livingEntity) {
         // The target must be in the same level, not creative or spectator, not allied, not an
         // armor stand or WARDEN_LIKE, not invulnerable, still alive, and inside the world border.
         if (this.level() == entity.level() && EntitySelector.NO_CREATIVE_OR_SPECTATOR.test(entity) && !this.isAlliedTo(entity) && livingEntity.getType() != EntityTypes.ARMOR_STAND && livingEntity.getType() != ModEntities.WARDEN_LIKE && !livingEntity.isInvulnerable() && !livingEntity.isDeadOrDying() && this.level().getWorldBorder().isWithinBounds(livingEntity.getBoundingBox())) {
            return true;
         }
      }

      return false;
   }

   public boolean doHurtTarget(ServerLevel level, Entity entity) {
      // Every melee attack sets the sonic boom cooldown to 40 ticks before the hit itself is
      // resolved.
      SonicBoomBehavior.setCooldown(this, 40);
      return super.doHurtTarget(level, entity);
   }

   public boolean wantsToPickUp(ServerLevel level, ItemStack itemStack) {
      // Only the boss weapon can be picked up, and even then only if the superclass rules allow
      // it.
      if (itemStack.is(ModItems.bossWeapon)) {
         return super.wantsToPickUp(level, itemStack);
      }
      return false;
   }

   protected void customServerAiStep(ServerLevel level) {
      ProfilerFiller profilerFiller = Profiler.get();
      profilerFiller.push(strings[0]);
      // Only the brain tick is timed under the profiler section, so the activity updates below are
      // outside it.
      this.getBrain().tick((ServerLevel)this.level(), this);
      profilerFiller.pop();
      PiglinBrainConfig.updateActivity(this);
      PiglinBrainConfig.randomlyUpdateActivity(this);
      // Adding the entity id spreads the pulse across ticks for different bosses. For example, id
      // 5 fires at tickCount 115, 235, 355 and so on, giving players within 20 blocks mining
      // fatigue.
      if ((this.tickCount + this.getId()) % 120 == 0) {
         applyMiningFatigueAround((ServerLevel)this.level(), this.position(), this, 20);
      }

      // Health divided by max health, so 250 of 500 shows as 0.5.
      this.bossEvent.setProgress(this.getHealth() / this.getMaxHealth());
      if (this.destroyCooldown > 0) {
         this.destroyCooldown -= 1;
         // The sweep runs only on the tick the counter hits zero and only when mobGriefing is on.
         // If griefing is off, the counter still drains and the sweep is skipped.
         if (this.destroyCooldown == 0 && (Boolean)level.getGameRules().get(GameRules.MOB_GRIEFING)) {
            boolean destroyed = false;
            // i, j and k are the floored Y, X and Z of the boss's feet.
            int i = Mth.floor(this.getY());
            int j = Mth.floor(this.getX());
            int k = Mth.floor(this.getZ());

            // Covers a 3 by 3 column four blocks high from the feet, which is 36 positions.
            for(int dx = -1; dx <= 1; ++dx) {
               for(int dz = -1; dz <= 1; ++dz) {
                  for(int dy = 0; dy <= 3; ++dy) {
                     BlockPos pos = new BlockPos(j + dx, i + dy, k + dz);
                     BlockState state = this.level().getBlockState(pos);
                     if (isBreakable(state)) {
                        // The call is placed before the OR so every breakable block is tried. With
                        // destroyed first, the OR would skip the remaining breaks after the first
                        // success. The true argument makes broken blocks drop items.
                        destroyed = this.level().destroyBlock(pos, true, this) || destroyed;
                     }
                  }
               }
            }

            if (destroyed) {
               // Fires once per sweep, and only if at least one block broke.
               this.level().levelEvent(null, 1022, this.blockPosition(), 0);
            }
         }
      }

      super.customServerAiStep(level);
   }

   public static boolean isBreakable(BlockState blockState) {
      // Air and blocks in the wither-immune tag are the only ones spared.
      return !blockState.isAir() && !blockState.is(BlockTags.WITHER_IMMUNE);
   }

   public void startSeenByPlayer(ServerPlayer serverPlayer) {
      super.startSeenByPlayer(serverPlayer);
      // The bar appears for a player as soon as that player starts tracking the boss.
      this.bossEvent.addPlayer(serverPlayer);
   }

   public void stopSeenByPlayer(ServerPlayer serverPlayer) {
      super.stopSeenByPlayer(serverPlayer);
      // The bar is removed when tracking stops, so it doesn't linger for players who left the
      // area.
      this.bossEvent.removePlayer(serverPlayer);
   }

   public PiglinArmPose getArmPose() {
      // The melee pose needs both aggression and a melee weapon in hand; otherwise the default
      // pose is used.
      if (!this.isAggressive() || !this.isHoldingMeleeWeapon()) {
         return PiglinArmPose.DEFAULT;
      }
      return PiglinArmPose.ATTACKING_WITH_MELEE_WEAPON;
   }

   public boolean hurtServer(ServerLevel level, DamageSource damageSource, float amount) {
      Entity entity = damageSource.getEntity();
      if (!this.level().isClientSide() && entity instanceof LivingEntity) {
         LivingEntity livingEntity = (LivingEntity)entity;
         // Indirect damage, such as a projectile's owner, always angers the boss, but direct
         // damage does so only from within 5 blocks.
         if (!damageSource.isDirect() || this.closerThan(livingEntity, 5.0)) {
            this.setAngerTarget(livingEntity);
         }
      }

      // Set before the damage checks, so even refused damage such as an arrow causes a block sweep
      // 20 ticks later.
      if (this.destroyCooldown <= 0) {
         this.destroyCooldown = 20;
      }
      // A false return here means the hit does no damage and the superclass never sees it.
      if (damageSource.getDirectEntity() instanceof AbstractArrow) {
         return false;
      }
      if (damageSource.getDirectEntity() instanceof ThrownSplashPotion) {
         return false;
      }
      // These sources are compared by reference with ==, against the instances damageSources()
      // returns.
      if (damageSource == this.damageSources().cactus()) {
         return false;
      }
      if (damageSource == this.damageSources().drown()) {
         return false;
      }
      if (damageSource == this.damageSources().lightningBolt()) {
         return false;
      }
      if (damageSource == this.damageSources().wither()) {
         return false;
      }
      if (damageSource == this.damageSources().inFire()) {
         return false;
      }
      if (damageSource == this.damageSources().onFire()) {
         return false;
      }
      if (damageSource == this.damageSources().freeze()) {
         return false;
      }
      // Refuses any damage whose message id equals the second table entry.
      if (damageSource.getMsgId().equals(strings[1])) {
         return false;
      }
      return super.hurtServer(level, damageSource, amount);
   }

   public void setAngerTarget(LivingEntity livingEntity) {
      // Sets the sonic boom cooldown to 200 ticks.
      SonicBoomBehavior.setCooldown(this, 200);
   }

   public static void applyMiningFatigueAround(ServerLevel serverLevel, Vec3 vec3, @Nullable Entity entity, int radius) {
      // Mining fatigue has amplifier 2, lasts 260 ticks, and is marked not ambient and without
      // particles. The helper gets the 200 as its final argument, and since 260 is longer than the
      // 120-tick pulse, a player who stays in range can be affected again before the effect runs
      // out.
      MobEffectUtil.addEffectToPlayersAround(serverLevel, entity, vec3, (double)radius, new MobEffectInstance(MobEffects.MINING_FATIGUE, 260, 2, false, false), 200);
   }

   protected SoundEvent getAmbientSound() {
      return ModSounds.bossPiglinAmbient;
   }

   protected SoundEvent getHurtSound(DamageSource damageSource) {
      return ModSounds.bossPiglinHurt;
   }

   protected SoundEvent getDeathSound() {
      return ModSounds.bossPiglinDeath;
   }

   protected void playStepSound(BlockPos blockPos, BlockState blockState) {
      // The step sound is quiet, at volume 0.15, with a low pitch of 0.1.
      this.playSound(ModSounds.bossPiglinStep, 0.15F, 0.1F);
   }

   protected void playAngrySound() {
      this.playSound(ModSounds.bossPiglinAngry, 1.0F, 0.1F);
   }

   protected void playConvertedSound() {
      this.playSound(ModSounds.bossPiglinConverted, 1.0F, 0.1F);
   }

   /**
    * Always returns false, so the boss never reports itself as converting.
    */
   public boolean isConverting() {
      return false;
   }

   public void checkDespawn() {
      // The superclass check is not called, so the boss is removed only on Peaceful when its type
      // is not allowed there. Otherwise its idle time is reset on every check.
      if (this.level().getDifficulty() == Difficulty.PEACEFUL && !this.getType().isAllowedInPeaceful()) {
         this.discard();
      } else {
         this.noActionTime = 0;
      }

   }

   public boolean canBeAffected(MobEffectInstance mobEffectInstance) {
      // Wither and poison effects are refused here, alongside the wither damage refused in
      // hurtServer.
      if (mobEffectInstance.getEffect() == MobEffects.WITHER) {
         return false;
      }
    if (mobEffectInstance.getEffect() == MobEffects.POISON) {
         return false;
      }
      return super.canBeAffected(mobEffectInstance);
   }

   protected void dropCustomDeathLoot(ServerLevel level, DamageSource damageSource, boolean recentlyHit) {
      super.dropCustomDeathLoot(level, damageSource, recentlyHit);
      // Each spawned drop is null-checked before its lifetime is extended, because spawnAtLocation
      // can return null.
      ItemEntity itemEntity = this.spawnAtLocation(level, ModItems.bossDrop);
      if (itemEntity != null) {
         itemEntity.setExtendedLifetime();
      }

      ItemStack trophy = ModItems.bossTrophy.getDefaultInstance();
      // Stores a nested compound under key strings[4], holding one string entry from strings[2] to
      // strings[3].
      CustomData.update(DataComponents.CUSTOM_DATA, trophy, (compoundTag) -> {
         CompoundTag innerTag = new CompoundTag();
         innerTag.putString(strings[2], strings[3]);
         compoundTag.put(strings[4], innerTag);
      });
      itemEntity = this.spawnAtLocation(level, trophy);
      if (itemEntity != null) {
         itemEntity.setExtendedLifetime();
      }

      itemEntity = this.spawnAtLocation(level, ModBlocks.bossBlock.asItem());
      if (itemEntity != null) {
         itemEntity.setExtendedLifetime();
      }

   }

   // Decodes one entry of the obfuscated string table
   private static String decodeString(char[] chars, long key, int seed) {
      // Each char is XORed with rolling, the low 32 bits of key, and the complement of its index.
      // rolling is then rotated left by 3 and mixed with the index times a constant, and key takes
      // the index. The passed array is changed in place and then wrapped in the result.
      int rolling = seed;
      for (int index = 0; index < chars.length; index++) {
         chars[index] ^= rolling ^ (int) key ^ ~index;
         rolling = Integer.rotateLeft(rolling, 3) ^ index * 1850440538;
         key ^= (long) index;
      }
      return new String(chars);
   }

   private static void fillStrings() {
      // Each entry's key is the XOR of two constants, and each entry has its own seed.
      strings[0] = decodeString(""
            .toCharArray(), 0x56ed10a816ad463aL ^ 0x25af38de1ba87391L, 2053468250);
      strings[1] = decodeString("".toCharArray(),
            0x8e034146b6068ac2L ^ 0x870816016f9e9215L, 1615280503);
      strings[2] = decodeString("".toCharArray(), 0x9a1ac70eccf9cb31L ^ 0xae25b0d964388628L,
            2146183694);
      strings[3] = decodeString(""
            .toCharArray(), 0x38a3c8523c029d01L ^ 0xbcd30563d5d4e55bL, 695411601);
      strings[4] = decodeString("".toCharArray(),
            0x39518dfa6771b3acL ^ 0xa555a6ca43d05c4eL, -1408734570);
   }

   private static void initStrings() {
      // The size of 5 matches indices 0 to 4 filled by fillStrings.
      strings = new String[5];
      fillStrings();
   }
}
