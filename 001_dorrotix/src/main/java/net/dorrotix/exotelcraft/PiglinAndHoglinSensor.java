/*
 * Derives piglin-related brain memories for a living entity on each sensor tick. It writes the
 * nearest repellent block first. It then walks the visible-entity memory to pick out wither-type
 * nemeses, hoglins, piglins, players and a zombified type, and walks the plain nearby-entity
 * memory for adult piglins. Both of those entity memories are filled elsewhere and are treated as
 * empty when absent. Each single-entity slot keeps the first match in iteration order, so it is
 * the closest only as far as that list runs nearest first, and the gathered results are written
 * back together at the end of the tick.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.monster.skeleton.WitherSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Typed on LivingEntity, so the piglin-specific choices come from the instanceof tests in doTick
 * rather than from the owner's type.
 */
public class PiglinAndHoglinSensor extends Sensor<LivingEntity> {
    @Override
    public Set<MemoryModuleType<?>> requires() {
        return ImmutableSet.of(
            MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES,
            MemoryModuleType.NEAREST_LIVING_ENTITIES,
            MemoryModuleType.NEAREST_VISIBLE_NEMESIS,
            MemoryModuleType.NEAREST_TARGETABLE_PLAYER_NOT_WEARING_GOLD,
            MemoryModuleType.NEAREST_PLAYER_HOLDING_WANTED_ITEM,
            MemoryModuleType.NEAREST_VISIBLE_HUNTABLE_HOGLIN,
            MemoryModuleType.NEAREST_VISIBLE_BABY_HOGLIN,
            MemoryModuleType.NEAREST_VISIBLE_ADULT_PIGLINS,
            MemoryModuleType.NEARBY_ADULT_PIGLINS,
            MemoryModuleType.VISIBLE_ADULT_PIGLIN_COUNT,
            MemoryModuleType.VISIBLE_ADULT_HOGLIN_COUNT,
            MemoryModuleType.NEAREST_REPELLENT
        );
    }

