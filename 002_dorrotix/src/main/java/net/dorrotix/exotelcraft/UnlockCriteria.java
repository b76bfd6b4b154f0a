/*
 * Turns game events into unlock progress. Each test method defaults to false, and each
 * from-factory returns an anonymous criterion that overrides exactly one test method to delegate
 * to a supplied function or a fixed rule. Each trigger method passes applyUnlocks a lambda calling
 * one specific test method, so a criterion only reacts to events whose trigger calls the method it
 * overrides. applyUnlocks walks three registries in turn: unlockable effects get dropped at the
 * event position, PotionRecipe stats get unlocked as special mines, and, with a player, Unlock
 * entries are made visible to that player and an advancement trigger fires.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Function4;

import java.util.Arrays;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.stream.Stream;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.apache.commons.lang3.function.TriFunction;
import org.jetbrains.annotations.Nullable;

public interface UnlockCriteria {

    /**
     * Only criteria overriding testAdvancement, such as those from fromAdvancement, can match; any
     * resulting effect is dropped at the player's position.
     */
    static void triggerAdvancement(Level level, ServerPlayer player, AdvancementHolder advancement) {
        applyUnlocks(level, player, player.position(), (level1, criteria) -> criteria.testAdvancement(level1, advancement));
    }

    /**
     * The returned criterion answers entity events raised through triggerEntity.
     */
    static UnlockCriteria fromEntityCondition(TriFunction<ServerLevel, ServerPlayer, Entity, Boolean> condition) {
        return new UnlockCriteria() {
            @Override
            public boolean testEntity(ServerLevel level, ServerPlayer player, Entity entity) {
                return condition.apply(level, player, entity);
            }
        };
    }

    /**
     * Default for every criterion; only fromDamageCondition overrides it, and triggerDamageAmount
     * is the trigger that calls it.
     */
    default boolean testDamage(ServerLevel level, ServerPlayer player, DamageSource damageSource, float damageAmount) {
        return false;
    }

    static void triggerBlockState(Level level, ServerPlayer player, BlockPos pos, BlockState state) {
        // This calls testBlockWithPos, so it reaches criteria from fromBlockPos and
        // fromBlockStateEventAt, not those from fromBlockAt or fromBlockCondition, which override
        // testBlockPos.
        applyUnlocks(level, player, pos.getCenter(), (level1, criteria) -> criteria.testBlockWithPos(level1, state, pos));
    }

    /**
     * Overrides testBlockPos but drops the position, so it is reached by triggerBlockPos and
     * decides on level and block state alone.
     */
    static UnlockCriteria fromBlockCondition(BiFunction<ServerLevel, BlockState, Boolean> condition) {
        return new UnlockCriteria() {
            @Override
            public boolean testBlockPos(ServerLevel level, BlockState state, BlockPos pos) {
                return condition.apply(level, state);
            }
        };
    }

    default boolean testSpecialMine(ServerLevel level, ServerPlayer player, PotionRecipe stat, boolean finalAmount) {
        return false;
    }

    static void triggerSpecialMine(Level level, ServerPlayer player, PotionRecipe stat, boolean finalAmount) {
        // The player is forwarded to the criteria, and any dropped effect lands at the player's
        // position.
        applyUnlocks(level, player, player.position(), (level1, criteria) -> criteria.testSpecialMine(level1, player, stat, finalAmount));
    }

    static void triggerEntity(Level level, ServerPlayer player, Entity entity) {
        // Unlike most triggers, an effect unlocked here is dropped at the entity's position rather
        // than the player's.
        applyUnlocks(level, player, entity.position(), (level1, criteria) -> criteria.testEntity(level1, player, entity));
    }

    static UnlockCriteria fromPlayerCondition(BiFunction<ServerLevel, ServerPlayer, Boolean> condition) {
        return new UnlockCriteria() {
            @Override
            public boolean testEffectSet(ServerLevel level, ServerPlayer player, Set<Unlockable> unlockables, boolean sync) {
                // An event raised without the sync flag never matches, whatever the condition
                // says; the effect set itself is ignored.
                if (!sync)
                    return false;
                return condition.apply(level, player);
            }
        };
    }

    static UnlockCriteria fromEffect(Unlockable unlockable) {
        return new UnlockCriteria() {
            @Override
            public boolean testEffect(ServerLevel level, ServerPlayer player, Unlockable otherUnlockable) {
                // Matches by key equality, so any Unlockable instance carrying the same key
                // counts.
                return otherUnlockable.getKey().equals(unlockable.getKey());
            }
        };
    }

    static UnlockCriteria fromConstant(boolean testResult) {
        return new UnlockCriteria() {
            @Override
            public boolean testSpecialMine(ServerLevel level, ServerPlayer player, PotionRecipe stat, boolean finalAmount) {
                // Example: fromConstant(false) matches every special-mine event;
                // fromConstant(true) matches only events whose finalAmount is true. The stat is
                // never checked.
                if (testResult && !finalAmount)
                    return false;
                return true;
            }
        };
    }

    static UnlockCriteria fromSpecialMine(boolean finalAmount, PotionRecipe stat) {
        return new UnlockCriteria() {
            @Override
            public boolean testSpecialMine(ServerLevel level, ServerPlayer player, PotionRecipe otherStat, boolean otherFinalAmount) {
                // A criterion built with finalAmount true rejects non-final events; one built with
                // false accepts both kinds.
                if (finalAmount && !otherFinalAmount)
                    return false;
                // Stats are compared by reference, not by equals.
                return otherStat == stat;
            }
        };
    }

    default boolean testAnimalItem(ServerLevel level, ServerPlayer player, Animal animal, ItemStack stack) {
        return false;
    }

    default boolean testEffectSet(ServerLevel level, ServerPlayer player, Set<Unlockable> effectSet, boolean sync) {
        return false;
    }

    default boolean testBlockPos(ServerLevel level, BlockState blockState, BlockPos pos) {
        return false;
    }

    default boolean testBlockState(ServerLevel level, BlockState blockState) {
        return false;
    }

    static void triggerDamage(Level level, ServerPlayer player, DamageSource damageSource) {
        applyUnlocks(level, player, player.position(), (level1, criteria) -> criteria.testDamageSource(level1, player, damageSource));
    }

    static void triggerItem(Level level, ServerPlayer player, ItemStack stack) {
        applyUnlocks(level, player, player.position(), (level1, criteria) -> criteria.testItemUse(level1, player, stack));
    }

    default boolean testDamageSource(ServerLevel level, ServerPlayer player, DamageSource damageSource) {
        return false;
    }

    static UnlockCriteria fromCategory(Holder<Unlock> advancement) {
        return new UnlockCriteria() {
            @Override
            public boolean testCategory(ServerLevel level, ServerPlayer player, Unlock otherAdvancement) {
                // Compares categories with equals; the holder's value is read on each test, not
                // when the criterion is built.
                return otherAdvancement.getCategory().equals(advancement.value().getCategory());
            }
        };
    }

    default boolean testAdvancement(ServerLevel level, AdvancementHolder advancement) {
        return false;
    }

    static void triggerAnimalItem(Level level, ServerPlayer player, Animal animal, ItemStack stack) {
        applyUnlocks(level, player, player.position(), (level1, criteria) -> criteria.testAnimalItem(level1, player, animal, stack));
    }

    static UnlockCriteria fromItemCondition(TriFunction<ServerLevel, ServerPlayer, ItemStack, Boolean> condition) {
        return new UnlockCriteria() {
            @Override
            public boolean testItemEvent(ServerLevel level, ServerPlayer player, ItemStack stack) {
                return condition.apply(level, player, stack);
            }
        };
    }

    /**
     * Shared engine for every trigger: crit applies one specific test method to a criterion, and
     * pos is where unlocked effects are dropped.
     */
    private static void applyUnlocks(Level level, @Nullable ServerPlayer eventPlayer, Vec3 pos, BiFunction<ServerLevel, UnlockCriteria, Boolean> crit) {
        // Does nothing on a non-server level, for a revisiting player, or when the rule is off;
        // the null check comes first so player-less events never need the HubPlayerAccess cast.
        if (level instanceof ServerLevel serverLevel && (eventPlayer == null || !((HubPlayerAccess)eventPlayer).isRevisiting()) && ExotelMod.isRuleActive(serverLevel.getGameRules())) {
            for (Unlockable unlockable : ModRegistries.CODEC_REGISTRY) {
                for (UnlockCriteria criteria : unlockable.getUnlockedBy()) {
                    // The already-unlocked check sits inside the criteria loop, so it is evaluated
                    // again for each criterion of the same unlockable.
                    if (!((GridDimension)serverLevel).isEffectUnlocked(unlockable)) {
                        boolean allUnlocked = true;
                        // Every prerequisite must be unlocked; an empty getUnlockedAfter leaves
                        // allUnlocked true.
                        for (Unlockable unlockable2 : unlockable.getUnlockedAfter()) {
                            if (!((GridDimension)serverLevel).isEffectUnlocked(unlockable2)) {
                                allUnlocked = false;
                                break;
                            }
                        }
                        if (allUnlocked) {
                            // crit runs only after the prerequisites pass, so side effects in a
                            // test, such as the random draw in fromEntityTypes, happen only then.
                            if (crit.apply(serverLevel, criteria))
                                ((ExotelMineAccess)serverLevel).dropUnlockEffect(pos, unlockable, eventPlayer);
                        }
                    }
                }
            }
            for (PotionRecipe stat : ModRegistries.STAT_REGISTRY) {
                for (UnlockCriteria criteria : stat.getUnlockedBy()) {
                    // Same gating as for effects, but unlock state is read through
                    // ExotelMineAccess and success unlocks the stat directly with no position.
                    if (!((ExotelMineAccess)serverLevel).isSpecialMineUnlocked(stat)) {
                        boolean allUnlocked = true;
                        for (PotionRecipe stat2 : stat.getUnlockedAfter()) {
                            if (!((ExotelMineAccess)serverLevel).isSpecialMineUnlocked(stat2)) {
                                allUnlocked = false;
                                break;
                            }
                        }
                        if (allUnlocked && crit.apply(serverLevel, criteria))
                            ((ExotelMineAccess)serverLevel).unlockSpecialMine(stat);
                    }
                }
            }
            // Visibility belongs to a player, so this pass is skipped for events raised through
            // triggerBlockNoPlayer.
            if (eventPlayer != null) {
                Stream<Holder.Reference<Unlock>> set = ModRegistries.BLOCK_TYPE_REGISTRY.listElements();
                for (Holder<Unlock> adv : set.toList()) {
                    // No unlocked or prerequisite check here, and each matching trigger repeats
                    // the visibility call and the advancement trigger, so two matching criteria
                    // fire it twice.
                    for (UnlockCriteria criteria : adv.value().getTriggers())
                        if (crit.apply(serverLevel, criteria)) {
                            ((HubPlayerAccess) eventPlayer).makeVisibile(adv);
                            AdvancementTriggers.customTriggerEmpty.triggerPlayer(eventPlayer);
                        }
                }
            }
        }
    }

    static UnlockCriteria fromItemAction(TriFunction<ServerLevel, ServerPlayer, ItemStack, Boolean> condition) {
        return new UnlockCriteria() {
            @Override
            public boolean testItemUse(ServerLevel level, ServerPlayer player, ItemStack stack) {
                return condition.apply(level, player, stack);
            }
        };
    }

    static UnlockCriteria fromItemEvent(TriFunction<ServerLevel, ServerPlayer, ItemStack, Boolean> condition) {
        return new UnlockCriteria() {
            @Override
            public boolean testItemHold(ServerLevel level, ServerPlayer player, ItemStack stack) {
                return condition.apply(level, player, stack);
            }
        };
    }

    static void triggerEffect(Level level, ServerPlayer player, Unlockable unlockable) {
        // Reaches only criteria from fromEffect, comparing the given unlockable's key.
        applyUnlocks(level, player, player.position(), (level1, criteria) -> criteria.testEffect(level1, player, unlockable));
    }

    static UnlockCriteria fromBlockStateEvent(BiFunction<ServerLevel, BlockState, Boolean> condition) {
        return new UnlockCriteria() {

            @Override
            public boolean testBlockState(ServerLevel level, BlockState state) {
                return condition.apply(level, state);
            }
        };
    }

    default boolean testItemHold(ServerLevel level, ServerPlayer player, ItemStack stack) {
        return false;
    }

    static UnlockCriteria fromBlockAt(TriFunction<ServerLevel, BlockState, BlockPos, Boolean> condition) {
        return new UnlockCriteria() {
            @Override
            public boolean testBlockPos(ServerLevel level, BlockState state, BlockPos pos) {
                return condition.apply(level, state, pos);
            }
        };
    }

    static void triggerBlockPos(Level level, ServerPlayer player, BlockPos pos, BlockState state) {
        // Calls testBlockPos, which is overridden by fromBlockAt and fromBlockCondition.
        applyUnlocks(level, player, pos.getCenter(), (level1, criteria) -> criteria.testBlockPos(level1, state, pos));
    }

    static void triggerItemHeld(Level level, ServerPlayer player, ItemStack stack) {
        applyUnlocks(level, player, player.position(), (level1, criteria) -> criteria.testItemHold(level1, player, stack));
    }

    static UnlockCriteria fromDamageCondition(Function4<ServerLevel, ServerPlayer, DamageSource, Float, Boolean> condition) {
        return new UnlockCriteria() {
            @Override
            public boolean testDamage(ServerLevel level, ServerPlayer player, DamageSource damageSource, float damageAmount) {
                return condition.apply(level, player, damageSource, damageAmount);
            }
        };
    }

    // Matches only when every given effect is contained in the event's effect set, and, when built with sync, the event has it too.
    static UnlockCriteria fromEffectSet(boolean sync, Unlockable... unlockables) {
        return new UnlockCriteria() {
            @Override
            public boolean testEffectSet(ServerLevel level, ServerPlayer player, Set<Unlockable> effectSet, boolean otherSync) {
                if (sync && !otherSync)
                    return false;
                // With no unlockables given, the loop never runs and any effect set matches once
                // the sync rule passes.
                for (Unlockable unlockable : unlockables) {
                    if (!effectSet.contains(unlockable))
                        return false;
                }
                return true;
            }
        };
    }

    static void triggerBlockNoPlayer(ServerLevel level, BlockPos pos, BlockState state) {
        // Passes a null player, so the revisit check and the Unlock visibility pass are both
        // skipped; only criteria overriding testBlockState can match.
        applyUnlocks(level, null, pos.getCenter(), (level1, criteria) -> criteria.testBlockState(level1, state));
    }

    static void triggerDamageAmount(Level level, ServerPlayer player, DamageSource damageSource, float amount) {
        applyUnlocks(level, player, player.position(), (level1, criteria) -> criteria.testDamage(level1, player, damageSource, amount));
    }

    static UnlockCriteria fromDamageSource(TriFunction<ServerLevel, ServerPlayer, DamageSource, Boolean> condition) {
        return new UnlockCriteria() {
            @Override
            public boolean testDamageSource(ServerLevel level, ServerPlayer player, DamageSource damageSource) {
                return condition.apply(level, player, damageSource);
            }
        };
    }

    default boolean testEntity(ServerLevel level, ServerPlayer player, Entity entity) {
        return false;
    }

    static UnlockCriteria fromAdvancement(BiFunction<ServerLevel, AdvancementHolder, Boolean> condition) {
        return new UnlockCriteria() {
            @Override
            public boolean testAdvancement(ServerLevel level, AdvancementHolder advancement) {
                return condition.apply(level, advancement);
            }
        };
    }

    static UnlockCriteria fromBlockPos(TriFunction<ServerLevel, BlockState, BlockPos, Boolean> condition) {
        return new UnlockCriteria() {
            @Override
            public boolean testBlockWithPos(ServerLevel level, BlockState blockState, BlockPos pos) {
                return condition.apply(level, blockState, pos);
            }
        };
    }

    default boolean testBlockWithPos(ServerLevel level, BlockState blockState, BlockPos pos) {
        return false;
    }

    static UnlockCriteria fromBlockStateEventAt(BiFunction<ServerLevel, BlockState, Boolean> event) {
        return new UnlockCriteria() {
            @Override
            public boolean testBlockWithPos(ServerLevel level, BlockState blockState, BlockPos pos) {
                // Ignores the position and decides on block state, reached through
                // triggerBlockState.
                return event.apply(level, blockState);
            }
        };
    }

    static void triggerEffectSet(Level level, ServerPlayer player, Set<Unlockable> unlockables, boolean sync) {
        applyUnlocks(level, player, player.position(), (level1, criteria) -> criteria.testEffectSet(level1, player, unlockables, sync));
    }

    default boolean testItemUse(ServerLevel level, ServerPlayer player, ItemStack stack) {
        return false;
    }

    static UnlockCriteria fromEntityType(EntityType<? extends Entity> entityType) {
        // A chance of 1F always passes, since nextDouble returns values below 1.0, so every entity
        // of that type matches.
        return fromEntityTypes(1F, entityType);
    }

    default boolean testItemEvent(ServerLevel level, ServerPlayer player, ItemStack stack) {
        return false;
    }

    static UnlockCriteria fromAnimalItem(Function4<ServerLevel, ServerPlayer, Animal, ItemStack, Boolean> condition) {
        return new UnlockCriteria() {
            @Override
            public boolean testAnimalItem(ServerLevel level, ServerPlayer player, Animal animal, ItemStack stack) {
                return condition.apply(level, player, animal, stack);
            }
        };
    }

    static void triggerCategory(Level level, ServerPlayer player, Holder<Unlock> advancement) {
        // The holder is unwrapped here; fromCategory then compares the categories.
        applyUnlocks(level, player, player.position(), (level1, criteria) -> criteria.testCategory(level1, player, advancement.value()));
    }

    @SafeVarargs
    static UnlockCriteria fromEntityTypes(float chance, EntityType<? extends Entity>... entityTypes) {
        return new UnlockCriteria() {
            @Override
            public boolean testEntity(ServerLevel level, ServerPlayer player, Entity entity) {
                // anyMatch short-circuits the && so the random number is drawn only for a matching
                // type. Example: chance 0.25 matches roughly one in four such entities.
                return Arrays.stream(entityTypes).anyMatch(entityType -> entityType == entity.getType()) && level.random.nextDouble() < chance;
            }
        };
    }

    default boolean testEffect(ServerLevel level, ServerPlayer player, Unlockable unlockable) {
        return false;
    }

    static void triggerItemEvent(Level level, ServerPlayer player, ItemStack stack) {
        applyUnlocks(level, player, player.position(), (level1, criteria) -> criteria.testItemEvent(level1, player, stack));
    }

    default boolean testCategory(ServerLevel level, ServerPlayer player, Unlock category) {
        return false;
    }

}
