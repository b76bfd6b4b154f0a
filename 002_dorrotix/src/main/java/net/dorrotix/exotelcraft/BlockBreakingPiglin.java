/*
 * Defines a boss piglin that drives its behaviour through a brain built by PiglinAi2 and shows its
 * health on a red boss bar to the players tracking it. Each server AI step ticks the brain,
 * refreshes the bar, pulses mining fatigue onto nearby players every 120 ticks, and counts down a
 * break timer. Taking a hit starts that timer, and when it expires the piglin tears out the blocks
 * around and above it. It shrugs off a fixed set of damage sources and effects, and drops three
 * extended-lifetime items on death. The decodedStrings table, filled once at class load, supplies
 * the profiler label, one damage message id and the trophy's tag keys.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Dynamic;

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
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.monster.piglin.PiglinArmPose;
import net.minecraft.world.entity.player.Player;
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

public class BlockBreakingPiglin extends AbstractPiglin
{
   /**
    * Kept apart from the entity's own name, so it must be renamed by hand whenever the display
    * name can change.
    */
   private final ServerBossEvent bossBar;
   /**
    * Ticks left until the next block-breaking burst; zero means idle, and only hurtServer starts
    * it.
    */
   private int blockBreakCooldown;
   


public BlockBreakingPiglin(EntityType<? extends BlockBreakingPiglin> entityType, Level level)
{ 
    super(entityType, level);
    
    bossBar= new ServerBossEvent(this.getDisplayName(), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.NOTCHED_20).setDarkenScreen(true);
    
    // A high experience reward, fitting the 500 health set in createAttributes.
    this.xpReward=200;
    
}


@Override
public void setCustomName(@Nullable Component name) 
{
    super.setCustomName(name);
    this.bossBar.setName(this.getDisplayName());
}

@Override
public void readAdditionalSaveData(ValueInput input)
{
     super.readAdditionalSaveData(input);
    
     // Loading a saved custom name may not go through setCustomName, so the bar's title is synced
     // here.
     if (this.hasCustomName()) this.bossBar.setName(this.getDisplayName());
}

public void startSeenByPlayer(ServerPlayer player)
{
    super.startSeenByPlayer(player);
    
    // Bar viewers follow entity tracking, which ties the bar's audience to the players within
    // tracking range.
    this.bossBar.addPlayer(player);
}


public void stopSeenByPlayer(ServerPlayer player)
{
    super.stopSeenByPlayer(player);
    
    this.bossBar.removePlayer(player);
}


protected void customServerAiStep(ServerLevel level)
{
    ProfilerFiller profilerfiller2 = Profiler.get();
    profilerfiller2.push(decodedStrings[4]);
    
    // The brain runs before PiglinAi2 updates activity, so the activity choice sees the memories
    // set by this tick.
    this.getBrain().tick((ServerLevel)this.level(), this);
    
    profilerfiller2.pop();
    PiglinAi2.updateActivity(this);
    PiglinAi2.maybePlayAngrySound(this);
    
    // Adding the entity id spreads the pulse across bosses; with id 7 it fires at tickCount 113,
    // 233, 353 and so on.
    if ((this.tickCount + this.getId()) % 120 == 0) 
    {
        applyNoMiningAround((ServerLevel) this.level(), this.position(), this, 20);
    }
    
    // The bar shows the health fraction, for example 250 of 500 gives 0.5.
    this.bossBar.setProgress(this.getHealth() / this.getMaxHealth());
    
    // Decrements once per AI step, so the 20 set by hurtServer leads to a burst about 20 steps
    // after the first hit.
    if (this.blockBreakCooldown > ZERO) 
    {
        this.blockBreakCooldown -= UNO;
        
        if (this.blockBreakCooldown == ZERO) 
        {
            
            // With the mobGriefing rule off the timer still runs down to zero but nothing is
            // broken.
            if (level.getGameRules().get(GameRules.MOB_GRIEFING)) 
            {
                
                
                boolean destroyedAny = false;
                int posY= Mth.floor(this.getY());
                int posX= Mth.floor(this.getX());
                int posZ= Mth.floor(this.getZ());

                // Scans a 3 by 3 footprint from the floored feet position up through dy 3, which
                // is 36 blocks in total.
                for (int dx= -UNO; dx <= UNO; ++dx) 
                {
                    
                    for (int dz= -UNO; dz <= UNO; ++dz) 
                    {
                        
                        for (int dy= ZERO; dy <= 3; ++dy) 
                        {
                            
                            int posYOff= posY + dy;
                            int posXOff= posX + dx;
                            int posZOff= posZ + dz;
                            BlockPos bp= new BlockPos(posXOff, posYOff, posZOff);
                            BlockState bs= this.level().getBlockState(bp);
                            
                            if (canDestroy(bs))
                            {
                                // The flag becomes true once any destroyBlock call reports success
                                // and stays true; blocks drop as items because the second argument
                                // is true.
                                if(!this.level().destroyBlock(bp, true, this) && !destroyedAny) destroyedAny=false; else destroyedAny=true;
                            }
                                
                        }

                    }

                }
                
                // Fires level event 1022 at most once per burst, however many blocks broke.
                if (destroyedAny) this.level().levelEvent((Player)null, 1022, this.blockPosition(), 0);

            }

        }

    }

    super.customServerAiStep(level);
}


