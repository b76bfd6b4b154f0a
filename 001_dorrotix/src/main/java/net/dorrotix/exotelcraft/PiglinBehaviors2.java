/*
 * Builds and runs the brain for a piglin-style mob whose type, ItemHoldingEntity, is passed
 * wherever an AbstractPiglin is expected. createActivities assembles seven vanilla-style
 * activities from stock behavior factories and the predicates defined here, and updateActivities
 * picks the first valid non-core activity, then syncs the aggressive and dancing flags. Item
 * helpers move stacks between the ground, a player's hand, the offhand and equipment, and they
 * turn barter currency in the offhand into thrown loot. Anger and avoidance helpers write expiring
 * brain memories such as ANGRY_AT, AVOID_TARGET and UNIVERSAL_ANGER, which the activities and
 * target finders read back. All per-entity state lives in those memories; the class itself holds
 * only constants.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.ActivityData;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.BackUpIfTooClose;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.behavior.CopyMemoryWithExpiry;
import net.minecraft.world.entity.ai.behavior.CrossbowAttack;
import net.minecraft.world.entity.ai.behavior.DismountOrSkipMounting;
import net.minecraft.world.entity.ai.behavior.DoNothing;
import net.minecraft.world.entity.ai.behavior.EraseMemoryIf;
import net.minecraft.world.entity.ai.behavior.GoToTargetLocation;
import net.minecraft.world.entity.ai.behavior.GoToWantedItem;
import net.minecraft.world.entity.ai.behavior.InteractWith;
import net.minecraft.world.entity.ai.behavior.InteractWithDoor;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.behavior.MeleeAttack;
import net.minecraft.world.entity.ai.behavior.Mount;
import net.minecraft.world.entity.ai.behavior.MoveToTargetSink;
import net.minecraft.world.entity.ai.behavior.OneShot;
import net.minecraft.world.entity.ai.behavior.RandomStroll;
import net.minecraft.world.entity.ai.behavior.RunOne;
import net.minecraft.world.entity.ai.behavior.SetEntityLookTarget;
import net.minecraft.world.entity.ai.behavior.SetEntityLookTargetSometimes;
import net.minecraft.world.entity.ai.behavior.SetLookAndInteract;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetAwayFrom;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetFromAttackTargetIfTargetOutOfReach;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetFromLookTarget;
import net.minecraft.world.entity.ai.behavior.SpearApproach;
import net.minecraft.world.entity.ai.behavior.SpearAttack;
import net.minecraft.world.entity.ai.behavior.SpearRetreat;
import net.minecraft.world.entity.ai.behavior.StartAttacking;
import net.minecraft.world.entity.ai.behavior.StartCelebratingIfTargetDead;
import net.minecraft.world.entity.ai.behavior.StopAttackingIfTargetInvalid;
import net.minecraft.world.entity.ai.behavior.StopBeingAngryIfTargetDead;
import net.minecraft.world.entity.ai.behavior.TriggerGate;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.monster.piglin.RememberIfHoglinWasKilled;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public class PiglinBehaviors2 {


    public static final int ADMIRE_RANGE = 8;
    public static final int MELEE_RANGE = 4;
    /**
     * Read once when the class initialises; isBarterCurrency compares stacks against this item,
     * and canAdmireItem only accepts it from players.
     */
    public static final Item BARTER_CURRENCY = ModItems.BARTER_CURRENCY;
    private static final int ADMIRE_SEARCH_RADIUS = 16;
    /**
     * ANGRY_AT and UNIVERSAL_ANGER both expire after this many ticks, which is 30 seconds at 20
     * ticks per second.
     */
    private static final int ANGER_DURATION_TICKS = 600;
    private static final int ADMIRE_DURATION_TICKS = 120;
    private static final int CELEBRATE_RANGE = 9;
    private static final int DISPLAY_DURATION = 200;
    private static final int REPEL_DURATION = 200;
    private static final int CELEBRATE_DURATION = 300;
    /**
     * TimeUtil.rangeOfSeconds converts seconds to ticks, so samples fall between 600 and 2400
     * ticks.
     */
    protected static final UniformInt HUNTED_RECENTLY_TIME = TimeUtil.rangeOfSeconds(30, 120);
    private static final int AVOID_DURATION = 100;
    /**
     * Set after a player attacks; while it is present canAdmireItem refuses, and wantsItem refuses
     * whenever an attack target is also present. 400 ticks is 20 seconds.
     */
    private static final int ADMIRING_DISABLED_TICKS = 400;
    private static final int HOGLIN_RANGE = 8;
    private static final UniformInt TRACKING_TIME = TimeUtil.rangeOfSeconds(10, 40);
    private static final UniformInt ITEM_DROP_TIME = TimeUtil.rangeOfSeconds(10, 30);
    private static final UniformInt ATE_RECENTLY_TIME = TimeUtil.rangeOfSeconds(5, 20);
    /**
     * Also passed to MeleeAttack.create as its cooldown in ticks.
     */
    private static final int OFFHAND_DELAY = 20;
    private static final int REPELLENT_DURATION = 200;
    private static final int ADMIRE_DISABLE_RANGE = 12;
    /**
     * Used as the look range, piglin interaction range, repellent flee distance and dismount
     * distance; the wander behavior uses it minus 5, which is 3 blocks.
     */
    private static final int OFFHAND_RANGE = 8;
    private static final int WANTED_ITEM_RANGE = 14;
    private static final int GOLD_THROW_RANGE = 8;
    /**
     * The fight activity derives its spear distances from this: approach within 10 blocks (5 times
     * 2) and attack at 2 blocks (5 times 0.4).
     */
    private static final int SPEAR_RANGE = 5;
    private static final float BACKUP_DISTANCE = 0.75F;
    private static final int CLOSE_DISTANCE = 6;
    /**
     * Five to seven seconds, so samples range from 100 to 140 ticks, the same span as
     * NEMESIS_MEMORY_TIME.
     */
    private static final UniformInt AVOID_MEMORY_TIME = TimeUtil.rangeOfSeconds(5, 7);
    private static final UniformInt NEMESIS_MEMORY_TIME = TimeUtil.rangeOfSeconds(5, 7);
    private static final float HOGLIN_KILL_CHANCE = 0.1F;
    private static final float ATTACK_SPEED = 1.0F;
    private static final float REACH_SPEED = 1.0F;
    private static final float MOUNT_SPEED = 0.8F;
    private static final float SPEAR_SPEED = 1.0F;
    private static final float RETREAT_SPEED = 1.0F;
    private static final float WALK_SPEED = 0.6F;
    private static final float STROLL_SPEED = 0.6F;

    /**
     * Each call builds fresh behavior instances. The entity argument is only captured by the fight
     * activity's target-validity check, so the list should be built for the same entity that will
     * own the brain.
     */
    public static List<ActivityData<ItemHoldingEntity>> createActivities(ItemHoldingEntity entity) {
        return List.of(
                createCoreActivity(),
                createIdleActivity(),
                createAdmireItemActivity(),
                createFightActivity(entity),
                createCelebrateActivity(),
                createAvoidActivity(),
                createRideActivity()
        );
    }
    protected static void setHuntedRecently(ItemHoldingEntity entity, RandomSource time) {
        // Draws from the caller's random source, so the expiry lands somewhere between 600 and
        // 2400 ticks.
        int i=HUNTED_RECENTLY_TIME.sample(time);
        entity.getBrain().setMemoryWithExpiry(MemoryModuleType.HUNTED_RECENTLY,true,i);
    }

    /**
     * Priority 0 is lower than the 10 used by every other activity here, so these behaviors are
     * ordered ahead of them. They handle looking, path following, doors, copying threats into
     * AVOID_TARGET, admiring and post-kill celebration.
     */
    private static ActivityData<ItemHoldingEntity> createCoreActivity() {
        return ActivityData.create(
                Activity.CORE,
                0,
                ImmutableList.of(
                        new LookAtTargetSink(45, 90),
                        new MoveToTargetSink(),
                        InteractWithDoor.create(),
                        createCopyBabyNemesisBehavior(),
                        createCopyZombifiedBehavior(),
                        AdmireItemBehavior.admiringItemBehavior(),
                        AdmireItemBehaviors.admireItem(ADMIRE_DURATION_TICKS),
                        StartCelebratingIfTargetDead.create(CELEBRATE_DURATION, PiglinBehaviors2::isHoglinToCelebrate),
                        StopBeingAngryIfTargetDead.create()
                )
        );
    }

    /**
     * Idle lets only adults start attacking through findAttackTarget, and hunts only when canHunt
     * allows it. The remaining behaviors handle repellent fleeing, baby hoglin riding, random
     * looking, wandering, and interacting with players within 4 blocks.
     */
    private static ActivityData<ItemHoldingEntity> createIdleActivity() {
        return ActivityData.create(
                Activity.IDLE,
                10,
                ImmutableList.of(
                        SetEntityLookTarget.create(PiglinBehaviors2::isPlayerHoldingLovedItem, 14.0F),
                        StartAttacking.create((level, entity) -> entity.isAdult(), PiglinBehaviors2::findAttackTarget),
                        BehaviorBuilder.triggerIf(ItemHoldingEntity::canHunt, HoglinHuntTask.createHuntBehavior()),
                        createRepelWalkBehavior(),
                        createCopyBabyHoglinBehavior(),
                        createLookOrIdleRunOne(),
                        createWanderRunOne(),
                        SetLookAndInteract.create(EntityTypes.PLAYER, 4)
                )
        );
    }

    /**
     * Valid only while ATTACK_TARGET is set. The target is dropped as soon as findAttackTarget
     * stops returning that exact entity, or when a zombified mob comes within 6 blocks. Crossbow
     * holders back away from anything closer than 5 blocks at speed 0.75.
     */
    private static ActivityData<ItemHoldingEntity> createFightActivity(ItemHoldingEntity entity) {
        return ActivityData.create(
                Activity.FIGHT,
                10,
                ImmutableList.of(
                        StopAttackingIfTargetInvalid.create(
                                (level, target) -> !isCurrentTarget(level, entity, target)),
                        BehaviorBuilder.triggerIf(PiglinBehaviors2::isHoldingCrossbow, BackUpIfTooClose.create(5, 0.75F)),
                        SetWalkTargetFromAttackTargetIfTargetOutOfReach.create(ATTACK_SPEED),
                        new SpearApproach<>(REACH_SPEED,SPEAR_RANGE*2f),
                        new SpearAttack<>(SPEAR_SPEED,REACH_SPEED,SPEAR_RANGE*0.4f),
                        new SpearRetreat<>(RETREAT_SPEED),
                        MeleeAttack.create(OFFHAND_DELAY),
                        new CrossbowAttack<>(),
                        RememberIfHoglinWasKilled.create(),
                        EraseMemoryIf.create(PiglinBehaviors2::isNearZombified, MemoryModuleType.ATTACK_TARGET)
                ),
                MemoryModuleType.ATTACK_TARGET
        );
    }

    /**
     * Valid only while CELEBRATE_LOCATION is set. A piglin that is not dancing walks to within 2
     * blocks of the spot at speed 1.0, and a dancing one stays within 4 blocks at walking speed.
     * The final RunOne picks looking at a piglin, a short stroll or a 10 to 20 tick pause with
     * equal weight.
     */
    private static ActivityData<ItemHoldingEntity> createCelebrateActivity() {
        return ActivityData.create(
                Activity.CELEBRATE,
                10,
                ImmutableList.of(
                        createRepelWalkBehavior(),
                        SetEntityLookTarget.create(PiglinBehaviors2::isPlayerHoldingLovedItem, WANTED_ITEM_RANGE),
                        StartAttacking.create((level, entity) -> entity.isAdult(), PiglinBehaviors2::findAttackTarget),
                        BehaviorBuilder.triggerIf(
                                entity -> !entity.isDancing(),
                                GoToTargetLocation.create(MemoryModuleType.CELEBRATE_LOCATION, 2, 1.0F)
                        ),
                        BehaviorBuilder.triggerIf(
                                ItemHoldingEntity::isDancing,
                                GoToTargetLocation.create(MemoryModuleType.CELEBRATE_LOCATION, 4, WALK_SPEED)
                        ),
                        new RunOne<>(
                                ImmutableList.of(
                                        Pair.of(SetEntityLookTarget.create(EntityTypes.PIGLIN, OFFHAND_RANGE), 1),
                                        Pair.of(RandomStroll.stroll(WALK_SPEED, 2, 1), 1),
                                        Pair.of(new DoNothing(10, 20), 1)
                                )
                        )
                ),
                MemoryModuleType.CELEBRATE_LOCATION
        );
    }

    /**
     * Valid only while ADMIRING_ITEM is set. The piglin walks at speed 1.0 toward a wanted item
     * within 9 blocks, and only while canHoldWantedItem says its offhand has room for a loved
     * item.
     */
    private static ActivityData<ItemHoldingEntity> createAdmireItemActivity() {
        return ActivityData.create(
                Activity.ADMIRE_ITEM,
                10,
                ImmutableList.of(
                        GoToWantedItem.create(PiglinBehaviors2::canHoldWantedItem, 1.0F, true, 9),
                        StopAdmiringItem.stopAdmiring(9),
                        PiglinBehaviors.createAdmireItemBehavior(DISPLAY_DURATION, REPEL_DURATION)
                ),
                MemoryModuleType.ADMIRING_ITEM
        );
    }

    /**
     * Valid only while AVOID_TARGET is set. The piglin walks 12 blocks away from that entity at
     * speed 1.0. The memory is erased early when shouldAvoidTarget returns true, for example when
     * hoglins no longer outnumber the group.
     */
    private static ActivityData<ItemHoldingEntity> createAvoidActivity() {
        return ActivityData.create(
                Activity.AVOID,
                10,
                ImmutableList.of(
                        SetWalkTargetAwayFrom.entity(MemoryModuleType.AVOID_TARGET, ATTACK_SPEED, ADMIRE_DISABLE_RANGE,true),
                        createLookOrIdleRunOne(),
                        createWanderRunOne(),
                        EraseMemoryIf.create(PiglinBehaviors2::shouldAvoidTarget, MemoryModuleType.AVOID_TARGET)
                ),
                MemoryModuleType.AVOID_TARGET
        );
    }

    /**
     * Valid only while RIDE_TARGET is set. The sequence first checks that the entity is a
     * passenger, then fires one shuffled option: one of the three look-target setters or an
     * always-true no-op. Dismounting within 8 blocks is decided by canMountEntity.
     */
    private static ActivityData<ItemHoldingEntity> createRideActivity() {
        return ActivityData.create(
                Activity.RIDE,
                10,
                ImmutableList.of(
                        Mount.create(MOUNT_SPEED),
                        SetEntityLookTarget.create(PiglinBehaviors2::isPlayerHoldingLovedItem, OFFHAND_RANGE),
                        BehaviorBuilder.sequence(
                                BehaviorBuilder.triggerIf(Entity::isPassenger),
                                TriggerGate.triggerOneShuffled(
                                        ImmutableList.<Pair<OneShot<LivingEntity>, Integer>>builder()
                                                .addAll(createLookTargetPairs())
                                                .add(Pair.of(BehaviorBuilder.triggerIf(e -> true), 1))
                                                .build()
                                )
                        ),
                        DismountOrSkipMounting.create(OFFHAND_RANGE, PiglinBehaviors2::canMountEntity)
                ),
                MemoryModuleType.RIDE_TARGET
        );
    }

    /**
     * Three equally weighted look targets within 8 blocks: a player, a piglin or any entity. A new
     * list is built on every call, so callers never share behavior instances.
     */
    private static ImmutableList<Pair<OneShot<LivingEntity>, Integer>> createLookTargetPairs() {
        return ImmutableList.of(
                Pair.of(SetEntityLookTarget.create(EntityTypes.PLAYER, OFFHAND_RANGE), 1),
                Pair.of(SetEntityLookTarget.create(EntityTypes.PIGLIN, OFFHAND_RANGE), 1),
                Pair.of(SetEntityLookTarget.create(OFFHAND_RANGE), 1)
        );
    }

    /**
     * The three look options plus a 30 to 60 tick pause, each with weight 1, so each is chosen
     * about a quarter of the time.
     */
    private static RunOne<LivingEntity> createLookOrIdleRunOne() {
        return new RunOne<>(
                ImmutableList.<Pair<? extends BehaviorControl<? super LivingEntity>, Integer>>builder()
                        .addAll(createLookTargetPairs())
                        .add(Pair.of(new DoNothing(30, 60), 1))
                        .build()
        );
    }

    /**
     * The weights are 2, 2, 2 and 1, so out of 7 the pause wins 1/7 of the time. Walking toward
     * the current look target within 3 blocks only fires when no nearby player holds a wanted
     * item.
     */
    private static RunOne<ItemHoldingEntity> createWanderRunOne() {
        return new RunOne<>(
                ImmutableList.of(
                        Pair.of(RandomStroll.stroll(WALK_SPEED), 2),
                        Pair.of(InteractWith.of(EntityTypes.PIGLIN, OFFHAND_RANGE, MemoryModuleType.INTERACTION_TARGET, WALK_SPEED, 2), 2),
                        Pair.of(
                                BehaviorBuilder.triggerIf(PiglinBehaviors2::isNotHoldingWanted, SetWalkTargetFromLookTarget.create(WALK_SPEED, OFFHAND_RANGE - 5)), 2
                        ),
                        Pair.of(new DoNothing(30, 60), 1)
                )
        );
    }

    /**
     * Moves the piglin 8 blocks away from the remembered NEAREST_REPELLENT position at speed 1.0.
     * The idle and celebrate activities each build their own instance.
     */
    private static BehaviorControl<PathfinderMob> createRepelWalkBehavior() {
        return SetWalkTargetAwayFrom.pos(MemoryModuleType.NEAREST_REPELLENT, 1.0F, OFFHAND_RANGE, false);
    }

    /**
     * Only babies copy the nearest visible nemesis into AVOID_TARGET, with an expiry of 100 to 140
     * ticks, so they flee rather than fight.
     */
    private static BehaviorControl<ItemHoldingEntity> createCopyBabyNemesisBehavior() {
        return CopyMemoryWithExpiry.create(
                ItemHoldingEntity::isBaby,
                MemoryModuleType.NEAREST_VISIBLE_NEMESIS,
                MemoryModuleType.AVOID_TARGET,
                NEMESIS_MEMORY_TIME
        );
    }

    /**
     * Copies the nearest visible zombified mob into AVOID_TARGET only while it is within 6 blocks,
     * which is the same test that blocks findAttackTarget.
     */
    private static BehaviorControl<ItemHoldingEntity> createCopyZombifiedBehavior() {
        return CopyMemoryWithExpiry.create(
                PiglinBehaviors2::isNearZombified,
                MemoryModuleType.NEAREST_VISIBLE_ZOMBIFIED,
                MemoryModuleType.AVOID_TARGET,
                AVOID_MEMORY_TIME
        );
    }

    protected static void updateActivities(ItemHoldingEntity entity) {
        Brain<?> brain = entity.getBrain();
        // Captured before the switch so the activity change can be detected; null stands for no
        // non-core activity.
        Activity previousActivity = brain.getActiveNonCoreActivity().orElse(null);

        // The first activity whose required memory is present wins, so admiring outranks fighting.
        // For example, a piglin holding gold under attack keeps admiring until ADMIRING_ITEM
        // expires or reactToAttacker erases it.
        brain.setActiveActivityToFirstValid(ImmutableList.of(
                Activity.ADMIRE_ITEM,
                Activity.FIGHT,
                Activity.AVOID,
                Activity.CELEBRATE,
                Activity.RIDE,
                Activity.IDLE
        ));

        Activity newActivity = brain.getActiveNonCoreActivity().orElse(null);
        // A change to or from having no activity also counts, because null is compared by
        // reference like any activity.
        if (previousActivity != newActivity) {
            getActivitySound(entity).ifPresent(entity::makeSound);
        }

        entity.setAggressive(brain.hasMemoryValue(MemoryModuleType.ATTACK_TARGET));

        // Babies stacked on baby piglins or baby hoglins are pulled off once nothing asks them to
        // ride.
        if (!brain.hasMemoryValue(MemoryModuleType.RIDE_TARGET) && isBabyRidingBaby(entity)) {
            entity.stopRiding();
        }

        // Erasing DANCING here, before the flag is synced below, means leaving the celebrate
        // location always stops the dance in the same update.
        if (!brain.hasMemoryValue(MemoryModuleType.CELEBRATE_LOCATION)) {
            brain.eraseMemory(MemoryModuleType.DANCING);
        }

        entity.setDancing(brain.hasMemoryValue(MemoryModuleType.DANCING));
    }

    /**
     * Returns true only for a baby whose vehicle is a baby ItemHoldingEntity or a baby Hoglin;
     * adults and other vehicles give false.
     */
    private static boolean isBabyRidingBaby(ItemHoldingEntity entity) {
        if (!entity.isBaby()) {
            return false;
        }

        Entity vehicle = entity.getVehicle();
        if (vehicle instanceof ItemHoldingEntity piglin && piglin.isBaby()) {
            return true;
        }

        return vehicle instanceof Hoglin hoglin && hoglin.isBaby();
    }

    protected static void pickUpItem(ServerLevel level, ItemHoldingEntity entity, ItemEntity itemEntity) {
        // Clearing the walk target and navigation first stops the piglin from continuing toward
        // where the item lay.
        stopWalking(entity);

        ItemStack item;
        // A gold nugget stack is taken whole and its ground entity removed. Any other stack gives
        // up one item: three gold ingots on the ground leave two behind.
        if (itemEntity.getItem().is(Items.GOLD_NUGGET)) {
            entity.take(itemEntity, itemEntity.getItem().getCount());
            item = itemEntity.getItem();
            itemEntity.discard();
        } else {
            entity.take(itemEntity, 1);
            item = takeOneItem(itemEntity);
        }

        // A loved item goes to the offhand and starts admiring; the reach timer is erased because
        // the item has been reached.
        if (isLovedItem(item)) {
            entity.getBrain().eraseMemory(MemoryModuleType.TIME_TRYING_TO_REACH_ADMIRE_ITEM);
            holdAdmiredItem(level, entity, item);
            setAdmiringItem(entity);
            return;
        }
        // Food is consumed without being stored; while ATE_RECENTLY is set, more food falls
        // through to the equip step.
        if (isPiglinFood(item) && !hasAteRecently(entity)) {
            setAteRecently(entity);
            return;
        }
        // An empty result means the item could not be equipped, so it is thrown to a random spot
        // nearby instead of being kept.
        if (entity.equipItemIfPossible(level, item).equals(ItemStack.EMPTY)) {
            throwItem(entity, item);
        }

    }

    private static void holdAdmiredItem(ServerLevel level, ItemHoldingEntity entity, ItemStack item) {
        // Any item already in the offhand is dropped at the piglin's location before being
        // replaced, so it is not silently overwritten.
        if (hasOffhandItem(entity)){
            entity.spawnAtLocation(level, entity.getItemInHand(InteractionHand.OFF_HAND));
        }
        entity.setOffhandItem(item);
    }

    private static ItemStack takeOneItem(ItemEntity itemEntity) {
        ItemStack itemStack = itemEntity.getItem();
        // split(1) shrinks the original stack by one and returns the removed item. If the original
        // is now empty, the ground entity is removed; otherwise the smaller stack is written back.
        ItemStack itemStack2 = itemStack.split(1);
        if (itemStack.isEmpty()) {
            itemEntity.discard();
        } else {
            itemEntity.setItem(itemStack);
        }

        return itemStack2;
    }
    protected static void equipOffhandItem(ServerLevel level, ItemHoldingEntity entity, boolean swap) {
        ItemStack slotItem = entity.getItemInHand(InteractionHand.OFF_HAND);
        // The offhand is cleared up front, so every branch below works on slotItem alone.
        entity.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);

        if (entity.isAdult()) {
            boolean isBarterCurrency = isBarterCurrency(slotItem);
            // For adults, swap with barter currency produces loot thrown toward the nearest
            // visible player. Currency without swap is neither equipped nor thrown. Any other item
            // is equipped if possible and thrown nearby if not.
            if (swap && isBarterCurrency) {
                throwItemsToNearestPlayer(entity, generateBarterLoot(entity));
            } else if (!isBarterCurrency) {
                boolean equipped = !entity.equipItemIfPossible(level, slotItem).isEmpty();
                if (!equipped) {
                    throwItem(entity, slotItem);
                }
            }
        } else {
            // For babies, an item that cannot be equipped displaces the main-hand item. A loved
            // main-hand item is thrown nearby, anything else goes toward the nearest player, and
            // slotItem becomes the held item.
            boolean equipped = !entity.equipItemIfPossible(level, slotItem).isEmpty();
            if (!equipped) {
                ItemStack mainHandStack = entity.getMainHandItem();
                if (isLovedItem(mainHandStack)) {
                    throwItem(entity, mainHandStack);
                } else {
                    throwItemsToNearestPlayer(entity, Collections.singletonList(mainHandStack));
                }

                entity.setItemToHold(slotItem);
            }
        }
    }

    protected static void dropOffhandItem(ServerLevel level, ItemHoldingEntity piglin) {
        // Acts only while admiring and only when the offhand holds something; the drop is spawned
        // before the slot is cleared.
        if (isAdmiringItem(piglin) && !piglin.getOffhandItem().isEmpty()) {
            piglin.spawnAtLocation(level, piglin.getOffhandItem());
            piglin.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        }
    }

    private static void throwItem(ItemHoldingEntity piglin, ItemStack itemStack) {
        // takeForThrow decides which stack actually leaves; it is then thrown toward a random
        // nearby land position.
        throwItemsNearby(piglin, Collections.singletonList(piglin.takeForThrow(itemStack)));
    }

    private static void throwItemsToNearestPlayer(ItemHoldingEntity entity, List<ItemStack> goldStacks) {
        // Uses the sensed NEAREST_VISIBLE_PLAYER memory. When no player is remembered, the stacks
        // land at a random spot near the piglin instead.
        Optional<Player> nearestPlayer = entity.getBrain().getMemory(MemoryModuleType.NEAREST_VISIBLE_PLAYER);
        if (nearestPlayer.isPresent()) {
            throwItemsToPlayer(entity, nearestPlayer.get(), goldStacks);
        } else {
            throwItemsNearby(entity, goldStacks);
        }
    }

    private static void throwItemsNearby(ItemHoldingEntity entity, List<ItemStack> goldStacks) {
        throwItemsAt(entity, goldStacks, getRandomWanderPos(entity));
    }

    private static void throwItemsToPlayer(ItemHoldingEntity entity, Player player, List<ItemStack> goldStacks) {
        throwItemsAt(entity, goldStacks, player.position());
    }

    private static void throwItemsAt(ItemHoldingEntity entity, List<ItemStack> goldStacks, Vec3 pos) {
        // An empty list does nothing, not even the swing. Otherwise the offhand swings once and
        // each stack is thrown toward a point 1 block above pos.
        if (!goldStacks.isEmpty()) {
            entity.swing(InteractionHand.OFF_HAND, SwingAnimation.DEFAULT);

            for(ItemStack stack : goldStacks) {
                BehaviorUtils.throwItem(entity, stack, pos.add(0.0, 1.0, 0.0));
            }
        }
    }

    private static List<ItemStack> generateBarterLoot(ItemHoldingEntity piglin) {
        // Needs a server-side level: the server's reloadable registries supply the table, and the
        // level is cast to ServerLevel for the loot parameters.
        LootTable lootTable = piglin.level().getServer().reloadableRegistries().getLootTable(DungeonLootTables.PIGLIN_BARTER_LOOT);
        return lootTable.getRandomItems((new LootParams.Builder((ServerLevel)piglin.level())).withParameter(LootContextParams.THIS_ENTITY, piglin).create(LootContextParamSets.PIGLIN_BARTER));
    }

    private static boolean isHoglinToCelebrate(LivingEntity entity, LivingEntity target) {
        // Only hoglin kills can trigger a celebration.
        if (target.getType() != EntityTypes.HOGLIN) {
            return false;
        }
        // The generator is seeded with the game time, so every call in the same tick gets the same
        // roll. A roll of 0.05 is below 0.1 and celebrates; 0.3 does not.
        return RandomSource.create(entity.level().getGameTime()).nextFloat() < HOGLIN_KILL_CHANCE;
    }

    protected static boolean wantsItem(ItemHoldingEntity entity, ItemStack stack) {
        // The checks run in order and the first match decides. Babies skip their ignored tag,
        // repellents are never wanted, and nothing is wanted while admiring is disabled during a
        // fight.
        if (entity.isBaby() && stack.is(ItemTags.IGNORED_BY_PIGLIN_BABIES)) {
            return false;
        }
        if (stack.is(ItemTags.PIGLIN_REPELLENTS)) {
            return false;
        }
        if (isAdmireDisabled(entity) && entity.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET)) {
            return false;
        }
        // Barter currency only needs free room in the offhand; entity interest is not consulted.
        if (isBarterCurrency(stack)) {
            return canHoldWantedItem(entity);
        }
        boolean interested = entity.isInterestedIn(stack);
        if (stack.is(Items.GOLD_NUGGET)) {
            return interested;
        }
        // Food counts only when the piglin has not eaten recently and is interested. For example,
        // bread after ATE_RECENTLY was set is refused.
        if (isPiglinFood(stack)) {
            return !hasAteRecently(entity) && interested;
        }
        // Items that are not loved fall back to the mob's general pickup rule, while loved items
        // also need a free offhand and interest.
        if (!isLovedItem(stack)) {
            return entity.wantsToPickUp(stack);
        }
        return canHoldWantedItem(entity) && interested;
    }

    protected static boolean isLovedItem(ItemStack stack) {
        return stack.is(ExotelcraftTags.PIGLIN_LOVED_ITEMS);
    }

    // True when the piglin should get off, or not get on, the given entity.
    private static boolean canMountEntity(ItemHoldingEntity piglin, Entity entity) {
        // Only Mob vehicles are checked; any other entity returns false. A mob causes a dismount,
        // or blocks mounting, if it is adult or dead, if either party was recently hurt, or if it
        // is an ItemHoldingEntity that is not itself riding anything.
        if (entity instanceof Mob mob) {
            if (!mob.isBaby() || !mob.isAlive() || wasRecentlyHurt(piglin) || wasRecentlyHurt(mob) || (mob instanceof ItemHoldingEntity && mob.getVehicle() == null)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isCurrentTarget(ServerLevel level, ItemHoldingEntity entity, LivingEntity target) {
        // Compares by identity with what findAttackTarget would pick right now, so a target that
        // is still valid but outranked also counts as not current.
        return findAttackTarget(level, entity).filter((entity2) -> {
            return entity2 == target;
        }).isPresent();
    }

    private static boolean isNearZombified(ItemHoldingEntity entity) {
        Brain<?> brain = entity.getBrain();
        // Requires a remembered zombified mob within 6 blocks; one seen 10 blocks away does not
        // count.
        return brain.hasMemoryValue(MemoryModuleType.NEAREST_VISIBLE_ZOMBIFIED) && entity.closerThan((brain.getMemory(MemoryModuleType.NEAREST_VISIBLE_ZOMBIFIED).get()),6d);
    }
    private static Optional<? extends LivingEntity> findAttackTarget(ServerLevel level, ItemHoldingEntity entity) {
        Brain<?> brain = entity.getBrain();
        // Candidates are tried in a fixed order: nothing when a zombified mob is close, then the
        // ANGRY_AT entity if it is attackable even out of sight, then under universal anger the
        // nearest attackable player, then the nearest nemesis, and finally a player not wearing
        // gold, if attackable.
        if (isNearZombified(entity)) {
            return Optional.empty();
        } else {
            Optional<LivingEntity> optional = BehaviorUtils.getLivingEntityFromUUIDMemory(entity, MemoryModuleType.ANGRY_AT);
            if (optional.isPresent() && Sensor.isEntityAttackableIgnoringLineOfSight(level, entity, optional.get())) {
                return optional;
            } else {
                Optional<? extends LivingEntity> playerOptional;
                if (brain.hasMemoryValue(MemoryModuleType.UNIVERSAL_ANGER)) {
                    playerOptional = brain.getMemory(MemoryModuleType.NEAREST_VISIBLE_ATTACKABLE_PLAYER);
                    if (playerOptional.isPresent()) {
                        return playerOptional;
                    }
                }

                playerOptional = brain.getMemory(MemoryModuleType.NEAREST_VISIBLE_NEMESIS);
                if (playerOptional.isPresent()) {
                    return playerOptional;
                } else {
                    playerOptional = brain.getMemory(MemoryModuleType.NEAREST_TARGETABLE_PLAYER_NOT_WEARING_GOLD);
                    if (playerOptional.isPresent() && Sensor.isEntityAttackable(level, entity, playerOptional.get())) {
                        return playerOptional;
                    } else {
                        return Optional.empty();
                    }
                }
            }
        }
    }

    public static void angerNearbyPiglins(ServerLevel level, Player player, boolean mustSee) {
        // Searches a box grown by 16 blocks on every side around the player's bounding box.
        List<ItemHoldingEntity> list = player.level().getEntitiesOfClass(ItemHoldingEntity.class, player.getBoundingBox().inflate(16.0));
        list.stream()
                .filter(PiglinBehaviors2::isIdle)
                .filter(entity -> !mustSee || BehaviorUtils.canSee(entity, player))
                .forEach(entity -> {
                    // With the universal anger game rule on, each piglin turns on its own nearest
                    // visible attackable player, falling back to this player; otherwise it is
                    // angry at this player directly.
                    if ((Boolean)level.getGameRules().get(GameRules.UNIVERSAL_ANGER)) {
                        angerAt(level, entity, player);
                    } else {
                        setAngerTarget(level, entity, player);
                    }
                });
    }

    public static InteractionResult interactWithPiglin(ServerLevel level, ItemHoldingEntity piglin, Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        if (canAdmireItem(piglin, itemstack)) {
            // split(1) removes one item from the player's stack, so a player holding 5 currency
            // keeps 4; the piglin then admires it and stops walking.
            holdAdmiredItem(level, piglin, itemstack.split(1));
            setAdmiringItem(piglin);
            stopWalking(piglin);
            return InteractionResult.CONSUME;
        } else {
            return InteractionResult.PASS;
        }
    }

    protected static boolean canAdmireItem(ItemHoldingEntity entity, ItemStack stack) {
        // All four must hold: admiring is not disabled, nothing is being admired, the piglin is
        // adult and the stack is barter currency.
        return !isAdmireDisabled(entity) && !isAdmiringItem(entity) && entity.isAdult() && isBarterCurrency(stack);
    }

    protected static void reactToAttacker(ServerLevel level, ItemHoldingEntity piglin, LivingEntity target) {
        // Attacks by another ItemHoldingEntity are ignored entirely.
        if (!(target instanceof ItemHoldingEntity)) {
            if (hasOffhandItem(piglin)){
                // The held offhand item is resolved with swap false, so barter currency yields no
                // loot when the piglin is interrupted.
                equipOffhandItem(level, piglin, false);
            }

            Brain<?> brain = piglin.getBrain();
            // The celebration, dance and admiration memories are wiped so the next
            // updateActivities falls through to fight or avoid.
            brain.eraseMemory(MemoryModuleType.CELEBRATE_LOCATION);
            brain.eraseMemory(MemoryModuleType.DANCING);
            brain.eraseMemory(MemoryModuleType.ADMIRING_ITEM);
            if (target instanceof Player) {
                brain.setMemoryWithExpiry(MemoryModuleType.ADMIRING_DISABLED, true, ADMIRING_DISABLED_TICKS);
            }

            // An avoid target of a different type is dropped so the new attacker's reaction can
            // replace it.
            getAvoidTarget(piglin).ifPresent((entity) -> {
                if (entity.getType() != target.getType()){
                    brain.eraseMemory(MemoryModuleType.AVOID_TARGET);
                }
            });
            // Babies always flee the attacker for 100 ticks and alert adults only when the
            // attacker is attackable.
            if (piglin.isBaby()) {
                brain.setMemoryWithExpiry(MemoryModuleType.AVOID_TARGET, target, AVOID_DURATION);
                if (Sensor.isEntityAttackableIgnoringLineOfSight(level, piglin, target)) {
                    alertAdultPiglins(piglin, target);
                }
            } else {

                // Adults flee a hoglin only when hoglins outnumber them, and they push the same
                // avoidance onto visible adult piglins; otherwise they may fight back.
                if (target.getType() == EntityTypes.HOGLIN && isOutnumberedByHoglins(piglin)) {
                    setAvoidTarget(piglin, target);
                    retargetAdultPiglins(piglin, target);
                } else {
                    maybeHuntTarget(level, piglin, target);
                }
            }
        }
    }

    protected static void maybeHuntTarget(ServerLevel level, AbstractPiglin piglin, LivingEntity target) {
        // Skipped while avoiding, when the target cannot be attacked, or when it is much further
        // away than the current attack target, using a factor of 4.0.
        if (!piglin.getBrain().isActive(Activity.AVOID)
                && Sensor.isEntityAttackableIgnoringLineOfSight(level, piglin, target)
                && !BehaviorUtils.isOtherTargetMuchFurtherAwayThanCurrentAttackTarget(piglin, target, 4.0)) {
            // Under universal anger a player attacker makes this piglin target its nearest visible
            // player, and each nearby adult piglin targets its own nearest visible player.
            if (target.getType() == EntityTypes.PLAYER && (Boolean)level.getGameRules().get(GameRules.UNIVERSAL_ANGER)) {
                angerAt(level, piglin,target);
                angerNearbyPlayers(level, piglin);
                return;
            }
            setAngerTarget(level, piglin, target);
            alertAdultPiglins(piglin, target);
        }
    }

    public static Optional<SoundEvent> getActivitySound(ItemHoldingEntity piglin) {
        // Returns empty when no non-core activity is active.
        return piglin.getBrain().getActiveNonCoreActivity().map(activity -> getSoundForActivity(piglin, activity));
    }

    private static SoundEvent getSoundForActivity(ItemHoldingEntity piglin, Activity activity) {
        // The checks run in order: fight is angry, converting or a close avoid target is retreat,
        // then admire, then celebrate. After that a player holding something wanted gives jealous,
        // a repellent gives retreat, and anything else is ambient.
        if (activity == Activity.FIGHT) {
            return SoundEvents.PIGLIN_ANGRY;
        } else if (piglin.isConverting()) {
            return SoundEvents.PIGLIN_RETREAT;
        } else if (activity == Activity.AVOID && isAvoidTargetClose(piglin)) {
            return SoundEvents.PIGLIN_RETREAT;
        } else if (activity == Activity.ADMIRE_ITEM) {
            return SoundEvents.PIGLIN_ADMIRING_ITEM;
        } else if (activity == Activity.CELEBRATE) {
            return SoundEvents.PIGLIN_CELEBRATE;
        } else if (hasNearestPlayerHoldingWanted(piglin)) {
            return SoundEvents.PIGLIN_JEALOUS;
        } else {
            return hasNearestRepellent(piglin) ? SoundEvents.PIGLIN_RETREAT : SoundEvents.PIGLIN_AMBIENT;
        }
    }

    private static boolean isAvoidTargetClose(ItemHoldingEntity piglin) {
        Brain<?> brain = piglin.getBrain();
        if(!brain.hasMemoryValue(MemoryModuleType.AVOID_TARGET)) {
            return false;
        } else{
            // Close means within 12 blocks of the remembered avoid target.
            return (brain.getMemory(MemoryModuleType.AVOID_TARGET).get()).closerThan(piglin, 12.0);
        }
    }

    protected static List<AbstractPiglin> getVisibleAdultPiglins(ItemHoldingEntity piglin) {
        // Both lookups fall back to an empty immutable list when the sensor has not filled the
        // memory.
        return piglin.getBrain().getMemory(MemoryModuleType.NEAREST_VISIBLE_ADULT_PIGLINS).orElse(ImmutableList.of());
    }

    private static List<AbstractPiglin> getNearbyAdultPiglins(AbstractPiglin piglin) {
        return piglin.getBrain().getMemory(MemoryModuleType.NEARBY_ADULT_PIGLINS).orElse(ImmutableList.of());
    }
    public static boolean isWearingSafeArmor(LivingEntity entity) {
        for (EquipmentSlot itemStack : EquipmentSlotGroup.ARMOR) {
            // One qualifying armor slot is enough: the vanilla safe-armor tag or any of the four
            // mod safe pieces returns true immediately.
            if (entity.getItemBySlot(itemStack).is(ItemTags.PIGLIN_SAFE_ARMOR)||entity.getItemBySlot(itemStack).is(ModItems.SAFE_HELMET)||entity.getItemBySlot(itemStack).is(ModItems.SAFE_CHESTPLATE)||entity.getItemBySlot(itemStack).is(ModItems.SAFE_LEGGINGS)||entity.getItemBySlot(itemStack).is(ModItems.SAFE_BOOTS)) {
                return true;
            }
        }

        return false;
    }
    private static void stopWalking(ItemHoldingEntity piglin) {
        // Erasing the memory and stopping navigation together keeps the current path from running
        // out.
        piglin.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        piglin.getNavigation().stop();
    }

    private static BehaviorControl<LivingEntity> createCopyBabyHoglinBehavior() {
        // The ticker is created once per built behavior and shared by all its runs. A baby copies
        // a visible baby hoglin into RIDE_TARGET only on the ticks it allows, with an expiry of
        // 200 to 600 ticks.
        SetEntityLookTargetSometimes.Ticker ticker = new SetEntityLookTargetSometimes.Ticker(TRACKING_TIME);
        return CopyMemoryWithExpiry.create(
                (entity) -> entity.isBaby() && ticker.tickDownAndCheck(entity.level().getRandom()),
                MemoryModuleType.NEAREST_VISIBLE_BABY_HOGLIN,
                MemoryModuleType.RIDE_TARGET,
                ITEM_DROP_TIME
        );
    }

    protected static void alertAdultPiglins(AbstractPiglin piglin, LivingEntity target) {
        getNearbyAdultPiglins(piglin).forEach((piglin1) -> {

        });
    }

    protected static void angerNearbyPlayers(ServerLevel level, AbstractPiglin piglin) {
        // Each nearby adult piglin turns on its own nearest visible attackable player, which may
        // differ from one piglin to the next.
        getNearbyAdultPiglins(piglin).forEach((piglin1) -> {
            getNearestVisiblePlayer(piglin1).ifPresent((player) -> {
                setAngerTarget(level, piglin1, player);
            });
        });
    }

    protected static void setAngerTarget(ServerLevel level, AbstractPiglin piglin, LivingEntity target) {
        // Does nothing for targets that cannot be attacked. Clearing CANT_REACH_WALK_TARGET_SINCE
        // starts the unreachable timer fresh for the new target, and ANGRY_AT stores the target's
        // UUID, not the entity.
        if (Sensor.isEntityAttackableIgnoringLineOfSight(level, piglin, target)) {
            piglin.getBrain().eraseMemory(MemoryModuleType.CANT_REACH_WALK_TARGET_SINCE);
            piglin.getBrain().setMemoryWithExpiry(MemoryModuleType.ANGRY_AT, target.getUUID(), ANGER_DURATION_TICKS);
            // Only player targets under the universal anger game rule also set UNIVERSAL_ANGER,
            // which lets findAttackTarget pick any attackable player.
            if (target.getType() == EntityTypes.PLAYER && (Boolean)level.getGameRules().get(GameRules.UNIVERSAL_ANGER)) {
                piglin.getBrain().setMemoryWithExpiry(MemoryModuleType.UNIVERSAL_ANGER, true, ANGER_DURATION_TICKS);
            }
        }
    }
    private static void angerAt(ServerLevel level, AbstractPiglin piglin, LivingEntity target) {
        // A visible attackable player is preferred over the given target.
        Optional<Player> optional=getNearestVisiblePlayer(piglin);
        if(optional.isPresent()){
            setAngerTarget(level, piglin, optional.get());
        }else {
            setAngerTarget(level, piglin, target);
        }
    }

    private static void setNearestAngerTarget(ServerLevel level, AbstractPiglin piglin, LivingEntity target) {
        Optional<LivingEntity> optional = getAngerTarget(piglin);
        // Keeps whichever of the current anger target and the new target is nearer, and rewrites
        // memory only when that choice changes or no anger target exists.
        LivingEntity livingentity = BehaviorUtils.getNearestTarget(piglin, optional, target);
        if (!optional.isPresent() || optional.get() != livingentity) {
            setAngerTarget(level, piglin, livingentity);
        }

    }

    private static Optional<LivingEntity> getAngerTarget(AbstractPiglin piglin) {
        return BehaviorUtils.getLivingEntityFromUUIDMemory(piglin, MemoryModuleType.ANGRY_AT);
    }
    public static Optional<LivingEntity> getAvoidTarget(ItemHoldingEntity piglin) {
        // The presence check guards the memory read so callers always get an Optional, empty when
        // nothing is remembered.
        if(piglin.getBrain().hasMemoryValue(MemoryModuleType.AVOID_TARGET)){
            return piglin.getBrain().getMemory(MemoryModuleType.AVOID_TARGET);
        }
        return Optional.empty();
    }

    public static Optional<Player> getNearestVisiblePlayer(AbstractPiglin piglin) {
        if (piglin.getBrain().hasMemoryValue(MemoryModuleType.NEAREST_VISIBLE_ATTACKABLE_PLAYER)) {
            return piglin.getBrain().getMemory(MemoryModuleType.NEAREST_VISIBLE_ATTACKABLE_PLAYER);
        }
        return Optional.empty();
    }

    private static void retargetAdultPiglins(ItemHoldingEntity piglin, LivingEntity target) {
        // Only visible adults that are ItemHoldingEntity instances are retargeted; other piglin
        // kinds are left alone.
        getVisibleAdultPiglins(piglin).stream()
                .filter((piglin2) -> piglin2 instanceof ItemHoldingEntity)
                .forEach((piglin2) -> retargetPiglin((ItemHoldingEntity) piglin2, target));
    }

    private static void retargetPiglin(ItemHoldingEntity piglin, LivingEntity target) {
        Brain<?> brain = piglin.getBrain();
        // Picks the nearest among the existing avoid target, the existing attack target and the
        // new target, then makes that entity the avoid target.
        LivingEntity nearest = BehaviorUtils.getNearestTarget(piglin, brain.getMemory(MemoryModuleType.AVOID_TARGET), target);
        nearest = BehaviorUtils.getNearestTarget(piglin, brain.getMemory(MemoryModuleType.ATTACK_TARGET), nearest);
        setAvoidTarget(piglin, nearest);
    }

    // True when the avoid target memory should be erased.
    private static boolean shouldAvoidTarget(ItemHoldingEntity piglin) {
        Brain<?> brain = piglin.getBrain();
        // With no avoid target, returning true makes erasing a no-op. A hoglin is erased once
        // hoglins no longer outnumber the group, a zombified mob once it stops being the nearest
        // visible one, and anything else is kept until its expiry.
        if (!brain.hasMemoryValue(MemoryModuleType.AVOID_TARGET)) {
            return true;
        } else {
            LivingEntity avoidTarget = (brain.getMemory(MemoryModuleType.AVOID_TARGET).get());
            EntityType<?> type = avoidTarget.getType();
            if (type == EntityTypes.HOGLIN) {
                return isNotOutnumbered(piglin);
            } else if (isZombifiedType(type)) {
                return !brain.isMemoryValue(MemoryModuleType.NEAREST_VISIBLE_ZOMBIFIED, avoidTarget);
            } else {
                return false;
            }
        }
    }

    private static boolean isNotOutnumbered(ItemHoldingEntity piglin) {
        return !isOutnumberedByHoglins(piglin);
    }

    private static boolean isOutnumberedByHoglins(ItemHoldingEntity piglin) {
        // The piglin counts itself, so 2 visible adult piglins make 3. Against 4 hoglins it is
        // outnumbered; against 3 it is not. Missing counts read as 0.
        int piglinCount = (Integer)piglin.getBrain().getMemory(MemoryModuleType.VISIBLE_ADULT_PIGLIN_COUNT).orElse(0) + 1;
        int hoglinCount = (Integer)piglin.getBrain().getMemory(MemoryModuleType.VISIBLE_ADULT_HOGLIN_COUNT).orElse(0);
        return hoglinCount > piglinCount;
    }

    private static void setAvoidTarget(ItemHoldingEntity piglin, LivingEntity entity) {
        // Anger, attack and walk targets are erased first so the fight activity loses its required
        // memory. The avoid expiry is then sampled from ATE_RECENTLY_TIME, 100 to 400 ticks, and
        // hunting is suppressed.
        piglin.getBrain().eraseMemory(MemoryModuleType.ANGRY_AT);
        piglin.getBrain().eraseMemory(MemoryModuleType.ATTACK_TARGET);
        piglin.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        piglin.getBrain().setMemoryWithExpiry(MemoryModuleType.AVOID_TARGET, entity, ATE_RECENTLY_TIME.sample(piglin.level().getRandom()));
        setHuntedRecentlyRandom(piglin);

    }

    protected static void setHuntedRecentlyRandom(AbstractPiglin piglin) {
        piglin.getBrain().setMemoryWithExpiry(MemoryModuleType.HUNTED_RECENTLY, true, HUNTED_RECENTLY_TIME.sample(piglin.level().getRandom()));
    }

    private static void setAteRecently(ItemHoldingEntity piglin) {
        // Expires after 200 ticks; until then food is refused by wantsItem and not eaten in
        // pickUpItem.
        piglin.getBrain().setMemoryWithExpiry(MemoryModuleType.ATE_RECENTLY, true, 200L);
    }

    private static Vec3 getRandomWanderPos(ItemHoldingEntity entity) {
        // Searches up to 4 blocks horizontally and 2 vertically; when no land position is found,
        // items are thrown at the piglin's own position.
        Vec3 pos = LandRandomPos.getPos(entity, 4, 2);
        return pos == null ? entity.position() : pos;
    }

    private static boolean hasAteRecently(ItemHoldingEntity piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryModuleType.ATE_RECENTLY);
    }

    protected static boolean isIdle(AbstractPiglin entity) {
        return entity.getBrain().isActive(Activity.IDLE);
    }

    private static boolean isHoldingCrossbow(LivingEntity piglin) {
        return piglin.isHolding((stack) -> {
            return stack.getItem() instanceof CrossbowItem;
        });
    }

    private static void setAdmiringItem(LivingEntity piglin) {
        // 120 ticks, matching ADMIRE_DURATION_TICKS; the admire activity stays valid while this
        // memory lasts.
        piglin.getBrain().setMemoryWithExpiry(MemoryModuleType.ADMIRING_ITEM, true, 120L);
    }

    private static boolean isAdmiringItem(ItemHoldingEntity piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryModuleType.ADMIRING_ITEM);
    }

    private static boolean isBarterCurrency(ItemStack itemStack) {
        return itemStack.is(BARTER_CURRENCY);
    }

    private static boolean isPiglinFood(ItemStack itemStack) {
        return itemStack.is(ItemTags.PIGLIN_FOOD);
    }

    private static boolean hasNearestRepellent(ItemHoldingEntity piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryModuleType.NEAREST_REPELLENT);
    }

    private static boolean hasNearestPlayerHoldingWanted(LivingEntity piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryModuleType.NEAREST_PLAYER_HOLDING_WANTED_ITEM);
    }

    private static boolean isNotHoldingWanted(LivingEntity piglin) {
        return !hasNearestPlayerHoldingWanted(piglin);
    }

    public static boolean isPlayerHoldingLovedItem(LivingEntity player) {
        // The type check makes this false for every non-player, even one holding a loved item.
        return player.getType() == EntityTypes.PLAYER && player.isHolding(PiglinBehaviors2::isLovedItem);
    }

    private static boolean isAdmireDisabled(ItemHoldingEntity piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryModuleType.ADMIRING_DISABLED);
    }

    private static boolean wasRecentlyHurt(LivingEntity piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryModuleType.HURT_BY);
    }

    private static boolean hasOffhandItem(ItemHoldingEntity piglin) {
        return !piglin.getOffhandItem().isEmpty();
    }

    private static boolean canHoldWantedItem(ItemHoldingEntity piglin) {
        // True when the offhand is empty or holds something that is not loved, so a loved item in
        // hand blocks picking up another.
        return !hasOffhandItem(piglin) || !isLovedItem(piglin.getOffhandItem());
    }

    public static boolean isZombifiedType(EntityType<?> type){
        // Both types are treated as zombified for the avoid-target checks.
        return type == EntityTypes.ZOMBIFIED_PIGLIN || type == EntityTypes.ZOGLIN;
    }
}
