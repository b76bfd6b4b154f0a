// Stand-in for Minecraft's MemoryModuleType: only the members this mod uses.
package net.minecraft.world.entity.ai.memory;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.util.Unit;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.PositionTracker;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Path;

/**
 * Holds an optional codec per memory type; every constant below is a plain, unregistered object,
 * whereas Minecraft registers each one by name in its built-in registry.
 */
public class MemoryModuleType<U> {
    /**
     * Every constant here gets an empty codec, while in Minecraft some, such as HOME, ANGRY_AT and
     * UNIVERSAL_ANGER, carry a codec so the brain can save them; code reading getCodec on this
     * stub therefore sees empty.
     */
    public static final MemoryModuleType<Boolean> ADMIRING_DISABLED = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Boolean> ADMIRING_ITEM = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<UUID> ANGRY_AT = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Boolean> ATE_RECENTLY = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Boolean> ATTACK_COOLING_DOWN = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<LivingEntity> ATTACK_TARGET = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<LivingEntity> AVOID_TARGET = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Long> CANT_REACH_WALK_TARGET_SINCE = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<BlockPos> CELEBRATE_LOCATION = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Boolean> DANCING = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Unit> DIG_COOLDOWN = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Boolean> DISABLE_WALK_TO_ADMIRE_ITEM = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Set<GlobalPos>> DOORS_TO_CLOSE = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<GlobalPos> HOME = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Boolean> HUNTED_RECENTLY = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<DamageSource> HURT_BY = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<LivingEntity> HURT_BY_ENTITY = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<LivingEntity> INTERACTION_TARGET = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<PositionTracker> LOOK_TARGET = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<List<AbstractPiglin>> NEARBY_ADULT_PIGLINS = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<List<LivingEntity>> NEAREST_LIVING_ENTITIES = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Player> NEAREST_PLAYER_HOLDING_WANTED_ITEM = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<BlockPos> NEAREST_REPELLENT = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Player> NEAREST_TARGETABLE_PLAYER_NOT_WEARING_GOLD = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<List<AbstractPiglin>> NEAREST_VISIBLE_ADULT_PIGLINS = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Player> NEAREST_VISIBLE_ATTACKABLE_PLAYER = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Hoglin> NEAREST_VISIBLE_BABY_HOGLIN = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Hoglin> NEAREST_VISIBLE_HUNTABLE_HOGLIN = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<NearestVisibleLivingEntities> NEAREST_VISIBLE_LIVING_ENTITIES = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Mob> NEAREST_VISIBLE_NEMESIS = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Player> NEAREST_VISIBLE_PLAYER = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<ItemEntity> NEAREST_VISIBLE_WANTED_ITEM = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<LivingEntity> NEAREST_VISIBLE_ZOMBIFIED = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Path> PATH = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Entity> RIDE_TARGET = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<LivingEntity> ROAR_TARGET = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Unit> SONIC_BOOM_COOLDOWN = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Unit> SONIC_BOOM_SOUND_COOLDOWN = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Unit> SONIC_BOOM_SOUND_DELAY = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Integer> TIME_TRYING_TO_REACH_ADMIRE_ITEM = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Boolean> UNIVERSAL_ANGER = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Integer> VISIBLE_ADULT_HOGLIN_COUNT = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<Integer> VISIBLE_ADULT_PIGLIN_COUNT = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<WalkTarget> WALK_TARGET = new MemoryModuleType<>(Optional.empty());
    private final Optional<Codec<U>> codec;

    public MemoryModuleType(Optional<Codec<U>> codec) {
        this.codec = codec;
    }

    /**
     * Empty for every constant declared here, so a check like getCodec().isPresent() is false for
     * all of them in this stub.
     */
    public Optional<Codec<U>> getCodec() { return this.codec; }
}