public boolean hurtServer(ServerLevel server, DamageSource damageSource, float f)
{
        // Indirect damage such as projectiles always counts, while direct melee only counts if the
        // attacker is within 5 blocks.
        if (!this.level().isClientSide() && damageSource.getEntity() instanceof LivingEntity attacker
        && 
        (!damageSource.isDirect() || this.closerThan(attacker, 5.0D))) 
        {
            
            this.setAttackTarget(attacker);
        }
        
        // The timer is started before the immunity checks, so even hits that are rejected below
        // still start a burst, and repeat hits during the countdown do not reset it.
        if (this.blockBreakCooldown <= ZERO)
            this.blockBreakCooldown = 20;
        
        // Each rejected source returns false before super is reached, so no health is lost.
        // Built-in sources are matched by reference against the level's damage sources, and the
        // last check matches by message id instead.
        if (damageSource.getDirectEntity() instanceof AbstractArrow) return false;
        else if (damageSource.getDirectEntity() instanceof ThrownSplashPotion) return false;
        
        else if (damageSource == this.damageSources().cactus()) return false;
        
        else if (damageSource == this.damageSources().drown()) return false;
        
        else if (damageSource == this.damageSources().lightningBolt()) return false;
        
        else if (damageSource == this.damageSources().wither()) return false;
        
        else if (damageSource == this.damageSources().inFire()) 
        {
            
            return false;
        } 
        
        else if (damageSource == this.damageSources().onFire()) return false;
        
        else if (damageSource == this.damageSources().freeze()) return false;
        
        else if (damageSource.getMsgId().equals(decodedStrings[3])) 
        {
            
            return false;
        } 
        
        else return super.hurtServer(server, damageSource, f);
}







/**
 * Only calls SonicBoomBehavior.setCooldown with 200; the attacker passed in is not stored here.
 */
public void setAttackTarget(LivingEntity target)
{
    SonicBoomBehavior.setCooldown(this, 200);
}


public boolean canHunt()
{
    return false;
}


public boolean doHurtTarget(ServerLevel serverLevel, Entity target)
{
    // Sets the sonic boom cooldown to 40 before each melee hit, then the normal attack runs.
    SonicBoomBehavior.setCooldown(this, 40);
    return super.doHurtTarget(serverLevel, target);
}

@Override
public boolean canBeAffected(MobEffectInstance potionEffect) 
{
    // Wither and poison effects are refused outright, and every other effect is left to the parent
    // class.
    if(potionEffect.getEffect()==MobEffects.WITHER) return false;
    else if(potionEffect.getEffect()==MobEffects.POISON) return false;
    
    return super.canBeAffected(potionEffect);
}

protected void dropCustomDeathLoot(ServerLevel serverLevel, DamageSource damageSource, boolean bl) 
{
    
    super.dropCustomDeathLoot(serverLevel, damageSource, bl);
    // spawnAtLocation can return null, so each drop is null-checked before its lifetime is
    // extended.
    ItemEntity entity1=this.spawnAtLocation(serverLevel, ModItems.bossDrop);
    if(entity1!=null) entity1.setExtendedLifetime();
    
    ItemStack stack= ModItems.bossTrophy.getDefaultInstance();
    
    // Writes a nested compound holding a single string entry into the trophy's custom data before
    // it is dropped.
    CustomData.update(DataComponents.CUSTOM_DATA, stack, (tag) -> {
    CompoundTag id= new CompoundTag();id.putString(decodedStrings[2],decodedStrings[1]);
    tag.put(decodedStrings[0], id);
  });
    entity1=this.spawnAtLocation(serverLevel, stack);
    if(entity1!=null) entity1.setExtendedLifetime();
    
    entity1=this.spawnAtLocation(serverLevel, ModBlocks.deathLootBlock.asItem());
    if(entity1!=null) entity1.setExtendedLifetime();
}

public static void applyNoMiningAround(ServerLevel level, Vec3 pos, @Nullable Entity source, int radius) 
{
    
    // Mining fatigue amplifier 2 (level III) lasting 260 ticks, within radius blocks of pos. The
    // 200 is the remaining-duration threshold the utility uses to decide whether to reapply the
    // effect to a player who already has it.
    MobEffectUtil.addEffectToPlayersAround(level,source ,pos, radius, new MobEffectInstance(
    MobEffects.MINING_FATIGUE, 260, DOS, false, false), 200);
}