    @Override
    protected void doTick(ServerLevel level, LivingEntity mob) {
        Brain<?> brain = mob.getBrain();
        // Written before the entity scan and independently of it; an empty Optional comes back
        // when no matching block lies in the search box.
        brain.setMemory(MemoryModuleType.NEAREST_REPELLENT, findNearestRepellent(level, mob));
        // Each slot starts empty and is filled at most once, by the first entity in the loop that
        // qualifies for it.
        Optional<Mob> closestNemesis = Optional.empty();
        Optional<Hoglin> closestTargetableHoglin = Optional.empty();
        Optional<Hoglin> closestBabyHoglin = Optional.empty();
        Optional<ItemHoldingEntity> closestBabyPiglin = Optional.empty();
        Optional<LivingEntity> closestZombifiedPiglin = Optional.empty();
        Optional<Player> closestPlayer = Optional.empty();
        Optional<Player> closestPlayerHoldingWantedItem = Optional.empty();
        // Counts every visible adult hoglin, not only the huntable ones.
        int adultHoglinCount = 0;
        List<AbstractPiglin> visibleAdultPiglins = Lists.newArrayList();
        List<AbstractPiglin> nearbyAdultPiglins = Lists.newArrayList();

        // findAll with an always-true predicate yields every entity in the visible memory; a
        // missing memory falls back to an empty set, so the loop body never runs.
        for (LivingEntity visibleMob : (Iterable<LivingEntity>) brain.getMemory(
                        MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES)
                .orElse(NearestVisibleLivingEntities.empty())
                .findAll(entity -> true)) {
            // A baby seen after the baby slot is filled drops to the adult test, fails it and is
            // ignored; e.g. two babies then one adult store the first baby and give a count of 1.
            if (visibleMob instanceof Hoglin hoglin) {
                if (hoglin.isBaby() && closestBabyHoglin.isEmpty()) {
                    closestBabyHoglin = Optional.of(hoglin);
                } else if (hoglin.isAdult()) {
                    adultHoglinCount++;
                    if (closestTargetableHoglin.isEmpty() && hoglin.canBeHunted()) {
                        closestTargetableHoglin = Optional.of(hoglin);
                    }
                }
            } else if (visibleMob instanceof PiglinBrute piglinbrute) {
                // Brutes are added with no age check, so each visible brute adds to the visible
                // adult list and its count.
                visibleAdultPiglins.add(piglinbrute);
            } else if (visibleMob instanceof ItemHoldingEntity piglin) {
                // At most one baby fills the slot, while every adult is collected into the visible
                // list.
                if (piglin.isBaby() && closestBabyPiglin.isEmpty()) {
                    closestBabyPiglin = Optional.of(piglin);
                } else if (piglin.isAdult()) {
                    visibleAdultPiglins.add(piglin);
                }
            } else if (visibleMob instanceof Player player) {
                // The two player checks are independent, so one player can fill both slots: the
                // target slot needs unsafe armor and an attackable player, and the wanted-item
                // slot needs a non-spectator holding a loved item.
                if (closestPlayer.isEmpty()
                        && !PiglinBehaviors2.isWearingSafeArmor(player)
                        && mob.canAttack(visibleMob)) {
                    closestPlayer = Optional.of(player);
                }

                if (closestPlayerHoldingWantedItem.isEmpty() && !player.isSpectator() && PiglinBehaviors2.isPlayerHoldingLovedItem(player)) {
                    closestPlayerHoldingWantedItem = Optional.of(player);
                }
            } else if (closestNemesis.isEmpty()
                    && (visibleMob instanceof WitherSkeleton || visibleMob instanceof WitherBoss)) {
                closestNemesis = Optional.of((Mob)visibleMob);
            } else if (closestZombifiedPiglin.isEmpty() && PiglinBehaviors2.isZombifiedType(visibleMob.getType())) {
                closestZombifiedPiglin = Optional.of(visibleMob);
            }
        }

        // Uses the unfiltered nearby memory rather than the visible one, so unseen piglins count
        // here; AbstractPiglin also covers brutes, and a missing memory gives an empty list.
        for (LivingEntity mob1 : (List<LivingEntity>) brain.getMemory(MemoryModuleType.NEAREST_LIVING_ENTITIES).orElse(ImmutableList.of())) {
            if (mob1 instanceof AbstractPiglin piglin1 && piglin1.isAdult()) {
                nearbyAdultPiglins.add(piglin1);
            }
        }

        // Every slot is rewritten on each tick, so an empty Optional from this pass replaces
        // whatever the previous tick stored.
        brain.setMemory(MemoryModuleType.NEAREST_VISIBLE_NEMESIS, closestNemesis);
        brain.setMemory(MemoryModuleType.NEAREST_VISIBLE_HUNTABLE_HOGLIN, closestTargetableHoglin);
        brain.setMemory(MemoryModuleType.NEAREST_VISIBLE_BABY_HOGLIN, closestBabyHoglin);
        brain.setMemory(MemoryModuleType.NEAREST_VISIBLE_ZOMBIFIED, closestZombifiedPiglin);
        brain.setMemory(MemoryModuleType.NEAREST_TARGETABLE_PLAYER_NOT_WEARING_GOLD, closestPlayer);
        brain.setMemory(MemoryModuleType.NEAREST_PLAYER_HOLDING_WANTED_ITEM, closestPlayerHoldingWantedItem);
        brain.setMemory(MemoryModuleType.NEARBY_ADULT_PIGLINS, nearbyAdultPiglins);
        brain.setMemory(MemoryModuleType.NEAREST_VISIBLE_ADULT_PIGLINS, visibleAdultPiglins);
        // The count is the list size, brutes included, while the hoglin count comes from the
        // separate counter.
        brain.setMemory(MemoryModuleType.VISIBLE_ADULT_PIGLIN_COUNT, visibleAdultPiglins.size());
        brain.setMemory(MemoryModuleType.VISIBLE_ADULT_HOGLIN_COUNT, adultHoglinCount);
    }

    /**
     * Finds the nearest piglin repellent block (e.g. lit soul campfire) within a 8x4x8 area around the entity.
     */
    private static Optional<BlockPos> findNearestRepellent(ServerLevel level, LivingEntity mob) {
        // The first position the stream yields after filtering is the one reported, so the choice
        // among several repellents follows the stream's visiting order from the mob's block
        // position.
        return level.findBlocksInBoxByManhattanDistance(mob.blockPosition(), 8, 4)
                .filterState(PiglinAndHoglinSensor::isPiglinRepellent)
                .findFirst();
    }

    private static boolean isPiglinRepellent(BlockState blockState) {
        // Any block in the repellent tag counts, except a soul campfire, which counts only while
        // lit; e.g. an unlit soul campfire passes the tag test and the soul campfire test but
        // fails the lit test, so the result is false.
        return blockState.is(BlockTags.PIGLIN_REPELLENTS)
                ? (!blockState.is(Blocks.SOUL_CAMPFIRE) || CampfireBlock.isLitCampfire(blockState))
                : false;
    }
}