@Override
public Brain<BlockBreakingPiglin> getBrain() {
    // The cast holds because makeBrain builds the brain from a provider typed for this class.
    return (Brain<BlockBreakingPiglin>)super.getBrain();
}

@Override
public boolean isConverting() {
    return false;
}

@Override
public @Nullable SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason spawnReason, @Nullable SpawnGroupData spawnGroupData)
{
    // The home is recorded and the weapon equipped before super.finalizeSpawn, so both are in
    // place as spawning finishes.
    PiglinAi2.rememberHome(this);
    this.populateDefaultEquipmentSlots(level.getRandom(),difficulty);
    
    return super.finalizeSpawn(level, difficulty, spawnReason, spawnGroupData);
}


protected void playAngrySound() 
{
    this.playSound(ModSounds.bossPiglinAngry, 1.0F, 0.1F);
}

protected void playStepSound(BlockPos pos, BlockState state)
{
     this.playSound(ModSounds.bossPiglinStep, 0.15F, 0.1F);
}

public void checkDespawn()
{
    // Distance-based despawning never happens; the only removal is on Peaceful when the type is
    // not allowed there.
    if (this.level().getDifficulty() == Difficulty.PEACEFUL && !this.getType().isAllowedInPeaceful()) {
        this.discard();
    } else {
        // Resetting noActionTime on every check keeps the idle counter at zero.
        this.noActionTime = ZERO;
    }
}

protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty)
{
    EquipmentSlot slot=EquipmentSlot.MAINHAND;
    
    this.setItemSlot(slot,new ItemStack(ModItems.bossWeapon));
}

public PiglinArmPose getArmPose() 
{
    // The melee pose needs both aggression and a melee weapon in hand; otherwise the default pose
    // is used.
    return this.isAggressive() && this.isHoldingMeleeWeapon() ? PiglinArmPose.ATTACKING_WITH_MELEE_WEAPON : PiglinArmPose.DEFAULT;
}


protected SoundEvent getAmbientSound()
{return ModSounds.bossPiglinAmbient;
}

protected SoundEvent getHurtSound(DamageSource damageSource)
{return ModSounds.bossPiglinHurt;
}

protected SoundEvent getDeathSound()
{return ModSounds.bossPiglinDeath;
}
protected void playConvertedSound()
{
    this.playSound(ModSounds.bossPiglinConverted, 1.0F, 0.1F);
}

public static boolean canDestroy(BlockState blockState)
{
    // Air and wither-immune blocks are skipped, which leaves bedrock-like blocks untouched during
    // a burst.
    return !blockState.isAir() && !blockState.is(BlockTags.WITHER_IMMUNE);
}

@Contract("null->false")
public boolean canTargetEntity(@Nullable Entity entity)
{
    // Rejects entities in another level, creative or spectator players, allies, armor stands, the
    // WARDEN_LIKE type, invulnerable or dying entities, and anything outside the world border.
    if (entity instanceof LivingEntity livingEntity && this.level() == entity.level()
            && EntitySelector.NO_CREATIVE_OR_SPECTATOR.test(entity) && !this.isAlliedTo(entity)
            && livingEntity.getType() != EntityType.ARMOR_STAND && livingEntity.getType() != ModEntities.WARDEN_LIKE
            && !livingEntity.isInvulnerable() && !livingEntity.isDeadOrDying()
            && this.level().getWorldBorder().isWithinBounds(livingEntity.getBoundingBox()))
    {
        return true;
    }
    return false;
}






@Override
public boolean wantsToPickUp(ServerLevel serverLevel, ItemStack itemStack) 
{
    // The boss only ever wants its own weapon item; even then the parent's rules make the final
    // decision.
    if (itemStack.is(ModItems.bossWeapon)) 
    {
        return super.wantsToPickUp(serverLevel, itemStack);
    } 
    else
        return false;
}


/* Brain Stuff / PiglinAi2 */

protected static final ImmutableList<SensorType<? extends Sensor<? super BlockBreakingPiglin>>> SENSOR_TYPES=
ImmutableList.of(SensorType.NEAREST_LIVING_ENTITIES, SensorType.NEAREST_PLAYERS, SensorType.NEAREST_ITEMS, SensorType.HURT_BY, ModSensors.secondarySensorType);

    /**
     * Sensors need matching memory slots here to write into, and the three sonic boom entries back
     * the cooldowns set by setAttackTarget and doHurtTarget.
     */
    protected static final ImmutableList<MemoryModuleType<?>> MEMORY_TYPES= ImmutableList.of(
    MemoryModuleType.LOOK_TARGET, MemoryModuleType.DOORS_TO_CLOSE, 
    MemoryModuleType.NEAREST_LIVING_ENTITIES, 
    MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES, 
    MemoryModuleType.NEAREST_VISIBLE_PLAYER, 
    MemoryModuleType.NEAREST_VISIBLE_ATTACKABLE_PLAYER, 
    MemoryModuleType.HURT_BY, 
    MemoryModuleType.HURT_BY_ENTITY, 
    MemoryModuleType.WALK_TARGET, 
    MemoryModuleType.CANT_REACH_WALK_TARGET_SINCE, 
    MemoryModuleType.ATTACK_TARGET, MemoryModuleType.ATTACK_COOLING_DOWN, 
    MemoryModuleType.INTERACTION_TARGET, 
    MemoryModuleType.PATH, 
    MemoryModuleType.ANGRY_AT, 
    ModMemoryTypes.entityMemory, 
    MemoryModuleType.HOME, 
    
    MemoryModuleType.SONIC_BOOM_COOLDOWN, 
    MemoryModuleType.SONIC_BOOM_SOUND_COOLDOWN, 
    MemoryModuleType.SONIC_BOOM_SOUND_DELAY);

private static final float WALK_SPEED = 0.35F;

public static AttributeSupplier.Builder createAttributes() {
   // 500 health, 30 attack damage and 1.5 scale are added on top of the base monster attributes.
   return Monster.createMonsterAttributes()
           .add(Attributes.MAX_HEALTH, 500.0D)
           .add(Attributes.MOVEMENT_SPEED, WALK_SPEED)
           .add(Attributes.ATTACK_DAMAGE, 30.0D)
           .add(Attributes.SCALE, 1.5D);
}

protected Brain.Provider<BlockBreakingPiglin> brainProvider() {
   return Brain.provider(MEMORY_TYPES, SENSOR_TYPES);
}

protected Brain<?> makeBrain(Dynamic<?> dynamic) 
{
  // Wraps the provider's fresh brain so that PiglinAi2 can install its activities on it.
  return PiglinAi2.makeBrain(this, this.brainProvider().makeBrain(dynamic));
}



/**
 * UNO and ZERO bound the break scan and timer, and DOS is the fatigue amplifier.
 */
private static final int UNO = 1;
private static final int ZERO=0;
private static final int DOS = 2;
private static final int SCAN_RANGE = 7;
private static final int BREAK_RANGE = 50; 

    /**
     * Changes the passed array in place, XORing each char with a running value that mixes the
     * index, the long key and a decryptionKey that shifts every step, then wraps the result in a
     * new String.
     */
    private static String decryptString(char[] charArray, long key, int decryptionKey) {
        int result = (-2111161124 ^ 1536585766) ^ decryptionKey;
        for (int i = 0; i < charArray.length; i++) {
            int mixed = result ^ (int) key ^ ~i;
            int offsetLength = decryptionKey - i * charArray.length;
            result = i + (-(mixed ^ offsetLength) * decryptionKey & ~i);
            charArray[i] = (char) (charArray[i] ^ result);
            int offsetA = i & 0xFF;
            int shifted = decryptionKey >>> -offsetA;
            decryptionKey = shifted + (decryptionKey << offsetA & ~shifted);
            key ^= offsetA;
        }
        String decryptedString = new String(charArray);
        return decryptedString;
    }

    /**
     * Each slot is produced from its own key pair, and slots 0 to 4 are used by the trophy tag,
     * damage check and profiler code above.
     */
    private static void initEncryptedStrings() {
        decodedStrings[0] = decryptString("".toCharArray(), 
        0x59d072c793544b19L ^ 0x59d072c793554671L, -1715935451 ^ -956978973);
        decodedStrings[1] = decryptString("".toCharArray(), 
        0x44a64511fd486826L ^ 0x44a64511fd48d797L, 451056738 ^ -1451059680);
        decodedStrings[2] = decryptString("".toCharArray(), 
        0x86344b66b90f54a6L ^ 0x86344b66b90e1165L, 931153599 ^ 1755058266);
        decodedStrings[3] = decryptString("".toCharArray(), 
        0x4bda7ec5a0179c9dL ^ 0x4bda7ec5a0179193L, -2053331203 ^ 0xc322c558);
        decodedStrings[4] = decryptString("".toCharArray(), 
        0x2290600cd6afd6e2L ^ 0x2290600cd6ae8efaL, -1241113361 ^ 0x6b1583b4);

    }

    /**
     * This field is declared before the static block, so the array exists when
     * initEncryptedStrings writes into it; reversing the order would leave it null there.
     */
    private static String[] decodedStrings = new String[5];
    
static {
    initEncryptedStrings();
}

}
